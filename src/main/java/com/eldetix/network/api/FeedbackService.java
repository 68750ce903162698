package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 意见反馈
 */

public interface FeedbackService {

    /**
     * 提交意见反馈
     */
    @POST("idea/insertIdea")
    Observable<LogisStatusVo<Object>> feedBack(@Body Object params);
}
