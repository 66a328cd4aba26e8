/*
 * Builds a tip row by inflating a layout into this LinearLayout, then styling its line view with a
 * colour and pixel size taken from XML attributes and filling its text view with the attribute
 * text. The text can be changed later through setRightText or through the TextView returned by
 * getTv.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sales.guma.yx.goomasales.R;

/**
 * tips提示 自定义view
 * 下面一根线条，右侧有提示文案
 *
 */
public class TipsLinerLayout extends LinearLayout{

    //线条的颜色，宽度，高度,提示文案
    private int lineColor = Color.BLACK;
    /**
     * Fallback pixel sizes used when the XML omits lineWidth or lineHeight; getDimension returns
     * pixels, which are later truncated to int.
     */
    private float lineWidth = 60;
    private float lineHeight = 3;
    private TextView tv ;


    public TipsLinerLayout(Context context) {
        this(context,null);
    }

    public TipsLinerLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TipsLinerLayout(Context context, AttributeSet attrs,
                            int defStyle){
        super(context, attrs, defStyle);
        // Attaching to this layout makes the inflated views its children, so findViewById on this
        // finds the tv and line views.
        LayoutInflater.from(context).inflate(R.layout.tips_desc_view, this,true);
        tv = (TextView)findViewById(R.id.tv);
        View line = findViewById(R.id.line);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipsLinerLayout);
        lineColor = typedArray.getColor(R.styleable.TipsLinerLayout_lineColor, lineColor);
        lineWidth = typedArray.getDimension(R.styleable.TipsLinerLayout_lineWidth, lineWidth);
        lineHeight = typedArray.getDimension(R.styleable.TipsLinerLayout_lineHeight, lineHeight);
        String rightText = typedArray.getString(R.styleable.TipsLinerLayout_rightText);

        line.setBackgroundColor(lineColor);
        // The WRAP_CONTENT values are overwritten right away with the truncated sizes, so a
        // lineWidth of 60.7 px becomes a width of 60.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.width = (int) lineWidth;
        lp.height = (int) lineHeight;
        line.setLayoutParams(lp);
        tv.setText(rightText);


        typedArray.recycle();// typeArray 用完后 必须recycler掉

    }


    public void setRightText(String str){

        tv.setText(str);

    }

    public TextView getTv(){
        return tv;
    }



}
