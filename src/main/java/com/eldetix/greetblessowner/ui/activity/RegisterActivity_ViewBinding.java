/*
 * Binds RegisterActivity's views to its fields and sends clicks on five views to its
 * onViewClicked(View). The constructor finds each view by id in the source and casts it to the
 * field's type. It keeps the clickable views so unbind can remove their listeners. unbind clears
 * the activity's fields and the listeners, and throws if it is called a second time.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.greetblessowner.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. That null is what lets a second call be detected.
     */
    private RegisterActivity target;

    /**
     * One kept reference per clickable view. The register and exit views have no activity field,
     * so these references are the only ones unbind can use.
     */
    private View viewGetCode;
    private View viewRegister;
    private View viewPicCode;
    private View viewExitLogin;
    private View viewDelete;

    /**
     * Uses the decor view, so the content view must already be set or the required lookups fail.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // The description text appears only in the exception thrown when the id is missing or the
        // cast fails.
        view = Utils.findRequiredView(source, R.id.tv_register_getCode, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_register_getCode, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        // Every listener calls the same onViewClicked with the clicked view, which the activity
        // then tells apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings with no listener, so unbind only nulls them.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_register_userName, "field 'etUserName'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_register_smsCode, "field 'etSmsCode'", EditText.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_register_agreement, "field 'cbAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.img_register_delete, "field 'imgDelete' and method 'onViewClicked'");
        target.imgDelete = Utils.castView(view, R.id.img_register_delete, "field 'imgDelete'", ImageView.class);
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etVefifycode = Utils.findRequiredViewAsType(source, R.id.et_register_vefifycode, "field 'etVefifycode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.img_register_picCode, "field 'imgPicCode' and method 'onViewClicked'");
        target.imgPicCode = Utils.castView(view, R.id.img_register_picCode, "field 'imgPicCode'", ImageView.class);
        viewPicCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_agreement, "field 'mTvAgreement'", TextView.class);
        target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_register_inviteCode, "field 'mEtInviteCode'", EditText.class);
        // Bound only for its click, because the activity has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_register_register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_register_exit_login, "method 'onViewClicked'");
        viewExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // The target is read and then cleared, so a repeated unbind throws instead of acting on
        // views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field the constructor set, including the ones bound together with a
        // listener.
        target.tvGetCode = null;
        target.etUserName = null;
        target.etSmsCode = null;
        target.cbAgreement = null;
        target.imgDelete = null;
        target.etVefifycode = null;
        target.imgPicCode = null;
        target.mTvAgreement = null;
        target.mEtInviteCode = null;

        // Each listener is removed before its reference is nulled. Reversing the order would cause
        // a NullPointerException.
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewPicCode.setOnClickListener(null);
        viewPicCode = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewExitLogin.setOnClickListener(null);
        viewExitLogin = null;
    }
}
