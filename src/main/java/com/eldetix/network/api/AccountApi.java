package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.LoginVo;
import com.eldetix.network.vo.VersionVo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 账号接口：版本、登录、验证码（与 AppService 同路径）
 */
public interface AccountApi {

    /**
     * 获取新版本信息
     */
    @FormUrlEncoded
    @POST("app/getVersion")
    Observable<LogisStatusVo<VersionVo>> getNewVersion(@Field("appType") String str);

    /**
     * 登录
     */
    @POST("app/user/login")
    Observable<LogisStatusVo<LoginVo>> login(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("app/user/sendMobileCode")
    Observable<LogisStatusVo<Object>> getSmsCode(@Body RequestBody body);
}
