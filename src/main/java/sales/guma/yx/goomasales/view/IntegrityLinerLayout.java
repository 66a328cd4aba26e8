/*
 * Shows left text, a progress bar, and right text with a settable background, inflated from
 * seller_integrity_item into this vertically centered LinearLayout. The initial texts, background
 * and progress come from custom XML attributes read once in the constructor; the setters change
 * each part afterwards.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;

public class IntegrityLinerLayout extends LinearLayout {
    private ProgressBar progressBar;
    private int progress;
    private TextView tvLeft,tvRight;
    public IntegrityLinerLayout(Context context) {
        this(context,null);
    }

    public IntegrityLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IntegrityLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must be inflated before the findViewById calls below so the three lookups
        // find them.
        LayoutInflater.from(context).inflate(R.layout.seller_integrity_item,this,true);
        setGravity(Gravity.CENTER_VERTICAL);
     tvLeft = (TextView) findViewById(R.id.tvLeft);
     tvRight = (TextView) findViewById(R.id.tvRight);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // attrs is null when the view is built in code; the typed array then yields only default
        // values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IntegrityLinerLayout);
        String leftString = typedArray.getString(R.styleable.IntegrityLinerLayout_integrityLeftText);
        String rightString = typedArray.getString(R.styleable.IntegrityLinerLayout_integrityRightText);
        Drawable backGround = typedArray.getDrawable(R.styleable.IntegrityLinerLayout_integrityRightBg);
        // Falls back to the field's current value, 0, when the attribute is absent.
        progress = typedArray.getInt(R.styleable.IntegrityLinerLayout_integrityProgress, progress);
        tvLeft.setText(leftString);
        tvRight.setText(rightString);
        // A missing background attribute gives null, which leaves tvRight without a background.
        tvRight.setBackground(backGround);
        progressBar.setProgress(progress);
        // Recycled after the last read; the array must not be used after this.
        typedArray.recycle();
    }

    public void setLeftText(String leftText){
        tvLeft.setText(leftText);
    }

    public void setRightText(String rightText){
        tvRight.setText(rightText);
    }

    public void setRightTextBackGround(int resId){
        tvRight.setBackgroundResource(resId);
    }

    public void setProgressRate(int rate){
        progress = rate;
        progressBar.setProgress(progress);
    }
    public ProgressBar getProgressBar(){
        return progressBar;
    }
}
