/*
 * Binds the counter-login layout's views to typed fields. These are a login button, a spinner, two
 * text inputs and three text views. inflate creates the layout and passes its root to bind, which
 * looks up each required child by id and throws naming the first one absent. The root must be a
 * LinearLayout, since bind casts it when building the result.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import quarivex.token.calling.R;

public final class ActivityCounterLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView txtAsccode;

  @NonNull
  public final TextView txtLogout;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextInputEditText txtUsername;

  private ActivityCounterLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Spinner spinner, @NonNull TextView txtAsccode, @NonNull TextView txtLogout,
      @NonNull TextInputEditText txtPassword, @NonNull TextView txtStatus,
      @NonNull TextInputEditText txtUsername) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.spinner = spinner;
    this.txtAsccode = txtAsccode;
    this.txtLogout = txtLogout;
    this.txtPassword = txtPassword;
    this.txtStatus = txtStatus;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCounterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, which leaves the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCounterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand; requesting attachment with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_counter_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCounterLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, from btn_login through txt_username, and stop at the first
    // miss, so the error names only that view even when later ones are also absent.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.txt_asccode;
      // Here txt_asccode is a plain TextView, while the company-login binding expects an input
      // field under the same id; each binding only matches its own layout.
      TextView txtAsccode = rootView.findViewById(id);
      if (txtAsccode == null) {
        break missingId;
      }

      id = R.id.txt_logout;
      TextView txtLogout = rootView.findViewById(id);
      if (txtLogout == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextInputEditText txtPassword = rootView.findViewById(id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextInputEditText txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      // Only reached once all seven lookups succeeded; the root cast fails if the layout's top
      // element is not a LinearLayout.
      return new ActivityCounterLoginBinding((LinearLayout) rootView, btnLogin, spinner, txtAsccode,
          txtLogout, txtPassword, txtStatus, txtUsername);
    }
    // id still holds the last id tried, which is the missing one; for a missing spinner the
    // message ends in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
