/*
 * Maps the dialog_transfer layout to a close Button, a RecyclerView and a no-data TextView under a
 * LinearLayout root. inflate builds the view tree and passes its root to bind, which finds each
 * child by id. A successful bind returns an instance whose public final fields stay tied to those
 * views.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import quarivex.token.calling.R;

public final class DialogTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtNoDataMsg;

  private DialogTransferBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtNoDataMsg) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.txtNoDataMsg = txtNoDataMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_transfer, parent, false);
    // Attaching happens here rather than inside the inflate call, so the view passed to bind and
    // returned by getRoot is the layout root either way, never parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_close, recyclerView, txt_no_data_msg; the first null result breaks out with
    // id still set to that lookup's id.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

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

      return new DialogTransferBinding((LinearLayout) rootView, btnClose, recyclerView,
          txtNoDataMsg);
    }
    // Only reached via break, so id always names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
