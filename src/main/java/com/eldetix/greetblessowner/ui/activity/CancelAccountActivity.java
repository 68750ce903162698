/*
 * Lets the signed-in user delete their account. initData parses the login record stored under
 * "loginVo". initView then shows the avatar, nickname and masked user name, so it depends on
 * initData having run first. After the confirm dialog, the presenter sends the stored token, and
 * the outcome returns through loginOutUserSuccess or loginOutUserFailure. On success the token and
 * the "isMain" flag are cleared, every activity is finished, and the login screen opens in a fresh
 * task.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.app.AppCodes;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.ui.contract.LogoutView;
import com.eldetix.greetblessowner.ui.presenter.AccountPresenter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.util.Logger;

public class CancelAccountActivity extends MBaseActivity<AccountPresenter> implements LogoutView {
    @BindView(R.id.view_includeDefaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R.id.iv_includeDefaultTitle_exit)
    ImageView mIvExit;
    @BindView(R.id.tv_includeDefaultTitle_title)
    TextView mTvTitle;
    @BindView(R.id.iv_cancelAccount_header)
    ImageView mIvAvatar;
    @BindView(R.id.tv_cancelAccount_currentAccount)
    TextView mTvCurrentAccount;
    @BindView(R.id.tv_cancelAccount_phone)
    TextView mTvPhoneNum;

    private LoginVo loginVo;//用户信息
    private LoginVo.SysUserBean sysUser;

    @Override

    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginVo = JsonUtils.toBean(PreferenceStore.getStringValue("loginVo", ""), LoginVo.class);
        // The user record is cached here, and initView reads the nickname and user name from it.
        sysUser = loginVo.getSysUser();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(R.string.cancel_account_title));
        ImageLoader.load(loginVo.getSysUser().getAvatar(), mIvAvatar, R.mipmap.avatar_bg);
        String currentAccount = String.format(getResources().getString(R.string.cancel_account_current_account), sysUser.getNickName());
        mTvCurrentAccount.setText(currentAccount);
        String str = sysUser.getUserName();
        Logger.i("temp", "loginVo:" + loginVo.toString());
        // Keeps the first three and last four characters. For example, "12345678901" becomes
        // "123****8901". A name shorter than four characters makes substring throw.
        str =str.substring(0, 3) + "****" + str.substring(str.length() - 4);
        mTvPhoneNum.setText(str);
    }


    @OnClick({R.id.btn_cancelAccount_confirm, R.id.iv_includeDefaultTitle_exit})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancelAccount_confirm://注销当前账户
                // The local dialog is captured by both listeners, so each button can dismiss it.
                ConfirmCancelDialog dialog = new ConfirmCancelDialog(this);
                dialog.bindViewData("警告", "是否注销当前账户");
                dialog.setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Sends the stored token; the reply arrives later in loginOutUserSuccess
                        // or loginOutUserFailure.
                        mPresenter.loginOutUserRequest(PreferenceStore.getStringValue("shared_preference_token", ""));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            case R.id.iv_includeDefaultTitle_exit:
                finish();
                break;
        }
    }

    @Override
    public void initPresenter() {
        // Attaches this activity as the LogoutView of the account-deletion request.
        mPresenter = new AccountPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    public void loginOutUserSuccess(String loginOut) {
        // The reply comes raw: only code "200" means the account is gone.
        if (!"200".equals(JSONObject.parseObject(loginOut).getString("code"))) {
            // A reply with any other code is shown with the same failure toast as a failed
            // request.
            loginOutUserFailure();
            return;
        }
        ToastUtils.showShort("当前账户已注销成功");
        // The token is blanked before the screens are torn down, so nothing left running still
        // holds a usable session.
        PreferenceStore.putStringValue("shared_preference_token", "");
        PreferenceStore.putBooleanValue("isMain", false);
        AppCodes.finishAll();
        // NEW_TASK together with CLEAR_TASK starts login in an empty task, so Back cannot return
        // to the deleted account's screens.
        ARouter.getInstance().build("/owner/LoginActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }

    @Override
    public void loginOutUserFailure() {
        ToastUtils.showShort("注销失败");
    }
}
