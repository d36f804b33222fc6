package quarivex.app.utils;

import android.content.Context;

public class DeviceUtil {

    //application label, as the manifest names it
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
