package quarivex.app.interfaces;

import android.view.View;

/**
 * A click on a list row or on one of its views, with the row's adapter position.
 */
public interface OnViewClickListener {
    void setOnViewClickListener(View view, int position);
}
