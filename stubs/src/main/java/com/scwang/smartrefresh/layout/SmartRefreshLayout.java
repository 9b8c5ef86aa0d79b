// Stand-in for SmartRefreshLayout 1.0 (not served by any registry): wraps one scrolling child; a
// pull down at its top refreshes, a pull up at its end loads more (when enabled). The header and
// footer from the default creators show while that runs; finishRefresh/finishLoadmore end it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int REFRESH = 1, LOADMORE = -1;
    private static DefaultRefreshHeaderCreater headerCreater;
    private static DefaultRefreshFooterCreater footerCreater;

    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshLoadmoreListener listener;
    private boolean enableLoadmore = true;
    /** REFRESH, LOADMORE or 0 when idle. */
    private int state;
    /** REFRESH or LOADMORE once the current gesture is such a pull, else 0. */
    private int pull;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        footerCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (headerCreater != null) {
            header = headerCreater.createRefreshHeader(getContext(), this);
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        if (footerCreater != null) {
            footer = footerCreater.createRefreshFooter(getContext(), this);
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enabled) {
        enableLoadmore = enabled;
    }

    // Loading by itself at the end and bouncing are not done by this stand-in.
    @Override
    public void setEnableAutoLoadmore(boolean enabled) {
    }

    @Override
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    /** Starts a refresh; the listener hears of it on the next loop, so one set right after counts. */
    public boolean autoRefresh() {
        return start(REFRESH);
    }

    public void finishRefresh() {
        finish(REFRESH);
    }

    /**
     * The success flag is ignored in this stub, which hides the header at once, unlike
     * SmartRefreshLayout, which hands the flag to the header's finish state.
     */
    public void finishRefresh(boolean success) {
        finish(REFRESH);
    }

    public void finishLoadmore() {
        finish(LOADMORE);
    }

    /**
     * The success flag is ignored here too, unlike SmartRefreshLayout, which passes it to the
     * footer.
     */
    public void finishLoadmore(boolean success) {
        finish(LOADMORE);
    }

    public boolean isRefreshing() {
        return state == REFRESH;
    }

    public boolean isLoading() {
        return state == LOADMORE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    /** Follows a gesture; true once it is a pull this layout takes over, which starts on release. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    pull = REFRESH;
                } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                    pull = LOADMORE;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pull != 0) {
                    start(pull);
                }
                break;
        }
        return pull != 0;
    }

    private boolean start(final int what) {
        if (state != 0) {
            return false;
        }
        show(what);
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (what == REFRESH) {
                    listener.onRefresh(SmartRefreshLayout.this);
                } else {
                    listener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void finish(int what) {
        if (state == what) {
            show(0);
        }
    }

    private void show(int state) {
        this.state = state;
        if (header != null) {
            header.onStateChanged(state == REFRESH);
        }
        if (footer != null) {
            footer.onStateChanged(state == LOADMORE);
        }
    }
}
