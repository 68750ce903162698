// Stand-in for youth5201314's Banner (com.youth.banner). The served io.github.youth5201314:banner has no
// setDelayTime (the code's name for the autoplay interval), so this small one takes its place.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a BannerAdapter side by side, one at a time, with an optional dot indicator at the
 * bottom. After start() it moves to the next page every delay ms (back to the first after the
 * last) while its lifecycle owner is started and no finger is on it.
 */
public class Banner extends FrameLayout {

    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private BannerAdapter<?, ?> adapter;
    private CircleIndicator indicator;
    private long delayTime = 3000;
    private int current;
    private boolean started;
    private boolean ownerStarted = true;
    private boolean touching;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int target = (current + 1) % count;
                // With three pages, current 2 gives target 0, and this stub jumps straight back to
                // the first page without any animation, unlike the library's looping banner, which
                // keeps sliding forward onto the first page.
                if (target == 0) {
                    pager.scrollToPosition(0);
                    select(0);
                } else {
                    pager.smoothScrollToPosition(target);
                }
            }
            schedule();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                for (OnPageChangeListener listener : pageListeners) {
                    listener.onPageScrollStateChanged(newState);
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        select(position);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int position = layoutManager.findFirstVisibleItemPosition();
                View page = layoutManager.findViewByPosition(position);
                if (page == null || page.getWidth() == 0) {
                    return;
                }
                int offset = -page.getLeft();
                for (OnPageChangeListener listener : pageListeners) {
                    listener.onPageScrolled(position, offset / (float) page.getWidth(), offset);
                }
            }
        });
    }

    /** Plays while owner is started and pauses while it is stopped. */
    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    ownerStarted = true;
                    schedule();
                } else if (event == Lifecycle.Event.ON_STOP || event == Lifecycle.Event.ON_DESTROY) {
                    ownerStarted = false;
                    removeCallbacks(next);
                }
            }
        });
        return this;
    }

    public Banner setAdapter(BannerAdapter<?, ?> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        current = 0;
        updateIndicator();
        return this;
    }

    public Banner setIndicator(CircleIndicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        updateIndicator();
        return this;
    }

    public Banner setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
        return this;
    }

    public Banner start() {
        started = true;
        schedule();
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(next);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    private void schedule() {
        removeCallbacks(next);
        if (started && ownerStarted && !touching) {
            postDelayed(next, delayTime);
        }
    }

    private void select(int position) {
        if (position == current) {
            return;
        }
        current = position;
        updateIndicator();
        for (OnPageChangeListener listener : pageListeners) {
            listener.onPageSelected(position);
        }
    }

    private void updateIndicator() {
        if (indicator != null) {
            indicator.setPages(adapter == null ? 0 : adapter.getItemCount(), current);
        }
    }
}
