/*
 * Fills AddGoodsRemarksDialog's four view fields by looking up each id inside a source view and
 * checking its type, and sets them back to null on unbind. The one-argument constructor searches
 * the dialog window's decor view.
 */
package com.eldetix.logisticsbase.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.AppResources;
import com.eldetix.logisticsbase.widget.LinesEditView;

public class AddGoodsRemarksDialog_ViewBinding implements Unbinder {
  private AddGoodsRemarksDialog target;

  public AddGoodsRemarksDialog_ViewBinding(AddGoodsRemarksDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsRemarksDialog_ViewBinding(AddGoodsRemarksDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.mRvRequire = Utils.findRequiredViewAsType(source, AppResources.Ids.rv_dialogAddRemarks_require, "field 'mRvRequire'", RecyclerView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogTimeSelect_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_dialogTimeSelect_confirm, "field 'mTvConfirm'", TextView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, AppResources.Ids.et_dialogAddRemarks_remarks, "field 'mEtRemarks'", LinesEditView.class);
  }

  @Override
  public void unbind() {
    AddGoodsRemarksDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRequire = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mEtRemarks = null;
  }
}
