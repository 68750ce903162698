/*
 * Fills driver rows in a recycler list and adds a driver by mobile number over the network.
 * setList runs on each bind and, going by position, shows either an add control or an
 * invite-to-register control, each of which shows its own toast when tapped. addCarDriver sends a
 * JSON body, maps the response through LogisStatusFunc, subscribes on the io scheduler, delivers
 * on the main thread, and reports success or a message to the AddCarView held in view.
 */
package com.eldetix.greetblessowner.ui.presenter;

import android.view.View;
import android.widget.ImageView;

import com.eldetix.greetblessowner.R;
import com.eldetix.greetblessowner.helper.ImageLoader;
import com.eldetix.greetblessowner.ui.contract.AddCarView;
import com.eldetix.network.api.CarDriverService;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.SendingOrdersVo;
import com.viewhook.agent.ViewHooker;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.callback.ApiObserver;
import com.valsavan.base.api.callback.ResultCallback;
import com.valsavan.base.api.network.NetworkClient;
import com.valsavan.base.util.Logger;
import com.valsavan.base.util.ToastUtils;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SendingOrderPresenter extends BasePresenter<AddCarView, BaseActivity> {

    /**
     * Sets fixed label texts rather than fields of sendingOrdersVo, and gives loadCorner no image
     * URL, only the R.mipmap.ic_launcher resource.
     */
    public void setList(GeneralRecyclerViewHolder holder, SendingOrdersVo sendingOrdersVo, int position, List<Object> payloads){
        holder.setText(R.id.tvDriverName,"司机姓名");
        holder.setText(R.id.tvDriverPhone,"手机号");
        holder.setText(R.id.tvCarInfo,"车长/车板类型");
        ImageLoader.loadCorner(null,(ImageView) holder.getChildView(R.id.imgUserIcon),R.mipmap.ic_launcher);
        // Even positions show tvAdd and hide tvRegist, and odd ones do the reverse: rows 0 and 2
        // get the add control, rows 1 and 3 the invite control. Each branch sets both views
        // because a recycled holder may still carry the other state.
        if(position%2==0){
            holder.getChildView(R.id.tvAdd).setVisibility(View.VISIBLE);
            holder.getChildView(R.id.tvRegist).setVisibility(View.GONE);
        }else{
            holder.getChildView(R.id.tvRegist).setVisibility(View.VISIBLE);
            holder.getChildView(R.id.tvAdd).setVisibility(View.GONE);
        }

        // Listeners go on both views at every bind, though only the visible one can be tapped.
        View addView = holder.getChildView(R.id.tvAdd);
        ViewHooker.hookView(addView);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortlToast("添加");
            }
        });

        View registView = holder.getChildView(R.id.tvRegist);
        ViewHooker.hookView(registView);
        registView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortlToast("邀请注册");
            }
        });

    }


    /**
     * Wraps the number in a one-field JSON object, e.g. {"mobile":"<number>"}, and sends it as an
     * application/json request body.
     */
    public void addCarDriver(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Logger.e("addCarDriver:", jsonObject.toString());
        NetworkClient.createService(CarDriverService.class)
                .addCarDriver(body)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(new ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    // The response value is ignored; its arrival alone means success.
                    @Override
                    public void onNext(Object o) {
                        view.addSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Once the view is gone, neither a toast nor a success call is made.
                        if (view == null) {
                            return;
                        }

                        // Apart from DATA_IS_NULL, a LogisApiException shows the server message
                        // when there is one and otherwise the fixed fallback text; an error of any
                        // other type always shows the fallback.
                        if (e instanceof LogisApiException) {
                            LogisApiException ex = (LogisApiException) e;
                            LogisStatusVo statusVo = ex.getLogisStatusVo();
                            // Code DATA_IS_NULL is handled as a success, the same as onNext, and takes
                            // priority over any server message.
                            if (ex.getCode() == LogisStatusFunc.DATA_IS_NULL) {
                                view.addSuccess();
                            } else if (statusVo != null && statusVo.getMsg() != null) {
                                view.showToast(statusVo.getMsg());
                            } else {
                                view.showToast("熟车添加失败");
                            }

                        } else {
                            view.showToast("熟车添加失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, activity)
                .showProgress(true));

    }

}
