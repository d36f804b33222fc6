package quarivex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

public class ImageUtil {

    //check device support camera or not
    public static boolean isDeviceSupportCamera(Context context) {
        if (context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * inSampleSize 8 decodes at 1/8 width and height, e.g. 4000x3000 becomes 500x375.
     * fileUri.getPath() is read as a file path, so only file Uris work. A failed decode yields
     * null, which clears the image.
     */
    public static void previewImage(ImageView imageView, Uri fileUri){
        // bitmap factory
        try{
            BitmapFactory.Options options = new BitmapFactory.Options();

            // down sizing image as it throws OutOfMemory Exception for larger
            // images
            options.inSampleSize = 8;

            final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),
                    options);
            imageView.setImageBitmap(bitmap);
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    public static void previewImage(ImageView imageView, File file){
        previewImage(imageView,Uri.fromFile(file));
    }

    public static void previewImage(ImageView imageView, String path){
        previewImage(imageView,Uri.fromFile(new File(path)));
    }

    /*
     * returning image file uri
     */
    public static Uri getMediaFile(Context context) {
        // External sdcard location
        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                DeviceUtil.getAppName(context));

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        // Create a media file name
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator+ DateUtil.getFileName() + ".jpg");

        return Uri.fromFile(mediaFile);
    }

    //for capturing image
    public static Uri captureImage(Activity activity, int REQUEST_CODE)  {
        // Returns null when there is no camera, no write permission (a request is then pending),
        // or the launch fails. Otherwise it returns the Uri the photo will be saved to; keep it to
        // read the result in onActivityResult. The camera app is handed a content Uri for the same
        // file, through the app's FileProvider, as a file Uri may not leave the app.
        if(!isDeviceSupportCamera(activity)){
            Messages.toast(activity,"Camera feature not supported by device.");
            return null;
        }
        if(!FileUtil.hasWritePermission(activity)){
            return null;
        }
        Uri fileUri=null;

            try {
                fileUri = getMediaFile(activity);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                        activity.getPackageName() + ".fileprovider", new File(fileUri.getPath())));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CODE);
                return fileUri;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
    }

}
