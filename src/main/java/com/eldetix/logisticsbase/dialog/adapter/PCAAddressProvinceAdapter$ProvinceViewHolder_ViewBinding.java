/*
 * Looks up the text view of a PCAAddressProvinceAdapter row by id and sets it on the holder, and
 * nulls it on unbind. The lookup is required, so a row layout missing that id fails when the
 * binding is built.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.AppResources;

public class PCAAddressProvinceAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {

  private PCAAddressProvinceAdapter.ProvinceViewHolder target;

  public PCAAddressProvinceAdapter$ProvinceViewHolder_ViewBinding(PCAAddressProvinceAdapter.ProvinceViewHolder target, View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_itemProvinceSelect_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PCAAddressProvinceAdapter.ProvinceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.mTvValue = null;
  }
}
