/*
 * Exposes the fragment_hold layout's RecyclerView and its date, no-data and token-number
 * TextViews, all beneath a LinearLayout root. bind is the single place where views are looked up.
 * inflate only creates the tree, optionally adds it to a parent, and calls bind, so every instance
 * carries four non-null views.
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

public final class FragmentHoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewHold;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNoDataMsg;

  @NonNull
  public final TextView txtTokenNo;

  private FragmentHoldBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewHold, @NonNull TextView txtDate,
      @NonNull TextView txtNoDataMsg, @NonNull TextView txtTokenNo) {
    this.rootView = rootView;
    this.recycleviewHold = recycleviewHold;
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
  public static FragmentHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to size the root's layout params; the inflater is told not to attach,
    // so the code below decides whether to add the root.
    View root = inflater.inflate(R.layout.fragment_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoldBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any failed lookup into a jump past the return, with id showing which
    // one failed; lookups stop at the first failure.
    missingId: {
      id = R.id.recycleview_hold;
      RecyclerView recycleviewHold = rootView.findViewById(id);
      if (recycleviewHold == null) {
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

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new FragmentHoldBinding((LinearLayout) rootView, recycleviewHold, txtDate,
          txtNoDataMsg, txtTokenNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
