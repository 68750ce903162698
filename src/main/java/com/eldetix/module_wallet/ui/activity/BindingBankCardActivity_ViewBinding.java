/*
 * Binds BindingBankCardActivity's view fields by id and wires the exit icon and the get-code label
 * to onViewClicked. The constructor finds each required view under a root view, casting it to the
 * field's type. It keeps the two clickable views so unbind can detach their listeners. unbind
 * clears the target's fields and listeners and works only once; a second call throws
 * IllegalStateException.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.eldetix.module_wallet.WalletResources;
import com.eldetix.module_wallet.widget.BandCardEditText;

/**
 * 绑定银行卡
 */

public class BindingBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then uses it as the already-unbound marker.
     */
    private BindingBankCardActivity target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View exitView;

    private View getVerifyCodeView;

    public BindingBankCardActivity_ViewBinding(BindingBankCardActivity target) {
        // The window's decor view is the default root, so every lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public BindingBankCardActivity_ViewBinding(final BindingBankCardActivity target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, WalletResources.id.view_defaultTitle_statusBar,
                "field 'mViewStatusBar'");
        // Looked up as a plain View first because it feeds both the field and the click listener.
        // If the id is missing, the description text appears in the error.
        View view = Utils.findRequiredView(source, WalletResources.id.iv_defaultTitle_exit,
                "field 'mIvExit' and method 'onViewClicked'");
        target.mIvExit = Utils.castView(view, WalletResources.id.iv_defaultTitle_exit,
                "field 'mIvExit'", ImageView.class);
        exitView = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, WalletResources.id.tv_defaultTitle_title,
                "field 'mTvTitle'", TextView.class);
        target.mEtBankNum = Utils.findRequiredViewAsType(source, WalletResources.id.et_bindingBankCard_carNum,
                "field 'mEtBankNum'", BandCardEditText.class);
        target.mIvBankLogo = Utils.findRequiredViewAsType(source,
                WalletResources.id.iv_bindingBankCard_bankLogo, "field 'mIvBankLogo'", QMUIRadiusImageView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source,
                WalletResources.id.tv_bindingBankCard_bankName, "field 'mTvBankName'", TextView.class);

        View view2 = Utils.findRequiredView(source, WalletResources.id.tv_bindingBankCard_getVerifyCode,
                "field 'mTvGetVerifyCode' and method 'onViewClicked'");
        target.mTvGetVerifyCode = Utils.castView(view2, WalletResources.id.tv_bindingBankCard_getVerifyCode,
                "field 'mTvGetVerifyCode'", TextView.class);
        getVerifyCodeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

    }

    @Override
    public void unbind() {
        // A local copy lets the field be nulled first, so a repeated call hits the null check and
        // throws.
        BindingBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewStatusBar = null;
        target.mIvExit = null;
        target.mTvTitle = null;
        target.mEtBankNum = null;
        target.mIvBankLogo = null;
        target.mTvBankName = null;
        target.mTvGetVerifyCode = null;

        // Removing the listeners drops the anonymous listeners' references to the target.
        exitView.setOnClickListener(null);
        exitView = null;
        getVerifyCodeView.setOnClickListener(null);
        getVerifyCodeView = null;
    }
}
