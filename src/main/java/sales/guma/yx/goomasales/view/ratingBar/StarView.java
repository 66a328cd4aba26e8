/*
 * A star image that turns touches into a single-tap callback carrying its own position, which the
 * rating bar uses to set a rating. Touches pass through the view's own OnTouchListener into a
 * GestureDetector, whose listener reports an offset of 1 together with the stored index.
 */
package sales.guma.yx.goomasales.view.ratingBar;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class StarView extends ImageView implements View.OnTouchListener{
    private GestureDetector mGestureDetector;
    /**
     * Index of this star in the row, set by the two-argument constructor; the one-argument
     * constructor leaves it at 0 and sets up no touch handling.
     */
    private int count;
    public StarView(Context context) {
        super(context);
    }

    public StarView(Context context,int count) {
        this(context);
        this.count=count;
        initData(context);
    }

    private void initData(Context context){
        super.setOnTouchListener(this);
        super.setClickable(true);
        super.setLongClickable(true);
        super.setFocusable(true);
        mGestureDetector = new GestureDetector(context, new MyGestureListener());
        mGestureDetector.setOnDoubleTapListener(new MyGestureListener());
    }

    public void setOnStarViewChangeListener(OnStarViewChangeListener onStarViewChangeListener) {
        this.onStarViewChangeListener = onStarViewChangeListener;
    }

    private OnStarViewChangeListener onStarViewChangeListener;

    public interface OnStarViewChangeListener{
        void onViewChanged(float offset,int position);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When the detector returns false, the event goes on to ImageView's own touch handling.
        return mGestureDetector.onTouchEvent(event);
    }

    //监听类
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if(onStarViewChangeListener!=null){
                // An offset of 1 makes the tap select this whole star, so index 0 yields a rating
                // of 1.
                onStarViewChangeListener.onViewChanged(1f,count);
            }
            return false;
        }

    }
}
