/*
 * Lists the contacts for one goods item, whose id comes from the "goodsId" argument, and lets the
 * user call one once phone permission is granted. On the first initData the list and adapter are
 * set up, and 200 ms later OwnerOrderPresenter is asked for page pageNo. The presenter replies
 * through getGoodsContactDriverSuccess with a JSON array, which is parsed into the contacts list
 * the adapter displays. getInstance keeps a single static instance, so its flag, list and goodsId
 * stay with that object between uses.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OfferDriverListener;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.ui.contract.CancelListView;
import com.eldetix.greetblessowner.ui.adapter.GoodsDetailContactAdapter;
import com.eldetix.greetblessowner.ui.presenter.OwnerOrderPresenter;
import com.eldetix.logisticsbase.bean.ContactDriverBean;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.MBaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主联系方列表页
 */
public class GoodsOfferContactFragment extends MBaseFragment<OwnerOrderPresenter> implements CancelListView {

    public static GoodsOfferContactFragment instance = null;
    @BindView(R.id.rv_goodsOfferContact_list)
    RecyclerView mRvContact;
    private View rootView;
    /**
     * This is the same list object handed to the adapter and is never replaced, so changes made
     * here are displayed after notifyDataSetChanged.
     */
    private List<ContactDriverBean> contacts = new ArrayList<>();
    private GoodsDetailContactAdapter adapter;

    /**
     * Makes setup and the first request in initData run only once per instance.
     */
    private boolean requested = false;
    private int pageNo = 1;
    private String goodsId = "";

    public static GoodsOfferContactFragment getInstance() {
        if (instance == null) {
            instance = new GoodsOfferContactFragment();
        }
        return instance;
    }

    @Override
    public void initPresenter() {
        mPresenter = new OwnerOrderPresenter(getContext());
        mPresenter.attachView(this, activity);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_goods_offer_contact, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        // Requires the arguments bundle to have been set; with none, getArguments() returns null.
        goodsId = getArguments().getString("goodsId");
    }

    @Override
    protected void initData() {
        if (!requested) {
            requested = true;
            setupViews();
            //延迟200ms后请求联系人列表
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getGoodsContactDriverRequest(pageNo, goodsId);
                }
            }, 200);
        }
    }

    private void setupViews() {
        mRvContact.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsDetailContactAdapter(R.layout.item_goods_detail_offer, contacts);
        // Clicks on a row's call button reach dialPhone through this listener.
        adapter.setIGoodsDetailOffer(new OfferDriverListener() {
            @Override
            public void callPhone(String phone) {
                dialPhone(phone);
            }
        });
        // Inflated without a parent; the adapter shows it in place of rows while contacts is
        // empty.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.phone_rv_empty_view, null);
        TextView tvTips = emptyView.findViewById(R.id.tv_rvEmptyView_tips);
        tvTips.setText("暂无相关联系信息");
        adapter.setEmptyView(emptyView);
        mRvContact.setAdapter(adapter);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null && rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
    }

    @Override
    public void getGoodsContactDriverSuccess(String result) {
        try {
            List<ContactDriverBean> data = JSON.parseObject(result, new TypeReference<List<ContactDriverBean>>() {
            });
            // Page 1 replaces the list and later pages append. An empty later page steps pageNo
            // back, for example from 3 to 2, so it stays on the last page that had data.
            if (pageNo == 1) {
                contacts.clear();
                contacts.addAll(data);
            } else {
                if (data.size() > 0) {
                    contacts.addAll(data);
                } else {
                    pageNo--;
                }
            }

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getGoodsContactDriverError() {

    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void dialPhone(final String phone) {
        // RxPermissions asks for CALL_PHONE. onNext receives true when it is granted and opens
        // CallPhoneDialog with the number; otherwise a toast asks the user to enable the
        // permission. Errors and completion are ignored.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean value) {
                        if (value) {
                            new CallPhoneDialog(activity, phone).show();
                        } else {
                            ToastUtils.showShort("请打开拨打手机的权限");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
