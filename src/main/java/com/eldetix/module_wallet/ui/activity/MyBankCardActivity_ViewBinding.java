/*
 * Binds MyBankCardActivity's status-bar spacer, title and card RecyclerView by id under the given
 * root. Exit-icon clicks go to onViewClicked through a debouncing listener. unbind clears the
 * fields and the exit listener and throws IllegalStateException on a second call.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.WalletResources;

/**
 * 我的银行卡列表
 */

public class MyBankCardActivity_ViewBinding implements Unbinder {
    private MyBankCardActivity target;

    private View exitView;

    public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
        // The window's decor view is the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
        this.target = target;

        target.mViewStatusBar = Utils.findRequiredView(source, WalletResources.id.view_defaultTitle_statusBar,
                "field 'mViewStatusBar'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, WalletResources.id.tv_defaultTitle_title,
                "field 'mTvTitle'", TextView.class);
        target.mRvBankCardList = Utils.findRequiredViewAsType(source, WalletResources.id.rv_myBankCard_list,
                "field 'mRvBankCardList'", RecyclerView.class);

        // The exit icon has no field; exitView keeps it only so unbind can remove the listener.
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
        MyBankCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind hit the guard above.
        this.target = null;

        target.mViewStatusBar = null;
        target.mTvTitle = null;
        target.mRvBankCardList = null;

        exitView.setOnClickListener(null);
        exitView = null;
    }
}
