/*
 * Holds typed references to a layout whose root is a LinearLayout containing a RecyclerView and
 * three TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and constructs the holder only when all four are present.
 * Otherwise it throws, naming the first id it could not find. bind can also wrap a tree that was
 * inflated elsewhere.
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

public final class FragmentWaitingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleviewWaiting;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtNoDataMsg;

  @NonNull
  public final TextView txtTokenNo;

  private FragmentWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleviewWaiting, @NonNull TextView txtDate,
      @NonNull TextView txtNoDataMsg, @NonNull TextView txtTokenNo) {
    this.rootView = rootView;
    this.recycleviewWaiting = recycleviewWaiting;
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
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-derived layout parameters, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so the parent only supplies layout parameters;
    // passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycleview_waiting;
      RecyclerView recycleviewWaiting = rootView.findViewById(id);
      if (recycleviewWaiting == null) {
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

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new FragmentWaitingBinding((LinearLayout) rootView, recycleviewWaiting, txtDate,
          txtNoDataMsg, txtTokenNo);
    }
    // Converts the numeric id to its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
