/*
 * Converts dp to pixels by handing off to the utils package's DensityUtils.
 */
package sales.guma.yx.goomasales.videodemo;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dp) {
        return sales.guma.yx.goomasales.utils.DensityUtils.dp2px(context, dp);
    }
}
