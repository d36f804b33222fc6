/*
 * Wraps a list-row layout rooted at a LinearLayout, exposing that root a second time as llLayout,
 * plus two TextViews. inflate builds the row and passes it to bind. bind looks up the date text
 * first and the token number second. It returns the holder or throws a NullPointerException naming
 * the first id not found.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import quarivex.token.calling.R;

public final class ItemWaitingtokenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTokenNo;

  private ItemWaitingtokenListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLayout, @NonNull TextView txtDate, @NonNull TextView txtTokenNo) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.txtDate = txtDate;
    this.txtTokenNo = txtTokenNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaitingtokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWaitingtokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually on request; a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_waitingtoken_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWaitingtokenListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast rather than searched, so llLayout can never be reported missing; a
      // non-LinearLayout root throws ClassCastException here, before any lookup.
      LinearLayout llLayout = (LinearLayout) rootView;

      id = R.id.txt_date;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_token_no;
      TextView txtTokenNo = rootView.findViewById(id);
      if (txtTokenNo == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llLayout.
      return new ItemWaitingtokenListBinding((LinearLayout) rootView, llLayout, txtDate, txtTokenNo);
    }
    // Only txt_date or txt_token_no can reach this point, and the earlier of the two wins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
