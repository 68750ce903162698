/*
 * Loads dictionary entries by type and a paged list of nearby vehicles from the network, and fills
 * one vehicle row of a recycler list. Both requests take the same path: build the service call,
 * map the response through LogisStatusFunc, subscribe on the io scheduler, deliver on the main
 * thread, and hand results or errors to the NaverCarView held in view. Each onSubscribe adds its
 * disposable to the inherited disposables collection. The layout fields are filled by
 * NaverCarPresenter_ViewBinding, and the loading dialog is built once in the constructor.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.dialog.CallPhoneDialog;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.ui.contract.NaverCarView;
import com.eldetix.network.api.CarDriverService;
import com.eldetix.network.api.GoodsService;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.NaverListParamVo;
import com.eldetix.network.vo.DirctByTypeVo;
import com.eldetix.network.vo.NaverCarVo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.viewhook.agent.ViewHooker;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.util.Logger;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.xuexiang.xui.utils.f;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

public class NaverCarPresenter extends BasePresenter<NaverCarView, BaseActivity> {

    /**
     * Filled by NaverCarPresenter_ViewBinding, which requires all three ids in the bound layout.
     */
    @BindView(R.id.rcView)
    EmptyRecyclerView rcView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;

    private QMUITipDialog tipDialog;
    private Context context;

    /**
     * Context is stored before initTipDialog runs because the dialog builder reads it.
     */
    public NaverCarPresenter(Context context) {
        super();
        this.context = context;
        initTipDialog();
    }

    /**
     * Passes the list back together with the same type string, so the view can tell which request
     * a result answers.
     */
    public void getDirctByType(String type) {

        NetworkClient.createService(GoodsService.class)
                .dirctByType(type)
                .map(new LogisStatusFunc<List<DirctByTypeVo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<List<DirctByTypeVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<DirctByTypeVo> pair) {
                        view.dirctByTypes(pair, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }

                        // A LogisApiException carrying a server message shows that message; any
                        // other failure, including one without a message, shows the fixed fallback
                        // text.
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                view.showToast(statusVo.getMsg());
                            } else {
                                view.showToast("获取失败");
                            }

                        } else {
                            view.showToast("获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }

    /**
     * Requests one page of ten vehicles; pageNo is sent as given, so the caller tracks paging.
     */
    public void getNaverList(int pageNo, String county, String latitude, String longitude, String ranges, String
            vehicleLengthList, String vehicleTypeList) {
        NaverListParamVo paramVo = new NaverListParamVo();

        // Comma-separated filters become lists, e.g. "4.2,6.8" gives ["4.2", "6.8"]; a null or
        // empty string skips the setter instead of sending an empty list.
        if (!TextUtils.isEmpty(vehicleLengthList))
            paramVo.setVehicleLengthList(Arrays.asList(vehicleLengthList.split(",")));
        if (!TextUtils.isEmpty(vehicleTypeList))
            paramVo.setVehicleTypeList(Arrays.asList(vehicleTypeList.split(",")));

        paramVo.setStartCountyAddr(county);
        paramVo.setRanges(ranges);
        paramVo.setPageNo(pageNo);
        paramVo.setLatitude(latitude);
        paramVo.setLongitude(longitude);
        paramVo.setPageSize(10);

        Logger.e("naverList:", new Gson().toJson(paramVo));
        // Unlike getDirctByType, this call sets showProgress(false), cancleable(true) and
        // showUnConnectedToast(true) on the ApiObserver.
        NetworkClient.createService(CarDriverService.class)
                .naverCarList(paramVo)
                .map(new LogisStatusFunc<NaverCarVo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<NaverCarVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(NaverCarVo naverCarVo) {
                        // If the view is gone by the time the page arrives, the page is discarded.
                        if (view != null) {
                            view.getNaverCarList(naverCarVo);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }

                        // Runs before any toast and whatever the error type, so the view hears of
                        // every failure.
                        view.getNaverCarListFailure();
                        if (e instanceof LogisApiException) {
                            LogisStatusVo statusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (statusVo != null && statusVo.getMsg() != null) {
                                view.showToast(statusVo.getMsg());
                            } else {
                                view.showToast("附近车源列表获取失败");
                            }

                        } else {
                            view.showToast("附近车源列表获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).cancleable(true).showProgress(false).showUnConnectedToast(true));
    }

    /**
     * Runs on each bind of a recycled holder, so every text and the call listener are set again,
     * overwriting what the previous row left.
     */
    public void setList(GeneralRecyclerViewHolder holder, NaverCarVo.RecordsBean recordsBean, int position, List<Object>
            payloads) {
        holder.setText(R.id.tvState, "认证状态");
        // The distance is ranges divided by 1000 and rounded to one decimal: "12345" gives 123.45,
        // rounds to 123, then shows 12.3 公里. "0", or a value f.isNullOrEmpty accepts, shows the
        // near label instead; any other value must parse as a double.
        holder.setText(R.id.tvRanges, ("0".equals(recordsBean.getRanges()) || f.isNullOrEmpty(recordsBean.getRanges())) ? "距离很近" :
                "距离: " + (Math.round(Double.valueOf(recordsBean.getRanges()) / 100) / 10.0) + "公里");
        holder.setText(R.id.tvCooperationCount, recordsBean.getStartAddressDetail());
        holder.setText(R.id.tvDriverName, recordsBean.getDriverName());
        holder.setText(R.id.tvCarNum, recordsBean.getTruckNo());
        // The 米/ suffix appears only with a length: length "13" and type "X" show "13米/X", while
        // an empty length shows just "X".
        holder.setText(R.id.tvCarInfo, (TextUtils.isEmpty(recordsBean.getVehicleLength()) ? "" : recordsBean.getVehicleLength() + "米/") +
                recordsBean.getVehicleType());
        holder.setText(R.id.tvRate, "好评率");
        holder.setText(R.id.tvTimeCount, "在线时长");
        holder.setText(R.id.tvCurrentCity, "当前城市");
        holder.setText(R.id.tvUpTime, recordsBean.getUpdateTime());

        ImageLoader.loadCircle(recordsBean.getImageUrl(), (ImageView) holder.getChildView(R.id.imgUserIcon), R.mipmap.avatar_bg);
        View callPhoneView = holder.getChildView(R.id.layout_findGoods_callPhone);
        ViewHooker.hookView(callPhoneView);
        // The listener captures this row's recordsBean, so the dialog gets the phone number of the
        // driver in this row.
        callPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhoneDialog dialog = new CallPhoneDialog(activity, recordsBean.getDriverPhone());
                dialog.show();
            }
        });

    }


    /**
     * Builds the loading dialog only when none exists, so repeated calls keep the first instance.
     */
    private void initTipDialog() {
        if (tipDialog == null) {
            tipDialog = new QMUITipDialog.Builder(context)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .create();
        }
    }
}
