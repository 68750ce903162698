/*
 * Fragment base owning a presenter: initPresenter runs in onCreate, before onCreateView calls
 * initView and initData, and onDestroy detaches a BasePresenter before base cleanup.
 */
package com.valsavan.base;

import android.os.Bundle;

public abstract class MBaseFragment<P> extends BaseFragment {
    public P mPresenter;

    public abstract void initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public void onDestroy() {
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).detachView();
        }
        super.onDestroy();
    }



}
