// Stand-in for the PullToRefresh library (com.jwenfeng): only what this app calls.
package com.jwenfeng.library.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one content view. Dragging down while the content is at its top calls refresh(); dragging
 * up while it cannot scroll further down calls loadMore(). The content follows the finger at half
 * speed and springs back on release; a drag longer than the trigger distance fires the callback.
 */
public class PullToRefreshLayout extends FrameLayout {
    private final int touchSlop;
    private final int trigger;
    private BaseRefreshListener listener;
    private boolean canLoadMore = true;
    private boolean refreshing, loadingMore;
    private float downY;
    private int dragging; // 1 = pulling down, -1 = pulling up, 0 = none

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.listener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    // Records the start of a gesture and decides whether it has become a pull.
    private boolean detect(MotionEvent ev) {
        View content = content();
        if (content == null || listener == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && !refreshing && !content.canScrollVertically(-1)) {
                dragging = 1;
            } else if (dy < -touchSlop && canLoadMore && !loadingMore && !content.canScrollVertically(1)) {
                dragging = -1;
            }
        }
        return dragging != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return detect(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!detect(ev)) {
            return listener != null && content() != null;
        }
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(dragging > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int pulled = dragging;
                dragging = 0;
                if (up && pulled > 0 && dy / 2 >= trigger) {
                    refreshing = true;
                    listener.refresh();
                } else if (up && pulled < 0 && -dy / 2 >= trigger) {
                    loadingMore = true;
                    listener.loadMore();
                }
                break;
        }
        return true;
    }
}
