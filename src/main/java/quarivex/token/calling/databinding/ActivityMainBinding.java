/*
 * Binds the main screen layout to typed fields: a container, a bottom navigation bar, a
 * chronometer, a view pager and four text views. inflate creates the layout and passes its root to
 * bind. bind finds each required child by id in a fixed order and throws naming the first one
 * missing. The root must be a LinearLayout, as bind casts it.
 */
package quarivex.token.calling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import quarivex.token.calling.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final Chronometer simpleChronometer;

  @NonNull
  public final TextView txtCounter;

  @NonNull
  public final TextView txtCurrentToken;

  @NonNull
  public final TextView txtSelectedSeries;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull BottomNavigationView navigation, @NonNull Chronometer simpleChronometer,
      @NonNull TextView txtCounter, @NonNull TextView txtCurrentToken,
      @NonNull TextView txtSelectedSeries, @NonNull TextView txtTime,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.container = container;
    this.navigation = navigation;
    this.simpleChronometer = simpleChronometer;
    this.txtCounter = txtCounter;
    this.txtCurrentToken = txtCurrentToken;
    this.txtSelectedSeries = txtSelectedSeries;
    this.txtTime = txtTime;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added manually, so attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so after a break it names the missing view rather than
    // one found earlier.
    missingId: {
      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.simpleChronometer;
      Chronometer simpleChronometer = rootView.findViewById(id);
      if (simpleChronometer == null) {
        break missingId;
      }

      id = R.id.txt_counter;
      TextView txtCounter = rootView.findViewById(id);
      if (txtCounter == null) {
        break missingId;
      }

      // Ids here mix naming styles, for example txt_counter beside txtCurrentToken; each must
      // match the XML id exactly, or the lookup returns null and bind throws.
      id = R.id.txtCurrentToken;
      TextView txtCurrentToken = rootView.findViewById(id);
      if (txtCurrentToken == null) {
        break missingId;
      }

      id = R.id.txtSelectedSeries;
      TextView txtSelectedSeries = rootView.findViewById(id);
      if (txtSelectedSeries == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only when all eight children were found; the root cast fails if the layout's top
      // element is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, container, navigation,
          simpleChronometer, txtCounter, txtCurrentToken, txtSelectedSeries, txtTime, viewPager);
    }
    // id holds the first id that failed; a missing view_pager gives a message ending in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
