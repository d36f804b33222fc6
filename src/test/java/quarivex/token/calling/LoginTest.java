/*
 * Robolectric tests of the company login and counter login screens, against the server that
 * StandIn.start resets before each test. Helpers fill the fields and click login. The tests then
 * poll with waitFor for the next started activity or for a status text, and read MyPreference to
 * check what the screens stored. The asserted values (asccode 1001, company id 7, the company
 * name, the counters and user U1) are what the reset server data is expected to hold.
 */
package quarivex.token.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static quarivex.token.calling.StandIn.waitFor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import quarivex.token.calling.common.MyPreference;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private CompanyLoginActivity companyLogin(String asccode, String password) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fields are filled.
        CompanyLoginActivity activity = Robolectric.buildActivity(CompanyLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txt_asccode)).setText(asccode);
        ((EditText) activity.findViewById(R.id.txt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void companyLoginStoresTheCompanyAndOpensTheCounterLogin() throws Exception {
        CompanyLoginActivity activity = companyLogin("1001", "secret");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity below can
        // still read it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CounterLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MyPreference preference = new MyPreference(activity);
        assertEquals(1001, preference.getAsccode());
        // The company id is not typed anywhere, so finding 7 stored shows that the server's reply
        // was saved, not just the input.
        assertEquals(7, preference.getCompanyId());
        assertEquals("Quarivex Clinic", preference.getCompanyName());
    }

    @Test
    public void companyLoginRefusalShowsTheServersMessage() throws Exception {
        CompanyLoginActivity activity = companyLogin("1001", "wrong");
        TextView status = activity.findViewById(R.id.txt_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals("Invalid asccode or password.", status.getText().toString());
        // getNextStartedActivity gives null when nothing was started, so a refusal must not move
        // on to the counter login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() throws Exception {
        CompanyLoginActivity activity = companyLogin("1001", "");
        // The error is read straight after the click, so the empty-field check happens before
        // anything is sent.
        assertEquals("Password required", ((EditText) activity.findViewById(R.id.txt_password)).getError().toString());
        // The pause and idle give any wrongly sent request time to be answered. The company id is
        // then expected to still be 0, the value when nothing was stored.
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, new MyPreference(activity).getCompanyId());
    }

    @Test
    public void storedAsccodeLogsInAgainByItself() throws Exception {
        MyPreference preference = new MyPreference(org.robolectric.RuntimeEnvironment.getApplication());
        // The values are stored before the activity is built, so the login is expected to run
        // during setup with no click.
        preference.setAsccode(1001);
        preference.setCompanyPassword("secret");
        CompanyLoginActivity activity = Robolectric.buildActivity(CompanyLoginActivity.class).setup().get();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The same MyPreference object is read after the login, so the assertion expects it to see
        // the value the activity stored.
        assertEquals(7, preference.getCompanyId());
    }

    /**
     * Stores the asccode and company id as if the company login had passed. It then waits for the
     * spinner adapter, which is expected to be set only once the counter list has arrived.
     */
    private CounterLoginActivity counterLogin() throws Exception {
        MyPreference preference = new MyPreference(org.robolectric.RuntimeEnvironment.getApplication());
        preference.setAsccode(1001);
        preference.setCompanyId(7);
        CounterLoginActivity activity = Robolectric.buildActivity(CounterLoginActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter() != null);
        return activity;
    }

    /**
     * counterIndex is a spinner position, and position 0 is the "Select Counter" prompt, not a
     * counter.
     */
    private void enter(CounterLoginActivity activity, String username, String password, int counterIndex) {
        ((EditText) activity.findViewById(R.id.txt_username)).setText(username);
        ((EditText) activity.findViewById(R.id.txt_password)).setText(password);
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(counterIndex);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void counterLoginFillsTheCountersStoresTheCounterAndOpensTheMainScreen() throws Exception {
        CounterLoginActivity activity = counterLogin();
        Spinner spinner = activity.findViewById(R.id.spinner);
        // Four entries are the prompt plus three counters from the server.
        assertEquals(4, spinner.getAdapter().getCount());
        assertEquals("Select Counter", spinner.getAdapter().getItem(0));
        enter(activity, "clerk1", "pass1", 2);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        MyPreference preference = new MyPreference(activity);
        // Position 2 is the second counter after the prompt, and its stored number is expected to
        // be 2.
        assertEquals(2, preference.getCounter());
        // The department id and user id are not entered on this screen; they are expected from the
        // server's reply to the counter login.
        assertEquals(3, preference.getDepartmentId());
        assertEquals("U1", preference.getUserId());
    }

    @Test
    public void counterLoginRefusalAndMissingCounter() throws Exception {
        CounterLoginActivity activity = counterLogin();
        enter(activity, "clerk1", "pass1", 0);
        // Choosing the prompt is expected to be refused locally with a toast, so running the
        // looper is enough and nothing is awaited from the socket.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("Please Select counter", ShadowToast.getTextOfLatestToast());

        // The same activity is reused with a real counter but a wrong password, so this time the
        // refusal has to come from the server.
        enter(activity, "clerk1", "nope", 1);
        TextView status = activity.findViewById(R.id.txt_status);
        waitFor(() -> status.getText().length() > 0);
        assertEquals("Invalid username or password.", status.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheStoredCompanyAndReturnsToCompanyLogin() throws Exception {
        CounterLoginActivity activity = counterLogin();
        activity.findViewById(R.id.txt_logout).performClick();
        // Logout is expected to start the company login at once, so the intent is read without
        // waiting. An asccode of 0 afterwards means the stored company was cleared.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CompanyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, new MyPreference(activity).getAsccode());
    }
}
