/*
 * Static helpers for user feedback: debug logging under one tag, short toasts posted to the main
 * looper so callers on any thread can raise them, and a mapping from network failures to short
 * readable text.
 */
package quarivex.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class Messages {
    private static final String TAG = "Quarivex";

    public static void log(String message) {
        // String.valueOf turns a null message into the text "null", so Log.d always gets a string.
        Log.d(TAG, String.valueOf(message));
    }

    //toast on the main thread, whichever thread asks
    public static void toast(final Context context, final String message) {
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //readable message for a failed retrofit call
    public static String onFailureMessageRetrofit(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "Connection timed out.";
        }
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "Server not reachable.";
        }
        // Any other failure falls back to its own message, or to toString when that message is
        // null, e.g. IllegalStateException("bad json") gives "bad json".
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
