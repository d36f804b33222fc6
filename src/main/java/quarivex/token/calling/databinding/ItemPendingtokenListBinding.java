/*
 * Wraps one pending-token row layout rooted at a LinearLayout. It exposes a nested LinearLayout,
 * the root a second time as llMainLayout, and three TextViews. Either inflate overload creates the
 * row and hands it to bind. bind returns the holder only when llLayout, txt_action, txt_date and
 * txt_token_no are all found, checked in that order.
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

public final class ItemPendingtokenListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  /**
   * Refers to the root view itself, so it is never null once bind succeeds.
   */
  @NonNull
  public final LinearLayout llMainLayout;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtTokenNo;

  private ItemPendingtokenListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLayout,
      @NonNull LinearLayout llMainLayout, @NonNull TextView txtAction, @NonNull TextView txtDate,
      @NonNull TextView txtTokenNo) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.llMainLayout = llMainLayout;
    this.txtAction = txtAction;
    this.txtDate = txtDate;
    this.txtTokenNo = txtTokenNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingtokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingtokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and added by hand when requested; requesting attachment with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_pendingtoken_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingtokenListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llLayout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      // Taken from the root by cast instead of findViewById, so this step has no failure branch
      // and leaves id unchanged.
      LinearLayout llMainLayout = (LinearLayout) rootView;

      id = R.id.txt_action;
      TextView txtAction = rootView.findViewById(id);
      if (txtAction == null) {
        break missingId;
      }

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

      // A root that is not a LinearLayout throws ClassCastException here, before the holder
      // exists.
      return new ItemPendingtokenListBinding((LinearLayout) rootView, llLayout, llMainLayout,
          txtAction, txtDate, txtTokenNo);
    }
    // Reports the first absent child by resource name; earlier checks win, so a missing llLayout
    // hides any later gaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
