/*
 * Builds a numeric keypad in code as a vertical column of four horizontal rows taken from KEYS.
 * Each key is a TextView that passes its own label to the listener when tapped. Because the label
 * is the value sent, KeyboardUtil tells delete and OK apart by comparing it with KEY_DELETE and
 * KEY_OK.
 */
package sales.guma.yx.goomasales.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The price keyboard: digits, delete and OK in four rows. Each tap goes to the listener that
 * KeyboardUtil sets.
 */
public class MyKeyBoardView extends LinearLayout {
    public static final String KEY_DELETE = "删除";
    public static final String KEY_OK = "确定";
    /**
     * Each row holds three keys; the last row puts delete and OK on either side of 0.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {KEY_DELETE, "0", KEY_OK}};

    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }

    private OnKeyClickListener onKeyClickListener;

    public MyKeyBoardView(Context context) {
        this(context, null);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#d2d5db"));
        // Key height is 48 dp converted to pixels, for example 96 px at density 2.0.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            for (final String key : row) {
                TextView tv = new TextView(context);
                tv.setText(key);
                tv.setTextSize(20);
                tv.setGravity(Gravity.CENTER);
                boolean ok = KEY_OK.equals(key);
                tv.setTextColor(ok ? Color.WHITE : Color.parseColor("#333333"));
                tv.setBackgroundColor(ok ? Color.parseColor("#ffa200") : Color.WHITE);
                // The listener field is read at tap time, so taps before it is set do nothing and
                // setting it later still takes effect.
                tv.setOnClickListener(v -> {
                    if (onKeyClickListener != null) {
                        onKeyClickListener.onKeyClick(key);
                    }
                });
                // Zero width with weight 1 splits each row equally among its keys, and the 1 px
                // margins let the grey background show between keys as grid lines.
                LayoutParams lp = new LayoutParams(0, height, 1);
                lp.setMargins(1, 1, 1, 1);
                line.addView(tv, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }
}
