package quarivex.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

//class for network feture
public class NetworkUtil {

    //for checking internet connection
    public static boolean isConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr == null) {
            return false;
        }
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        // isConnectedOrConnecting covers isConnected, so a network that is still connecting counts
        // as connected.
        return info != null && (info.isConnected() || info.isConnectedOrConnecting());
    }

    //check online by using Google DNS
    public static boolean isOnline() {
        return isOnline("8.8.8.8");
    }

    //check online for specific ip
    public static boolean isOnline(String ip) {
        //        ping -c 1 ip
        //        where   -c 1 is number of request to be sent

        String pingCommand = "/system/bin/ping -c 1 "+ip;
        Integer exitValue;
        Runtime run = Runtime.getRuntime();

        try {
            // Blocks until ping exits, so do not call this on the main thread. Exit 0 means the
            // one request got a reply. The command is split on spaces, so ip must not contain any.
            // An interrupt or IO error returns false.
            Process proc = run.exec(pingCommand);
            exitValue = proc.waitFor();

            return exitValue == 0;
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
