/*
 * Registration screen. The user enters a user name, an image captcha and an SMS code, and accepts
 * the agreement; LoginPresenter then requests the SMS code and performs login. The presenter
 * reports back through the RegisterView callbacks getSmsCode and login. getSmsCode starts the code
 * button's countdown, which runs through the static CountDownUtils. login stores the token and
 * profile, uploads the JPush registration id when needed, and opens the main screen. initData must
 * run before login arrives, because login compares against the stored user name and ids that
 * initData reads.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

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
import com.eldetix.greetblessowner.ui.contract.RegisterView;
import com.eldetix.greetblessowner.filter.NoSpaceFilter;
import com.eldetix.greetblessowner.filter.NonChineseFilter;
import com.eldetix.greetblessowner.helper.CountDownUtils;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.helper.JsonUtils;
import com.eldetix.greetblessowner.ui.presenter.LoginPresenter;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.animation.PreferenceStore;
import com.eldetix.logisticsbase.animation.TextSpanHelper;
import com.eldetix.network.vo.LoginVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 注册界面
 */
@Route(path = "/driver/registerActivity")
public class RegisterActivity extends MBaseActivity<LoginPresenter> implements RegisterView {


    @BindView(R.id.tv_register_getCode)
    TextView tvGetCode;
    @BindView(R.id.et_register_userName)
    EditText etUserName;
    @BindView(R.id.et_register_smsCode)
    EditText etSmsCode;
    @BindView(R.id.cb_register_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.img_register_delete)
    ImageView imgDelete;
    @BindView(R.id.et_register_inviteCode)
    EditText mEtInviteCode;
    @BindView(R.id.et_register_vefifycode)
    AppCompatEditText etVefifycode;
    @BindView(R.id.img_register_picCode)
    ImageView imgPicCode;
    @BindView(R.id.tv_register_agreement)
    TextView mTvAgreement;

    /**
     * Built once in initView and reused each time the captcha image is tapped.
     */
    private String captchaUrl;
    /**
     * These three values are filled in initData. login uses them to decide whether to upload the
     * registration id again.
     */
    private String lastUserName;
    private String savedRegistrationId;
    private String registrationId;
    private String savedUserName;

