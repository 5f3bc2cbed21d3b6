/*
 * Serialization service for the router that converts objects to and from JSON by delegating to
 * JsonUtil; init needs no setup.
 */
package com.renmevia.inspection.utils.service;

import android.content.Context;

import com.xuexiang.xrouter.facade.service.SerializationService;
import com.xuexiang.xutil.net.JsonUtil;

import java.lang.reflect.Type;

/**
 * json转换服务
 *
 */
public class JsonSerializationService implements SerializationService {

    @Override
    public void init(Context context) {

    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtil.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Because clazz is a Type, generic types can be passed as well as plain classes.
        return JsonUtil.fromJson(input, clazz);
    }
}
