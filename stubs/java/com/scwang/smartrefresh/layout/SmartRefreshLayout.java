// Stand-in for the SmartRefreshLayout 1.x library (not served): only what this app calls.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Hosts one content view with a header above it and a footer below it. Pulling the content down
 * at its top refreshes; pulling it up, or scrolling it to its end, loads more. The listeners are
 * called on the main thread; finishRefresh / finishLoadMore put the content back.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View mHeader;
    private ClassicsFooter mFooter;
    private View mContent;
    private View mScrollable;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private int mPull;
    private float mDownY;
    private float mOffset;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (mPull == 0 && isShown() && mScrollable != null && canLoadMore() && !canScroll(1)) {
                removeCallbacks(mAutoLoadMore);
                post(mAutoLoadMore);
            }
        }
    };

    private final Runnable mAutoLoadMore = new Runnable() {
        @Override
        public void run() {
            if (mPull == 0 && canLoadMore() && !canScroll(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof MaterialHeader) {
                mHeader = child;
            } else if (child instanceof ClassicsFooter) {
                mFooter = (ClassicsFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mHeader == null) {
            // This stub searches inside the content for a header or footer, while the library
            // looks only at the layout's direct children.
            View nested = detachNested(mContent, MaterialHeader.class);
            // With no header in the layout this stub adds a MaterialHeader; the library's default
            // header in 1.x is BezierRadarHeader.
            setRefreshHeader(nested != null ? nested : new MaterialHeader(getContext()));
        }
        if (mFooter == null) {
            View nested = detachNested(mContent, ClassicsFooter.class);
            // Likewise, a missing footer becomes a ClassicsFooter here, where the library falls
            // back to BallPulseFooter.
            mFooter = nested != null ? (ClassicsFooter) nested : new ClassicsFooter(getContext());
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** A header or footer placed inside the content is taken out, so it shows only when pulled. */
    private static View detachNested(View view, Class<?> type) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) {
                group.removeViewAt(i);
                return child;
            }
            View found = detachNested(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public SmartRefreshLayout setRefreshHeader(View header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = bottom - top;
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), right - left, 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, right - left, height + mFooter.getMeasuredHeight());
        }
        mScrollable = findScrollable(mContent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private static View findScrollable(View view) {
        if (view == null || view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        return mScrollable != null && mScrollable.canScrollVertically(direction);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mLoading && !mRefreshing && mLoadMoreListener != null
                && (mEnableLoadMoreWhenContentNotFull || canScroll(-1));
    }

    /** Decides from a vertical drag whether this layout takes over the gesture. */
    private boolean startPull(float dy) {
        if (mRefreshing || mLoading || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0 && mEnableRefresh && !canScroll(-1)) {
            mPull = 1;
        } else if (dy < 0 && canLoadMore() && !canScroll(1)) {
            mPull = -1;
        }
        return mPull != 0;
    }

    /**
     * This stub takes gestures only by intercepting touch events; the library also acts as a
     * nested-scrolling parent for the content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mPull == 0) {
            return startPull(ev.getY() - mDownY);
        }
        return mPull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPull != 0 || startPull(dy)) {
                    // The offset is half the finger travel with no limit; the library damps the
                    // drag more and more as it passes the header height.
                    moveTo(mPull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPull > 0 && mHeader != null && mOffset >= mHeader.getHeight()) {
                    startRefresh();
                } else if (mPull < 0 && mFooter != null && -mOffset >= mFooter.getHeight()) {
                    startLoadMore();
                } else if (mPull != 0) {
                    animateTo(0);
                }
                mPull = 0;
                return true;
            default:
                return mPull != 0;
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void startRefresh() {
        mRefreshing = true;
        animateTo(mHeader != null ? mHeader.getHeight() : 0);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mLoading = true;
        mFooter.setState(true, mNoMoreData);
        animateTo(-mFooter.getHeight());
        mLoadMoreListener.onLoadMore(this);
    }

    /** Shows the header and calls the refresh listener as if the user had pulled. */
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!mRefreshing) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setState(mLoading, noMoreData);
        }
        return this;
    }

    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefreshing) {
                    mRefreshing = false;
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoading) {
                    mLoading = false;
                    setNoMoreData(mNoMoreData);
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        boolean wasLoading = mLoading;
        mLoading = false;
        setNoMoreData(true);
        if (wasLoading) {
            animateTo(0);
        }
        return this;
    }
}
