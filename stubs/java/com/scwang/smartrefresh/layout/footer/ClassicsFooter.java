// Stand-in for the SmartRefreshLayout 1.x library (not served): only what this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.util.DensityUtil;

/** Load-more footer: a line of text under the content saying what pulling up does. */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = DensityUtil.dp2px(15);
        setPadding(0, pad, 0, pad);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setState(false, false);
    }

    public ClassicsFooter setTextSizeTitle(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** Called by SmartRefreshLayout when loading starts or ends. */
    public void setState(boolean loading, boolean noMoreData) {
        setText(noMoreData ? "没有更多数据了" : loading ? "正在加载..." : "上拉加载更多");
    }
}
