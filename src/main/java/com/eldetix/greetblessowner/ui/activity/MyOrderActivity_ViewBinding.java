/*
 * Fills the view fields of a MyOrderActivity from a root view and clears them again in unbind.
 * Every lookup is required, so a layout missing one of these ids fails in the constructor rather
 * than leaving a null field for the activity to trip over later. No click listeners are set here,
 * so unbind only has fields to clear.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the title bar, the tab strip and the order pager. unbind works once and throws on a
 * second call.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view holds the whole window tree, so ids from the included title bar are found
    // alongside the pager and tabs.
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    target.mViewStatus = Utils.findRequiredView(source, R.id.view_includeDefaultTitle_statusBar, "field 'mViewStatus'");
    target.mIvExit = Utils.findRequiredViewAsType(source, R.id.iv_includeDefaultTitle_exit, "field 'mIvExit'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_includeDefaultTitle_title, "field 'mTvTitle'", TextView.class);
    target.mVPOrder = Utils.findRequiredViewAsType(source, R.id.vp_myOrder_body, "field 'mVPOrder'", ViewPager.class);
    target.mOrderSwitchTab = Utils.findRequiredViewAsType(source, R.id.stl_myOrder_tab, "field 'mOrderSwitchTab'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A null target is the marker that unbind has already run; it is cleared before the fields so
    // the check holds even if clearing fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mIvExit = null;
    target.mTvTitle = null;
    target.mVPOrder = null;
    target.mOrderSwitchTab = null;
  }
}
