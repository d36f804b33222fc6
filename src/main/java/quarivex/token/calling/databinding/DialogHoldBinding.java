/*
 * Gives typed access to the dialog_hold layout: two Buttons and an EditText inside a root
 * LinearLayout. bind resolves the views once and keeps them in final fields, so later code reads
 * btnClose, btnSubmit and txtReason without further lookups. inflate is a shortcut that inflates
 * the layout and then calls bind.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import quarivex.token.calling.R;

public final class DialogHoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText txtReason;

  private DialogHoldBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull EditText txtReason) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.txtReason = txtReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHoldBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the constructor and falls through to the
    // exception, with id holding the first lookup that returned null.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.txt_reason;
      EditText txtReason = rootView.findViewById(id);
      if (txtReason == null) {
        break missingId;
      }

      return new DialogHoldBinding((LinearLayout) rootView, btnClose, btnSubmit, txtReason);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
