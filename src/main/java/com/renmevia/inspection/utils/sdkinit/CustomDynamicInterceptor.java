/*
 * Request interceptor that adds a bearer Authorization header built from the stored token, and
 * passes the map of dynamic parameters through unchanged.
 */
package com.renmevia.inspection.utils.sdkinit;

import com.renmevia.inspection.utils.TokenUtils;
import com.xuexiang.xhttp2.interceptor.BaseDynamicInterceptor;

import java.util.TreeMap;

import okhttp3.Request;

/**
 * 动态参数的添加
 *
 */
public class CustomDynamicInterceptor extends BaseDynamicInterceptor<CustomDynamicInterceptor> {

    @Override
    protected Request.Builder updateHeaders(Request.Builder builder) {
        // The header is added only when the base interceptor's isAccessToken() is true; other
        // requests go out without it.
        if(isAccessToken()){
            builder.addHeader("Authorization","Bearer " + TokenUtils.getToken());
        }

        return builder;
    }

    /**
     * 更新动态参数
     */
    @Override
    protected TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> dynamicMaps) {
        //在这里可以添加每次请求都需要添加的参数
        return dynamicMaps;
    }
}
