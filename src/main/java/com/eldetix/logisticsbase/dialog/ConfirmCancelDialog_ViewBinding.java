/*
 * Fills ConfirmCancelDialog's five view fields by looking up each id in a source view and checking
 * its type. unbind sets them all back to null. The one-argument constructor searches the dialog
 * window's decor view.
 */
package com.eldetix.logisticsbase.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.eldetix.logisticsbase.AppResources;

public class ConfirmCancelDialog_ViewBinding implements Unbinder {
  private ConfirmCancelDialog target;

  public ConfirmCancelDialog_ViewBinding(ConfirmCancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmCancelDialog_ViewBinding(ConfirmCancelDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogConfirmCancel_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogConfirmCancel_msg, "field 'mTvContent'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogConfirmCancel_confirm, "field 'mTvConfirm'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogConfirmCancel_cancel, "field 'mTvCancel'", TextView.class);
    // The body layout must be a QMUIRoundLinearLayout, otherwise the typed lookup fails with the
    // field name in its message.
    target.mLayoutBody = Utils.findRequiredViewAsType(source, AppResources.Ids.layout_dialogConfirmCancel_body, "field 'mLayoutBody'", QMUIRoundLinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmCancelDialog target = this.target;
    // The first unbind clears target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;
    target.mLayoutBody = null;
  }
}
