/*
 * Activity base owning a presenter: initPresenter runs before super.onCreate so initData and
 * initView can use it, and onDestroy detaches a BasePresenter before base cleanup.
 */
package com.valsavan.base;

import android.os.Bundle;

public abstract class MBaseActivity<P> extends BaseActivity {

    public P mPresenter;

    public abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).detachView();
        }
        super.onDestroy();
    }



}
