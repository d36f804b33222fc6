/*
 * Wraps a list-row layout rooted at a CardView holding a single TextView. inflate builds the row
 * and hands it to bind. bind succeeds only if txt_token is found under the root; otherwise it
 * throws a NullPointerException naming that id.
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

public final class ItemTransfertokenListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtToken;

  private ItemTransfertokenListBinding(@NonNull CardView rootView, @NonNull TextView txtToken) {
    this.rootView = rootView;
    this.txtToken = txtToken;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransfertokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransfertokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_transfertoken_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransfertokenListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single lookup, any failure message always names txt_token.
      id = R.id.txt_token;
      TextView txtToken = rootView.findViewById(id);
      if (txtToken == null) {
        break missingId;
      }

      // The layout root must be a CardView, or the cast throws ClassCastException.
      return new ItemTransfertokenListBinding((CardView) rootView, txtToken);
    }
    // Maps the id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
