/*
 * Binds CarInfoDialogFilter's views in the ButterKnife style. It looks up each view by id under a
 * root view, assigns it to the dialog's package-private fields, and routes Close and Confirm
 * clicks to onViewClicked. unbind reverses the binding and may run only once.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CarInfoDialogFilter_ViewBinding implements Unbinder {
    /**
     * target becomes null after unbind, which is how a second unbind is detected.
     */
    private CarInfoDialogFilter target;

    private View viewTvClose;
    private View viewTvConfirm;

    /**
     * Uses the window's decor view as the root, so every id must exist somewhere in the dialog's
     * content.
     */
    public CarInfoDialogFilter_ViewBinding(CarInfoDialogFilter target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarInfoDialogFilter_ViewBinding(final CarInfoDialogFilter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        // The quoted text names the field in that error.
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
        target.rbLD = Utils.findRequiredViewAsType(source, R.id.rbLD, "field 'rbLD'", RadioButton.class);
        target.rgTabbar = Utils.findRequiredViewAsType(source, R.id.rgTabbar, "field 'rgTabbar'", RadioGroup.class);
        target.tagCarLength = Utils.findRequiredViewAsType(source, R.id.tagCarLength, "field 'tagCarLength'", TagFlowLayout.class);
        target.tagCarType = Utils.findRequiredViewAsType(source, R.id.tagCarType, "field 'tagCarType'", TagFlowLayout.class);
        target.etLength = Utils.findRequiredViewAsType(source, R.id.etLength, "field 'etLength'", EditText.class);

        // The clickable views are kept in fields so unbind can remove their listeners later.
        viewTvClose = Utils.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks and forwards the rest
        // to the dialog's click handler.
        viewTvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        viewTvConfirm = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        viewTvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws instead of clearing twice.
        CarInfoDialogFilter target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbAll = null;
        target.rbLD = null;
        target.rgTabbar = null;
        target.tagCarLength = null;
        target.tagCarType = null;
        target.etLength = null;

        // Removing the listener drops the anonymous class's reference to the dialog before the
        // view reference is cleared.
        viewTvClose.setOnClickListener(null);
        viewTvClose = null;

        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
