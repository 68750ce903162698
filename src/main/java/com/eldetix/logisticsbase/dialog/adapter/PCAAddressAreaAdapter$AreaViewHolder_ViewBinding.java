/*
 * Binds the value text of a PCAAddressAreaAdapter row by id when the binding is built and nulls it
 * in unbind, which throws if called a second time.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.AppResources;

public class PCAAddressAreaAdapter$AreaViewHolder_ViewBinding implements Unbinder {

  private PCAAddressAreaAdapter.AreaViewHolder target;

  public PCAAddressAreaAdapter$AreaViewHolder_ViewBinding(PCAAddressAreaAdapter.AreaViewHolder target, View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_itemAreaSelect_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PCAAddressAreaAdapter.AreaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above depends on target being cleared here, before the field is released.
    this.target = null;

    target.mTvValue = null;
  }
}
