/*
 * Shows a PIN entry screen whose title and tip depend on an integer verifyType taken from the
 * launching intent: 0 to set, 1 to reset, 2 to modify. initData reads the type first, because
 * initView uses it to pick the texts. initView also sizes the square code cells from the screen
 * width and focuses the input after a 200 ms delay. Once every digit is entered, the code and the
 * type go to the confirm screen under request code 1. A RESULT_OK reply to that request closes
 * this screen as well.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;
import com.eldetix.module_wallet.widget.VerifyCodeInput;

/**
 * 设置密码类型：
 * 0表示从设置pin码进来
 * 1表示从重置pin码进来
 * 2表示从修改pin码进来
 */
@Route(path = "/wallet/setResetPwdActivity")
public class SetResetPwdActivity extends MBaseActivity<Object> {

    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_setResetPwd_tip)
    TextView mTvTip;
    @BindView(R2.id.pvc_setResetPwd_verifyCode)
    PhoneVerifyCode mPhoneVerifyCode;

    private final int defaultVerifyType = 1;
    //初始化
    private int verifyType = 0;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.wallet_activity_set_reset_confirm_pwd;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        //获取各种类型（因为这个类进行了重用）
        if (intent.hasExtra("verifyType")) {
            // A missing extra leaves verifyType at 0, so the screen acts as the "set" case. A
            // value outside 0–2 matches no case in initView, and the title and tip keep whatever
            // the layout gives them.
            verifyType = intent.getIntExtra("verifyType", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        switch (verifyType) {
            case 0:
                mTvTitle.setText(getResources().getString(R.string.wallet_set_pwd));
                mTvTip.setText(getResources().getString(R.string.wallet_set_pwd_tip_value));
                break;
            case 1:
                mTvTitle.setText(getResources().getString(R.string.wallet_reset_pwd));
                mTvTip.setText(getResources().getString(R.string.wallet_reset_pwd_tip_value));
                break;
            case 2:
                mTvTitle.setText(getResources().getString(R.string.wallet_modify_pwd));
                mTvTip.setText(getResources().getString(R.string.wallet_modify_pwd_tip_value));
                break;
        }
        //设置验证码格子的宽度、高度
        //设置两端距离为35，35
        sizeCodeViews(35, 35);
        //EditText自动获取焦点
        final Handler handler = new Handler();
        // Posting the focus call 200 ms later runs it after initView has returned, rather than
        // during it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPhoneVerifyCode.setEditTextFocus();
            }
        }, 200);
        setupVCodeListener();
    }

    //输入监听,输入完成会回调vCodeComplete()并获得验证码
    private void setupVCodeListener() {
        // vCodeComplete receives the whole entered code. vCodeIncomplete is empty, so partial
        // input triggers nothing.
        mPhoneVerifyCode.setOnVCodeCompleteListener(new VerifyCodeInput.OnVCodeCompleteListener() {
            // Request code 1 here must match the check in onActivityResult, or the confirm
            // screen's success will not close this one.
            @Override
            public void vCodeComplete(String paymentPwd) {
                //输入完成,跳转重复密码界面
                ARouter.getInstance().build("/wallet/confirmPwdActivity")
                        .withInt("verifyType", verifyType)
                        .withString("paymentPwd", paymentPwd)
                        .navigation(SetResetPwdActivity.this, 1);
            }

            @Override
            public void vCodeIncomplete(String paymentPwd) {
            }
        });
    }

    @OnClick({R2.id.iv_defaultTitle_exit})
    protected void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_defaultTitle_exit) {
            finish();
        }
    }

    /**
     * 根据左右边距计算并设置验证码格子的宽度、高度
     *
     * @param pageMarginW 左边距(DP)
     * @param spaceDp     右边距(DP)
     */
    private void sizeCodeViews(float pageMarginW, float spaceDp) {
        //2.计算验证码宽度
        int triangleHeightPx = SizeUtils.dp2px(spaceDp + pageMarginW);
        // Example: 35 + 35 = 70 dp. At density 3 that is 210 px, so a 1080 px wide screen leaves
        // 870 px. With a code length of 6, spaceSum is 24 × 5 = 120 and allUnitWidth is 750.
        // unitWidth is then 125 px, which is about 41 dp. Integer division drops any remainder.
        int unitWidthPx = ScreenUtils.getAppScreenWidth() - triangleHeightPx;

        //2.1 计算所有间距总长
        int spaceSum = SizeUtils.dp2px(8) * (mPhoneVerifyCode.getCodeLength() - 1);

        //2.2 计算所有格子总长
        int allUnitWidth = unitWidthPx - spaceSum;
        //3.计算单个格子（正方形）的宽度和高度
        int unitWidth = allUnitWidth / mPhoneVerifyCode.getCodeLength();
        //4.设置格子的宽度和高度
        mPhoneVerifyCode.setTvHeight(SizeUtils.px2dp(unitWidth));
        // Width and height get the same value, which keeps each cell square. The pixel size is
        // converted back to dp because these setters are given dp values.
        mPhoneVerifyCode.setTvWidth(SizeUtils.px2dp(unitWidth));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //密码设置/修改成功，则关闭本界面
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
