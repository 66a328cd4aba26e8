/*
 * Sizes the image by its drawable width, but reports the paint's font metrics, so the line height
 * comes from the text. draw then shifts the drawable so its vertical center meets the text's
 * center.
 */
package sales.guma.yx.goomasales.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image centered on the text of its line, leaving the line height to the text.
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copying the paint's metrics keeps a tall image from enlarging the line.
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        // The width is the drawable's right bound, which assumes its left bound is 0.
        return getDrawable().getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // With baseline y 100, ascent -30 and descent 10, the text center is 90. For bounds 0 to
        // 40 the image center is 20, so transY is 70 and the image spans 70 to 110.
        int transY = y + (fm.ascent + fm.descent) / 2 - (rect.top + rect.bottom) / 2;
        // Save and restore keep the translation from affecting later drawing on the canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
