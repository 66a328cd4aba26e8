package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sales.guma.yx.goomasales.bean.DataItem;

/**
 * A ring chart: each DataItem is an arc sized by its share, in its colour, drawn clockwise from
 * the top. An empty list draws a grey ring.
 */
public class DiscView extends View {
    private final List<DataItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DiscView(Context context) {
        this(context, null);
    }

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setItems(List<DataItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float stroke = size / 6f;
        paint.setStrokeWidth(stroke);
        float l = (getWidth() - size) / 2f + stroke / 2, t = (getHeight() - size) / 2f + stroke / 2;
        oval.set(l, t, l + size - stroke, t + size - stroke);
        if (items.isEmpty()) {
            paint.setColor(Color.parseColor("#eeeeee"));
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (DataItem item : items) {
            float sweep = item.getPercent() * 360;
            paint.setColor(item.getColor());
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
