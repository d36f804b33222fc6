/*
 * Shows and hides a ProgressBar from an activity's layout and blocks touches on the activity's
 * window while it is visible. show sets FLAG_NOT_TOUCHABLE and hide clears it, so each show needs
 * a matching hide or the window stays untouchable.
 */
package quarivex.app.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

public class MyProgressBar {
    private Activity context;
    private ProgressBar dialog;
    public MyProgressBar(Activity context){
        this.context=context;
        // Uses the view with id progressbar; if the layout lacks it, dialog is null and show and
        // hide do nothing, touch flags included.
        dialog=context.findViewById(R.id.progressbar);
    }
    public MyProgressBar(Activity context,int id){
        this.context=context;
        dialog=context.findViewById(id);
    }

    //show progress bar
    public void show(){
        if(dialog!=null){
            dialog.setVisibility(View.VISIBLE);
            disableTouch();
        }
    }

    //hide progress bar
    public void hide(){
        if(dialog!=null){
            dialog.setVisibility(View.GONE);
            enableTouch();
        }
    }

    //disable screen touch on main activity
    private void disableTouch(){
        context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    //enable screen touch on main activity
    private void enableTouch(){
        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
}
