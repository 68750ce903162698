/*
 * Attaches the city-row text view to its CityViewHolder when the binding is built and releases it
 * on unbind; the lookup is required, so a row layout without that id fails at once.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.AppResources;

public class PCAAddressCityAdapter$CityViewHolder_ViewBinding implements Unbinder {

  private PCAAddressCityAdapter.CityViewHolder target;

  public PCAAddressCityAdapter$CityViewHolder_ViewBinding(PCAAddressCityAdapter.CityViewHolder target, View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_itemCitySelect_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PCAAddressCityAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, a second unbind hits the throw above rather than touching the
    // holder again.
    this.target = null;

    target.mTvValue = null;
  }
}
