/*
 * Looks up the dialog's list and cancel views, stores them in its fields, and sets them back to
 * null on unbind.
 */
package com.eldetix.module_gaode_map;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectMapLocationDialog_ViewBinding implements Unbinder {
  private SelectMapLocationDialog target;

  public SelectMapLocationDialog_ViewBinding(SelectMapLocationDialog target) {
    // With no root view given, the lookup searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMapLocationDialog_ViewBinding(SelectMapLocationDialog target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view or is not of the requested type.
    target.mRvMap = Utils.findRequiredViewAsType(source, R.id.rv_selectMapLocation_list, "field 'mRvMap'", RecyclerView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_selectMapLocation_cancel, "field 'mTvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectMapLocationDialog target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvMap = null;
    target.mTvCancel = null;
  }
}
