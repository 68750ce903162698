/*
 * Connects a GoodsRequireAdapter.RequireViewHolder to its row view: the constructor finds the
 * value TextView by id and stores it in the holder, and unbind drops that reference again.
 */
package com.eldetix.greetblessowner.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class GoodsRequireAdapter$RequireViewHolder_ViewBinding implements Unbinder {
  private GoodsRequireAdapter.RequireViewHolder target;

  public GoodsRequireAdapter$RequireViewHolder_ViewBinding(GoodsRequireAdapter.RequireViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView, so the row layout
    // and the holder must agree.
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_itemAddGoodsRequire_value, "field 'mTvValue'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsRequireAdapter.RequireViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind call throw.
    this.target = null;

    target.mTvValue = null;
  }
}
