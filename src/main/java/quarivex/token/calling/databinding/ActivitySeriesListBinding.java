/*
 * Gives direct references into the activity_series_list layout: a RecyclerView and a no-data
 * TextView under a LinearLayout root. inflate builds the tree and hands its root to bind. bind
 * finds both children by id and throws, naming the missing id, if either is absent.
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

public final class ActivitySeriesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoDataMsg;

  private ActivitySeriesListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the XML
    // layout_ attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeriesListBinding bind(@NonNull View rootView) {
    int id;
    // recyclerView is checked before txt_no_data_msg, and the first id that resolves to null is
    // the one reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txt_no_data_msg;
      TextView txtNoDataMsg = rootView.findViewById(id);
      if (txtNoDataMsg == null) {
        break missingId;
      }

      // Reaching here means both lookups succeeded; a root that is not a LinearLayout fails this
      // cast.
      return new ActivitySeriesListBinding((LinearLayout) rootView, recyclerView, txtNoDataMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
