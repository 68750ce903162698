/*
 * Binds a CarInfoDialog's views by id under a root view. It assigns the radio buttons, the radio
 * group, the two tag grids and the length input to the dialog's fields, and sends Close and
 * Confirm clicks to its onViewClicked. unbind clears the fields and listeners and throws if called
 * twice.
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

public class CarInfoDialog_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a non-null value means the bindings are still live.
     */
    private CarInfoDialog target;

    private View viewTvClose;
    private View viewTvConfirm;

    public CarInfoDialog_ViewBinding(CarInfoDialog target) {
        // Resolves every id under the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CarInfoDialog_ViewBinding(final CarInfoDialog target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field if the view is absent
        // or of another type.
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
        target.rbLD = Utils.findRequiredViewAsType(source, R.id.rbLD, "field 'rbLD'", RadioButton.class);
        target.rgTabbar = Utils.findRequiredViewAsType(source, R.id.rgTabbar, "field 'rgTabbar'", RadioGroup.class);
        target.tagCarLength = Utils.findRequiredViewAsType(source, R.id.tagCarLength, "field 'tagCarLength'", TagFlowLayout.class);
        target.tagCarType = Utils.findRequiredViewAsType(source, R.id.tagCarType, "field 'tagCarType'", TagFlowLayout.class);
        target.etLength = Utils.findRequiredViewAsType(source, R.id.etLength, "field 'etLength'", EditText.class);

        // Only the two click targets are stored, because they are the only views whose listeners
        // unbind must detach.
        viewTvClose = Utils.findRequiredView(source, R.id.tvClose, "method 'onViewClicked'");
        viewTvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        viewTvConfirm = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        // Confirm and Close share one handler, which tells them apart by view id.
        viewTvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the remaining steps can
        // still clear its views.
        CarInfoDialog target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbAll = null;
        target.rbLD = null;
        target.rgTabbar = null;
        target.tagCarLength = null;
        target.tagCarType = null;
        target.etLength = null;

        // Detaching the listeners releases the dialog, which each anonymous listener captured.
        viewTvClose.setOnClickListener(null);
        viewTvClose = null;

        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
