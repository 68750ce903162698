/*
 * Shows one bank card passed in the "cardInfo" intent extra and lets the user switch between an
 * unbind body and a phone verification code body. measureBodies records each body's height in dp
 * after the first layout. switchToVerify and switchToUnbind then pass those heights to
 * ViewAnimationUtils to show one body and hide the other. The verifying flag is set only when a
 * show animation ends. It decides whether the title exit button and the back key return to the
 * unbind body or close the screen. setCodeViewSize sizes the code input boxes from the app screen
 * width.
 */
package com.eldetix.module_wallet.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.animation.Animator;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.StatusBarHelper;
import com.eldetix.logisticsbase.animation.ViewAnimationUtils;
import com.eldetix.module_wallet.R;
import com.eldetix.module_wallet.R2;
import com.eldetix.module_wallet.ui.bean.MyBankCardBean;
import com.eldetix.module_wallet.widget.PhoneVerifyCode;
import com.valsavan.base.BaseView;

/**
 * Description : 我的银行卡详情
 */
@Route(path = "/wallet/myBankCardDetailActivity")
public class MyBankCardDetailActivity extends MBaseActivity<Object> implements BaseView {

    @BindView(R2.id.view_defaultTitle_statusBar)
    View mViewStatusBar;
    @BindView(R2.id.tv_defaultTitle_title)
    TextView mTvTitle;
    @BindView(R2.id.pvc_myBankCardDetail_verifyCode)
    PhoneVerifyCode mPhoneVerifyCode;

    @BindView(R2.id.layout_myBankCardDetail_unbindBody)
    RelativeLayout mLayoutUnbindBody;
    @BindView(R2.id.layout_myBankCardDetail_verifyBody)
    LinearLayout mLayoutVerifyBody;

    @BindView(R2.id.tv_itemBankCard_bankName)
    TextView mTvBankName;
    @BindView(R2.id.tv_itemBankCard_cardType)
    TextView mTvCardType;
    @BindView(R2.id.tv_itemBankCard_cardNum)
    TextView mTvCardNum;

    /**
     * Card read from the intent in initData; showCardInfo uses it without a null check, so it must
     * already be set when showCardInfo runs.
     */
    private MyBankCardBean bankCard;
    /**
     * Height in dp, recorded once at the first layout pass. Until then it stays 0, and it is
     * passed to the show and hide animations, which take dp.
     */
    private int unbindBodyHeight = 0;
    /**
     * Verify body height in dp, measured the same way; until the first layout pass it is 0.
     */
    private int verifyBodyHeight = 0;
    /**
     * True only after switchToVerify's show animation ends, and false again only after
     * switchToUnbind's ends, so during either animation it still holds the previous state.
     */
    private boolean verifying = false;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.wallet_activity_my_bank_card_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarHeight(mViewStatusBar);
        mTvTitle.setText(getResources().getString(R.string.wallet_my_bank_card));
        setCodeViewSize(16.0F, 16.0F);
        measureBodies();
        showCardInfo();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra, bankCard stays null.
        if (getIntent().hasExtra("cardInfo")) {
            bankCard = (MyBankCardBean) getIntent().getSerializableExtra("cardInfo");
        }
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 显示银行卡信息
     */
    private void showCardInfo() {
        mTvBankName.setText(bankCard.getBankName());
        mTvCardType.setText(bankCard.getBankType());
        // The trimmed number must have at least four characters or substring throws; for "6222
        // 0000 1234 5678" only "5678" is displayed. trim removes only leading and trailing spaces,
        // so inner spaces still count toward the length.
        String bankNum = bankCard.getBankNum().trim();
        mTvCardNum.setText(bankNum.substring(bankNum.length() - 4));
    }

