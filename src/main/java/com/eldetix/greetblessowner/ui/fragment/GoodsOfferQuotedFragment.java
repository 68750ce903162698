/*
 * Shows the paged list of price quotes for one goods item and drives contract signing from it. The
 * list loads through OwnerOrderPresenter on the first initData, on pull-to-refresh and on
 * load-more, with pageNo shared between the requests and getQuotedPriceListSuccess. Row buttons
 * report back through OfferDriverListener: call dials the driver, sign asks for confirmation and
 * then generates a contract, and cancel asks for a reason and then sends the cancel request. The
 * presenter's signing callbacks open a contract page or a face-verify page through ARouter.
 * EventBus messages can repeat contract generation for selectedOffer or reload page 1.
 */
package com.eldetix.greetblessowner.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.callback.OfferDriverListener;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.ui.contract.CancelListView;
import com.eldetix.greetblessowner.ui.adapter.GoodsDetailQuotedAdapter;
import com.eldetix.greetblessowner.ui.presenter.OwnerOrderPresenter;
import com.eldetix.logisticsbase.constants.CancelSignReasonBean;
import com.eldetix.logisticsbase.constants.OfferDriverInfoBean;
import com.eldetix.logisticsbase.dialog.CancelSignReasonDialog;
import com.eldetix.logisticsbase.dialog.ConfirmCancelDialog;
import com.eldetix.logisticsbase.event.BaseEvent;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.widget.MyClassicFooter;
import com.eldetix.logisticsbase.widget.MyClassicHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.valsavan.base.MBaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class GoodsOfferQuotedFragment extends MBaseFragment<OwnerOrderPresenter> implements OfferDriverListener, CancelListView {

    public static GoodsOfferQuotedFragment instance = null;
    @BindView(R.id.srl_goodsOfferQuoted_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_goodsOfferQuoted_list)
    RecyclerView mRvQuoted;
    private View rootView;
    private List<OfferDriverInfoBean> offers = new ArrayList<>();
    private GoodsDetailQuotedAdapter adapter;
    /**
     * Remembers the offer last confirmed in callSign so that an 8230 event can repeat
     * generateContractRequest for it; it is null until the first confirmation.
     */
    private OfferDriverInfoBean selectedOffer;

    /**
     * Makes EventBus registration, setup and the first request in initData run only once per
     * instance.
     */
    private boolean requested = false;
    private int pageNo = 1;
    private String goodsId = "";

    /**
     * Creates the static instance on the first call and returns that same object on every later
     * call.
     */
    public static GoodsOfferQuotedFragment getInstance() {
        if (instance == null) {
            instance = new GoodsOfferQuotedFragment();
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
            rootView = inflater.inflate(R.layout.fragment_goods_offer_quoted, container, false);
        }
        return rootView;
    }

    @Override
    protected void initView() {
        goodsId = getArguments().getString("goodsId");
    }

    @Override
    protected void initData() {
        if (!requested) {
            requested = true;
            // The isRegistered check avoids registering twice, which EventBus rejects with an
            // exception. Unregistering happens in onDestroy, so events still arrive while only the
            // view is destroyed.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            setupRefresh();
            setupList();
            //延迟200ms后请求第一页报价列表
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Page 1 is passed directly while pageNo is already 1, so the reply is handled
                    // as a first page and replaces the list.
                    mPresenter.getOrderPriceListRequest(goodsId, "", 1);
                }
            }, 200);
        }
    }

    private void setupRefresh() {
        mRefreshLayout.setRefreshHeader(new MyClassicHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new MyClassicFooter(getContext()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace offers rather than append to them.
                pageNo = 1;
                mPresenter.getOrderPriceListRequest(goodsId, "", pageNo);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The increment is undone by getQuotedPriceListError, or by the success handler
                // when the new page comes back empty.
                pageNo++;
                mPresenter.getOrderPriceListRequest(goodsId, "", pageNo);
            }
        });
    }

    private void setupList() {
        mRvQuoted.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GoodsDetailQuotedAdapter(R.layout.item_goods_detail_offer, offers, getContext());
        // Row callbacks (callPhone, callSign, cancelSign) come to this fragment itself.
        adapter.setIGoodsDetailOffer(this);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.phone_rv_empty_view, null);
        TextView tvTips = emptyView.findViewById(R.id.tv_rvEmptyView_tips);
        tvTips.setText("暂无相关报价信息");
        adapter.setEmptyView(emptyView);
        mRvQuoted.setAdapter(adapter);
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
    public void callPhone(OfferDriverInfoBean offer) {
        dialPhone(offer.getDriverPhone());
    }

    @Override
    public void callSign(OfferDriverInfoBean offer) {
        // Confirming dismisses the dialog, stores the offer as selectedOffer and requests the
        // contract; cancelling only dismisses.
        final ConfirmCancelDialog dialog = new ConfirmCancelDialog(getContext());
        dialog.bindViewData("发起签约", "是否发起合同签约请求");
        dialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                selectedOffer = offer;
                mPresenter.generateContractRequest(offer.getGoodsId(), offer.getPriceId(), offer);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void cancelSign(final OfferDriverInfoBean offer) {
        final CancelSignReasonDialog signReasonDialog = new CancelSignReasonDialog(getContext());
        // Only the offer's goods id and price id go into the request; the chosen reason and its
        // position are not passed on, and backing out does nothing.
        signReasonDialog.setCancelReasonCallback(new CancelSignReasonDialog.CancelReasonCallback() {
            @Override
            public void confirmCallback(CancelSignReasonBean item, int selectedPos) {
                mPresenter.cancelOrderSignInformRequest(offer.getGoodsId(), offer.getPriceId());
            }

            @Override
            public void cancelCallback() {

            }
        });
        signReasonDialog.show();
    }

    @Override
    public void getQuotedPriceListSuccess(String result) {
        try {
            // Both finishes run whichever gesture started the request, and they run before
            // parsing, so the spinners stop even if the reply cannot be read.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            // The reply is a JSON object whose "records" field holds the array; if the field is
            // missing, getString throws and the catch below leaves offers unchanged.
            JSONObject object = new JSONObject(result);
            List<OfferDriverInfoBean> data = JSON.parseObject(object.getString("records"), new TypeReference<List<OfferDriverInfoBean>>() {
            });
            // Page 1 replaces the list and later pages append. An empty later page steps pageNo
            // back, for example from 3 to 2.
            if (pageNo == 1) {
                offers.clear();
                offers.addAll(data);
            } else {
                if (data.size() > 0) {
                    offers.addAll(data);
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
    public void getQuotedPriceListError() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more on page 3 returns pageNo to 2; a failed refresh leaves it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void orderSignInformSuccess(String result) {
        // Posts message type 8233 with no payload to other EventBus subscribers.
        EventBus.getDefault().post(new MessageEvent<String>(8233, null));
    }

    @Override
    public void orderSignInformError() {

    }

    @Override
    public void autoOrderSignInformError() {

    }

    @Override
    public void cancelOrderSignInformSuccess(String result) {
        ToastUtils.showShort("撤销签约成功");
        // After a cancellation the list is reloaded from page 1, and message type 8226 is posted.
        pageNo = 1;
        mPresenter.getOrderPriceListRequest(goodsId, "", pageNo);
        EventBus.getDefault().post(new MessageEvent<String>(8226, null));
    }

    @Override
    public void cancelOrderSignInformError() {

    }

    @Override
    public void getOrderSignInformSuccess(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo, String webUrl) {
        try {
            //取合同查看地址
            JSONObject obj = new JSONObject(webUrl);
            String contractUrl = obj.getString("viewpdf_url");

            ARouter.getInstance().build("/driver/goodsTransContractActivity")
                    .withString("goodsId", goodsId)
                    .withString("priceId", priceId)
                    .withString("contractUrl", contractUrl)
                    .withSerializable("offerDriverInfo", offerDriverInfo)
                    .withInt("userType", 0)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getOrderSignInformError() {

    }

    @Override
    public void companyAutoSignSuccess(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo, String result) {
        try {
            ToastUtils.showShort("合同签订成功");
            //去签约时通知到服务器签约成功了
            mPresenter.orderSignInformRequest(goodsId, priceId);

            //取合同查看地址
            JSONObject obj = new JSONObject(result);
            String contractUrl = obj.getString("viewpdf_url");

            ARouter.getInstance().build("/driver/goodsTransContractActivity")
                    .withString("goodsId", goodsId)
                    .withString("priceId", priceId)
                    .withString("contractUrl", contractUrl)
                    .withSerializable("offerDriverInfo", offerDriverInfo)
                    .withInt("userType", 1)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void companyAutoSignError() {

    }

    @Override
    public void autoSignInformSuccess(String goodsId, String priceId, OfferDriverInfoBean offerDriverInfo, String webUrl) {
        try {
            // Passes webUrl unchanged, intentType 3, and this fragment's goodsId field rather than
            // the goodsId parameter.
            ARouter.getInstance().build("/fdd/faceVerify")
                    .withString("webUrl", webUrl)
                    .withInt("intentType", 3)
                    .withString("goodsId", this.goodsId)
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拨打电话
     *
     * @param phone
     */
    private void dialPhone(final String phone) {
        // Same flow as the contact list: the call dialog opens only if CALL_PHONE is granted;
        // otherwise a toast is shown, and errors are ignored.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Only MessageEvent instances are handled, and among them only types 8230 and 8231; every
        // other event is ignored.
        if(event instanceof MessageEvent){
            MessageEvent<String> eventMsg = (MessageEvent<String>) event;
            switch (eventMsg.getMessageType()){
                case 8230:
                    // Depends on a previous callSign confirmation having set selectedOffer.
                    mPresenter.generateContractRequest(selectedOffer.getGoodsId(), selectedOffer.getPriceId(), selectedOffer);
                    break;
                case 8231:
                    // Resets to page 1 so the reloaded list replaces the current one.
                    pageNo = 1;
                    mPresenter.getOrderPriceListRequest(goodsId, "", pageNo);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
