/*
 * Binds the fragment_pending layout: a RecyclerView and date, no-data and token-number TextViews
 * under a LinearLayout root. inflate creates the views and passes the root to bind. bind finds the
 * children in order and either builds the binding or throws, so callers never see fields left
 * unset.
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

public final class FragmentPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewPending;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNoDataMsg;

  @NonNull
  public final TextView txtTokenNo;

  private FragmentPendingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewPending, @NonNull TextView txtDate,
      @NonNull TextView txtNoDataMsg, @NonNull TextView txtTokenNo) {
    this.rootView = rootView;
    this.recycleviewPending = recycleviewPending;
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
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from any parent, so attaching it is
    // left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPendingBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is recycleview_pending, txt_date, txt_no_data_msg, txt_tokenNo, and a null
    // result breaks out at once; if txt_date and txt_tokenNo are both missing, only txt_date is
    // reported.
    missingId: {
      id = R.id.recycleview_pending;
      RecyclerView recycleviewPending = rootView.findViewById(id);
      if (recycleviewPending == null) {
        break missingId;
      }

      id = R.id.txt_date;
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

      return new FragmentPendingBinding((LinearLayout) rootView, recycleviewPending, txtDate,
          txtNoDataMsg, txtTokenNo);
    }
    // Runs only after a break; the id's resource name goes into the message so the missing view
    // can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
