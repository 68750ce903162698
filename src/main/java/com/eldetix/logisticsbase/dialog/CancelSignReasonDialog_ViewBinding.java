/*
 * Fills CancelSignReasonDialog's list and two button fields from a source view, checking each id
 * and type, and clears them on unbind. The one-argument constructor uses the dialog window's decor
 * view as the source.
 */
package com.eldetix.logisticsbase.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.AppResources;

public class CancelSignReasonDialog_ViewBinding implements Unbinder {
  private CancelSignReasonDialog target;

  public CancelSignReasonDialog_ViewBinding(CancelSignReasonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancelSignReasonDialog_ViewBinding(CancelSignReasonDialog target, View source) {
    this.target = target;

    target.mRvSign = Utils.findRequiredViewAsType(source, AppResources.Ids.rv_dialogCancelSign_reason, "field 'mRvSign'", RecyclerView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogCancelSign_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogCancelSign_confirm, "field 'mTvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelSignReasonDialog target = this.target;
    // target is nulled after the first unbind, so a repeated call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSign = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
  }
}
