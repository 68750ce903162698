/*
 * Validates the typed mobile number and sends it through SendingOrderPresenter, which calls back
 * addSuccess; addSuccess shows a toast, posts an event and closes the screen. The presenter is
 * created and attached in initPresenter, so submit depends on it being set before any click
 * arrives.
 */
package com.eldetix.greetblessowner.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.AddCarView;
import com.eldetix.greetblessowner.ui.presenter.SendingOrderPresenter;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.valsavan.base.MBaseActivity;
import com.valsavan.base.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a driver to the saved cars by the driver's mobile number; on success the car tab reloads
 * (event 8199) and the screen closes.
 */
@Route(path = "/owner/AddCarActivity")
public class AddCarActivity extends MBaseActivity<SendingOrderPresenter> implements AddCarView {
    @BindView(R.id.imgbtnBack)
    ImageView imgbtnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;

    @Override
    public void initPresenter() {
        mPresenter = new SendingOrderPresenter();
        // Attaching registers this activity as the AddCarView that receives addSuccess.
        mPresenter.attachView(this, this);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_car;
    }

    @Override
    public boolean restartApp() {
        return false;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.add_car);
    }

    @OnClick({R.id.imgbtnBack, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.tvSubmit:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * The number is checked as the login screen checks it before anything is sent.
     */
    private void submit() {
        // Trimming makes input of only spaces count as empty, and sends the number without leading
        // or trailing spaces.
        String mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            showToast(R.string.login_username_isnull);
            return;
        }
        // Reached only for non-empty text, so an empty field gets the username message and
        // malformed text gets the format message.
        if (!ScreenUtils.isMobile(mobile)) {
            showToast("手机号码格式不正确");
            return;
        }
        mPresenter.addCarDriver(mobile);
    }

    @Override
    public void addSuccess() {
        showToast("熟车添加成功");
        // Listeners pick this event out by the code 8199 and get a null payload, so the code must
        // match on both sides.
        EventBus.getDefault().post(new MessageEvent<>(8199, null));
        // The screen closes right after the post, so it does not wait for any listener.
        finish();
    }
}
