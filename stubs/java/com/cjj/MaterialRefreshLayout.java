// Small replacement for the MaterialRefreshLayout library (not served): the layout around a list.
// Pulling down while the list is at its top calls onRefresh; pulling up at its end calls
// onRefreshLoadMore while load-more is on. Each waits for its finish call before it fires again.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private final int pullDistance;
    private MaterialRefreshListener listener;
    private boolean loadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && list != null) {
            float dy = event.getY() - downY;
            if (dy > pullDistance && !refreshing && !list.canScrollVertically(-1)) {
                refreshing = true;
                listener.onRefresh(this);
                return true;
            }
            if (-dy > pullDistance && loadMore && !loadingMore && !refreshing && !list.canScrollVertically(1)) {
                loadingMore = true;
                listener.onRefreshLoadMore(this);
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
