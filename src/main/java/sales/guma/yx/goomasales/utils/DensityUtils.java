/*
 * Converts dp to whole pixels by the screen density. Adding 0.5 before truncation rounds, so 10 dp
 * at density 2.75 gives 28 px.
 */
package sales.guma.yx.goomasales.utils;

import android.content.Context;

public class DensityUtils {

    /** dp to whole pixels, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
