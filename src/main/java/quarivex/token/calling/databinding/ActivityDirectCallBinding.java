/*
 * Binds the direct-call keypad layout to typed fields: ten digit buttons, a clear button, current
 * and next token texts, and a status text. inflate builds the layout, optionally adds it to a
 * parent, and gives the root to bind. bind checks each child in a fixed order and throws naming
 * the first absent id. Both rootView and contentMain end up referring to the root RelativeLayout.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import quarivex.token.calling.R;

public final class ActivityDirectCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnClear;

  /**
   * contentMain is the root layout itself, not a child found by id, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout contentMain;

  @NonNull
  public final TextView txtCurrentToken;

  @NonNull
  public final TextView txtNextToken;

  @NonNull
  public final TextView txtStatus;

  private ActivityDirectCallBinding(@NonNull RelativeLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnClear, @NonNull RelativeLayout contentMain,
      @NonNull TextView txtCurrentToken, @NonNull TextView txtNextToken,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnClear = btnClear;
    this.contentMain = contentMain;
    this.txtCurrentToken = txtCurrentToken;
    this.txtNextToken = txtNextToken;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the returned root is not placed anywhere yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_direct_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that could not be
    // found, for example btn_7 if that button alone is absent.
    missingId: {
      id = R.id.btn_0;
      Button btn0 = rootView.findViewById(id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn5 = rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      Button btn6 = rootView.findViewById(id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      Button btn7 = rootView.findViewById(id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      Button btn8 = rootView.findViewById(id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      Button btn9 = rootView.findViewById(id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      // No lookup happens here: the root is reused directly, so this step cannot fail and leaves
      // id unchanged; the cast fails if the root is not a RelativeLayout.
      RelativeLayout contentMain = (RelativeLayout) rootView;

      id = R.id.txt_currentToken;
      TextView txtCurrentToken = rootView.findViewById(id);
      if (txtCurrentToken == null) {
        break missingId;
      }

      id = R.id.txt_nextToken;
      TextView txtNextToken = rootView.findViewById(id);
      if (txtNextToken == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen child lookups succeeded; rootView and contentMain are
      // passed as the same object.
      return new ActivityDirectCallBinding((RelativeLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnClear, contentMain, txtCurrentToken, txtNextToken,
          txtStatus);
    }
    // getResourceName returns the full package:type/entry form, so a missing btn_clear produces a
    // message ending in id/btn_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
