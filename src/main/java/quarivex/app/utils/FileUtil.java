/*
 * Checks external storage permissions, opens the system file picker and strips extensions from
 * file names. When a permission check is denied, it requests write and read together on Android M
 * and later and returns false at once, so the caller must try again after the user answers.
 * chooseFile relies on this and simply returns while read permission is missing. The picker's
 * result arrives in the activity's onActivityResult under the given request code.
 */
package quarivex.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

//for file manipulation
public class FileUtil {

    //has write permission
    public static boolean hasWritePermission(Context context){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestExternalStoragePermission(context);
            return false;
        } else {
            return true;
        }
    }

    //has read permission
    public static boolean hasReadPermission(Context context){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestExternalStoragePermission(context);
            return false;
        } else {
            return true;
        }
    }

    //for write and read external storage permission
    private static void requestExternalStoragePermission(Context context){
        // Below M, permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // Needs an Activity context; any exception here, a failed cast included, is only
                // logged and the check still returns false.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } catch (Exception e){
                Messages.log(e.toString());
            }
        }
    }

    //choose file of any type
    public static void chooseFile(Activity activity, int REQUEST_CODE){
        chooseFile(activity,"*/*",REQUEST_CODE);
    }

    public static void chooseFile(Activity activity, String type, int REQUEST_CODE){
        if(!hasReadPermission(activity)){
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try{
            activity.startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),REQUEST_CODE);
        } catch (ActivityNotFoundException e){
            Messages.toast(activity,"Please install a File Manager.");
        }
    }

    public static String removeExtension(String filename){
        if(filename==null){
            filename="";
        }
        // Removes only the last extension: "photo.tar.gz" becomes "photo.tar", "README" is
        // unchanged, ".hidden" becomes "", and null gives "".
        return filename.replaceFirst("[.][^.]+$","");

    }

}
