package quarivex.app.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog that waits for the server: close() may be called from any thread.
 */
public class MyDialog {
    private ProgressDialog progressDialog;

    public MyDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Connecting to server...");
        progressDialog.setCancelable(false);
    }

    public void show() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void close() {
        progressDialog.dismiss();
    }
}
