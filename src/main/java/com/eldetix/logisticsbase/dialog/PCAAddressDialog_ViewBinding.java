/*
 * Fills the picker dialog's three lists, its title, and its cancel and confirm views by id from a
 * root view, then nulls them again on unbind.
 */
package com.eldetix.logisticsbase.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.logisticsbase.R;

public class PCAAddressDialog_ViewBinding implements Unbinder {
    private PCAAddressDialog target;

    public PCAAddressDialog_ViewBinding(PCAAddressDialog target) {
        // Uses the dialog window's decor view as the root, so the layout has to be in place before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public PCAAddressDialog_ViewBinding(PCAAddressDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // field name appears in that message.
        target.mRvProvince = Utils.findRequiredViewAsType(source, R.id.rv_pcaAddress_province, "field 'mRvProvince'", RecyclerView.class);
        target.mRvCity = Utils.findRequiredViewAsType(source, R.id.rv_pcaAddress_city, "field 'mRvCity'", RecyclerView.class);
        target.mRvArea = Utils.findRequiredViewAsType(source, R.id.rv_pcaAddress_area, "field 'mRvArea'", RecyclerView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_pcaAddress_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_pcaAddress_title, "field 'mTvTitle'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_pcaAddress_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        PCAAddressDialog target = this.target;
        // Only one unbind is allowed; the target is nulled first, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any dialog method that touches these fields, such as setTitle or
        // resetSubLevels, would fail on a null view.
        target.mRvProvince = null;
        target.mRvCity = null;
        target.mRvArea = null;
        target.mTvCancel = null;
        target.mTvTitle = null;
        target.mBtnConfirm = null;
    }
}
