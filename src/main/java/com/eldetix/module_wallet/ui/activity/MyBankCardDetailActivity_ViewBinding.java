/*
 * Connects the bank card detail activity's fields to views found under a root view and sends
 * clicks on the title exit button and the unbind button to onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. unbind reverses all of this and
 * may run only once.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;

/**
 * 我的银行卡详情
 */

public class MyBankCardDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null target means the bindings were already cleared.
     */
    private MyBankCardDetailActivity target;

    /**
     * The click source views are kept so that unbind can detach their listeners: view3 is the exit
     * button and view4 the unbind button.
     */
    private View view3;
    private View view4;

    public MyBankCardDetailActivity_ViewBinding(MyBankCardDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBankCardDetailActivity_ViewBinding(final MyBankCardDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing under source, so
        // every bound view must exist in the activity's layout.
        target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_defaultTitle_statusBar, "field 'mViewStatusBar'");
        // The AsType variant also casts the view and reports the same description if it is not of
        // the given class.
        target. mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_defaultTitle_title, "field 'mTvTitle'", TextView.class);

        target. mPhoneVerifyCode = Utils.findRequiredViewAsType(source, R.id.pvc_myBankCardDetail_verifyCode, "field 'mPhoneVerifyCode'", PhoneVerifyCode.class);

        target.mLayoutUnbindBody = Utils.findRequiredViewAsType(source, R.id.layout_myBankCardDetail_unbindBody,
            "field 'mLayoutUnbindBody'", RelativeLayout.class);
        target.mLayoutVerifyBody = Utils.findRequiredViewAsType(source, R.id.layout_myBankCardDetail_verifyBody,
            "field 'mLayoutVerifyBody'", LinearLayout.class);

        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_itemBankCard_bankName,
            "field 'mTvBankName'", TextView.class);
        target. mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_itemBankCard_cardType,
            "field 'mTvCardType'", TextView.class);
        target. mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_itemBankCard_cardNum,
            "field 'mTvCardNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_defaultTitle_exit, "method 'onViewClicked'");
        view3 = view;
        // DebouncingOnClickListener ignores further taps until the re-enable step it posts after
        // the first one has run, so a burst of taps does not call onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qbtn_myBankCardDetail_unbind, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyBankCardDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes a second unbind call fail at the check above.
        this.target = null;

        target.mViewStatusBar = null;
        target.mTvTitle = null;

        target.mPhoneVerifyCode = null;

        target.mLayoutUnbindBody = null;
        target.mLayoutVerifyBody = null;

        target.mTvBankName = null;
        target.mTvCardType = null;
        target.mTvCardNum = null;

        // Detaching the listeners drops the anonymous listeners' references to the activity.
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }

}
