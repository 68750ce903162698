/*
 * Binds the text view of a TimeSelectLeftAdapter row to its holder by id and clears it on unbind.
 * Missing or mistyped views fail when the binding is built, and unbind may succeed only once.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.AppResources;

public class TimeSelectLeftAdapter$TimeLeftViewHolder_ViewBinding implements Unbinder {

  private TimeSelectLeftAdapter.TimeLeftViewHolder target;

  public TimeSelectLeftAdapter$TimeLeftViewHolder_ViewBinding(TimeSelectLeftAdapter.TimeLeftViewHolder target,
      View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_itemTimeSelectLeft_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeSelectLeftAdapter.TimeLeftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means the check above catches any second call to unbind.
    this.target = null;

    target.mTvValue = null;
  }
}
