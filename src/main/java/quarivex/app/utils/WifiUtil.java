/*
 * Builds a WifiConfiguration for one named network and asks WifiManager to join it. The SSID and
 * key are wrapped in double quotes, the form WifiConfiguration uses for plain-text names and
 * passphrases. Wi-Fi is switched on if it is off, the configuration is added, and its new id is
 * enabled with the second argument true, which also disables the other saved networks before
 * reconnecting.
 */
package quarivex.app.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

public class WifiUtil {

    public enum SecurityType {
        OPEN, WEP, WPA
    }

    //adds the network with its password and connects to it
    public static void connectedToWifi(Context context, String SSID, SecurityType securityType, String password) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + SSID + "\"";
        switch (securityType) {
            case WPA:
                config.preSharedKey = "\"" + password + "\"";
                break;
            case WEP:
                // WEP keeps the key in slot 0 and transmits with that slot; key management stays
                // NONE because WEP has no WPA handshake.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when the system refuses the configuration; the method then only
        // logs and leaves the current connection alone.
        if (networkId == -1) {
            Messages.log("connectedToWifi: network not added " + SSID);
            return;
        }
        wifiManager.disconnect();
        wifiManager.enableNetwork(networkId, true);
        wifiManager.reconnect();
    }
}
