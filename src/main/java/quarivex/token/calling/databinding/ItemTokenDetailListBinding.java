/*
 * Wraps a list-row layout rooted at a MaterialCardView holding a key TextView and a value
 * TextView. inflate builds the row and passes it to bind. bind looks up txtKey, then txtValue, and
 * returns the holder only when both exist, otherwise throwing a NullPointerException naming the
 * first absent one.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import quarivex.token.calling.R;

public final class ItemTokenDetailListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView txtKey;

  @NonNull
  public final TextView txtValue;

  private ItemTokenDetailListBinding(@NonNull MaterialCardView rootView, @NonNull TextView txtKey,
      @NonNull TextView txtValue) {
    this.rootView = rootView;
    this.txtKey = txtKey;
    this.txtValue = txtValue;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTokenDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTokenDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view afterwards if asked; the parent is then required to be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_token_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTokenDetailListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With both children absent, the failure names txtKey because it is tried first.
      id = R.id.txtKey;
      TextView txtKey = rootView.findViewById(id);
      if (txtKey == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException at this cast.
      return new ItemTokenDetailListBinding((MaterialCardView) rootView, txtKey, txtValue);
    }
    // The int id is converted to its resource name so the exception shows which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
