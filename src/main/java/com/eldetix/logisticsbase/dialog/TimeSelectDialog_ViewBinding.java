/*
 * ButterKnife binding for TimeSelectDialog: the constructor looks up each annotated view in the
 * dialog's window and assigns it to the matching field, and unbind clears those fields so the
 * dialog stops holding them.
 */
package com.eldetix.logisticsbase.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.eldetix.logisticsbase.R;

public class TimeSelectDialog_ViewBinding implements Unbinder {
    private TimeSelectDialog target;

    public TimeSelectDialog_ViewBinding(TimeSelectDialog target) {
        // Binding a dialog searches its window's decor view, which holds the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public TimeSelectDialog_ViewBinding(TimeSelectDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another type, naming the field
        // in the message.
        target.mRvTimeLeft = Utils.findRequiredViewAsType(source, R.id.rv_dialogTimeSelect_left, "field 'mRvTimeLeft'", RecyclerView.class);
        target.mRvTimeRight = Utils.findRequiredViewAsType(source, R.id.rv_dialogTimeSelect_right, "field 'mRvTimeRight'", RecyclerView.class);
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialogTimeSelect_cancel, "field 'mTvCancel'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialogTimeTime_confirm, "field 'mBtnConfirm'", QMUIRoundButton.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialogTimeSelect_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TimeSelectDialog target = this.target;
        // A second unbind throws; BaseDialog.dismiss nulls its reference after unbinding to avoid
        // that.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvTimeLeft = null;
        target.mRvTimeRight = null;
        target.mTvCancel = null;
        target.mBtnConfirm = null;
        target.mTvTitle = null;
    }
}