    @OnClick({R2.id.iv_defaultTitle_exit, R2.id.qbtn_myBankCardDetail_unbind})
    protected void onViewClicked(View view) {
        int id = view.getId();
        // Exit while verifying returns to the unbind body and clears the typed code, the same
        // handling the back key gets in onKeyDown.
        if (id == R.id.iv_defaultTitle_exit) {
            if (verifying) {
                switchToUnbind();
                mPhoneVerifyCode.clearView();
            } else {
                finish();
            }
        }
        if (id == R.id.qbtn_myBankCardDetail_unbind) {
            // Ignored while the verify body is shown; because verifying turns true only when the
            // animation ends, a second tap during the animation runs switchToVerify again.
            if (!verifying) {
                switchToVerify();
            }
        }
    }

    /**
     * 按屏幕宽度设置验证码输入框大小
     * <p>
     * leftPadding、rightPadding：xml布局中左右边距 dp
     */
    private void setCodeViewSize(float leftPadding, float rightPadding) {
        // 屏幕宽度减去左右边距 px
        int totalWidth = ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(leftPadding + rightPadding);
        // Each box gets an equal share of the width left after the 8dp gaps between boxes. On a
        // 1080px screen at density 3 with 6 boxes, totalWidth is 1080-96=984, the gaps take
        // 24*5=120, and each box is 864/6=144px. Integer division drops any remainder, and a code
        // length of 0 would divide by zero.
        int count = mPhoneVerifyCode.getCodeLength();
        // 每个输入框宽度 px
        int everyWidth = (totalWidth - SizeUtils.dp2px(8) * (count - 1)) / count;

        // The box size is passed in dp, so 144px becomes 48dp at density 3; height and width are
        // equal, so each box is square.
        mPhoneVerifyCode.setTvHeight(SizeUtils.px2dp(everyWidth));
        mPhoneVerifyCode.setTvWidth(SizeUtils.px2dp(everyWidth));
    }

    /**
     * 获取body原始高度
     */
    private void measureBodies() {
        // 非绑定状态
        mLayoutUnbindBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before reading the height makes the measurement happen
                // once, at the first layout pass, so later layout passes do not overwrite the
                // stored value.
                mLayoutUnbindBody.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                unbindBodyHeight = SizeUtils.px2dp(mLayoutUnbindBody.getHeight());
            }
        });

        // 解绑验证状态
        mLayoutVerifyBody.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLayoutVerifyBody.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                verifyBodyHeight = SizeUtils.px2dp(mLayoutVerifyBody.getHeight());

                // Right after measuring, the verify body gets the same invisibleAnimator call that
                // switchToUnbind makes, so it starts in the state that switchToUnbind leaves it
                // in.
                ViewAnimationUtils.invisibleAnimator(mLayoutVerifyBody, verifyBodyHeight);
            }
        });
    }

    /**
     * 切换为非绑定状态
     */
    private void switchToUnbind() {
        // Visibility flips at once, and the animators then run with the dp heights from
        // measureBodies; a switch before the first layout pass would pass heights of 0.
        mLayoutVerifyBody.setVisibility(View.INVISIBLE);
        mLayoutUnbindBody.setVisibility(View.VISIBLE);

        ViewAnimationUtils.invisibleAnimator(mLayoutVerifyBody, verifyBodyHeight);
        ViewAnimationUtils.visibleAnimator(mLayoutUnbindBody, unbindBodyHeight, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared only here, so the exit button and the back key keep treating the screen
                // as verifying until the unbind body has finished appearing.
                verifying = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 切换为验证状态
     */
    private void switchToVerify() {
        mLayoutUnbindBody.setVisibility(View.INVISIBLE);
        mLayoutVerifyBody.setVisibility(View.VISIBLE);

        ViewAnimationUtils.invisibleAnimator(mLayoutUnbindBody, unbindBodyHeight);
        ViewAnimationUtils.visibleAnimator(mLayoutVerifyBody, verifyBodyHeight, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus moves to the code input only once the verify body is fully shown.
                verifying = true;
                mPhoneVerifyCode.setEditTextFocus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (verifying) {
                switchToUnbind();
                mPhoneVerifyCode.clearView();
                // Returning true consumes the back key, so the activity stays open and only the
                // body switches.
                return true;
            } else {
                // When not verifying, the activity finishes and the event still falls through to
                // super.onKeyDown.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
