/*
 * Copies an app database file out to a folder named after the app under the public Downloads
 * directory, in one static call. If write permission is missing, it asks for it on Android M and
 * later and returns an empty string, so the caller has to call again once the user grants it. On
 * success it returns the folder path, and an empty string always means no copy was made.
 */
package quarivex.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class DatabaseUtil {

    public static String backup(Context context,String dbName,String filename){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
            }
            return "";
        }
        try {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DeviceUtil.getAppName(context));
            if(!dir.exists()){
                dir.mkdirs();
            }
            // The backup name gets ".db" appended, so passing "orders" writes "orders.db" in that
            // folder, replacing any file already there.
            String fileName= dir.getPath() + File.separator + filename + ".db";
            File dbFile = context.getDatabasePath(dbName).getAbsoluteFile();
            if (dbFile.exists()) {
                // Both streams are closed when the copy fails too.
                try (FileInputStream fileInputStream = new FileInputStream(dbFile);
                     OutputStream output = new FileOutputStream(fileName)) {
                    byte[] buffer = new byte[1024];
                    int size;
                    // The copy moves 1024-byte chunks and each write uses only the count actually
                    // read, so a last partial read of 300 bytes writes just 300.
                    while ((size = fileInputStream.read(buffer)) > 0) {
                        output.write(buffer, 0, size);
                    }
                    output.flush();
                }

                Messages.log("File created at "+ fileName);
                // Returns the folder, not the file path; a missing database file or any exception
                // falls through to the empty string below.
                return dir.getPath();
            }
        } catch (Exception e){
            e.printStackTrace();
            Messages.log(e.toString());
        }
        return "";
    }

}
