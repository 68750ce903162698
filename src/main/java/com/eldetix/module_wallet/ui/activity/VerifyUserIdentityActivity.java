/*
 * An identity check screen with a "get code" text that starts a 60-second countdown. The countdown
 * is driven by a Handler that posts message 1 once a second. A next button sends the verifyType
 * received in the intent on to the set/reset PIN screen and then closes this one. countDown and
 * isCounting are shared between the click handler and the Handler. A click starts counting only
 * while isCounting is false, and the Handler resets both when the count reaches zero. onDestroy
 * removes the pending tick.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;

@Route(path = "/wallet/verifyUserIdentityActivity")
public class VerifyUserIdentityActivity extends MBaseActivity<Object> {

    @BindView(R2.id.tv_verifyUserIdentity_getCode)
    TextView mTvGetVerifyCode;
    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;

    private final int defaultVerifyType = 1;
    /**
     * The first tick decrements before anything is shown, so the text starts at 59. The label
     * reverts on the 60th tick, about 59 seconds after the click.
     */
    private int countDown = 60;
    private boolean isCounting = false;           //是否处于倒计时状态
    //设置类型
    private int verifyType = 0;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.wallet_activity_verify_user_identity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent.hasExtra("verifyType")) {
            verifyType = intent.getIntExtra("verifyType", 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(R.string.wallet_verify_user_identity));
    }

    @OnClick({R2.id.iv_defaultTitle_exit,
            R2.id.tv_verifyUserIdentity_getCode,
            R2.id.btn_verifyUserIdentity_next})
    protected void onViewClicked(View view) {
        int id = view.getId();
        // These are separate ifs, not else-ifs. Since the three ids differ, one click still runs
        // at most one branch.
        if (id == R.id.iv_defaultTitle_exit) {
            finish();
        }

        if (id == R.id.tv_verifyUserIdentity_getCode) {
            //如果当前正在倒计时，点击无效
            if (!isCounting) {
                isCounting = true;
                // Sent with no delay, so the first countdown text appears at once.
                countDownHandler.sendEmptyMessage(1);
            }
        }

        if (id == R.id.btn_verifyUserIdentity_next) {
            ARouter.getInstance().build("/wallet/setResetPwdActivity")
                    .withInt("verifyType", verifyType)
                    .navigation();
            // Finishing right after navigating means Back on the PIN screen skips this screen.
            finish();
        }

    }

    /**
     * 倒计时Handler
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                countDown--;
                // The "<= 0" check also catches the case where countDown has somehow gone below
                // zero, and still resets it.
                if (countDown <= 0) {
                    //文本恢复为“发送验证码”
                    String checkCode = getResources().getString(R.string.wallet_regist_send_check_code);
                    mTvGetVerifyCode.setText(checkCode);
                    //设置为不是倒计时，这样可以重复获得验证码
                    isCounting = false;
                    //下次倒计时重新从60开始
                    countDown = 60;
                    //移除handler里所有的信息
                    countDownHandler.removeMessages(1);
                } else {
                    //设置文本显示倒计时
                    //将int转为string
                    String downStr = String.valueOf(countDown);
                    String format = getResources().getString(R.string.wallet_sms_count_down);
                    // The number is passed as a String, so the resource's placeholder must take a
                    // string, such as %s. A %d placeholder would make String.format throw.
                    String secondStr = String.format(format, downStr);
                    mTvGetVerifyCode.setText(secondStr);
                    //一秒后继续倒计时
                    countDownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止内存泄露
        countDownHandler.removeMessages(1);
    }
}
