/*
 * Draws a black rounded rectangle sized from its layout params, with a blurred gray shadow offset
 * down and to the right.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CustomShadowView extends View {



    private Paint mPaint;

    public CustomShadowView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        // Software layer so that the paint's shadow layer is rendered for the rectangle.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShadowLayer(10, 15, 15, Color.GRAY);
        RectF rect = new RectF(0, 0, getLayoutParams().width, getLayoutParams().height);
        canvas.drawRoundRect(rect, 75, 75, mPaint);
    }
}
