/*
 * Binds ConfirmPwdActivity's status-bar spacer, title, tip and code widget by id under the given
 * root. Exit-icon clicks go to onViewClicked through a debouncing listener. The exit icon has no
 * field, so it is kept only in exitView for unbind to clear its listener. unbind nulls the
 * target's fields and throws IllegalStateException if called again.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.WalletResources;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;

/**
 * 二次密码输入
 */

public class ConfirmPwdActivity_ViewBinding implements Unbinder {
    private ConfirmPwdActivity target;

    private View exitView;

    public ConfirmPwdActivity_ViewBinding(ConfirmPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmPwdActivity_ViewBinding(final ConfirmPwdActivity target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, WalletResources.id.view_defaultTitle_statusBar,
                "field 'mViewStatusBar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, WalletResources.id.tv_defaultTitle_title,
                "field 'mTvTitle'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, WalletResources.id.tv_setResetPwd_tip,
                "field 'mTvTip'", TextView.class);
        target.mPhoneVerifyCode = Utils.findRequiredViewAsType(source, WalletResources.id.pvc_setResetPwd_verifyCode,
                "field 'mPhoneVerifyCode'", PhoneVerifyCode.class);

        // Looked up only for the click. The description names the method, so a missing id reports
        // which binding failed.
        View view = Utils.findRequiredView(source, WalletResources.id.iv_defaultTitle_exit,
                "method 'onViewClicked'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmPwdActivity target = this.target;
        // Guards against a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mTvTitle = null;
        target.mTvTip = null;
        target.mPhoneVerifyCode = null;

        exitView.setOnClickListener(null);
        exitView = null;
    }
}
