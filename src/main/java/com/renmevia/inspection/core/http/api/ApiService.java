/*
 * Retrofit declarations of the backend calls, grouped by HTTP method: the POST calls take a
 * prebuilt RequestBody and the GET calls take query maps. Each call returns an RxJava Observable
 * of the library's ApiResult, typed with the entity it yields. Calls declared without a type
 * parameter carry no typed data.
 */
package com.renmevia.inspection.core.http.api;

import com.renmevia.inspection.core.http.entity.ActiveSuccess;
import com.renmevia.inspection.core.http.entity.CommonData;
import com.renmevia.inspection.core.http.entity.MorningCheckRecord;
import com.renmevia.inspection.core.http.entity.Personnel;
import com.xuexiang.xhttp2.model.ApiResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 后台接口（图片上传：/susapi/upload/uploadImage）
 */
public interface ApiService {

    /**
     * Bodies are plain RequestBody, so the caller picks the serialization; the comments name the
     * fields each call expects, such as Active with or without its four codes.
     */
    interface IPostService {

        /** 设备注册：Active(androidId, 四段激活码) */
        @POST("/susapi/device/register")
        Observable<ApiResult> register(@Body RequestBody body);

        /** 设备激活状态：Active(androidId) */
        @POST("/susapi/device/active")
        Observable<ApiResult<ActiveSuccess>> active(@Body RequestBody body);

        /** 提交晨检记录 */
        @POST("/susapi/morningCheck/save")
        Observable<ApiResult> saveMorningCheck(@Body RequestBody body);

        /** 修改健康证信息 */
        @POST("/susapi/worker/editHealth")
        Observable<ApiResult> editHealth(@Body RequestBody body);

        /** 修改人脸照片 */
        @POST("/susapi/worker/editFace")
        Observable<ApiResult> editFace(@Body RequestBody body);
    }

    /**
     * Query keys are sent exactly as the map holds them: a key left out is not sent, and every
     * value is a string, so numbers such as page must be converted by the caller.
     */
    interface IGetService {

        /** 通用配置（健康问询选项） */
        @GET("/susapi/common/data")
        Observable<ApiResult<CommonData>> getCommonData();

        /** 人员列表：page, limit, name, is_health_expire */
        @GET("/susapi/worker/list")
        Observable<ApiResult<List<Personnel>>> getWorker(@QueryMap Map<String, String> params);

        /** 人员信息：id */
        @GET("/susapi/worker/info")
        Observable<ApiResult<Personnel>> getWorkerInfo(@QueryMap Map<String, String> params);

        /** 晨检记录：page, limit, name, phone_num, is_health_expire */
        @GET("/susapi/morningCheck/list")
        Observable<ApiResult<List<MorningCheckRecord>>> getMorningCheckRecords(@QueryMap Map<String, String> params);
    }
}
