/*
 * Draws a ring progress indicator that maps a percentage from 0 to 100 onto a configurable arc, in
 * one of two styles: a continuous arc whose colour blends from a start to an end colour, or a row
 * of evenly spaced short segments. The constructor reads attributes, init builds the paints and
 * derives the angle per percent, and onMeasure rebuilds the arc rectangle from the measured size
 * and padding. onDraw then draws the background, the progress, an optional white dot and the
 * centre and bottom texts in that order. The segment spacing is computed while drawing the
 * background and reused for the progress, so the background step must run first. setProgress,
 * setIsClockwise and setAngle call invalidate; the text setters only store their value.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import sales.guma.yx.goomasales.R;

public class ProgressRingView extends View {

    //绘制背景弧的画笔
    private Paint bgPaint;
    //绘制进度弧的画笔
    private Paint progressPaint;
    //绘制文字的画笔
    private Paint textPaint;
    //测量的宽和高
    private int mMeasureWidth;
    private int mMeasureHeight;
    //测量文字的矩形区域
    private Rect textBounds;
    /**
     * Kept apart from textBounds so the bottom label's measurement does not overwrite the main
     * text's.
     */
    private Rect bottomTextBounds;
    //画弧的矩形区域
    private RectF pRectF;

    /************************** 自定义属性参数********************************/
    //进度开始颜色
    private int progressStartColor = 0xFF3EB5FE;
    //进度结束颜色
    private int progressEndColor = 0xFF4081E7;
    //背景颜色
    private int bgColor = 0xFFE0F1FF;
    //中间文字的大小
    private int textSize = 24;
    //中间文字的颜色
    private int textColor = 0xFF4081E7;
    //底部文字的大小
    private int bottomTextSize = 24;
    //弧的宽度
    private float progressWidth = 8;
    //字体的边距
    private float textMargin = 8;
    //当前进度
    private int progress;
    //弧的开始角度，以X轴正方向为0度，顺时针增长
    private int startAngle = -90;
    //弧扫过的角度，顺时针增加
    private int sweepAngle = 360;

    //单位角度 角度除以100
    private double unitAngle;
    //中间文字
    private String text;
    //底部文字
    private String bottomText;
    //进度弧的样式
    private int ringStyle = 0;
    //是否是顺时针,默认是顺时针
    private boolean isClockwise = true;


    //断续弧专用属性&变量
    //断续弧的一个弧元素的角度
    private float itemAngle = 2;
    //单位元素间角度
    private double intervalAngle;
    //断续弧元素的数量
    private int itemCount = 20;

    /**
     * These values match the integer ringStyle attribute.
     */
    private static final int RING_STYLE_FILL = 0;
    /**
     * A ringStyle value other than these two matches no case in the switch statements, so nothing
     * but the white dot is drawn.
     */
    private static final int RING_STYLE_STROKE = 1;

    //断续弧是否显示白色标记
    private boolean showWhiteDots;
    /**
     * Created anew on each draw while dots are shown.
     */
    private Paint circlePaint;
    private float circleRadius = 4;



    private String tag = "ProgressRingView";

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressRingView);
        //设置进度开始颜色
        progressStartColor = typedArray.getColor(R.styleable.ProgressRingView_ringProgressStartColor, progressStartColor);
        progressEndColor = typedArray.getColor(R.styleable.ProgressRingView_ringProgressEndColor, progressEndColor);
        bgColor = typedArray.getColor(R.styleable.ProgressRingView_ringBgColor, bgColor);
        progress = typedArray.getInt(R.styleable.ProgressRingView_ringProgress, progress);
        progressWidth = typedArray.getDimension(R.styleable.ProgressRingView_ringProgressWidth, progressWidth);
        startAngle = typedArray.getInt(R.styleable.ProgressRingView_ringStartAngle, startAngle);
        sweepAngle = typedArray.getInt(R.styleable.ProgressRingView_ringSweepAngle, sweepAngle);
        circleRadius = typedArray.getDimension(R.styleable.ProgressRingView_ringCircleRadius, circleRadius);
        // With no text colour attribute, the text takes the progress end colour rather than the
        // field's initial value.
        textColor = typedArray.getColor(R.styleable.ProgressRingView_ringTextColor, progressEndColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.ProgressRingView_ringTextSize, textSize);
        // String attributes stay null when absent, and drawText then skips that text.
        text = typedArray.getString(R.styleable.ProgressRingView_ringText);
        textMargin = typedArray.getDimension(R.styleable.ProgressRingView_ringTextMargin, textMargin);
        bottomTextSize = typedArray.getDimensionPixelSize(R.styleable.ProgressRingView_ringBottomTextSize, bottomTextSize);
        bottomText = typedArray.getString(R.styleable.ProgressRingView_ringBottomText);
        ringStyle = typedArray.getInt(R.styleable.ProgressRingView_ringStyle, RING_STYLE_FILL);
        itemAngle = typedArray.getFloat(R.styleable.ProgressRingView_ringItemAngle, itemAngle);
        itemCount = typedArray.getInt(R.styleable.ProgressRingView_ringItemCount, itemCount);
        isClockwise = typedArray.getBoolean(R.styleable.ProgressRingView_ringClockwise, true); // 是否是顺时针，默认是顺时针
        showWhiteDots = typedArray.getBoolean(R.styleable.ProgressRingView_ringShowWhiteDots, false);
        typedArray.recycle();
        init();
    }

    private void init() {
        //每走一步代表的角度
        unitAngle = sweepAngle / 100.0;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the continuous arc rounded ends; butt caps keep each segment exactly
        // itemAngle long, since a round cap extends each end by half the stroke width.
        bgPaint.setStrokeCap(ringStyle == RING_STYLE_FILL ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        bgPaint.setStrokeWidth(progressWidth);
        bgPaint.setColor(bgColor);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(ringStyle == RING_STYLE_FILL ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        progressPaint.setStrokeWidth(progressWidth);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true); // 字体加粗
        textBounds = new Rect();
        bottomTextBounds = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mMeasureWidth = getMeasuredWidth();
        mMeasureHeight = getMeasuredHeight();
        // Rebuilt on every measure so it follows the current size. The inset of half the stroke
        // keeps the stroke inside the bounds: width 200 with stroke 8 gives 4..196 before padding.
        //画圆弧矩形的坐标
        float left = progressWidth / 2;
        float top = progressWidth / 2;
        float right = mMeasureWidth - progressWidth / 2;
        float bottom = mMeasureHeight - progressWidth / 2;
        //要从宽高+padding的基础上去除left和top(或者right和bottom)
        pRectF = new RectF(left + getPaddingLeft(), top + getPaddingTop(), right - getPaddingRight(), bottom - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBg(canvas);
        drawProgress(canvas); // 绘制进度
        drawWhiteDots(canvas); // 绘制白色标记
        drawText(canvas);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas) {
        switch (ringStyle) {
            case RING_STYLE_FILL:
                //绘制背景弧
                if (isClockwise) {
                    // Clockwise, the background starts at the sweep end and runs backward over the
                    // unfilled part: start -90, sweep 360, progress 25 gives start 270 and sweep
                    // -270, covering 0 to 270, the part the progress arc leaves.
                    canvas.drawArc(pRectF, startAngle + sweepAngle, (float) (unitAngle * progress - sweepAngle), false, bgPaint);
                } else {
                    // Counter-clockwise mirror: start -450 (the same point as -90) with sweep 270
                    // ends at -180, where 90 degrees of counter-clockwise progress stops.
                    canvas.drawArc(pRectF, startAngle - sweepAngle, (float) (sweepAngle - unitAngle * progress), false, bgPaint);
                }
                break;
            case RING_STYLE_STROKE:
                //绘制背景弧
                intervalAngle = (sweepAngle - (itemCount * itemAngle)) / (itemCount - 1);
                // Each step is gap plus segment, about 18.84 in that example, giving offsets 0 to
                // about 357.9, which is 20 segments.
                for (double i = 0; i < sweepAngle; i += intervalAngle + itemAngle) {
                    canvas.drawArc(pRectF, (float) (startAngle + i), itemAngle, false, bgPaint);
                }
                break;
        }
    }


    /**
     * 绘制进度
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        switch (ringStyle) {
            case RING_STYLE_FILL:
                // The continuous style is drawn as one-degree arcs, each in its own colour, to
                // form a gradient: progress 25 on a 360 sweep gives 90, and the inclusive loop
                // draws 91 pieces with colour ratio i / 90.
                int maxColorNum = (int) (unitAngle * progress);
                //根据进度给当前色块赋值
                for (int i = 0; i <= maxColorNum; i++) {
                    progressPaint.setColor(getGradient((float) i / maxColorNum, progressStartColor, progressEndColor));
                    if (isClockwise) {
                        canvas.drawArc(pRectF, startAngle + i, 1, false, progressPaint);
                    } else {
                        canvas.drawArc(pRectF, startAngle - i, -1, false, progressPaint);
                    }

                }
                break;
            case RING_STYLE_STROKE:
                progressPaint.setColor(progressStartColor);
                if (isClockwise) {
                    double endAngle = unitAngle * progress;
                    // Segments start at the same offsets as the background ones: progress 50 on a
                    // 360 sweep gives endAngle 180, and offsets below 180 give 10 segments.
                    for (double i = 0; i < endAngle; i += intervalAngle + itemAngle) {
                        canvas.drawArc(pRectF, (float) (startAngle + i), itemAngle, false, progressPaint);
                    }
                } else {
                    //逆时针时从弧的终点往回绘制
                    double endAngle = (startAngle + sweepAngle) - unitAngle * progress;
                    // Counter-clockwise filling walks back from the sweep end, and each segment is
                    // drawn to end at i.
                    for (double i = startAngle + sweepAngle; i > endAngle; i -= intervalAngle + itemAngle) {
                        canvas.drawArc(pRectF, (float) (i - itemAngle), itemAngle, false, progressPaint);
                    }
                }
                break;
        }
    }

    /**
     * 绘制白色标记
     * @param canvas
     */
    private void drawWhiteDots(Canvas canvas) {
        if (showWhiteDots) {//显示白色标记
            // Placed at the horizontal centre of the arc rectangle's top edge, the ring's top
            // point, where the default start angle of -90 lies; it does not follow startAngle.
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(Color.WHITE);
            canvas.drawCircle(pRectF.centerX(), pRectF.top, circleRadius, circlePaint);
        }
    }

    /**
     * 绘制文字
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        switch (ringStyle) {
            case RING_STYLE_FILL:
                //计算文字高度
                if (text!=null) {
                    textPaint.setTextSize(textSize);
                    textPaint.setColor(textColor);
                    textPaint.getTextBounds(text, 0, text.length(), textBounds);
                    // Half the measured width minus half the text width, less bounds.left for the
                    // glyph's side bearing; the baseline is half the text height below the centre
                    // minus bounds.bottom, so the glyph box is centred. Both axes use
                    // mMeasureWidth, so this is the ring centre when the view is square.
                    canvas.drawText(text, mMeasureWidth / 2 - textBounds.width() / 2 - textBounds.left,
                            mMeasureWidth / 2 + textBounds.height() / 2 - textBounds.bottom, textPaint);
                }
                if (bottomText!=null) {
                    textPaint.setTextSize(bottomTextSize);
                    textPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextBounds);
                    // Centred at two thirds of the width down; no colour is set here, so the
                    // paint's current colour is used.
                    canvas.drawText(bottomText, mMeasureWidth / 2 - bottomTextBounds.width() / 2 - bottomTextBounds.left,
                            mMeasureWidth * 2 / 3 + bottomTextBounds.height() / 2 - bottomTextBounds.bottom, textPaint);
                }
                break;
            case RING_STYLE_STROKE:
                //计算文字高度
                if (text!=null) {
                    textPaint.setTextSize(textSize);
                    textPaint.setColor(textColor);
                    textPaint.getTextBounds(text, 0, text.length(), textBounds);
                    // In this style the main text is lifted by textMargin to leave room for the
                    // bottom label.
                    canvas.drawText(text, mMeasureWidth / 2 - textBounds.width() / 2 - textBounds.left,
                            mMeasureWidth / 2 + textBounds.height() / 2 - textMargin - textBounds.bottom, textPaint);
                }
                if (bottomText!=null) {
                    textPaint.setColor(bgColor); // 底部背景矩形颜色
                    textPaint.setTextSize(bottomTextSize);
                    textPaint.getTextBounds(bottomText, 0, bottomText.length(), bottomTextBounds);
                    int bottomTextX = mMeasureWidth / 2 - bottomTextBounds.width() / 2;
                    // The label is centred at three quarters of the width. Its rounded rectangle
                    // is padded 6 dp sideways and 2 dp vertically, with 2 dp corners, and painted
                    // in bgColor before the paint switches back to textColor for the text.
                    int bottomTextY = mMeasureWidth * 3 / 4 + bottomTextBounds.height() / 2;
                    RectF rectF = new RectF(bottomTextX - dp2px(6), bottomTextY - bottomTextBounds.height() - dp2px(2),
                            bottomTextX + bottomTextBounds.width() + dp2px(6), bottomTextY + dp2px(2));
                    // 底部背景矩形
                    canvas.drawRoundRect(rectF, dp2px(2), dp2px(2), textPaint);
                    textPaint.setColor(textColor);
                    canvas.drawText(bottomText, bottomTextX - bottomTextBounds.left, bottomTextY - bottomTextBounds.bottom,
                            textPaint);
                }
                break;
        }
    }

    /**
     * 设置进度值
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // The mapping through unitAngle expects 0 to 100; the value is stored without clamping.
        this.progress = progress;
        invalidate();
    }


    /**
     * 设置上面的文本
     *
     * @param text
     */
    public void setTopText(String text) {

        // Stored only; shown on the next redraw.
        this.text = text;
    }

    /**
     * 设置下面的文本
     *
     * @param bottomText
     */
    public void setBottomText(String bottomText) {

        this.bottomText = bottomText;
    }

    /**
     * 获得当前数据
     *
     * @return 当前进度
     */
    public int getProgress() {

        return progress;
    }

    /**
     * 设置顺时针
     *
     * @param isClockwise
     */
    public void setIsClockwise(boolean isClockwise) {
        this.isClockwise = isClockwise;
        invalidate();
    }

    /**
     * 获得是否是顺时针
     *
     * @return 是否是顺时针 顺时针就是true，否则是false
     */
    public boolean getIsClockwise() {

        return isClockwise;
    }

    /**
     * 设置角度
     *
     * @param startAngle 开始的角度
     * @param sweepAngle 扫过的角度
     */
    public void setAngle(int startAngle, int sweepAngle) {

        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        // unitAngle is recomputed because init derived it from the old sweep.
        unitAngle = sweepAngle / 100.0;
        invalidate();
    }

    /**
     * 获得渐变
     *
     * @param ratio  当前变化率 ratio值在0~1之间
     * @param startValue 初始值
     * @param endValue   结束值
     * @return
     */
    public int getGradient(float ratio, int startValue, int endValue) {
        // Ratios above 1 are clamped to 1; values below 0 are not clamped.
        float currentRatio = ratio;
        if (ratio > 1.0f) {
            currentRatio = 1.0f;
        }
        int a = Color.alpha(startValue);
        int r = Color.red(startValue);
        int b = Color.blue(startValue);
        int g = Color.green(startValue);

        int a2 = Color.alpha(endValue);
        int r2 = Color.red(endValue);
        int b2 = Color.blue(endValue);
        int g2 = Color.green(endValue);

        a2 = a2 - a;
        r2 = r2 - r;
        b2 = b2 - b;
        g2 = g2 - g;

        // Linear interpolation per channel: red going from 0 to 200 at ratio 0.5 gives 100; the
        // cast truncates toward zero.
        a2 = (int) (a + (a2 * currentRatio));
        r2 = (int) (r + (r2 * currentRatio));
        b2 = (int) (b + (b2 * currentRatio));
        g2 = (int) (g + (g2 * currentRatio));

        return Color.argb(a2, r2, g2, b2);
    }

    /**
     * dip转成px
     *
     * @param dipValue
     * @return
     */
    private int dp2px(int dipValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Same rounding as elsewhere: 6 dp at density 3 gives 18 px.
        return (int) (dipValue * scale + 0.5f);
    }
}
