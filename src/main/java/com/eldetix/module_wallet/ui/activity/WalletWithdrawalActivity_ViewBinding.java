/*
 * Connects WalletWithdrawalActivity's annotated fields and its click method to the views of its
 * layout. The constructor looks up each id under the root view, assigns the activity's fields and
 * attaches click listeners. All three listeners forward to onViewClicked, which tells the views
 * apart by id. unbind reverses this by nulling the fields and detaching the listeners; it must be
 * called at most once.
 */
package com.eldetix.module_wallet.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldetix.module_wallet.R;

public class WalletWithdrawalActivity_ViewBinding implements Unbinder {
  private WalletWithdrawalActivity target;

  private View viewSelectBankCard;

  private View viewGetVerifyCode;

  private View viewExit;

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(WalletWithdrawalActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletWithdrawalActivity_ViewBinding(final WalletWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing, naming the field in the message, so a
    // layout mismatch fails at bind time instead of as a later null.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_defaultTitle_statusBar, "field 'mViewStatusBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_defaultTitle_title, "field 'mTvTitle'", TextView.class);
    target.mEtAmount = Utils.findRequiredViewAsType(source, R.id.et_walletWithdrawal_amount, "field 'mEtAmount'", EditText.class);
    target.mTvSendPhone = Utils.findRequiredViewAsType(source, R.id.tv_walletWithdrawal_sendPhone, "field 'mTvSendPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_walletWithdrawal_selectBankCard, "field 'mLayoutSelectBankCard' and method 'onViewClicked'");
    target.mLayoutSelectBankCard = Utils.castView(view, R.id.layout_walletWithdrawal_selectBankCard, "field 'mLayoutSelectBankCard'", LinearLayout.class);
    viewSelectBankCard = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, so
    // rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvBankCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_walletWithdrawal_bankCardInfo, "field 'mTvBankCardInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_walletWithdrawal_getVerifyCode, "field 'mTvGetVerifyCode' and method 'onViewClicked'");
    target.mTvGetVerifyCode = Utils.castView(view, R.id.tv_walletWithdrawal_getVerifyCode, "field 'mTvGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The exit icon has no field, only a click handler; it is kept in viewExit so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_defaultTitle_exit, "method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WalletWithdrawalActivity target = this.target;
    // A second call fails fast here instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatusBar = null;
    target.mTvTitle = null;
    target.mEtAmount = null;
    target.mTvSendPhone = null;
    target.mLayoutSelectBankCard = null;
    target.mTvBankCardInfo = null;
    target.mTvGetVerifyCode = null;

    // Clearing the listeners drops each anonymous listener's reference to the activity.
    viewSelectBankCard.setOnClickListener(null);
    viewSelectBankCard = null;
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
