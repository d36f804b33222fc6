/*
 * Connects to a device's Wi-Fi network by choosing a WPA password from the start of its SSID.
 * getPassword compares the upper-cased SSID with the Name prefixes in a fixed order and returns
 * the Password constant with the same field name. connectedToWifiWithSSID then hands the SSID and
 * that password to WifiUtil.
 */
package quarivex.app.utils;

import android.content.Context;

public class QuarivexWifi {


    /**
     * Each constant pairs with the same-named field in Name; getPassword relies on that pairing.
     */
    public class Password{
        public static final String TOKEN="<TOKEN_WIFI_PASSWORD>";
        public static final String DISPLAY="<DISPLAY_WIFI_PASSWORD>";
        public static final String KEYPAD="<KEYPAD_WIFI_PASSWORD>";
        public static final String PRINTER="<PRINTER_WIFI_PASSWORD>";
        public static final String WATER="<WATER_WIFI_PASSWORD>";
        public static final String RATINGPAD="<RATINGPAD_WIFI_PASSWORD>";
        public static final String EMB="<EMB_WIFI_PASSWORD>";
        public static final String NURSECALLING="<NURSECALLING_WIFI_PASSWORD>";
        public static final String CALLPAD="<CALLPAD_WIFI_PASSWORD>";
    }

    public class Name {
        public static final String TOKEN = "TOKEN";
        /**
         * The prefix differs from the field name, so an SSID like "DISPLAY-1" matches nothing;
         * likewise RATINGPAD matches "RATING01".
         */
        public static final String DISPLAY = "NDISPLAY";
        public static final String KEYPAD = "KEYPAD";
        public static final String PRINTER = "PRINTER";
        public static final String WATER = "WATER";
        public static final String RATINGPAD = "RATING";
        public static final String EMB = "EMB";
        public static final String NURSECALLING = "NCALLING";
        public static final String CALLPAD = "CALLPAD";
    }

    private static String getPassword(String SSID){
        // An SSID like "token-5" upper-cases to "TOKEN-5" and returns Password.TOKEN; no prefix
        // here starts another, so the order does not change the result, and an unmatched SSID
        // gives "". A null SSID throws NullPointerException.
        return  SSID.toUpperCase().startsWith(Name.TOKEN)
                    ?Password.TOKEN
                    :SSID.toUpperCase().startsWith(Name.DISPLAY)
                    ?Password.DISPLAY
                    :SSID.toUpperCase().startsWith(Name.KEYPAD)
                    ?Password.KEYPAD
                    :SSID.toUpperCase().startsWith(Name.PRINTER)
                    ?Password.PRINTER
                    :SSID.toUpperCase().startsWith(Name.WATER)
                    ?Password.WATER
                    :SSID.toUpperCase().startsWith(Name.RATINGPAD)
                    ?Password.RATINGPAD
                    :SSID.toUpperCase().startsWith(Name.EMB)
                    ?Password.EMB
                    :SSID.toUpperCase().startsWith(Name.NURSECALLING)
                    ?Password.NURSECALLING
                    :SSID.toUpperCase().startsWith(Name.CALLPAD)
                    ?Password.CALLPAD:"";

    }

    public static void connectedToWifiWithSSID(Context context,String SSID){
        String password=getPassword(SSID);
        // An SSID with no known prefix is still passed on, with an empty password.
        WifiUtil.connectedToWifi(context,SSID, WifiUtil.SecurityType.WPA,password);
    }

}
