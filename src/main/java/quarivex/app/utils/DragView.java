/*
 * Makes a view draggable by finger while still reporting plain taps. The constructor reads the
 * screen size and installs a touch listener. On touch down the listener stores the offset between
 * the view and the raw touch point, and moves apply that offset. A touch up with no move since the
 * down is passed to the MyViewClick callback.
 */
package quarivex.app.utils;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

//make view draggable
public class DragView {
    /**
     * Offset from finger to view in screen coordinates, kept so the view holds its grip point: a
     * view at x=100 touched at raw x=130 gives dX=-30, and the finger at 200 then puts it at 170.
     */
    private float dX=0f,dY=0f;
    private int lastAction;
    /**
     * Screen size in pixels, read once in the constructor, so a later rotation is not reflected.
     */
    private int windowWidth,windowHeight;
    private MyViewClick myViewClick;

    public DragView(View myView, MyViewClick myViewClick){
        this.myViewClick=myViewClick;
        DisplayMetrics metrics=myView.getContext().getResources().getDisplayMetrics();
        windowWidth=metrics.widthPixels;
        windowHeight=metrics.heightPixels;
        myView.setOnTouchListener(touchListener);
    }

    View.OnTouchListener touchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()){
                case MotionEvent.ACTION_DOWN:{
                    dX=view.getX()-event.getRawX();
                    dY=view.getY()-event.getRawY();
                    lastAction=MotionEvent.ACTION_DOWN;
                    break;
                }
                case MotionEvent.ACTION_MOVE:{
                    float x = dX + event.getRawX();
                    float y = dY + event.getRawY();
                    // A move that would put the view at or past a screen edge is ignored rather
                    // than clamped, so the view stays where it was; both branches record the move
                    // so the next up is not taken as a tap.
                    if (x <= 0 || x >= windowWidth-view.getWidth()
                            || y <= 0 || y >= windowHeight - view.getHeight()) {
                        lastAction = MotionEvent.ACTION_MOVE;
                    } else {
                        view.setY(y);
                        view.setX(x);
                        lastAction = MotionEvent.ACTION_MOVE;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:{
                    // Any single ACTION_MOVE between down and up suppresses the click, however
                    // small.
                    if(lastAction==MotionEvent.ACTION_DOWN){
                        myViewClick.onClick(view);
                    }
                    break;
                }
                // Other actions, such as cancel or extra pointers, are not consumed.
                default: return false;
            }
            return true;
        }
    };

    public interface MyViewClick{
        void onClick(View view);
    }

}