    @Override
    public void initPresenter() {
        // Attaches this activity as the view so the presenter can call getSmsCode and login back
        // on it.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this, this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        lastUserName = PreferenceStore.getStringValue("username", "");
        savedRegistrationId = PreferenceStore.getStringValue("registrationId", "");
        registrationId = JPushInterface.getRegistrationID(this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        reSizeContent();
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // Filters run in order. The user name rejects Chinese characters and spaces and is cut off
        // at 11 characters. The SMS code field is cut off at 6 characters.
        etUserName.setFilters(new InputFilter[]{new NonChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(11)});
        etSmsCode.setFilters(new InputFilter[]{new NonChineseFilter(), new NoSpaceFilter(), new InputFilter.LengthFilter(6)});
        // When CountDownUtils.registEnabled is false, the button goes straight into the disabled
        // countdown state instead of showing the send label.
        if (CountDownUtils.registEnabled) {
            tvGetCode.setText(getResources().getString(R.string.regist_send_check_code));
        } else {
            startCountDown(tvGetCode);
        }
        setupAgreement();


        // The base URL comes from the backend.url system property, with the literal default as a
        // fallback. The captcha is served from sys/createCode under it.
        captchaUrl=System.getProperty("backend.url", "http://203.0.113.10:9002/") + "sys/createCode";
        ImageLoader.loadOnly(captchaUrl,imgPicCode);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra defaults to 0, so only an explicit value of 1 restarts the app.
        int action = intent.getIntExtra("key_home_action", 0);
        if (action == 1) {
            restartApplication();
        }
    }

    /**
     * 重启APP
     */
    public void restartApplication() {
        // NEW_TASK plus CLEAR_TASK removes the existing task, so the splash screen starts as the
        // only activity. This screen then finishes itself.
        ARouter.getInstance().build("/owner/SplashActivity")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the user name is saved. The SMS code, captcha and invite code are lost on
        // recreation. The null check covers a call before the views are bound.
        if (etUserName != null) {
            outState.putString("username", etUserName.getText().toString());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String lastUserName = savedInstanceState.getString("username");
        if (etUserName != null) {
            etUserName.setText(lastUserName);
        }
    }

    @OnClick({ R.id.layout_register_exit_login, R.id.tv_register_getCode, R.id.img_register_delete, R.id.tv_register_register, R.id.img_register_picCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_register_exit_login://关闭注册界面
                finish();
                break;
            case R.id.tv_register_getCode://点击获取验证码按钮
                // Sends the user name together with the image captcha text. The countdown starts
                // only when the presenter reports success through getSmsCode.
                mPresenter.getSmsCode(etUserName.getText().toString(),etVefifycode.getText().toString());
                break;
            case R.id.img_register_delete://点击删除文本按钮
                // Clears only the user name and SMS code. The captcha and invite code are kept.
                etUserName.setText("");
                etSmsCode.setText("");
                break;
            case R.id.img_register_picCode://点击获取图片验证码图片
                // Loads the same captcha URL again to show a new image.
                ImageLoader.loadOnly(captchaUrl,imgPicCode);
                break;
            case R.id.tv_register_register:
                boolean checked = cbAgreement.isChecked();
                // Login is attempted only with the agreement checked. Only the invite code is
                // trimmed before it is sent.
                if (checked) {
                    mPresenter.login(etUserName.getText().toString(), etSmsCode.getText().toString(),"0",mEtInviteCode.getText().toString().trim());
                } else {
                    showToast("请同意相关协议");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The countdown listener from startCountDown holds this screen's TextView, so it is
        // unregistered before the activity is destroyed.
        CountDownUtils.unRegist();
        super.onDestroy();
    }

    /**
     * 接口成功返回
     */
    @Override
    public void getSmsCode(Object data) {
        // Runs only after the presenter reports that the SMS request succeeded.
        startCountDown(tvGetCode);
    }

    @Override
    public void login(LoginVo data) {
        // A null result does nothing: no state is stored and the screen stays open.
        if (data != null) {
            savedUserName = etUserName.getText().toString();
            PreferenceStore.putStringValue("shared_preference_token", data.getToken()); // the registration id upload below needs it
            // The id is uploaded when none is stored, when the user name differs from the one
            // saved at initData, or when the stored id differs from the current JPush id. For
            // example, the same user with an unchanged id skips the upload.
            if (TextUtils.isEmpty(savedRegistrationId) || !lastUserName.equals(savedUserName) || !savedRegistrationId.equals(registrationId)) {
                PreferenceStore.putStringValue("registrationId", JPushInterface.getRegistrationID(this));
                mPresenter.upRegisterationId();
            }
            // These preference values and the stored user name are what the next launch reads. The
            // user name written here becomes lastUserName on the next visit to this screen.
            PreferenceStore.putBooleanValue("firstRun", false);
            PreferenceStore.putBooleanValue("isMain", true);
            PreferenceStore.putStringValue("username", etUserName.getText().toString());
            PreferenceStore.putBooleanValue("isFirst", false);
            PreferenceStore.putStringValue("loginVo", JsonUtils.toString(data));
            ARouter.getInstance().build("/owner/MainActivity").navigation();
            // Counters are reset after navigating. This activity itself is not finished here.
            CountDownUtils.resetAll();
        }
    }

    /**
     * 启动倒计时
     *
     * @param getCodeTv 获取验证码按钮
     */
    private static void startCountDown(final TextView getCodeTv) {
        getCodeTv.setEnabled(false);
        CountDownUtils.registCountDown(new CountDownUtils.CountDownListener() {
            @Override
            public void onTick(String time) {
                getCodeTv.setText(time);
            }

            @Override
            public void onFinish() {
                getCodeTv.setEnabled(true);
                getCodeTv.setText(App.context.getResources().getString(R.string.check_code_resend));
            }
        });
    }

    /**
     * 设置注册协议条目
     */
    private void setupAgreement() {
        // Builds the agreement line with two clickable spans. Span index 0 opens the bundled user
        // agreement page, and any other index opens the privacy policy page.
        String agreement = getResources().getString(R.string.agreement_start);
        String[] strings = {getResources().getString(R.string.agreement_end), getResources().getString(R.string.secret_right)};
        int[] colors = {Color.parseColor("#FA4336")};
        new TextSpanHelper(
                        mTvAgreement,
                        agreement,
                        strings,
                        colors,
                        new TextSpanHelper.SpanClickListener() {
                            @Override
                            public void clickSpanListener(int index) {
                                if (index == 0) {
                                    ARouter.getInstance().build("/owner/UserAgreementActivity")
                                            .withString("title", RegisterActivity.this.getResources().getString(R.string.user_agreement))
                                            .withString("url", "file:///android_asset/agreement/agreement.html")
                                            .navigation();
                                } else {
                                    ARouter.getInstance().build("/owner/UserAgreementActivity")
                                            .withString("title", RegisterActivity.this.getResources().getString(R.string.screet))
                                            .withString("url", "http://privacy.app.example/privacyPolicy.html")
                                            .navigation();
                                }
                            }
                        }
                );
    }
}
