/*
 * Binds a UserAgreementActivity's views with ButterKnife. The constructor finds the required
 * web_linear container and back button in a source view, which defaults to the window's decor
 * view. It stores the container in the activity and wires the button to onViewClicked through a
 * debouncing listener. unbind clears those references and the listener, and a second call throws
 * IllegalStateException.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
    private UserAgreementActivity target;

    private View imgbtnBackView;

    public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    public UserAgreementActivity_ViewBinding(final UserAgreementActivity target, View source) {
        this.target = target;

        target.web_linear = Utils.findRequiredViewAsType(source, R.id.web_linear, "field 'web_linear'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.imgbtnBack, "method 'onViewClicked'");
        // The button view is kept only so that unbind can remove its click listener.
        imgbtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserAgreementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_linear = null;

        imgbtnBackView.setOnClickListener(null);
        imgbtnBackView = null;
    }
}
