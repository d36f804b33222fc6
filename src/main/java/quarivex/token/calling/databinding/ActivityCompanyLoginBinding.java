/*
 * Binds the company-login layout's views to typed fields. inflate builds the layout, optionally
 * adds it to a parent, and hands its root to bind, which finds each required child by id and fails
 * if any is absent. The root has to be a LinearLayout because bind casts it.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

import quarivex.token.calling.R;

public final class ActivityCompanyLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextInputEditText txtAsccode;

  @NonNull
  public final TextInputEditText txtPassword;

  @NonNull
  public final TextView txtStatus;

  private ActivityCompanyLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextInputEditText txtAsccode, @NonNull TextInputEditText txtPassword,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.txtAsccode = txtAsccode;
    this.txtPassword = txtPassword;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand, so attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_company_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.txt_asccode;
      TextInputEditText txtAsccode = rootView.findViewById(id);
      if (txtAsccode == null) {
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

      // Reached only when all four views were found.
      return new ActivityCompanyLoginBinding((LinearLayout) rootView, btnLogin, txtAsccode,
          txtPassword, txtStatus);
    }
    // getResourceName gives the full package:type/entry name, so a missing txt_status yields a
    // message ending in id/txt_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
