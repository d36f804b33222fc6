/*
 * Binds the dialog_token_details layout: a close ImageView, a RecyclerView, an error TextView and
 * a token-number TextView under a LinearLayout root. bind finds the four children in a fixed
 * order. It returns a binding holding all of them, or throws an exception naming the first one it
 * could not find. Both inflate overloads end in bind.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import quarivex.token.calling.R;

public final class DialogTokenDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTokenNo;

  private DialogTokenDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull RecyclerView rvList, @NonNull TextView txtError, @NonNull TextView txtTokenNo) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvList = rvList;
    this.txtError = txtError;
    this.txtTokenNo = txtTokenNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTokenDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTokenDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent, when given, only supplies layout params, and
    // the addView below attaches the root when requested.
    View root = inflater.inflate(R.layout.dialog_token_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTokenDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order imgClose, rvList, txt_error, txtTokenNo decides which id is reported when
    // more than one is missing: with rvList and txt_error both absent, the message names rvList.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = rootView.findViewById(id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtTokenNo;
      TextView txtTokenNo = rootView.findViewById(id);
      if (txtTokenNo == null) {
        break missingId;
      }

      // rootView itself becomes the root field, so it must be a LinearLayout or this cast throws.
      return new DialogTokenDetailsBinding((LinearLayout) rootView, imgClose, rvList, txtError,
          txtTokenNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
