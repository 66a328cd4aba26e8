/*
 * Shows an SMS code as six boxes fed by one nearly invisible EditText that takes the real typing.
 * Each text change rewrites every box from the current text. It then calls inputComplete when the
 * text has exactly six characters, or invalidContent otherwise, but only if a listener is set.
 * Tapping the row focuses the EditText, and clear empties it, which runs the same change path.
 */
package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for an SMS code. A hidden EditText takes the digits; the listener hears when all are
 * entered and when the code is incomplete again.
 */
public class VerifyCodeView extends LinearLayout {
    /**
     * COUNT sets both the number of boxes and the LengthFilter cap, so the sixth digit completes
     * the code and a seventh is refused.
     */
    private static final int COUNT = 6;
    private final TextView[] boxes = new TextView[COUNT];
    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        editText.setCursorVisible(false);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setBackgroundColor(Color.TRANSPARENT);
        // The EditText is 1 px wide, with transparent text and background and no cursor, so it
        // takes focus and typing while only the boxes show the digits.
        editText.setLayoutParams(new LayoutParams(1, LayoutParams.MATCH_PARENT));
        addView(editText);
        for (int i = 0; i < COUNT; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(20);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setBackgroundColor(Color.parseColor("#f5f5f5"));
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = lp.rightMargin = 8;
            addView(tv, lp);
            boxes[i] = tv;
        }
        // A tap anywhere on the row focuses the hidden EditText, because the boxes themselves take
        // no input.
        setOnClickListener(v -> editText.requestFocus());
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten from the whole text on each change: typing 123 fills
                // boxes 0 to 2 and blanks 3 to 5, and a deletion blanks the box it vacated.
                for (int i = 0; i < COUNT; i++) {
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (inputCompleteListener == null) {
                    return;
                }
                // Any length short of COUNT, including the empty text that clear sets, reports
                // invalidContent; text entered before a listener is set is never reported.
                if (s.length() == COUNT) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return editText.getText().toString();
    }

    public void clear() {
        editText.setText("");
    }
}
