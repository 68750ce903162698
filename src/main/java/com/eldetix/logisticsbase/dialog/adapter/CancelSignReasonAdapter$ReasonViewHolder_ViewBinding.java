/*
 * Fills the reason button of a CancelSignReasonAdapter row holder from the row view and empties it
 * again on unbind. The lookup is required, so a layout without that id, or with a view of another
 * type there, fails at construction with an error naming the field.
 */
package com.eldetix.logisticsbase.dialog.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.logisticsbase.AppResources;

public class CancelSignReasonAdapter$ReasonViewHolder_ViewBinding implements Unbinder {

  private CancelSignReasonAdapter.ReasonViewHolder target;

  public CancelSignReasonAdapter$ReasonViewHolder_ViewBinding(CancelSignReasonAdapter.ReasonViewHolder target, View source) {
    this.target = target;

    target.mBtnReason = Utils.findRequiredViewAsType(source, AppResources.Ids.btn_itemCancelSignReason_reason, "field 'mBtnReason'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    CancelSignReasonAdapter.ReasonViewHolder target = this.target;
    // Clearing target before the field means a second unbind finds null and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReason = null;
  }
}
