/*
 * Looks up WalletRechargeActivity's seven view fields under a root view. It attaches debounced
 * click listeners to the bank-card row, the get-code text and the exit image, and each listener
 * calls onViewClicked. The card row and the get-code text are both fields and click sources, so
 * each is found once and cast to its field type, with the field named if the cast fails. Clickable
 * views get their own fields so that unbind can detach their listeners after nulling the
 * activity's fields. A second unbind throws IllegalStateException.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  private View selectBankCardView;

  private View getVerifyCodeView;

  private View exitView;

  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    // The window's decor view is the search root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted description in the error says which
    // field was being bound.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_defaultTitle_statusBar, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_defaultTitle_title, "field 'mTvTitle'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_walletRecharge_amount, "field 'mEtAmount'", EditText.class);
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_walletRecharge_sendPhone, "field 'mTvSendPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_walletRecharge_selectBankCard, "field 'mLayoutSelectBankCard' and method 'onViewClicked'");
    // castView reuses the view found just above. It checks it against LinearLayout and does not
    // search the tree a second time.
    target.mLayoutSelectBankCard = Utils.castView(view, R.id.layout_walletRecharge_selectBankCard, "field 'mLayoutSelectBankCard'", LinearLayout.class);
    selectBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A display-only field, so it is bound without a listener and needs no stored reference for
    // unbind.
    target.mTvBankCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_walletRecharge_bankCardInfo, "field 'mTvBankCardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_walletRecharge_getVerifyCode, "field 'mTvGetVerifyCode' and method 'onViewClicked'");
    target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_walletRecharge_getVerifyCode, "field 'mTvGetVerifyCode'", TextView.class);
    getVerifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_defaultTitle_exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind stops at the check above instead of running
    // again.
    this.target = null;

    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mEtAmount = null;
    target.mTvSendPhone = null;
    target.mLayoutSelectBankCard = null;
    target.mTvBankCardInfo = null;
    target.mTvGetVerifyCode = null;

    // Each anonymous listener captures target, so detaching them stops these views from keeping
    // the activity reachable after unbind.
    selectBankCardView.setOnClickListener(null);
    selectBankCardView = null;
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
