/*
 * Connects the fragment_active_token layout to code: a RecyclerView plus date, no-data and
 * token-number TextViews under a LinearLayout root. inflate builds the tree, with or without a
 * parent, and hands the root to bind. bind finds the four children and returns a binding, or
 * throws an exception naming the first missing id. getRoot returns the same root view that was
 * passed to bind.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import quarivex.token.calling.R;

public final class FragmentActiveTokenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycelviewCompleted;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNoDataMsg;

  @NonNull
  public final TextView txtTokenNo;

  private FragmentActiveTokenBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycelviewCompleted, @NonNull TextView txtDate,
      @NonNull TextView txtNoDataMsg, @NonNull TextView txtTokenNo) {
    this.rootView = rootView;
    this.recycelviewCompleted = recycelviewCompleted;
    this.txtDate = txtDate;
    this.txtNoDataMsg = txtNoDataMsg;
    this.txtTokenNo = txtTokenNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActiveTokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActiveTokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater uses parent only for layout params; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_active_token, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActiveTokenBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written to id before its lookup and a null result breaks out, so the exception
    // reports the first absent view in the order recycelview_completed, txt_date, txt_no_data_msg,
    // txt_tokenNo.
    missingId: {
      id = R.id.recycelview_completed;
      RecyclerView recycelviewCompleted = rootView.findViewById(id);
      if (recycelviewCompleted == null) {
        break missingId;
      }

      id = R.id.txt_date;
      // findViewById is generic, so a view with this id that is not a TextView throws
      // ClassCastException on assignment.
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_no_data_msg;
      TextView txtNoDataMsg = rootView.findViewById(id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      id = R.id.txt_tokenNo;
      TextView txtTokenNo = rootView.findViewById(id);
      if (txtTokenNo == null) {
        break missingId;
      }

      return new FragmentActiveTokenBinding((LinearLayout) rootView, recycelviewCompleted, txtDate,
          txtNoDataMsg, txtTokenNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
