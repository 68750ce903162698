package com.eldetix.greetblessowner.api;

import com.eldetix.network.func.LogisStatusVo;

import io.reactivex.z;

import okhttp3.ab;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {


    /**
     * 更新极光用户id
     */
    @POST("user/driver/upRegistrationId")
    z<LogisStatusVo<Object>> upRegistrationId(@Body ab requestBody);


}
