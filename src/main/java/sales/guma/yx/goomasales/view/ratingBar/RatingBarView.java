/*
 * Shows a horizontal row of star images and draws a rating by setting each star to an empty, full
 * or half icon. The bad, good or best icon set is chosen from the rating value. XML attributes set
 * the icons, sizes, counts and a start rating, and the constructor builds one StarView per star
 * before applying that rating. A tap on a star reports its index, which becomes a whole rating
 * that is redrawn and passed to the change listener, unless clicks are turned off or the layout
 * intercepts all touches.
 */
package sales.guma.yx.goomasales.view.ratingBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import sales.guma.yx.goomasales.R;

public class RatingBarView extends LinearLayout{

    //默认星星个数
    private static final int DEFAULT_STAR_COUNT=5;
    //低分星星个数
    private static final int DEFAULT_BAD_STAR_COUNT=2;
    //图片默认间距
    private static final int DEFAULT_DIVIDER_WIDTH=0;
    //默认星星大小
    private static final int DEFAULT_STAR_SIZE=50;

    /**
     * Pixel gap placed to the right of every star except the last.
     */
    private int mDividerWidth =DEFAULT_DIVIDER_WIDTH;
    //星星大小
    private int starImageSize =DEFAULT_STAR_SIZE;
    //总颗数
    private int starCount =DEFAULT_STAR_COUNT;
    //低分颗数
    private  int badStarCount =DEFAULT_BAD_STAR_COUNT;
    //高分颗数
    private int bestStarCount =DEFAULT_STAR_COUNT;
    //选中评分
    private float rating;
    private Context context;

    //默认图片
    private Drawable default_icon;
    //烂分的选中图片
    private Drawable selection_icon_bad;
    //低分、高分选中图片
    private Drawable selection_icon_good;
    //满分选中图片
    private Drawable selection_icon_best;

    private Drawable selection_icon_half_bad;
    private Drawable selection_icon_half_good;

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    public void setOnRatingBarChangeListener(OnRatingBarChangeListener onRatingBarChangeListener) {
        this.onRatingBarChangeListener = onRatingBarChangeListener;
    }

