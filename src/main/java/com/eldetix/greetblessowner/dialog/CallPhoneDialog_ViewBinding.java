/*
 * Binds CallPhoneDialog's number view by id, from the window's decor view or a given root. It
 * routes clicks on the cancel and call views through debouncing listeners to onViewClicked. A
 * required id missing from the layout makes the ButterKnife lookup fail when binding. unbind nulls
 * the injected field, detaches both listeners and throws IllegalStateException if called a second
 * time.
 */
package com.eldetix.greetblessowner.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
    private CallPhoneDialog dialog;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View cancelView;
    private View callView;

    /**
     * Looks views up in the decor view, so the dialog's content must be set first.
     */
    public CallPhoneDialog_ViewBinding(CallPhoneDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    public CallPhoneDialog_ViewBinding(final CallPhoneDialog dialog, View source) {
        this.dialog = dialog;

        dialog.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);


        View view;
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
        cancelView = view;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a fast double tap cannot start two calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCallPhone, "method 'onViewClicked'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the reference first makes any repeated unbind throw instead of touching views
        // that were already released.
        CallPhoneDialog d = dialog;
        if (d == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        dialog = null;

        d.tvPhone = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
