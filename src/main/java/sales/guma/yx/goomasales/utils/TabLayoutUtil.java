/*
 * Takes the TabLayout's first child as the strip holding the tab views and resizes each tab in a
 * posted task. A hierarchy listener on the strip does the same for every tab added later.
 */
package sales.guma.yx.goomasales.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * Makes each tab as wide as its text, with the given margins (dp) beside it, so the indicator
 * spans the text only. Applies to the tabs already there and to those added later.
 */
public class TabLayoutUtil {

    public void setTabLayoutWidth(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        // If the first child is not a ViewGroup, the method returns without changing anything.
        if (!(tabLayout.getChildAt(0) instanceof ViewGroup)) {
            return;
        }
        final ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        // Margins are converted from dp once, so tabs added later get the same pixel values.
        final int left = DensityUtils.dp2px(tabLayout.getContext(), leftDip);
        final int right = DensityUtils.dp2px(tabLayout.getContext(), rightDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            applyLater(strip.getChildAt(i), left, right);
        }
        // A ViewGroup holds only one such listener, so this replaces any listener the strip had
        // before.
        strip.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                applyLater(child, left, right);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    private void applyLater(final View tabView, final int left, final int right) {
        // Posted to the view's message queue, so it runs after the current call instead of
        // immediately.
        tabView.post(new Runnable() {
            @Override
            public void run() {
                if (!(tabView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                    return;
                }
                // Padding is cleared and the tab measured without limits, so its width is the
                // natural width of its content.
                tabView.setPadding(0, 0, 0, 0);
                tabView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = tabView.getMeasuredWidth();
                // Weight 0 keeps the strip from stretching the tab wider than that measured width.
                lp.weight = 0;
                lp.leftMargin = left;
                lp.rightMargin = right;
                tabView.setLayoutParams(lp);
            }
        });
    }
}
