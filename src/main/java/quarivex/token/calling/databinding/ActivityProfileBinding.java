/*
 * Wraps the activity_profile layout, whose root LinearLayout holds four TextViews. inflate builds
 * the view tree and passes its root to bind, which finds each TextView by id and builds the
 * binding. If a view is missing, bind throws an exception that names it. The constructor is
 * private, so callers get an instance only through inflate or bind and then read the public
 * fields.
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

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAsccode;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtUsername;

  private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView txtAsccode,
      @NonNull TextView txtCompanyName, @NonNull TextView txtCounter,
      @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.txtAsccode = txtAsccode;
    this.txtCompanyName = txtCompanyName;
    this.txtCounter = txtCounter;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params; the addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id holding the first missing view's
    // id; if txt_company_name is absent, txt_counter and txt_username are never looked up.
    missingId: {
      id = R.id.txt_asccode;
      TextView txtAsccode = rootView.findViewById(id);
      if (txtAsccode == null) {
        break missingId;
      }

      id = R.id.txt_company_name;
      TextView txtCompanyName = rootView.findViewById(id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txt_counter;
      TextView txtCounter = rootView.findViewById(id);
      if (txtCounter == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = rootView.findViewById(id);
      if (txtUsername == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, txtAsccode, txtCompanyName,
          txtCounter, txtUsername);
    }
    // Reached only through a break; turns the numeric id into its resource name so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
