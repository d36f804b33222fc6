/*
 * Groups unrelated static helpers: HTML to Spanned text, a running-service check, font loading
 * from assets, opening a folder, resource lookup by name, swapping content with a no-data view, a
 * download-finished notification and clipboard copy. They share no state; DownloadUtil calls
 * setNotification once a file is saved.
 */
package quarivex.app.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.core.app.NotificationCompat;

public class MyUtil {

    //converting html text to spanned text for working TextView of html
    public static Spanned textToHtml(String text){
        return Html.fromHtml(text);
    }

    //is service running of pass class of service
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches fully qualified class names against the services the system reports; on newer
        // Android versions that list is limited to the caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static Typeface getCustomFont(Context context,String ttf_name) {
        return Typeface.createFromAsset(context.getAssets(), ttf_name);
    }

    public static void openDirectory(Context context,String dir){
        Uri selectedUri = Uri.parse(dir);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(selectedUri, "resource/folder");

        // resolveActivityInfo is null when no installed app handles the folder type, and then the
        // toast is shown instead of starting an activity.
        if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
            context.startActivity(intent);
        } else {
            Messages.toast(context,"Not Found");
        }
    }

    //helper for found resource id by resourceName and resouce directory
    public static int getResourceId(Context context,String resourceDirectory,String resourceName){
        // resourceDirectory is the resource type, such as "drawable" or "string"; the result is 0
        // when no such resource exists.
        return context.getResources().getIdentifier(resourceName,resourceDirectory,context.getPackageName());
    }

    //setNoDataView main in activity /fragment
    public static void setNoDataView(Activity activity,View mainView,boolean isNoData){
        // Needs a view with id relative_no_data_view in the activity's layout; it and mainView
        // always get opposite visibility.
        activity.findViewById(R.id.relative_no_data_view).setVisibility(isNoData?View.VISIBLE:View.GONE);
        mainView.setVisibility(isNoData?View.GONE:View.VISIBLE);
    }

    public static void setNotification(Context context,String filepath) {
        try {
            // The name is the text after the last slash: "/storage/Download/App/a.pdf" gives
            // "a.pdf", and removing it leaves "/storage/Download/App/", the folder Uri the
            // notification opens.
            String fileName = filepath.split("/")[filepath.split("/").length - 1];
            Uri selectedUri = Uri.parse(filepath.substring(0, filepath.length() - fileName.length()));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(selectedUri, "resource/folder");

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
            mBuilder.setSmallIcon(R.drawable.ic_file_download);
            mBuilder.setContentTitle(DeviceUtil.getAppName(context));
            mBuilder.setContentText(fileName + " download completed.");
            mBuilder.setAutoCancel(true);

            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // With the fixed id 1, each new download notification replaces the previous one
            // instead of stacking.
            mNotifyMgr.notify(1, mBuilder.build());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void copyText(Context context,String text){
        try{
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "data" is the clip's label; the toast reports success only after setPrimaryClip
            // returns.
            ClipData clip = ClipData.newPlainText("data", text);
            clipboard.setPrimaryClip(clip);
            Messages.toast(context,"Copied successfully.");
        } catch (Exception e){
            Messages.toast(context,"Error in copying.");
        }

    }

}
