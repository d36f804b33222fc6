/*
 * Checks that the launcher intent resolves to CompanyLoginActivity with its fields and button
 * showing. It also checks that every view binding class named in BINDINGS can inflate its layout
 * under the app theme.
 */
package quarivex.token.calling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quarivex.token.calling.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class StartAndLayoutsTest {

    /**
     * Each name gets "Binding" appended and is looked up in the databinding package, so a layout
     * missing from this list is not checked.
     */
    private static final String[] BINDINGS = {"ActivityCompanyLogin", "ActivityCounterLogin", "ActivityDirectCall",
            "ActivityMain", "ActivityProfile", "ActivitySeriesList", "DialogBreak", "DialogHold", "DialogTokenDetails",
            "DialogTransfer", "FragmentActiveToken", "FragmentCalledToken", "FragmentHold", "FragmentPending",
            "FragmentWaiting", "ItemHoldtokenList", "ItemPendingtokenList", "ItemSeriesList", "ItemTokenDetailList",
            "ItemTransfertokenList", "ItemWaitingtokenList"};

    @Test
    public void theLauncherIsTheCompanyLoginWithItsFieldsAndButton() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CompanyLoginActivity.class.getName(), launch.getComponent().getClassName());

        CompanyLoginActivity login = Robolectric.buildActivity(CompanyLoginActivity.class, launch).setup().get();
        // isShown needs the view and all of its ancestors to be visible and attached, not just the
        // view itself.
        assertTrue(login.findViewById(R.id.txt_asccode).isShown());
        assertTrue(login.findViewById(R.id.txt_password).isShown());
        assertEquals("Login", ((Button) login.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (String name : BINDINGS) {
            // A name with no generated class throws ClassNotFoundException and fails the test.
            Class<?> binding = Class.forName("quarivex.token.calling.databinding." + name + "Binding");
            // bind() throws for a view that the layout lacks
            ViewBinding inflated = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            // The name is the assertion message, so a failure says which binding broke.
            assertTrue(name, inflated.getRoot() != null);
        }
    }
}
