/*
 * Wraps a list-row layout rooted at a CardView with two TextViews. inflate creates the row and
 * bind finds both children by id, txtSeries first. It returns the holder or throws a
 * NullPointerException that names the first absent id.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import quarivex.token.calling.R;

public final class ItemSeriesListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtSeries;

  @NonNull
  public final TextView txtSeriesCount;

  private ItemSeriesListBinding(@NonNull CardView rootView, @NonNull TextView txtSeries,
      @NonNull TextView txtSeriesCount) {
    this.rootView = rootView;
    this.txtSeries = txtSeries;
    this.txtSeriesCount = txtSeriesCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating detached; a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_series_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If neither child exists, the message names txtSeries, since it is checked first.
      id = R.id.txtSeries;
      TextView txtSeries = rootView.findViewById(id);
      if (txtSeries == null) {
        break missingId;
      }

      id = R.id.txtSeriesCount;
      TextView txtSeriesCount = rootView.findViewById(id);
      if (txtSeriesCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView, else ClassCastException is thrown.
      return new ItemSeriesListBinding((CardView) rootView, txtSeries, txtSeriesCount);
    }
    // getResourceName turns the int id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
