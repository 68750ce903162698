package com.eldetix.network.api;

import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.vo.OwnerDetailVo;
import com.eldetix.network.vo.UploadVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 货主服务
 */

public interface CompanyService {

    /**
     * 获取货主详情
     */
    @POST("user/company/getInfo")
    Observable<LogisStatusVo<OwnerDetailVo>> getInfo();

    /**
     * 添加货主信息
     */
    @POST("user/company/add")
    Observable<LogisStatusVo<Object>> addUser(@Body RequestBody params);

    /**
     * 更新货主信息
     */
    @POST("user/company/update")
    Observable<LogisStatusVo<Object>> updateUser(@Body RequestBody params);

    /**
     * 上传文件
     */
    @Multipart
    @POST("file/upload")
    Observable<LogisStatusVo<List<UploadVo>>> upload(@PartMap Map<String, RequestBody> map);
}
