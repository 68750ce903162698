package com.eldetix.module_wallet.network;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Wallet and WeChat-pay calls. Every reply is the raw {code, msg, data} text, parsed by the caller.
 */
public interface WalletApi {

    /**
     * 注销账号
     */
    @POST("user/loginOutUser")
    @FormUrlEncoded
    Observable<ResponseBody> loginOutUser(@Field("token") String token);

    /**
     * 微信支付统一下单，data 为 {v3_key, prepay_id, out_trade_no}
     */
    @POST("wxPay/createOrder")
    Observable<ResponseBody> wxPayCreateOrder(@Body RequestBody body);

    /**
     * 查询微信订单支付状态，code "200" 表示已支付
     */
    @POST("wxPay/queryPayStatus")
    @FormUrlEncoded
    Observable<ResponseBody> wxQueryPayStatus(@Field("out_trade_no") String orderNumber);
}
