/*
 * Robolectric tests for the helper classes, each run against a fresh plain Activity built in
 * setUp. They check results through Robolectric shadows: recorded permission requests and started
 * intents, stored Wi-Fi configurations, toasts, notifications, the clipboard and window flags.
 * Storage permissions start out denied and grantStorage turns them on mid-test, so several tests
 * assert the denied path first and the granted path after.
 */
package quarivex.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.util.Arrays;

import quarivex.token.calling.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Rebuilt before each test, so no state carries from one test into the next.
     */
    Activity activity;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so it has a window and can
        // hold content views.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void grantStorage() {
        // Grants both storage permissions at application level, as a user would after the
        // permission prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void validationOfFieldsAndSpinner() {
        EditText field = new EditText(activity);
        // A new EditText is empty, so the check returns true and leaves the given error text on
        // the field.
        assertTrue(ValidationUtil.isEmptyEditext(field, "Required"));
        assertEquals("Required", field.getError().toString());
        field.setText("1001");
        assertFalse(ValidationUtil.isEmptyEditext(field, "Required"));

        Spinner spinner = new Spinner(activity);
        // "Select" at position 0 plays the prompt; a new spinner starts there, so the first check
        // is true until position 1 is chosen.
        spinner.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, Arrays.asList("Select", "1")));
        assertTrue(ValidationUtil.isSpinnerIndexZero(spinner));
        spinner.setSelection(1);
        assertFalse(ValidationUtil.isSpinnerIndexZero(spinner));
    }

    @Test
    public void byteMethods() {
        // Signed bytes -1 and 2 come back as unsigned 255 and 2; null input gives null.
        assertArrayEquals(new int[]{255, 2}, NMethods.signedToUnsignedArray(new byte[]{-1, 2}));
        assertNull(NMethods.signedToUnsignedArray(null));
        // {1, 2} is read with the first element highest, 1 * 256 + 2 = 258; null input gives 0.
        assertEquals(258, NMethods.getByteArrayToInt(new int[]{1, 2}));
        assertEquals(0, NMethods.getByteArrayToInt(null));
    }

    @Test
    public void filePermissionsChooserAndExtension() {
        // Only the last extension is removed, so "a.tar.gz" becomes "a.tar"; null gives an empty
        // string.
        assertEquals("a.tar", FileUtil.removeExtension("a.tar.gz"));
        assertEquals("", FileUtil.removeExtension(null));

        // Without permission, chooseFile requests WRITE_EXTERNAL_STORAGE, which Robolectric
        // records as a started activity with ACTION_REQUEST_PERMISSIONS, instead of opening a
        // picker.
        FileUtil.chooseFile(activity, 5);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        grantStorage();
        assertTrue(FileUtil.hasWritePermission(activity));
        // Once permission is granted, the started intent is a chooser that wraps a GET_CONTENT
        // picker for the requested MIME type.
        FileUtil.chooseFile(activity, "image/*", 5);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
    }

    @Test
    public void retrofitFailureMessages() {
        // Timeout and connect failures map to fixed texts; any other throwable yields its own
        // message.
        assertEquals("Connection timed out.", Messages.onFailureMessageRetrofit(new SocketTimeoutException()));
        assertEquals("Server not reachable.", Messages.onFailureMessageRetrofit(new java.net.ConnectException()));
        assertEquals("bad json", Messages.onFailureMessageRetrofit(new IllegalStateException("bad json")));
    }

    @Test
    public void quarivexWifiConnectsWithTheDevicesPassword() {
        // Expects one saved configuration with the quoted SSID and the quoted
        // QuarivexWifi.Password.TOKEN as its pre-shared key, Wi-Fi switched on, and that network
        // enabled last.
        QuarivexWifi.connectedToWifiWithSSID(activity, "token_12");
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = wifi.getConfiguredNetworks().get(0);
        assertEquals("\"token_12\"", config.SSID);
        assertEquals("\"" + QuarivexWifi.Password.TOKEN + "\"", config.preSharedKey);
        assertTrue(wifi.isWifiEnabled());
        // getLastEnabledNetwork gives a pair whose first value is the enabled network id.
        assertEquals(config.networkId, shadowOf(wifi).getLastEnabledNetwork().first.intValue());
    }

    @Test
    public void databaseBackupNeedsPermissionThenCopiesTheFile() throws Exception {
        // Before permission the backup returns an empty string; after it, a database file that
        // does not exist gives an empty string too.
        assertEquals("", DatabaseUtil.backup(activity, "tokens.db", "backup"));
        grantStorage();
        assertEquals("", DatabaseUtil.backup(activity, "missing.db", "backup"));

        File db = activity.getDatabasePath("tokens.db");
        // The database folder may not exist yet, so it is created before writing the file.
        db.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(db)) {
            out.write("rows".getBytes());
        }
        // The returned folder ends with "Token Calling" and holds backup.db, a byte-for-byte copy
        // of the database.
        String dir = DatabaseUtil.backup(activity, "tokens.db", "backup");
        assertTrue(dir.endsWith("Token Calling"));
        assertEquals("rows", new String(Files.readAllBytes(new File(dir, "backup.db").toPath())));
    }

    @Test
    public void downloadWritesTheFileNotifiesAndCallsBack() throws Exception {
        final File[] done = new File[1];
        // The stream is written to list.txt, and the callback receives the written file, which is
        // kept in done[0].
        new DownloadUtil(activity, file -> done[0] = file)
                .downloadFile(new ByteArrayInputStream("token list".getBytes()), "list.txt");
        // Polls for up to 10 seconds, idling the main looper every 20 ms, until the success toast
        // shows, so the test does not depend on when the download finishes.
        long end = System.currentTimeMillis() + 10000;
        while (!"File downloaded successfully.".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("File downloaded successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("token list", new String(Files.readAllBytes(done[0].toPath())));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download notification is posted with id 1 and the download icon.
        assertEquals(R.drawable.ic_file_download, shadowOf(notifications).getNotification(1).getSmallIcon().getResId());
    }

    @Test
    public void dragMovesTheViewAndAPlainTapClicks() {
        View view = new View(activity);
        view.layout(0, 0, 10, 10);
        final int[] clicks = {0};
        new DragView(view, v -> clicks[0]++);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point count as a tap: one click and no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, clicks[0]);

        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Moving the touch from (5, 5) to (55, 65) shifts the view by (50, 60) and does not count
        // as a click, so the count stays at 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 55, 65, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 55, 65, 0));
        assertEquals(1, clicks[0]);
        assertEquals(50f, view.getX(), 0.01);
        assertEquals(60f, view.getY(), 0.01);
    }

    @Test
    public void cameraCheckAndCapture() {
        // The camera feature is off by default, so capture returns null and shows the
        // unsupported-camera toast.
        assertNull(ImageUtil.captureImage(activity, 3));
        assertEquals("Camera feature not supported by device.", toastAfterIdle());

        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        assertTrue(ImageUtil.isDeviceSupportCamera(activity));
        grantStorage();
        // as on a device, the public Pictures folder lies in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        // The returned Uri is the .jpg file, while the intent's EXTRA_OUTPUT is a content Uri;
        // querying that Uri gives the same file name in its first column.
        Uri photo = ImageUtil.captureImage(activity, 3);
        assertTrue(photo.getPath().endsWith(".jpg"));
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        try (android.database.Cursor file = activity.getContentResolver().query(output, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(photo.getLastPathSegment(), file.getString(0));
        }
    }

    /**
     * Runs the toasts posted to the main looper before reading the latest one.
     */
    private String toastAfterIdle() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void progressBarBlocksTouchesWhileShown() {
        ProgressBar bar = new ProgressBar(activity);
        // The bar needs the id R.id.progressbar for MyProgressBar to find it in the activity's
        // content.
        bar.setId(R.id.progressbar);
        activity.setContentView(bar);
        MyProgressBar progress = new MyProgressBar(activity);
        progress.show();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // While the bar shows, the window has FLAG_NOT_TOUCHABLE set, so touches are blocked; hide
        // clears the flag and sets the bar to GONE.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        progress.hide();
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Test
    public void myUtilViewsTextAndResources() {
        LinearLayout root = new LinearLayout(activity);
        RelativeLayout noData = new RelativeLayout(activity);
        // The no-data view is looked up by R.id.relative_no_data_view; with true it becomes
        // visible and the list is hidden.
        noData.setId(R.id.relative_no_data_view);
        View list = new View(activity);
        root.addView(noData);
        root.addView(list);
        activity.setContentView(root);
        MyUtil.setNoDataView(activity, list, true);
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // textToHtml renders the markup, so only the text "bold" is left.
        assertEquals("bold", MyUtil.textToHtml("<b>bold</b>").toString());
        // A lookup by type and name returns the same id as the R constant.
        assertEquals(R.layout.activity_main, MyUtil.getResourceId(activity, "layout", "activity_main"));
        assertFalse(MyUtil.isMyServiceRunning(activity, android.app.Service.class));

        // copyText puts the given text into the primary clip as its first item.
        MyUtil.copyText(activity, "A-12");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A-12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // In this test, opening this path ends in the toast "Not Found".
        MyUtil.openDirectory(activity, "/sdcard/Download");
        assertEquals("Not Found", toastAfterIdle());
    }

    @Test
    public void networkAndDialog() {
        // Robolectric reports an active network by default, so isConnected is true.
        assertTrue(NetworkUtil.isConnected(activity));
        MyDialog dialog = new MyDialog(activity);
        dialog.show();
        // ShadowDialog's latest dialog is the progress dialog that MyDialog shows, and close
        // dismisses it.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        dialog.close();
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
