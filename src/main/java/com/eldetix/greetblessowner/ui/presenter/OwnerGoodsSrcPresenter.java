/*
 * Presents an owner's posted goods sources: it fetches pages of sending orders, binds each record
 * into a recycler row, and runs the delete, copy, share and owner-info actions that the rows or
 * screen trigger. Every request is built from a NetworkClient service, mapped through
 * LogisStatusFunc, run on the io scheduler and delivered on the main thread. Each subscription's
 * Disposable goes into the disposables set inherited from BasePresenter. Results and failure
 * toasts go to the inherited view. The click listeners wired in setList capture the bound record
 * and position and call back into cancelGoodsSrc, copyGoodsSrc and showShareDialog.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.ui.contract.OwnerGoodsView;
import com.eldetix.logisticsbase.dialog.ShareFriendsDialog;
import com.eldetix.logisticsbase.share.ShareAppChecker;
import com.eldetix.logisticsbase.share.WeChatShareHelper;
import com.eldetix.network.api.CompanyService;
import com.eldetix.network.api.GoodsService;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.paramvo.PageParamVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.SendingOrdersVo;
import com.tracking.click.ViewHooker;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.util.Logger;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class OwnerGoodsSrcPresenter extends BasePresenter<OwnerGoodsView, BaseActivity> {
    /**
     * Used only by the share dialog, the installed-app check and the share helper; the network
     * calls use the inherited activity instead.
     */
    private Context context;
    public OwnerGoodsSrcPresenter(Context context) {
        this.context=context;
    }

    /**
     * Requests one page of sending orders with a fixed page size of 10 and status 0, so only
     * pageNo varies between calls.
     */
    public void getOrderList(int pageNo) {
        PageParamVo params = new PageParamVo();
        params.setPageNo(pageNo);
        params.setPageSize(10);
        params.setStatus(0);
        // The JSON string is built only for the log line; the request itself sends the params
        // object.
        String paramsStr = new Gson().toJson(params);
        Logger.error("sendingOrders:", paramsStr);
        // The ApiObserver options passed at the end let this request be cancelled, show no
        // progress dialog and show a toast when there is no connection.
        NetworkClient
                .createService(GoodsService.class)
                .sendingOrders(params)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<SendingOrdersVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the disposable lets the presenter cancel this request
                        // together with the others it has started.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SendingOrdersVo sendingOrders) {
                        // The view may be null by the time the main-thread callback runs, so the
                        // result is dropped in that case.
                        if (null != view) {
                            view.getOrderList(sendingOrders);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null == view) {
                            return;
                        }
                        // The view hears of the failure before any toast, and this happens for
                        // every error type. The toast then shows the server message when a
                        // LogisApiException carries one, and the fixed failure text otherwise.
                        view.getOrderListFailure();
                        if (e instanceof LogisApiException) {
                            LogisApiException error = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = error.getLogisStatusVo();
                            if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                view.showToast(logisStatusVo.getMsg());
                            } else {
                                view.showToast("货源列表获取失败");
                            }
                        } else {
                            view.showToast("货源列表获取失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).cancleable(true).showProgress(false).showUnConnectedToast(true));
    }

    /**
     * Fills one row from a record. The car-info and goods-info texts are built by a chain of ifs
     * that each overwrite the same TextView, so the last matching condition decides what is shown.
     */
    public void setList(GeneralRecyclerViewHolder holder, final SendingOrdersVo.RecordsBean records, final int position, List<Object> payloads) {
        holder.setText(R.id.tvCityStart,records.getStartAddress());
        holder.setText(R.id.tvCityEnd,records.getEndAddress());
        //车型车长
        if (TextUtils.isEmpty(records.getVehicleLengthDesc())&&TextUtils.isEmpty(records.getVehicleTypeDesc())){
            // Car info is hidden only when both length and type are empty; either one alone keeps
            // it visible.
            holder.getChildView(R.id.tvCarInfo).setVisibility(View.GONE);
        }else {
            holder.getChildView(R.id.tvCarInfo).setVisibility(View.VISIBLE);
        }

        //体积重量，体积，重量可以单用
        if (TextUtils.isEmpty(records.getCargoVolume())&&TextUtils.isEmpty(records.getCargoWeight())&&TextUtils.isEmpty(records.getGoodsNameDesc())){
            // Goods info is hidden only when volume, weight and name are all empty.
            holder.getChildView(R.id.tvGoodsInfo).setVisibility(View.GONE);
        }else {
            holder.getChildView(R.id.tvGoodsInfo).setVisibility(View.VISIBLE);
        }

        /**
         * 车长类型条件
         *
         */
        if (!TextUtils.isEmpty(records.getVehicleLengthDesc())) {
            // Example: with length "9.6" and type "厢式", this sets "9.6米", the next step sets "厢式",
            // and the combined step leaves "厢式/9.6米".
            holder.setText(R.id.tvCarInfo, records.getVehicleLengthDesc() + "米");
        }

        if (!TextUtils.isEmpty(records.getVehicleTypeDesc())) {
            holder.setText(R.id.tvCarInfo, records.getVehicleTypeDesc());
        }

        if (!TextUtils.isEmpty(records.getVehicleTypeDesc()) && !TextUtils.isEmpty(records.getVehicleLengthDesc())) {
            holder.setText(R.id.tvCarInfo, records.getVehicleTypeDesc() + "/" + records.getVehicleLengthDesc() + "米");
        }
        /**
         * 货品重量和体积条件
         */
        if (!TextUtils.isEmpty(records.getGoodsNameDesc())) {
            // Example with volume "20", weight "5" and an empty name: this step is skipped, then
            // "20方", then "5吨", and finally "20方/5吨". The name-based pairs below are skipped.
            holder.setText(R.id.tvGoodsInfo, records.getGoodsNameDesc());
        }
        if (!TextUtils.isEmpty(records.getCargoVolume())) {
            holder.setText(R.id.tvGoodsInfo, records.getCargoVolume() + "方");
        }
        if (!TextUtils.isEmpty(records.getCargoWeight())) {
            holder.setText(R.id.tvGoodsInfo, records.getCargoWeight() + "吨");
        }

        if (!TextUtils.isEmpty(records.getCargoWeight()) && !TextUtils.isEmpty(records.getCargoVolume())) {
            holder.setText(R.id.tvGoodsInfo, records.getCargoVolume() + "方/" + records.getCargoWeight() + "吨");
        }
        /**
         * 体积和名称条件
         */
        if (!TextUtils.isEmpty(records.getCargoVolume()) && !TextUtils.isEmpty(records.getGoodsNameDesc())) {
            // Runs after the volume/weight pair, so with all three values present this text is
            // overwritten again by the weight/name step and then by the three-way step.
            holder.setText(R.id.tvGoodsInfo, records.getCargoVolume() + "方/" + records.getGoodsNameDesc());
        }

        /**
         * 重量和名称条件
         */
        if (!TextUtils.isEmpty(records.getCargoWeight()) && !TextUtils.isEmpty(records.getGoodsNameDesc())) {
            // With only weight "5" and name "X", this is the last match and the row shows "5吨/X".
            holder.setText(R.id.tvGoodsInfo, records.getCargoWeight() + "吨/" + records.getGoodsNameDesc());
        }
        /**
         * 三个语句组合
         */
        if (!TextUtils.isEmpty(records.getCargoWeight()) && !TextUtils.isEmpty(records.getGoodsNameDesc()) && !TextUtils.isEmpty(records.getCargoVolume())) {
            // With all three values the final text is "20方/5吨/X" for the example values, so the
            // order of these ifs must be kept when adding cases.
            holder.setText(R.id.tvGoodsInfo, records.getCargoVolume() + "方/" + records.getCargoWeight() + "吨/" + records.getGoodsNameDesc());
        }
        holder.setText(R.id.tvDate,records.getPublishTime());
        TextView tvWatchCount= (TextView) holder.getChildView(R.id.tvWatchCount);
        // The count is wrapped in a font tag so that only the number takes the darker colour, and
        // Html.fromHtml turns the markup into styled text.
        tvWatchCount.setText(Html.fromHtml("<font color='#343434'>"+records.getViewNumber()+"</font>"+"人已查看"));
        TextView tvConstractCount= (TextView) holder.getChildView(R.id.tvConstractCount);
        tvConstractCount.setText(Html.fromHtml("<font color='#343434'>"+records.getContactNumber()+"</font>"+"已联系"));
        View tvDelete = holder.getChildView(R.id.tvDelete);
        ViewHooker.hookView(tvDelete);
        // The listener captures this bind's goodsId and position. The delete result later tells
        // the view which position to remove.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelGoodsSrc(records.getGoodsId(),position);
            }
        });
        View tvEdit = holder.getChildView(R.id.tvEdit);
        ViewHooker.hookView(tvEdit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add-goods screen through ARouter with the whole record as the
                // "goodsBean" Serializable extra, so the record type must stay Serializable.
                ARouter.getInstance().build("/owner/AddGoodsSrcActivity")
                        .withSerializable("goodsBean",records)
                        .navigation();
            }
        });
        View tvCopy = holder.getChildView(R.id.tvCopy);
        ViewHooker.hookView(tvCopy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy sends only the goods id. The view is notified through copayGoodsSrc and
                // receives no position.
                copyGoodsSrc(records.getGoodsId());
            }
        });
        View tvShare = holder.getChildView(R.id.tvShare);
        ViewHooker.hookView(tvShare);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog(records);
            }
        });
        // Every bound row hides the share button, even though its click listener is still attached
        // above.
        tvShare.setVisibility(View.GONE);

    }

    /**
     * Loads the owner's company details for the view. The progress dialog it shows cannot be
     * dismissed by touching outside it.
     */
    public void getInfo() {
        NetworkClient
                .createService(CompanyService.class)
                .getInfo()
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<OwnerDetailVo>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(OwnerDetailVo ownerDetailVo) {
                        // Unlike the error path, this callback does not check whether the view is
                        // null before using it.
                        view.getPersonDetail(ownerDetailVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null == view){
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException error = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = error.getLogisStatusVo();
                            // Code DATA_IS_NULL suppresses the toast entirely. Every other server error
                            // shows the server message, or the fixed failure text when there is
                            // none.
                            if (error.getCode() != LogisStatusFunc.DATA_IS_NULL) {
                                if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                    view.showToast(logisStatusVo.getMsg());
                                } else {
                                    view.showToast(R.string.owner_auth_owner_detail_get_failure);
                                }
                            }
                        } else {
                            view.showToast(R.string.owner_auth_owner_detail_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).setCanceledOnTouchOutside(false));
    }


    /**
     * Sends a JSON body with a single goodsId key. For example, id "A1" becomes {"goodsId":"A1"},
     * posted with content type application/json.
     */
    public void cancelGoodsSrc(String goodsId,int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId",goodsId);
        JSONObject jsonObject = new JSONObject(map);
        // This string feeds only the log line; the request body serializes the JSONObject again.
        String jsonString = jsonObject.toString();
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json")
                , jsonObject.toString());
        Logger.error("cancelGoodsSrc:", jsonString);
        // A progress dialog is shown while the delete runs, because showProgress is true.
        NetworkClient
                .createService(GoodsService.class)
                .cancelGoodsSrc(requestBody)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object object) {
                        // Passes back the position captured when the row was bound, so the view
                        // removes that row. If the list changed in the meantime, the index may now
                        // point to a different record.
                        view.cacelGoodsSrc(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null == view){
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException error = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = error.getLogisStatusVo();
                            // Code DATA_IS_NULL is handled as a successful delete: the row at the
                            // captured position is removed and no toast is shown.
                            if (error.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                view.cacelGoodsSrc(position);
                            } else {
                                if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                    view.showToast(logisStatusVo.getMsg());
                                } else {
                                    view.showToast("货源删除失败");
                                }
                            }
                        } else {
                            // Any non-API error, such as a network failure, gets the fixed
                            // delete-failure text.
                            view.showToast("货源删除失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }

    /**
     * Builds the same single-key JSON body as cancelGoodsSrc but calls the copy endpoint, also
     * with a progress dialog.
     */
    public void copyGoodsSrc(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("goodsId",goodsId);
        JSONObject jsonObject = new JSONObject(map);
        String jsonString = jsonObject.toString();
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json")
                , jsonObject.toString());
        Logger.error("copyGoodsSrc:", jsonString);
        NetworkClient
                .createService(GoodsService.class)
                .copyGoodsSrc(requestBody)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(Object object) {
                        // The view is told only that a copy happened; any refresh of the list is
                        // left to the view.
                        view.copayGoodsSrc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null == view){
                            return;
                        }
                        if (e instanceof LogisApiException) {
                            LogisApiException error = (LogisApiException) e;
                            LogisStatusVo logisStatusVo = error.getLogisStatusVo();
                            // Code DATA_IS_NULL is handled like a successful copy, and the view's copy
                            // callback runs.
                            if (error.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                view.copayGoodsSrc();
                            } else {
                                if (null != logisStatusVo && null != logisStatusVo.getMsg()) {
                                    view.showToast(logisStatusVo.getMsg());
                                } else {
                                    view.showToast("复制货源失败");
                                }
                            }
                        } else {
                            // Non-API errors get the fixed copy-failure text, with no special
                            // handling by code.
                            view.showToast("复制货源失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity).showProgress(true));
    }

    /**
     * Builds a share dialog whose two buttons differ only in the first argument passed to
     * shareWXOrder, 0 or 1. Both send the record's start and end addresses together with their
     * details.
     */
    private void showShareDialog(final SendingOrdersVo.RecordsBean records) {
        final ShareFriendsDialog dialog = new ShareFriendsDialog(context);
        dialog.setWeiXinClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInstall = ShareAppChecker.isInstallShareApp(context, 1);
                // When the check fails, nothing is shared and the dialog stays open without any
                // message.
                if (isInstall) {
                    WeChatShareHelper weChatShareHelper = new WeChatShareHelper(context);
                    weChatShareHelper.shareWXOrder(0,records.getStartAddress(),records.getStartAddressDetail(),
                            records.getEndAddress(),records.getEndAddressDetail());
                    // The dialog is dismissed only after a share has been started.
                    dialog.dismiss();
                }
            }
        });
        dialog.setWeiXinMonentsClickEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isInstall = ShareAppChecker.isInstallShareApp(context, 1);
                if (isInstall) {
                    // A new helper is created on each click. Nothing is kept between shares.
                    WeChatShareHelper weChatShareHelper = new WeChatShareHelper(context);
                    weChatShareHelper.shareWXOrder(1,records.getStartAddress(),records.getStartAddressDetail(),
                            records.getEndAddress(),records.getEndAddressDetail());
                    dialog.dismiss();
                }
            }
        });
        // The dialog is shown right away. Its click handlers keep references to the record and the
        // context until it is dismissed.
        dialog.show();
    }
}
