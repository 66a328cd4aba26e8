package sales.guma.yx.goomasales.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows at most MAX_LINES lines while collapsed. After a text is set it reports
 * through the callback whether the text is too long (collapsed or expanded) or fits (onLoss).
 */
public class ExpandTextView extends AppCompatTextView {
    private static final int MAX_LINES = 1;

    public interface Callback {
        void onExpand();

        void onCollapse();

        void onLoss();
    }

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(final CharSequence text, final boolean expanded, final Callback callback) {
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        setText(text);
        post(new Runnable() {
            @Override
            public void run() {
                if (getLineCount() <= MAX_LINES) {
                    if (callback != null) {
                        callback.onLoss();
                    }
                    return;
                }
                setChanged(expanded);
                if (callback != null) {
                    if (expanded) {
                        callback.onExpand();
                    } else {
                        callback.onCollapse();
                    }
                }
            }
        });
    }

    public void setChanged(boolean expanded) {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(MAX_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
