/*
 * Looks up the value text and the rounded-rect frame of a GoodsRequireDialogAdapter row by id and
 * hands both to the holder, then nulls them on unbind. Both lookups are required, so a row layout
 * lacking either id, or holding a view of another type there, fails when the binding is built,
 * with an error naming the field.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.eldetix.logisticsbase.AppResources;

public class GoodsRequireDialogAdapter$RequireViewHolder_ViewBinding implements Unbinder {

  private GoodsRequireDialogAdapter.RequireViewHolder target;

  public GoodsRequireDialogAdapter$RequireViewHolder_ViewBinding(GoodsRequireDialogAdapter.RequireViewHolder target, View source) {
    this.target = target;

    target.mTvValue = Utils.findRequiredViewAsType(source, AppResources.Ids.tv_itemDialogAddGoodsRequire_value, "field 'mTvValue'", TextView.class);
    target.mRectView = Utils.findRequiredViewAsType(source, AppResources.Ids.rrv_itemDialogAddGoodsRequire_rect, "field 'mRectView'", RoundRectView.class);
  }

  @Override
  public void unbind() {
    GoodsRequireDialogAdapter.RequireViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into the exception above instead of a silent
    // second clear.
    this.target = null;

    target.mTvValue = null;
    target.mRectView = null;
  }
}
