// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served by Maven Central (only
// the renamed 2.x is). The code uses its 1.x names.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout: header, the content given in XML, footer. Pulling the content down past the
 * header's height (or autoRefresh) refreshes; pulling it up past the footer's height, or
 * scrolling it to its end, loads more. Listeners are told, and the header or footer stays open
 * until finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean footerFollowWhenNoMoreData;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private final int touchSlop;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragMode;
    private boolean wasAtEnd;
    private Runnable pendingClose;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML children are the content; they share the height left by header and footer.
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (content == null) {
                content = child;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            child.setLayoutParams(lp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        View view = header.getView();
        // The stub shows and hides the header with visibility and a layout height, with no sliding
        // and no spinner offset; the library's layout is a plain ViewGroup that lays header,
        // content and footer out itself and moves them by an offset while pulling.
        view.setVisibility(GONE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.onInitialized(this, extent(header), extent(header) * 2);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        View view = footer.getView();
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.onInitialized(this, extent(footer), extent(footer) * 2);
        footer.setNoMoreData(noMoreData);
        updateFooter();
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        updateFooter();
        return this;
    }

    /** Whether scrolling the content to its end loads more without a pull (on by default). */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Whether the footer stays shown, with its no-more-data look, once there is no more data. */
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        footerFollowWhenNoMoreData = enabled;
        updateFooter();
        return this;
    }

    /** Starts a refresh (once the current work is done) as if the user had pulled down. */
    public boolean autoRefresh() {
        if (!enableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // A finished refresh or load still showing its result is closed first.
                if (pendingClose != null) {
                    closeNow();
                }
                if (state == RefreshState.None && enableRefresh) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            int delay = header != null ? header.onFinish(this, success) : 0;
            closeLater(delay);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            int delay = footer != null ? footer.onFinish(this, success) : 0;
            closeLater(delay);
        }
        return this;
    }

    /** Ends loading and marks that there is no more data; loading more stays off until reset. */
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        setNoMoreData(false);
        return this;
    }

    private void setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) {
            footer.setNoMoreData(value);
        }
        updateFooter();
    }

    // ---- gestures ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    startDragIfPulled(ev.getY());
                }
                break;
            default:
                break;
        }
        return dragMode != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = 0;
                return canRefresh() || canLoadMore();
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 0) {
                    startDragIfPulled(ev.getY());
                }
                if (dragMode != 0) {
                    drag(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode != 0) {
                    release();
                }
                dragMode = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void startDragIfPulled(float y) {
        if (state != RefreshState.None) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && canRefresh() && (content == null || !content.canScrollVertically(-1))) {
            dragMode = 1;
            downY = y;
        } else if (dy < -touchSlop && canLoadMore() && (content == null || !content.canScrollVertically(1))) {
            dragMode = -1;
            downY = y;
        }
    }

    /** Opens the header or footer by half the finger's travel. */
    private void drag(float dy) {
        int offset = (int) Math.max(0, dy * dragMode / 2f);
        RefreshInternal part = dragMode > 0 ? header : footer;
        int height = part != null ? extent(part) : 1;
        if (part != null) {
            show(part.getView(), offset);
            part.onMoving(true, offset / (float) height, offset, height, height * 2);
        }
        if (dragMode > 0) {
            setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            setState(offset >= height ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (header != null) {
                header.onReleased(this, extent(header), extent(header) * 2);
            }
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            if (footer != null) {
                footer.onReleased(this, extent(footer), extent(footer) * 2);
            }
            setState(RefreshState.LoadReleased);
            startLoadMore();
        } else {
            closeNow();
        }
    }

    private void checkAutoLoadMore() {
        if (content == null) {
            return;
        }
        // Only the move onto the end of a content that has been scrolled counts.
        boolean atEnd = content.canScrollVertically(-1) && !content.canScrollVertically(1);
        boolean arrived = atEnd && !wasAtEnd;
        wasAtEnd = atEnd;
        if (arrived && enableAutoLoadMore && canLoadMore() && state == RefreshState.None && pendingClose == null) {
            startLoadMore();
        }
    }

    // ---- states ----

    private boolean canRefresh() {
        return enableRefresh && state == RefreshState.None;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null && state == RefreshState.None;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (header != null) {
            show(header.getView(), LayoutParams.WRAP_CONTENT);
            header.onStartAnimator(this, extent(header), extent(header) * 2);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (footer != null) {
            show(footer.getView(), LayoutParams.WRAP_CONTENT);
            footer.onStartAnimator(this, extent(footer), extent(footer) * 2);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    /** Keeps the finished look for delay ms, then closes header and footer. */
    private void closeLater(int delay) {
        removeCallbacks(pendingClose);
        pendingClose = new Runnable() {
            @Override
            public void run() {
                closeNow();
            }
        };
        postDelayed(pendingClose, Math.max(0, delay));
    }

    private void closeNow() {
        if (pendingClose != null) {
            removeCallbacks(pendingClose);
            pendingClose = null;
        }
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        setState(RefreshState.None);
        updateFooter();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, old, newState);
        }
    }

    /** Footer shown while loading, or with no more data when asked to follow; hidden otherwise. */
    private void updateFooter() {
        if (footer == null || state != RefreshState.None || pendingClose != null) {
            return;
        }
        if (noMoreData && footerFollowWhenNoMoreData && enableLoadMore) {
            show(footer.getView(), LayoutParams.WRAP_CONTENT);
        } else {
            footer.getView().setVisibility(GONE);
        }
    }

    private static void show(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
        view.setVisibility(VISIBLE);
    }

    /** The natural height of a header or footer, at least 1 px. */
    private int extent(RefreshInternal part) {
        View view = part.getView();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(1, view.getMeasuredHeight());
    }
}
