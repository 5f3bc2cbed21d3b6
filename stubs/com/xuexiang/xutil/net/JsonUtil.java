/* Stand-in for XUtil's JsonUtil: JSON conversion on fastjson. */
package com.xuexiang.xutil.net;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
