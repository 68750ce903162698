/*
 * Binds the RecyclerView field of PersonSourceActivity and sends back-button clicks to its
 * no-argument onViewClicked(). unbind clears the field and the listener, and throws if it is
 * called a second time.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class PersonSourceActivity_ViewBinding implements Unbinder {
    private PersonSourceActivity target;

    private View viewBack;

    /**
     * Looks up views in the decor view, so the content view must already be set.
     */
    public PersonSourceActivity_ViewBinding(PersonSourceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PersonSourceActivity_ViewBinding(final PersonSourceActivity target, View source) {
        this.target = target;

        target.rcView = Utils.findRequiredViewAsType(source, R.id.rcView, "field 'rcView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument overload, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PersonSourceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener is removed through viewBack after this, which is why viewBack is nulled
        // only at the end.
        target.rcView = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
