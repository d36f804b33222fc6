/*
 * Saves an InputStream to a file in an app-named folder under public Downloads on an AsyncTask,
 * while a non-cancelable horizontal ProgressDialog shows percent done. downloadFile creates the
 * dialog and then starts the task. The task writes the file, posts a notification, calls the
 * optional completion listener and returns the path, or an empty string on failure. onPostExecute
 * uses that result to close the dialog and pick the toast. The dialog field is shared between the
 * outer methods and the task, so it has to exist before any progress update arrives.
 */
package quarivex.app.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadUtil {
    private Context context;
    /**
     * Stays null with the one-argument constructor, in which case no completion callback is made.
     */
    private OnDownloadCompleted onDownloadCompleted;
    private ProgressDialog progressDialog;

    public DownloadUtil(Context context){
        this.context=context;
    }
    public DownloadUtil(Context context,OnDownloadCompleted onDownloadCompleted){
        this.context=context;
        this.onDownloadCompleted=onDownloadCompleted;
    }

    /**
     * Call on the UI thread, since it builds and shows a dialog and starts an AsyncTask; the task
     * reads the stream to its end and closes it.
     */
    public void downloadFile(final InputStream body, final String filename){
        showProgressHorizontal(filename);
        new MyDownload(body,filename).execute();
    }

    /**
     *
     * private class for file download
     *
     */
    @SuppressLint("StaticFieldLeak")
    private class MyDownload extends AsyncTask<Void,Integer,String> {
        InputStream body;
        String filename;

        MyDownload(InputStream body,String filename){
            this.body=body;
            this.filename=filename;
        }

        /**
         * Runs off the UI thread and returns the saved file's path, or an empty string on any
         * IOException, which onPostExecute treats as failure.
         */
        @Override
        protected String doInBackground(Void... voids) {
            try {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), DeviceUtil.getAppName(context));
                if(!dir.exists()){
                    dir.mkdirs();
                }

                final File file = new File(dir.getPath() + File.separator + filename);

                // A file with the same name is deleted first so the download replaces it.
                if (file.exists()) {
                    file.delete();
                }

                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    byte[] fileReader = new byte[4096];

                    // available() only estimates the bytes readable without blocking, so for a
                    // network stream the percentage rests on that estimate rather than a known
                    // total.
                    long fileSize = body.available();
                    long fileSizeDownloaded = 0;

                    inputStream = body;
                    outputStream = new FileOutputStream(file);

                    while (true) {
                        int read = inputStream.read(fileReader);

                        if (read == -1) {
                            break;
                        }

                        outputStream.write(fileReader, 0, read);

                        fileSizeDownloaded += read;

                        // available() may report 0 when the size is unknown
                        if (fileSize > 0) {
                            // Multiplying by 100 before dividing keeps integer precision: 500 of
                            // 2000 bytes gives 50000/2000 = 25, where dividing first would give 0.
                            publishProgress((int)((fileSizeDownloaded*100) / fileSize));
                        }
                    }

                    outputStream.flush();

                    // The notification and the listener run here on the background thread before
                    // the return; a listener exception is only printed, so it does not turn a
                    // saved file into a failure.
                    MyUtil.setNotification(context,file.getPath());
                    try {
                        if(onDownloadCompleted!=null){
                            onDownloadCompleted.downloadCompleted(file);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    return file.getPath();
                } catch (IOException e) {
                    Messages.toast(context,e.toString());
                    return "";
                } finally {
                    // inputStream is the same object as body, so the caller's stream is closed
                    // here too; an IOException from closing reaches the outer catch and yields an
                    // empty string.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                Messages.toast(context,e.toString());
                return "";
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            closeProgressHorizontal();
            // The empty string returned by either catch is the only failure signal.
            if(!s.isEmpty()){
                Messages.toast(context,"File downloaded successfully.");
            } else {
                Messages.toast(context,"Something is wrong.");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            try {
                // values[0] is the percentage passed to publishProgress, on the 0–100 scale set by
                // setMax.
                progressDialog.setProgress(values[0]);
            } catch (Exception e){
                Messages.toast(context,e.toString());
            }
        }
    }

    /**
     * Invoked from doInBackground with the saved File, so work on views inside it has to be posted
     * to the main thread.
     */
    public interface OnDownloadCompleted{
        void downloadCompleted(File file);
    }

    /**
     * download progress bar
     */
    private void showProgressHorizontal(String filename){
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(filename);
        progressDialog.setTitle("Download");
        progressDialog.setIndeterminate(false); //set indeterminate(true) if max value manually manage.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user can't dismiss it while the task runs; it closes only through
        // closeProgressHorizontal in onPostExecute.
        progressDialog.setCancelable(false);

        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }
    /**
     *
     * ending Progressbar
     */
    private void closeProgressHorizontal(){
        if(progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

}