    public RatingBarView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray array=context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
        default_icon = array.getDrawable(R.styleable.RatingBarView_default_icon);
        selection_icon_bad = array.getDrawable(R.styleable.RatingBarView_selection_bad_icon);
        selection_icon_good = array.getDrawable(R.styleable.RatingBarView_selection_good_icon);
        selection_icon_best = array.getDrawable(R.styleable.RatingBarView_selection_best_icon);
        selection_icon_half_bad = array.getDrawable(R.styleable.RatingBarView_selection_half_icon_bad);
        selection_icon_half_good = array.getDrawable(R.styleable.RatingBarView_selection_half_icon_good);
        mDividerWidth = array.getDimensionPixelSize(R.styleable.RatingBarView_divider_size, DEFAULT_DIVIDER_WIDTH);
        starImageSize = array.getDimensionPixelSize(R.styleable.RatingBarView_star_image_size, DEFAULT_STAR_SIZE);
        starCount = array.getInteger(R.styleable.RatingBarView_star_count, DEFAULT_STAR_COUNT);
        badStarCount = array.getInteger(R.styleable.RatingBarView_bad_star_count, DEFAULT_BAD_STAR_COUNT);
        bestStarCount = array.getInteger(R.styleable.RatingBarView_best_star_count, DEFAULT_STAR_COUNT);
        rating = array.getFloat(R.styleable.RatingBarView_rating, 0);
        mOutClickable = array.getBoolean(R.styleable.RatingBarView_outSideSelectSpaceable, false);
        array.recycle();
        // The stars must exist before setRating runs, because it looks them up by child index.
        init();
        setRating(rating);

    }

    private void init(){
        for(int i=0;i<starCount;i++){
            final StarView imageView=getStarImageView(context,i);
            imageView.setOnStarViewChangeListener(new StarView.OnStarViewChangeListener() {
                @Override
                public void onViewChanged(float offset, int position) {
                    // StarView passes an offset of 1, so tapping the star at index 2 gives a
                    // rating of 3.
                    if (mClickable) {
                        float rating = position + offset;
                        setRating(rating);
                        if (onRatingBarChangeListener != null) {
                            onRatingBarChangeListener.onRatingChanged(RatingBarView.this, rating);
                        }


                    }
                }
            });
            addView(imageView);

        }
    }



    private StarView getStarImageView(Context context,int i){
        StarView imageView=new StarView(context,i);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(starImageSize, starImageSize);
        // Only the last star gets no right margin, so the gap falls between stars and not after
        // the row.
        if(i!=starCount-1) {
            layoutParams.setMargins(0, 0, mDividerWidth, 0);
        }else{
            layoutParams.setMargins(0,0,0,0);
        }
        imageView.setLayoutParams(layoutParams);
        imageView.setImageDrawable(default_icon);
        return imageView;
    }

    /**
     * Clamps the value to the range 0 to starCount and redraws every star; the icon setters take
     * effect only on the next call here.
     */
    public void setRating(float rate){
        rating = rate > starCount ?starCount:rate;
        rating = rating < 0 ? 0:rating;

        float decimals_count = rating - (int)rating;//小数
        int interger_count =  (int)rating;//整数

        Drawable starDrawable;
        Drawable starDrawablehalf;

        // The icon set depends on the whole rating: with the default bad count of 2, a rating of 2
        // uses bad icons and 2.5 uses good ones.
        if (rating <= badStarCount) {
            starDrawable = selection_icon_bad;
            starDrawablehalf = selection_icon_half_bad;
        } else {
            if (rating == bestStarCount) {
                starDrawable = selection_icon_best;
                starDrawablehalf = selection_icon_half_good;
            } else {
                starDrawable = selection_icon_good;
                starDrawablehalf = selection_icon_half_good;
            }
        }

        // Resets stars from the last one down to the integer part, so lowering the rating clears
        // stars that were filled before.
        for(int i = starCount - 1; i>= interger_count; i--){
            //beyond current rating
            ImageView child = (ImageView)getChildAt(i);
            child.setImageDrawable(default_icon);
        }

        // Trace for 3.7 with five stars: stars 3 and 4 are reset, stars 0 to 2 are full, and
        // because 0.7 is not below 0.5 star 3 is full too. For 3.3, star 3 gets the half icon
        // instead.
        if (decimals_count > 0){
            for(int i = 0; i< interger_count; i++){
                ImageView child = (ImageView)getChildAt(i);
                child.setImageDrawable(starDrawable);
            }
            if (decimals_count < 0.5){
                ImageView child = (ImageView)getChildAt(interger_count);
                child.setImageDrawable(starDrawablehalf);
            } else {
                ImageView child = (ImageView)getChildAt(interger_count);
                child.setImageDrawable(starDrawable);
            }
        } else {
            // With a whole rating such as 3, stars 0 to 2 are filled.
            for(int i = 0; i< rating; i++){
                ImageView child = (ImageView)getChildAt(i);
                child.setImageDrawable(starDrawable);
            }
        }

    }


    public interface OnRatingBarChangeListener{
        void onRatingChanged(RatingBarView ratingBar, float rating);
    }

    private OnRatingBarChangeListener onRatingBarChangeListener;

    //是否可点击
    private boolean mClickable = true;
    //为true时拦截所有触摸事件，星星不再响应点击
    private boolean mOutClickable;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every touch to this layout, so no StarView sees a tap and the
        // rating cannot be changed by touch.
        if (mOutClickable) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    //设置星星是否可点击，默认可以点击
    public void setStarClickable(boolean stared){
        // When false, taps still reach the stars, but their callbacks are ignored.
        this.mClickable = stared;
    }

    public void setSelectionIconBad(Drawable selection_icon_bad) {
        this.selection_icon_bad = selection_icon_bad;
    }

    public void setSelectionIconGood(Drawable selection_icon_good) {
        this.selection_icon_good = selection_icon_good;
    }

    public void setDefaultIcon(Drawable default_icon) {
        this.default_icon = default_icon;
    }

    /**
     * Rebuilds all star views with the current size, divider and default icon; the new stars show
     * the default icon until setRating is called.
     */
    public void setStarCount(int startCount) {
        this.starCount = startCount;
        removeAllViews();
        init();
    }

    public void setStarImageSize(int starImageSize) {
        // Affects only stars created afterwards, for example by setStarCount.
        this.starImageSize = starImageSize;
    }




    public float getRating() {
        return rating;
    }

}
