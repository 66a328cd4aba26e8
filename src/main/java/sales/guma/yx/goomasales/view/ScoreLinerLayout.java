/*
 * Row widget that inflates a layout with a left label, a right label and a rating bar into itself,
 * fills both labels from string attributes, and passes its setters through to those child views.
 * Only the left text is kept in a field, so getLeftText returns the attribute value or the last
 * one set, while the right text lives only in its TextView.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.view.ratingBar.RatingBarView;

public class ScoreLinerLayout extends LinearLayout {

    private TextView tvLeft;
    private TextView tvRight;
    private RatingBarView ratingBar;
    private String leftText;

    public ScoreLinerLayout(Context context) {
        this(context,null);
    }

    public ScoreLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScoreLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the lookups below, which find the views just attached as
        // children of this layout.
        LayoutInflater.from(context).inflate(R.layout.score_item, this, true);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tvRight = (TextView) findViewById(R.id.tvRight);
        ratingBar = (RatingBarView) findViewById(R.id.ratingBar);
        TypedArray typedArray =context.obtainStyledAttributes(attrs, R.styleable.ScoreLinerLayout);
        // Absent attributes give null, which setText shows as empty text.
        leftText = typedArray.getString(R.styleable.ScoreLinerLayout_scoreLeftText);
        String rightText =typedArray.getString(R.styleable.ScoreLinerLayout_scoreRightText);

        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        typedArray.recycle();
    }

    public void setLeftText(String leftText){
        this.leftText = leftText;
        tvLeft.setText(leftText);
    }

    public String getLeftText(){
        return leftText;
    }
    public void setRightText(String rightText){
        tvRight.setText(rightText);
    }
    public void setRightTextColor(int color){
        tvRight.setTextColor(color);
    }
    public void setRating(float rating){
        ratingBar.setRating(rating);
    }

    public RatingBarView getRatingBarView(){
        return ratingBar;
    }

    public void setOnRatingBarChangeListener(RatingBarView.OnRatingBarChangeListener onRatingBarChangeListener){
        // A null listener is ignored, so any listener already on the rating bar stays in place.
        if(onRatingBarChangeListener!=null){
            ratingBar.setOnRatingBarChangeListener(onRatingBarChangeListener);
        }
    }

    public void setStarClickable(boolean clickable){
        ratingBar.setStarClickable(clickable);
    }
}
