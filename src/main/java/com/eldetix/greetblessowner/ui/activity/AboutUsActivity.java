/*
 * Sets the title and dark status bar content, and shows the app version with a V in front, so a
 * version name of 1.2.0 reads V1.2.0. There is no data to load and no presenter to set up.
 */
package com.eldetix.greetblessowner.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.widget.TextView;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.CityPickerUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

/**
 * 关于我们: the app's name and version.
 */
@Route(path = "/driver/aboutUs")
public class AboutUsActivity extends MBaseActivity<Object> {

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Passing true asks StatusBarUtil for dark status bar content.
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        setTitle("关于我们");
        TextView tvVersion = findViewById(R.id.tv_aboutUs_version);
        tvVersion.setText("V" + CityPickerUtil.getAppVersionName(this));
    }
}
