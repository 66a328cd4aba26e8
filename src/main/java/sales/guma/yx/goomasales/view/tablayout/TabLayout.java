package sales.guma.yx.goomasales.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The material TabLayout with a switch for an indicator as wide as the tab's text rather than the
 * whole tab.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorWidthWrapContent(boolean wrapContent) {
        setTabIndicatorFullWidth(!wrapContent);
    }
}
