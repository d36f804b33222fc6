/*
 * Robolectric tests of MainActivity for counter 1: its token lists, menu actions, dialogs and the
 * screens it opens. setUp resets the server with StandIn.start and puts the static
 * MainActivity.selectedSeries back to "ALL", because several tests set it to "B". It then opens
 * the main screen through StandIn.mainScreen(1). Most actions are menu clicks whose results come
 * back over the socket, so tests poll with waitFor on the current token text, a list size or the
 * latest toast. The expected names follow the reset server's waiting tokens A-1, B-1, A-2 and C-1.
 */
package quarivex.token.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quarivex.token.calling.StandIn.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quarivex.token.calling.common.Constants;
import quarivex.token.calling.common.MyPreference;
import quarivex.token.calling.models.TokenDetail;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Replaced in the logout test by counter 3's screen.
     */
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // A static keeps its value between tests, so without this a test that chose "B" would
        // filter the next test's lists.
        MainActivity.selectedSeries = "ALL";
        main = StandIn.mainScreen(1).get();
    }

    private TextView currentToken() {
        return main.findViewById(R.id.txtCurrentToken);
    }

    private void menu(int id) {
        shadowOf(main).clickMenuItem(id);
    }

    /**
     * Waits for the current token text to change. A call that is expected to be refused leaves the
     * text as it was, so such calls use menu directly, or this would time out.
     */
    private void next() throws Exception {
        String before = currentToken().getText().toString();
        menu(R.id.action_next);
        waitFor(() -> !currentToken().getText().toString().equals(before));
    }

    /**
     * Joins the names with single spaces and trims the trailing one; an empty list gives "".
     */
    private static String names(List<TokenDetail> tokens) {
        StringBuilder names = new StringBuilder();
        for (TokenDetail token : tokens) {
            names.append(token.getName()).append(' ');
        }
        return names.toString().trim();
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    /**
     * Toasts appear only once a reply has been handled, so the latest toast is polled rather than
     * read once.
     */
    private void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Works on the latest dialog, which is the hold or break dialog opened by the menu click just
     * before.
     */
    private void submitReason(String reason) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_reason)).setText(reason);
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void showsTheCounterAndTheFiveListsWithNoCurrentToken() {
        assertEquals("Counter 1", ((TextView) main.findViewById(R.id.txt_counter)).getText().toString());
        assertEquals(Constants.NO_TOKEN, currentToken().getText().toString());
        assertEquals("A-1 B-1 A-2 C-1", names(main.getWaitingList()));
        assertEquals(4, list(R.id.recycleview_waiting).getAdapter().getItemCount());
        assertEquals(0, list(R.id.recycleview_hold).getAdapter().getItemCount());
        // The series are not set by StandIn.mainScreen, so "A,B" is expected to have been stored
        // from the server's counter data.
        assertEquals("A,B", new MyPreference(main).getSeries());
    }

    @Test
    public void bottomNavigationAndPagerFollowEachOther() {
        // Selecting the hold item is expected to move the pager to page 2. Setting the pager to
        // page 4 is then expected to check menu item 4, so each follows the other.
        main.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.navigation)
                .setSelectedItemId(R.id.navigation_hold);
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(4);
        assertTrue(main.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.navigation)
                .getMenu().getItem(4).isChecked());
    }

    @Test
    public void nextCallsTheOldestWaitingTokenAndCompletesThePreviousOne() throws Exception {
        // With no current token, the first call gives A-1. The second gives B-1 and is expected to
        // complete A-1, which then shows in the called list and as one completed row.
        next();
        assertEquals("A-1", currentToken().getText().toString());
        assertEquals("B-1 A-2 C-1", names(main.getWaitingList()));
        next();
        assertEquals("B-1", currentToken().getText().toString());
        assertEquals("A-1", names(main.getCalledTokenList()));
        assertEquals(1, list(R.id.recycelview_completed).getAdapter().getItemCount());
    }

    @Test
    public void nextWithAnEmptyQueueShowsTheRefusal() throws Exception {
        // Only B-1 waits in series B, so the first call takes it and the second finds the queue
        // empty. That is why the second call uses menu and not next().
        MainActivity.selectedSeries = "B";
        next();
        menu(R.id.action_next);
        toast("No token in queue.");
        assertEquals("B-1", currentToken().getText().toString());
    }

    @Test
    public void holdWithAReasonAndBackFromHold() throws Exception {
        next();
        menu(R.id.action_hold);
        // An empty reason is expected to keep the dialog open and send nothing.
        submitReason("");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        submitReason("documents missing");
        waitFor(() -> main.getHoldList().size() == 1);
        assertEquals(Constants.NO_TOKEN, currentToken().getText().toString());
        // holdTime is a static string that the hold is expected to leave at "00:00".
        assertEquals("00:00", MainActivity.holdTime);

        RecyclerView holdList = list(R.id.recycleview_hold);
        assertEquals(1, holdList.getAdapter().getItemCount());
        // The row's action is expected to call the held token back, making A-1 current again and
        // emptying the hold list.
        holdList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_action).performClick();
        waitFor(() -> currentToken().getText().toString().equals("A-1"));
        assertTrue(main.getHoldList().isEmpty());
    }

    @Test
    public void pendingAndBackToWaiting() throws Exception {
        next();
        menu(R.id.action_pending);
        waitFor(() -> main.getPendingList().size() == 1);
        assertEquals(Constants.NO_TOKEN, currentToken().getText().toString());

        RecyclerView pendingList = list(R.id.recycleview_pending);
        // Moving the parked token back to waiting is expected to restore the starting order of all
        // four, with A-1 back in first place.
        pendingList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_action).performClick();
        waitFor(() -> main.getPendingList().isEmpty());
        assertEquals("A-1 B-1 A-2 C-1", names(main.getWaitingList()));
    }

    @Test
    public void transferGoesToTheOtherLoggedInCounter() throws Exception {
        // Counter 2 opens its own socket and sends resend for company 7 and counter 2. That logs
        // it in before counter 1 asks for the other counters, which is why the transfer dialog is
        // expected to list exactly one row.
        StandIn.OtherClient counter2 = new StandIn.OtherClient();
        Map<String, String> resend = new HashMap<>();
        resend.put("usertype", "resend");
        resend.put("company_id", "7");
        resend.put("counter", "2");
        counter2.ask(resend);
        next();

        menu(R.id.action_transfer);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView counters = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(1, counters.getAdapter().getItemCount());
        // Clicking the row transfers the current token, so counter 1 is expected to show no
        // current token afterwards.
        counters.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> currentToken().getText().toString().equals(Constants.NO_TOKEN));

        // counter 2 gets the token in its own series, and calls it next
        Map<String, String> active = new HashMap<>(resend);
        // The copy keeps the company and counter from resend, so the active call comes from
        // counter 2.
        active.put("usertype", "active");
        active.put("active_abbr", "ALL");
        JsonObject called = counter2.ask(active);
        assertEquals("A-1 called at counter 2.", called.get("message").getAsString());
        // Closing blocks until the extra socket has shut, so it does not stay connected into later
        // tests.
        counter2.closeBlocking();
    }

    @Test
    public void breakBellAndTheirRefusals() throws Exception {
        // No token has been called yet, so the bell is expected to be refused before next() makes
        // A-1 current.
        menu(R.id.action_bell);
        toast("No token to call.");
        next();
        menu(R.id.action_bell);
        toast("Calling A-1 at counter 1.");
        menu(R.id.action_break);
        submitReason("lunch");
        toast("Counter 1 on break: lunch");
    }

    @Test
    public void logoutReturnsToTheCounterLoginAndTheNextCounterSeesAllSeries() throws Exception {
        // Series "B" is chosen before the logout, so that the next screen shows whether the choice
        // was cleared.
        MainActivity.selectedSeries = "B";
        menu(R.id.action_logout);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(CounterLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, new MyPreference(main).getDepartmentId());
        assertTrue(main.isFinishing());

        main = StandIn.mainScreen(3).get();
        // Counter 3's screen shows "ALL" even though "B" was set before the logout, so logout is
        // expected to reset the static choice.
        assertEquals("ALL", ((TextView) main.findViewById(R.id.txtSelectedSeries)).getText().toString());
        assertEquals(4, list(R.id.recycleview_waiting).getAdapter().getItemCount());
        next();
        // Counter 3 gets C-1 and not A-1, the oldest waiting token, so with "ALL" chosen a call is
        // expected to be limited to the counter's own series.
        assertEquals("C-1", currentToken().getText().toString());
    }

    @Test
    public void seriesChoiceFiltersTheScreenAndAllLists() throws Exception {
        main.findViewById(R.id.txtSelectedSeries).performClick();
        // The series screen is started for a result. Building it with the same intent gives it
        // whatever data MainActivity put there.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        SeriesListActivity series = Robolectric.buildActivity(SeriesListActivity.class, intent).setup().get();
        RecyclerView rows = series.findViewById(R.id.recyclerView);
        assertEquals(4, rows.getAdapter().getItemCount());
        // Row 0 is "ALL", ahead of the series themselves; clicking row 2 is expected to choose
        // series A, as the header shows below.
        TextView first = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtSeries);
        assertEquals("ALL", first.getText().toString());
        TextView countA = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txtSeriesCount);
        assertEquals("2/2", countA.getText().toString());
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();

        // Activities built separately do not pass results to each other, so the series screen's
        // result intent is handed back to MainActivity by hand.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(series).getResultIntent());
        // With series A chosen, the waiting list is expected to shrink from four to A-1 and A-2.
        waitFor(() -> list(R.id.recycleview_waiting).getAdapter().getItemCount() == 2);
        assertEquals("A", ((TextView) main.findViewById(R.id.txtSelectedSeries)).getText().toString());
        next();
        assertEquals("A-1", currentToken().getText().toString());
    }

    @Test
    public void directCallCallsTheTypedToken() throws Exception {
        menu(R.id.action_direct_call);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DirectCallActivity.class.getName(), intent.getComponent().getClassName());
        DirectCallActivity direct = Robolectric.buildActivity(DirectCallActivity.class, intent).setup().get();
        Vibrator vibrator = (Vibrator) direct.getSystemService(Context.VIBRATOR_SERVICE);
        // commit() writes at once, so the vibrate setting is in place before the key press that
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(direct).edit().putBoolean("isvibrate", false).commit();
        direct.findViewById(R.id.btn_1).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        direct.findViewById(R.id.btn_clear).performClick();
        PreferenceManager.getDefaultSharedPreferences(direct).edit().putBoolean("isvibrate", true).commit();
        direct.findViewById(R.id.btn_2).performClick();
        assertTrue(shadowOf(vibrator).isVibrating());
        direct.findViewById(R.id.btn_3).performClick();
        // After "1" and clear the number was empty. Here "2" and "3" give "23", and clear removes
        // the last digit, leaving the "2" asserted below.
        direct.findViewById(R.id.btn_clear).performClick();
        assertEquals("2", ((TextView) direct.findViewById(R.id.txt_nextToken)).getText().toString());
        // The typed number 2 is expected to call A-2 directly, skipping the older A-1.
        direct.findViewById(R.id.btn_next).performClick();
        toast("A-2 called at counter 1.");
        assertEquals("2", ((TextView) direct.findViewById(R.id.txt_currentToken)).getText().toString());
        direct.findViewById(R.id.btn_bell).performClick();
        toast("Calling A-2 at counter 1.");
    }

    @Test
    public void newTokenFromTheDispenserShowsWithoutAnyAction() throws Exception {
        StandIn.OtherClient dispenser = new StandIn.OtherClient();
        Map<String, String> token = new HashMap<>();
        token.put("usertype", Constants.GENERATE_TOKEN);
        token.put("asccode", "1001");
        token.put("series", "B");
        // B-1 is the only B token in the reset data, so the dispenser's token is expected to be
        // numbered B-2.
        assertEquals("Token B-2 issued.", dispenser.ask(token).get("message").getAsString());
        // The main screen did nothing here, so the fifth waiting row must come from a message
        // pushed by the server.
        waitFor(() -> main.getWaitingList().size() == 5);
        assertEquals(5, list(R.id.recycleview_waiting).getAdapter().getItemCount());
        dispenser.closeBlocking();
    }
}
