/*
 * Fills the dialog's view fields by looking up each layout id under a root view, then nulls them
 * again on unbind.
 */
package com.eldetix.logisticsbase.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldetix.logisticsbase.R;

public class ModifySignReasonDialog_ViewBinding implements Unbinder {
    private ModifySignReasonDialog target;

    public ModifySignReasonDialog_ViewBinding(ModifySignReasonDialog target) {
        // Uses the window's decor view as the root, so the dialog's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ModifySignReasonDialog_ViewBinding(ModifySignReasonDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name appears in that error.
        target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_dialogModifySign_cancel, "field 'mTvCancel'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialogModifySign_confirm, "field 'mTvConfirm'", TextView.class);
        target.mEtSignPrice = Utils.findRequiredViewAsType(source, R.id.et_dialogModifySign_signPrice, "field 'mEtSignPrice'", EditText.class);
        target.mEtOtherPrice = Utils.findRequiredViewAsType(source, R.id.et_dialogModifySign_otherPrice, "field 'mEtOtherPrice'", EditText.class);
        target.mEtOilPrice = Utils.findRequiredViewAsType(source, R.id.et_dialogModifySign_oilPrice, "field 'mEtOilPrice'", EditText.class);
    }

    @Override
    public void unbind() {
        ModifySignReasonDialog target = this.target;
        // Unbinding works only once; a second call throws because the target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first means later unbind calls fail fast rather than
        // clearing the fields again.
        this.target = null;

        target.mTvCancel = null;
        target.mTvConfirm = null;
        target.mEtSignPrice = null;
        target.mEtOtherPrice = null;
        target.mEtOilPrice = null;
    }
}
