/*
 * Binds the tab screen's three radio buttons, the radio group, the tab container and the pager
 * into a SendOrderFragment by id. unbind nulls the same six fields. The constructor must run
 * against the fragment_send_order layout before initViews uses rgTabbar and mViewPager.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.eldetix.logisticsbase.widget.XViewPager;

public class SendOrderFragment_ViewBinding implements Unbinder {

  private SendOrderFragment target;

  public SendOrderFragment_ViewBinding(SendOrderFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class makes
    // findRequiredViewAsType throw, so renaming a layout id means changing it here too.
    target.rbSendingOrder = Utils.findRequiredViewAsType(source, R.id.rbSendingOrder, "field 'rbSendingOrder'", RadioButton.class);
    target.rbSendOrderHistory = Utils.findRequiredViewAsType(source, R.id.rbSendOrderHistory, "field 'rbSendOrderHistory'", RadioButton.class);
    target.rbSendOrderAlways = Utils.findRequiredViewAsType(source, R.id.rbSendOrderAlways, "field 'rbSendOrderAlways'", RadioButton.class);
    target.rgTabbar = Utils.findRequiredViewAsType(source, R.id.rgTabbar, "field 'rgTabbar'", RadioGroup.class);
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rlTab, "field 'rlTab'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", XViewPager.class);
  }

  @Override
  public void unbind() {
    SendOrderFragment target = this.target;
    // unbind works once only; clearing target first makes a second call fail here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rbSendingOrder = null;
    target.rbSendOrderHistory = null;
    target.rbSendOrderAlways = null;
    target.rgTabbar = null;
    target.rlTab = null;
    target.mViewPager = null;

  }
}
