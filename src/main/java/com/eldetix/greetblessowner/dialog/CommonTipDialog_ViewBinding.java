/*
 * Binds CommonTipDialog's title, message, three buttons and bottom row by id under the dialog's
 * decor view. The same three buttons also get debounced click listeners that call onViewClicked.
 * unbind nulls the dialog's fields, detaches the listeners, and throws if it is called a second
 * time.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class CommonTipDialog_ViewBinding implements Unbinder {
    private CommonTipDialog target;

    /**
     * The three clickable views are kept so their listeners can be detached in unbind.
     */
    private View viewTvKnow;
    private View viewTvCancel;
    private View viewTvConfirm;

    /**
     * Resolves ids under the dialog window's decor view.
     */
    public CommonTipDialog_ViewBinding(CommonTipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommonTipDialog_ViewBinding(final CommonTipDialog target, View source) {
        this.target = target;

        // The title and message are display-only, so they are bound without listeners.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // The button is looked up once as a plain View for its listener, then cast to TextView for
        // the field. A wrong type fails with an error naming the quoted field.
        viewTvKnow = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClicked'");
        target.tvKnow = Utils.castView(viewTvKnow, R.id.tv_know, "field 'tvKnow'", TextView.class);
        viewTvKnow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The cancel button follows the same find, cast and listen pattern, so the field and the
        // listener refer to one view.
        viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(viewTvCancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // Confirm is bound the same way and shares onViewClicked, which switches on the view id.
        viewTvConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(viewTvConfirm, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The bottom row is bound last and gets no click listener.
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CommonTipDialog target = this.target;
        // Throws on a repeat call, because target was nulled by the first one.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTip = null;
        target.tvKnow = null;
        target.tvCancel = null;
        target.tvConfirm = null;
        target.linearBottom = null;

        // Clearing each listener drops the captured dialog reference before the stored view is
        // released.
        viewTvKnow.setOnClickListener(null);
        viewTvKnow = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;

        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
