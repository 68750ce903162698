/*
 * Base for fragments: after the subclass builds its view, ButterKnife is bound and initView then
 * initData run, lazyLoad runs on every resume, and destruction drops the activity reference and
 * unregisters from EventBus if registered. Toasts go straight to ToastUtils on the calling thread.
 */
package com.valsavan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.NestedActivityResultFragment;
import com.valsavan.base.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends NestedActivityResultFragment implements BaseView {

    public BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a BaseActivity; any other host throws ClassCastException here.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);//使用ButterKnife框架
        // The order is the reverse of BaseActivity: views are set up before data.
        initView();
        initData();
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化View
     */
    protected void initView() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * Runs each time the fragment is shown (resumed); fragments that load on first display
     * override it.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }


    @Override
    public void onDestroy() {
        // Cleared first so the fragment holds no reference to its activity once destroyed.
        activity = null;
        if (EventBus.getDefault().isRegistered(this)) {
            //解除监听
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showToast(int resId) {
        // An unknown resource id is swallowed and no toast appears.
        try {
            String message = getResources().getString(resId);
            ToastUtils.showShortlToast(message);
        } catch (Exception ex) {
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShortlToast(message);
    }



}
