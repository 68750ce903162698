package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 退出登录
 */

public interface LogoutService {

    /**
     * 退出登录
     */
    @POST("sys/loginOut")
    Observable<LogisStatusVo<Object>> logout();
}
