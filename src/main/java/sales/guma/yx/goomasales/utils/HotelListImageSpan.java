package sales.guma.yx.goomasales.utils;

import android.graphics.drawable.Drawable;

/** An icon centered on the text line (see CenterAlignImageSpan). */
public class HotelListImageSpan extends CenterAlignImageSpan {

    public HotelListImageSpan(Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }
}
