// Stand-in for the Android-PickerView library (not served): only what this app calls.
package com.contrarywind.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

/** One scrolling column of texts; the centred one is the chosen index. */
public class WheelView extends NumberPicker {
    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Replaces the texts and keeps the chosen index inside the new list. */
    public void setItems(String[] items, int current) {
        if (items.length == 0) {
            items = new String[]{""};
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(Math.max(0, Math.min(current, items.length - 1)));
    }

    /** Centre text colour and size (sp); applied where the platform allows it. */
    public void setTextStyle(int color, int sizeSp) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (color != 0) {
                setTextColor(color);
            }
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        }
    }
}
