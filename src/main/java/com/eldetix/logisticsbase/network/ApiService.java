package com.eldetix.logisticsbase.network;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * name： http入口
 */
public interface ApiService {

    /**
     * 上传头像
     */
    @POST("/user/company/updateHeadImage")
    @FormUrlEncoded
    Observable<ResponseBody> uploadAvatar(@Field("userId") String userId, @Field("headUrl") String headUrl);

    /**
     * 上传多张图片
     */
    @Multipart
    @POST("file/upload")
    Observable<ResponseBody> uploadPicture(@PartMap Map<String, RequestBody> mapParams);

    /**
     * 获取历史地址
     */
    @POST("/wlGoods/getOftenAddress")
    Observable<ResponseBody> getHistoryAddress(@Body RequestBody routBody);

    /**
     * 获取貨源详情
     */
    @POST("wlGoods/getAppFindWlGoodsDetails")
    Observable<ResponseBody> getGoodsDetail(@Body RequestBody routBody);

    /**
     * 联系司机
     */
    @POST("wlGoods/getContactDriver")
    @FormUrlEncoded
    Observable<ResponseBody> getGoodsContactDriver(@Field("goodsId") String goodsId);

    /**
     * 获取货物异常信息
     */
    @POST("wlGoods/exception/getDetails")
    Observable<ResponseBody> getExceptionDetail(@Body RequestBody routBody);

    /**
     * 货物异常提交
     */
    @POST("wlGoods/exception/add")
    Observable<ResponseBody> addExceptionReason(@Body RequestBody routBody);

    /**
     * 获取订单的价格信息
     */
    @POST("wlGoods/price/getWlGoodsPriceDetails")
    Observable<ResponseBody> getGoodsPriceDetail(@Body RequestBody routBody);

    /**
     * 获取货物订单
     */
    @POST("wlGoods/price/getWlGoodsPriceList")
    Observable<ResponseBody> getOrderPriceList(@Body RequestBody body);

    /**
     * 取消订单的异常价格
     */
    @POST("wlGoods/price/cancel")
    Observable<ResponseBody> orderCancelPrice(@Body RequestBody routBody);

    /**
     * 取消异常运费
     */
    @POST("wlGoods/exception/cancel")
    Observable<ResponseBody> orderCancelException(@Body RequestBody routBody);

    /**
     * 获取订单状态详情
     */
    @POST("myWlOrder/getGoodsDetails")
    Observable<ResponseBody> getOrderGoodsDetail(@Body RequestBody routBody);

    /**
     * 获取运输中订单
     */
    @POST("myWlOrder/getTransitList")
    Observable<ResponseBody> getTransList(@Body RequestBody body);

    /**
     * 待签收
     */
    @POST("myWlOrder/getWaitSignList")
    Observable<ResponseBody> getWaitSignList(@Body RequestBody body);

    /**
     * 我的订单——已完成
     */
    @POST("myWlOrder/getFinishList")
    Observable<ResponseBody> getOrderFinishList(@Body RequestBody body);

    /**
     * 我的订单——已取消
     */
    @POST("myWlOrder/getCancelList")
    Observable<ResponseBody> getOrderCancelList(@Body RequestBody body);

    /**
     * 已到图片
     */
    @POST("iamge/list")
    Observable<ResponseBody> getOrderDetailImageList(@Body RequestBody body);

    /**
     * 确认卸货
     */
    @POST("myWlOrder/confirmUnload")
    Observable<ResponseBody> confirmUnloadOrder(@Body RequestBody body);

    /**
     * 确认发货
     */
    @POST("myWlOrder/confirmShipment")
    Observable<ResponseBody> confirmShipmentOrder(@Body RequestBody body);

    /**
     * 签收确认
     */
    @POST("myWlOrder/confirmSign")
    Observable<ResponseBody> orderSignConfirm(@Body RequestBody body);

    /**
     * 签收通知
     */
    @POST("myWlOrder/signInform")
    Observable<ResponseBody> orderSignInform(@Body RequestBody body);

    /**
     * 取消通知
     */
    @POST("myWlOrder/cancelSignInform")
    Observable<ResponseBody> cancelOrderSignInform(@Body RequestBody body);

    /**
     * 接受取消
     */
    @POST("myWlOrder/acceptCancelOrder")
    Observable<ResponseBody> acceptCancelReason(@Body RequestBody body);

    /**
     * 申请取消订单
     */
    @POST("myWlOrder/applyCancelOrder")
    Observable<ResponseBody> orderApplyCancel(@Body RequestBody body);

    /**
     * 获取取消原因
     */
    @POST("myWlOrder/getCancelOrder")
    Observable<ResponseBody> getCancelOrderReason(@Body RequestBody body);

    /**
     * 通过url去获取评论信息
     */
    @GET
    Observable<ResponseBody> getCommentRequest(@Url String url);

    /**
     * 通过url去post评论查询请求
     */
    @POST
    Observable<ResponseBody> postCommentRequest(@Url String url);
}
