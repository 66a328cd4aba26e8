/*
 * Colors the status bar or makes it transparent over the content, and can switch its icons to
 * dark. setTransparentForImageView builds on setColorNoTranslucent, then lays the content under
 * the bar and pushes a given view down by the bar's height. A view tag on that view records the
 * shift, so it is applied at most once per view.
 */
package sales.guma.yx.goomasales.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Key of the view tag that marks a view as already shifted; setting and reading must use this
     * same key.
     */
    private static final int TAG_KEY_HAVE_SET_OFFSET = -123;

    /** A status bar of the given color above the content. */
    public static void setColor(Activity activity, int color) {
        setColorNoTranslucent(activity, color);
    }

    public static void setColorNoTranslucent(Activity activity, int color) {
        Window window = activity.getWindow();
        // The translucent flag would lay its own shade over the chosen color, and
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark status bar icons, for light backgrounds (API 23 and up). */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** A transparent status bar over the content; needOffsetView (if any) moves down by the bar's height. */
    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setColorNoTranslucent(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // Flags are ORed into the current ones, so earlier settings such as light mode are kept
        // while the content extends under the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Without the tag check a repeated call would add the height again, e.g. a 24 px top
        // margin becoming 48. Only views with margin layout params can be shifted.
        if (needOffsetView != null && !Boolean.TRUE.equals(needOffsetView.getTag(TAG_KEY_HAVE_SET_OFFSET))
                && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin + getStatusBarHeight(activity), lp.rightMargin, lp.bottomMargin);
            needOffsetView.setLayoutParams(lp);
            needOffsetView.setTag(TAG_KEY_HAVE_SET_OFFSET, true);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform dimension is not found, which leaves the view unshifted.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Behaves like the activity version; the change applies to the whole activity window.
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTransparentForImageView(activity, needOffsetView);
    }
}
