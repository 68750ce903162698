/*
 * Passes touch events to ViewPager only while enableScroll is true. When it is false the pager
 * neither intercepts nor handles them, so swipes do nothing while setCurrentItem still changes
 * pages.
 */
package com.eldetix.logisticsbase.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose paging by swipe can be switched off with setEnableScroll(false).
 */
public class XViewPager extends ViewPager {

    /**
     * True by default, so the pager pages like a plain ViewPager until switched off.
     */
    private boolean enableScroll = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits: with scrolling off, super is not called at all, so no drag
        // starts.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }
}
