/*
 * Binds the text view of a TimeSelectRightAdapter row by id when the binding is built and nulls it
 * in unbind; the lookup is required, so a layout lacking that id fails at construction.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.AppResources;

public class TimeSelectRightAdapter$TimeRightViewHolder_ViewBinding implements Unbinder {

  private TimeSelectRightAdapter.TimeRightViewHolder target;

  public TimeSelectRightAdapter$TimeRightViewHolder_ViewBinding(TimeSelectRightAdapter.TimeRightViewHolder target,
      View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_itemTimeSelectRight_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSelectRightAdapter.TimeRightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a further unbind throws above instead of clearing the holder again.
    this.target = null;

    target.mTvValue = null;
  }
}
