/*
 * Login screen that takes a user name, an SMS code and a picture captcha. It asks LoginPresenter
 * for the SMS code and for login, and on success stores the session in PreferenceStore and opens
 * the main screen. initData reads the previously saved user name and push registration id, plus
 * the current JPush id; login compares them to decide whether the push id must be uploaded again.
 * The SMS button's countdown state lives in CountDownUtils, not in the activity. Registration goes
 * to another route, and its OK result sends the user straight to the main screen.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.filter.NoSpaceFilter;
import com.eldetix.greetblessowner.filter.NonChineseFilter;
import com.eldetix.greetblessowner.helper.CountDownUtils;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.ui.contract.RegisterView;
import com.eldetix.greetblessowner.ui.presenter.LoginPresenter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.animation.TextSpanHelper;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 登录界面
 */
@Route(path = "/owner/LoginActivity")
public class LoginActivity extends MBaseActivity<LoginPresenter> implements RegisterView {
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;

    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.etVefifycode)
    AppCompatEditText etVefifycode;
    @BindView(R.id.imgPicCode)
    ImageView imgPicCode;

    @BindView(R.id.tv_login_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    /**
     * Values written by the last successful login; login compares them with the current name and
     * JPush id.
     */
    private String savedUserName;
    private String savedRegistrationId;
    /**
     * Push id reported by JPush when the screen starts.
     */
    private String registrationId;
    private String currentUserName;
    /**
     * Captcha image address, built once in initView and loaded again each time the image is
     * tapped.
     */
    private String captchaUrl;

    @Override
    public void initPresenter() {
        // Attaching here makes this activity the RegisterView that receives the presenter's
        // getSmsCode and login callbacks.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        savedUserName = PreferenceStore.getStringValue("username", "");
        savedRegistrationId = PreferenceStore.getStringValue("registrationId", "");
        // Read once at start; login reads the id from JPush again when it stores it.
        registrationId = JPushInterface.getRegistrationID(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // The two custom filters run before the length cap, which is 11 characters for the user
        // name and 6 for the SMS code.
        etUserName.setFilters(new InputFilter[]{new NonChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(11)});
        etSmsCode.setFilters(new InputFilter[]{new NonChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(6)});
        setupAgreementText();
        // When CountDownUtils reports sending as not enabled, the button is disabled and tied to
        // the countdown instead of showing the send label.
        if (CountDownUtils.registEnabled) {
            tvGetCode.setText(getResources().getString(R.string.regist_send_check_code));
        } else {
            startCountDown(tvGetCode);
        }

        // The backend base comes from the backend.url system property, with a built-in default,
        // and the captcha path is appended to it, so the base has to end with a slash.
        captchaUrl = System.getProperty("backend.url", "http://203.0.113.10:9002/") + "sys/createCode";
        ImageLoader.loadOnly(captchaUrl, imgPicCode);
    }

    /**
     * Static, so the listener captures only the button and reads the resend label through
     * App.context instead of the activity. Each tick writes the time text given by CountDownUtils;
     * on finish the button is enabled again with the resend label.
     */
    private static void startCountDown(final TextView button) {
        button.setEnabled(false);
        CountDownUtils.registCountDown(new CountDownUtils.CountDownListener() {
            @Override
            public void onTick(String time) {
                button.setText(time);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(App.context.getResources().getString(R.string.check_code_resend));
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An extra of 1 under key_home_action restarts the app; any other value, or a missing
        // extra (default 0), leaves the screen as it is.
        int type = intent.getIntExtra("key_home_action", 0);
        if (type == 1) {
            restartApplication();
        }
    }

    /**
     * 重新启动应用
     */
    public void restartApplication() {
        // NEW_TASK with CLEAR_TASK removes every activity of the task before the splash screen
        // starts, so the restart begins from an empty back stack.
        ARouter.getInstance().build("/owner/SplashActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Only the user name is saved; the SMS code and captcha fields start empty after the
        // activity is recreated.
        if (etUserName != null)
        {
            outState.putString("username", etUserName.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String name = savedInstanceState.getString("username");
        if (etUserName != null) {
            etUserName.setText(name);
        }
    }


    @OnClick({R.id.tvLogin, R.id.tvGetCode, R.id.layout_login_register, R.id.imgPicCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // Login is sent only while the agreement box is checked; otherwise a toast is
                // shown and nothing is sent. The fixed arguments "1" and "" go to the presenter as
                // they are.
                if (cbAgreement.isChecked()) {
                    mPresenter.login(etUserName.getText().toString(), etSmsCode.getText().toString(), "1", "");
                }else {
                    showToast(R.string.login_top_login);
                }
                 break;
            case R.id.layout_login_register:
                // Request code 1 is the one matched in onActivityResult.
                ARouter.getInstance().build("/driver/registerActivity").navigation(this,1);
                 break;
            // The SMS request carries the typed captcha. The countdown starts only when the
            // presenter calls getSmsCode back, not on the tap itself.
            case R.id.tvGetCode:

                // 获取验证码
                mPresenter.getSmsCode(etUserName.getText().toString(), etVefifycode.getText().toString());

                break;
            case R.id.imgPicCode:
                // Tapping the image loads the same captcha address again.
                ImageLoader.loadOnly(captchaUrl, imgPicCode);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // Tells CountDownUtils to unregister before the base teardown runs.
        CountDownUtils.unRegist();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }


    @Override
    public void getSmsCode(Object smsCodeVo) {
        // Presenter callback after the SMS code request; starts the countdown that disables the
        // button.
        startCountDown(tvGetCode);
    }

    @Override
    public void login(LoginVo loginVo) {
        // A null result stores nothing and opens nothing.
        if (loginVo != null) {
            currentUserName = etUserName.getText().toString();
            //如果没有保存过registrationId, 或者新登录的用户名不一致, 或者registrationId不一致, 那么更新推送ID
            PreferenceStore.putStringValue("shared_preference_token", loginVo.getToken()); // the registration id upload below needs it
            // Example: saved name "a", current name "b"; the names differ, so the JPush id is
            // saved and uploaded even though the id itself may be unchanged.
            if (TextUtils.isEmpty(savedRegistrationId) || !savedUserName.equals(currentUserName) || !savedRegistrationId.equals(registrationId)) {
                PreferenceStore.putStringValue("registrationId", JPushInterface.getRegistrationID(this));
                mPresenter.upRegisterationId();
            }
            // 跳转到主页
            PreferenceStore.putBooleanValue("firstRun", false);
            // These flags, the user name and the serialized LoginVo are all written before
            // MainActivity is opened.
            PreferenceStore.putBooleanValue("isMain", true);
            PreferenceStore.putStringValue("username", etUserName.getText().toString());
            PreferenceStore.putBooleanValue("isFirst", false);
            PreferenceStore.putStringValue("loginVo", JsonUtils.toString(loginVo));
            ARouter.getInstance().build("/owner/MainActivity").navigation();
            // Resets all countdown state in CountDownUtils after navigating to the main screen.
            CountDownUtils.resetAll();
        }
    }



    private void setupAgreementText() {
        String left = this.getResources().getString(R.string.agreement_start);
        // The two clickable parts follow the plain start text. TextSpanHelper reports the clicked
        // part by index: 0 opens the user agreement, and any other index opens the privacy
        // statement.
        String[] mid = {this.getResources().getString(R.string.agreement_end), this.getResources().getString(R.string.secret_right)};

        // A single colour is given for the clickable parts.
        int[] where = {Color.parseColor("#FA4336")};
        new TextSpanHelper(mTvAgreement, left, mid, where, new TextSpanHelper.SpanClickListener() {
            @Override
            public void clickSpanListener(int which) {
                if (which == 0) {
                    // 用户协议
                    ARouter.getInstance().build("/owner/UserAgreementActivity")
                            .withString("title", LoginActivity.this.getResources().getString(R.string.user_agreement))
                            .withString("url", "file:///android_asset/agreement/agreement.html").navigation();

                } else {
                    // 隐私声明
                    ARouter.getInstance().build("/owner/UserAgreementActivity")
                            .withString("title", LoginActivity.this.getResources().getString(R.string.screet))
                            .withString("url", "http://privacy.example/privacyPolicy.html").navigation();

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the register screen (request 1) opens the main screen and closes
        // this one; any other result leaves the user here.
        if (requestCode==1&&resultCode== Activity.RESULT_OK){
            ARouter.getInstance().build("/owner/MainActivity").navigation();
            finish();
        }
    }
}
