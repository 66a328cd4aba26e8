/*
 * Draws a radar-style chart: several concentric filled polygons, a filled and outlined shape whose
 * vertex distances come from per-vertex percentages, optional spokes from the centre, and a label
 * beside each vertex. The constructor reads attributes. init builds the paints and gives the
 * percentage and label lists one entry per vertex. onMeasure fixes the size and the shared centre
 * point, and onDraw runs the four drawing steps in a fixed order. The vertex angle step is stored
 * by onDrawEdges and reused by the progress and spoke steps, and the padding translation made for
 * the outermost polygon stays on the canvas for every later step. setProgress and setVertexText
 * replace single list entries by index.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.R;
import sales.guma.yx.goomasales.utils.LogUtils;

public class PolygonsView extends View {

    private int width;
    private int height;
    /**
     * Holds a size in dp until init converts it to pixels in place; used for any dimension whose
     * measure mode is not EXACTLY.
     */
    private int defalutSize = 200;
    //角度（旋转）
    private int rotateAngle = 90;
    /**
     * Angle between adjacent vertices, 360 / mVertexCount (45 for 8 vertices); set in onDrawEdges
     * and read by the later draw steps, so onDrawEdges must run before them.
     */
    private float degree;
    //多边形的点数
    private int mVertexCount = 8;
    //多边形画笔颜色
    private int mPolygonsColor = 0x4dE1AF63;
    //对角线画笔颜色
    private int mDiagonalsLineColor = 0xff000000;
    //多边形的层数
    private int mPolygonsCount = 5;
    //进度的画笔宽度
    private float mProgressLineWidth = 2.0F;
    //进度的画笔颜色
    private int mProgressLineColor = 0xffffffff;
    //进度之间的颜色 (楔形颜色)
    private int mProgressBgColor = 0x4d000000;
    //点的文字大小
    private float mVertexTextSize = 30;
    //点的文字颜色
    private int mVertexTextColor = 0xff000000;

    //view的中心点
    private int mWidthCenter;
    private int mHeightCenter;
    //进度数据源
    private List<Float> mProgressLinePercent;
    /**
     * Both margins are halved by the label formula in onDrawText, so a margin of 50 moves a label
     * 25 further out.
     */
    private float mVertexHorizontalMargin = 50; //顶点文字水平方向的偏移
    private float mVertexVerticalMargin = 50; //顶点文字垂直方向的偏移
    /**
     * Subtracted from each half-size to get the centre, and also applied as a canvas translation
     * before the first polygon is drawn.
     */
    private float mPadding = 10; //view 的padding
    //点的文字数据
    private List<String> mTextList;
    //多边行画笔
    private Paint mPolygonPaint;
    //对角线画笔
    private Paint mDiagonalsLinePaint;
    //进度画笔
    private Paint mProgressLinePaint;
    //进度背景画笔
    private Paint mProgressBgPaint;
    //文字画笔
    private Paint mTextPaint;

    //是否显示中心连接点的对角线
    private boolean mDiagonalsLineEnable;

    public PolygonsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to the field's initial value when absent; the vertex count
        // read here also sets how many list entries init creates.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PolygonsView);
        rotateAngle = attributes.getInt(R.styleable.PolygonsView_rotateAngle, rotateAngle);
        mVertexCount = attributes.getInt(R.styleable.PolygonsView_vertexCount, mVertexCount);
        mPolygonsCount = attributes.getInt(R.styleable.PolygonsView_polygonsCount, mPolygonsCount);
        mPolygonsColor = attributes.getColor(R.styleable.PolygonsView_polygonsColor, mPolygonsColor);
        mDiagonalsLineColor = attributes.getColor(R.styleable.PolygonsView_diagonalsLineColor, mDiagonalsLineColor);
        mDiagonalsLineEnable = attributes.getBoolean(R.styleable.PolygonsView_diagonalsLineEnable, mDiagonalsLineEnable);
        mProgressLineWidth = attributes.getDimension(R.styleable.PolygonsView_progressLineWidth, mProgressLineWidth);
        mProgressLineColor = attributes.getColor(R.styleable.PolygonsView_progressLineColor, mProgressLineColor);
        mProgressBgColor = attributes.getColor(R.styleable.PolygonsView_progressBgColor, mProgressBgColor);
        mVertexTextSize = attributes.getDimension(R.styleable.PolygonsView_vertexTextSize, mVertexTextSize);
        mVertexTextColor = attributes.getColor(R.styleable.PolygonsView_vertexTextColor, mVertexTextColor);
        mVertexHorizontalMargin = attributes.getDimension(R.styleable.PolygonsView_vertexHorizontalMargin, mVertexHorizontalMargin);
        mVertexVerticalMargin = attributes.getDimension(R.styleable.PolygonsView_vertexVerticalMargin, mVertexVerticalMargin);
        mPadding = attributes.getDimension(R.styleable.PolygonsView_polygonsPadding, mPadding);

        attributes.recycle();
        init();
    }


    private void init() {
        // Converted in place, so init must run only once per instance; 200 dp at density 2.0 gives
        // 400 px.
        defalutSize = dp2px(defalutSize);
        mDiagonalsLinePaint = new Paint();
        mDiagonalsLinePaint.setAntiAlias(true);
        mDiagonalsLinePaint.setColor(mDiagonalsLineColor);

        mProgressLinePaint = new Paint();
        mProgressLinePaint.setAntiAlias(true);
        mProgressLinePaint.setColor(mProgressLineColor);
        mProgressLinePaint.setStyle(Paint.Style.STROKE);
        mProgressLinePaint.setStrokeWidth(mProgressLineWidth);

        mProgressBgPaint = new Paint();
        mProgressBgPaint.setAntiAlias(true);
        mProgressBgPaint.setColor(mProgressBgColor);
        mProgressBgPaint.setStyle(Paint.Style.FILL);
        mProgressLinePercent = new ArrayList<>();

        mTextList = new ArrayList<>();

        mPolygonPaint = new Paint();
        mPolygonPaint.setColor(mPolygonsColor);
        mPolygonPaint.setAntiAlias(true);
        mPolygonPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(mVertexTextColor);
        mTextPaint.setTextSize(mVertexTextSize);
        // One entry per vertex: each value starts at 0.5, half the outer radius, and each label
        // empty; the set methods replace entries by index and rely on them existing.
        for (int i = 0; i < mVertexCount; i++) {
            mProgressLinePercent.add(0.5F);
            mTextList.add("");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width at 3:4, so an exact width of 400 gives height 300 when the height
        // mode is also EXACTLY.
        height = (int) (width * 0.75f);

        // Any other mode (wrap content or unspecified) uses the pixel default instead of the given
        // size.
        width = widthMode == MeasureSpec.EXACTLY ? width : defalutSize;
        height = heightMode == MeasureSpec.EXACTLY ? height : defalutSize;

        // width / 2 is integer division before the float padding is subtracted: width 400, height
        // 300 and padding 10 give centres 190 and 140. mWidthCenter also serves as the radius term
        // for every later step.
        mWidthCenter = (int) (width / 2 - mPadding);
        mHeightCenter = (int) (height / 2 - mPadding);
        LogUtils.e("widthCenter: " + mWidthCenter + " mHeightCenter:" + mHeightCenter );
        setMeasuredDimension(width, height);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: onDrawEdges sets degree and translates the canvas by the padding, and the
        // three later steps use both.
        onDrawEdges(canvas, mWidthCenter, mPolygonsCount);
        onDrawProgressLine(canvas);
        onDrawDiagonalsLine(canvas);
        onDrawText(canvas);
        super.onDraw(canvas);
    }

    // 绘制多边形,递归实现,index 是当前绘制的层,从外层向内层绘制
    private void onDrawEdges(Canvas canvas, float diagonalLineLength, int index) {  //绘制多边形  diagonalLineLength 是多边形的半径
        degree = 360.0f / mVertexCount;  //相邻两个顶点之间的角度
        Path path = new Path();
        double start = Math.toRadians(rotateAngle);
        LogUtils.e("start:" + start);
        // Vertex i sits at angle degree * i + rotateAngle, measured clockwise from straight up; x
        // adds the sine and y subtracts the cosine because screen y grows downward. The drawn
        // radius is half of diagonalLineLength, so with rotateAngle 90 the first vertex is (cx +
        // r/2, cy).
        float x = (float) (mWidthCenter + diagonalLineLength * 0.5f * Math.sin(start));
        float y =  (float) (mHeightCenter - diagonalLineLength * 0.5f * Math.cos(start));
        LogUtils.e("x: " + x + " y:" + y);
        path.moveTo((float) (mWidthCenter + diagonalLineLength * 0.5f * Math.sin(start)),
                (float) (mHeightCenter - diagonalLineLength * 0.5f * Math.cos(start))); // 移动到第一个点
        for (int i = 1; i < mVertexCount; i++) { //连接其余顶点
            double radians = Math.toRadians(degree * i + rotateAngle);
            path.lineTo((float) (mWidthCenter + diagonalLineLength * 0.5f * Math.sin(radians)),
                    (float) (mHeightCenter - diagonalLineLength * 0.5f * Math.cos(radians)));
        }
        path.close();
        // Only the outermost call translates, so the padding shift happens once per draw; nothing
        // here undoes it, so it stays for the rest of onDraw.
        if (mPolygonsCount == index) {
            canvas.translate(mPadding, mPadding);
        }
        canvas.drawPath(path, mPolygonPaint);
        if (--index == 0) { return; }
        // The next inner layer uses mWidthCenter * index / mPolygonsCount in integer arithmetic:
        // centre 190 with 5 layers gives 190, 152, 114, 76, 38. Recursion stops after index 1, so
        // mPolygonsCount polygons are drawn, all with the same paint, so a translucent colour
        // builds up toward the centre.
        onDrawEdges(canvas, mWidthCenter * index / mPolygonsCount, index);
    }

    //绘制数据源 （楔形）
    private void onDrawProgressLine(Canvas canvas) {
        // Vertex distance is percent * 0.5 * mWidthCenter, the same half-radius scale as the outer
        // polygon, so 1.0 reaches an outer vertex and the default 0.5 lands halfway. The padding
        // translation was made before this save, so restore keeps it.
        canvas.save();
        Path path = new Path();
        double start = Math.toRadians(rotateAngle);
        //移动到第一个数据点
        path.moveTo((float) (mWidthCenter + (Math.sin(start) * (mProgressLinePercent.get(0) * 0.5 * mWidthCenter))),
                (float) (mHeightCenter - (Math.cos(start) * (mProgressLinePercent.get(0) * 0.5 * mWidthCenter))));
        //lineTo 其它数据点
        for (int i = 1; i < mVertexCount; i++) {
            double radians = Math.toRadians(degree * i + rotateAngle);
            path.lineTo((float) (mWidthCenter + (Math.sin(radians) * (mProgressLinePercent.get(i) * 0.5 * mWidthCenter))),
                    (float) (mHeightCenter - (Math.cos(radians) * (mProgressLinePercent.get(i) * 0.5 * mWidthCenter))));
        }
        path.close();
        // Fill first, then the outline on top so the fill does not cover it.
        canvas.drawPath(path, mProgressBgPaint);
        canvas.drawPath(path, mProgressLinePaint);
        canvas.restore();
    }

    //绘制中心连接点的对角线
    private void onDrawDiagonalsLine(Canvas canvas) {
        if(mDiagonalsLineEnable) {
            canvas.save();
            // Rotating the canvas clockwise turns the upward line to the angle the vertex formula
            // uses. Each pass rotates by degree before drawing, so spokes land at rotateAngle +
            // degree through rotateAngle + 360, one per vertex, with length mWidthCenter * 0.5
            // matching the outer radius.
            canvas.rotate(rotateAngle, mWidthCenter, mHeightCenter);
            for (int i = 0; i < mVertexCount; i++) {
                canvas.rotate(degree, mWidthCenter, mHeightCenter);
                canvas.drawLine(mWidthCenter, mHeightCenter, mWidthCenter, mHeightCenter - mWidthCenter * 0.5f, mDiagonalsLinePaint);
            }
            canvas.restore();
        }

    }

    //绘制顶点文字
    private void onDrawText(Canvas canvas) {
        canvas.save();
        // Coordinates below are relative to the centre after this translation.
        canvas.translate(mWidthCenter, mHeightCenter);
        float degree = 360.0f / mVertexCount;
        for (int i = 0; i < mVertexCount; i++) {
            String text = mTextList.get(i);
            Rect textBounds = new Rect();
            double radians = Math.toRadians(i * degree + rotateAngle);
            mTextPaint.getTextBounds(text, 0, text.length(), textBounds);
            // x places the label outside its vertex: at sine 1 (right side) the text starts at (R
            // + margin)/2, at sine -1 it ends there on the left (x = -(R + margin)/2 - width), and
            // at sine 0 it is centred (x = -width/2). y halves the text height minus the cosine
            // term, so a top vertex puts the baseline above the polygon.
            canvas.drawText(text,
                    (float) (((mWidthCenter + mVertexHorizontalMargin) * Math.sin(radians) - (textBounds.width() * (1 - Math.sin(radians)))) * 0.5f),
                    (float) ((textBounds.height() - (mWidthCenter + mVertexVerticalMargin) * Math.cos(radians)) * 0.5f),
                    mTextPaint);
        }
        canvas.restore();
    }

    private int dp2px(int values) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before truncation: 200 dp at density 1.5 gives 300.
        return (int) (values * density + 0.5f);
    }

    // 设置进度值
    public void setProgress(int num, int value) {
        // value is a percent stored as a fraction: 50 becomes 0.5. num must be below the vertex
        // count or the list throws IndexOutOfBoundsException; the stored value is drawn on the
        // next redraw of the view.
        if (mProgressLinePercent.get(num) == value / 100f) {
            return;
        }
        mProgressLinePercent.set(num, value / 100f);

    }

    // 设置文字
    public void setVertexText(int num, String text) {
        // An equal label is skipped; num must be a valid index as in setProgress, and the new text
        // shows on the next redraw.
        if (mTextList.get(num).equals(text)) {
            return;
        }
        mTextList.set(num, text);

    }
}
