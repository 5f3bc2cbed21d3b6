/* Stand-in for XUtil's JSONUtils: reads an int field of a JSON object text, with a default. */
package com.xuexiang.xutil.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class JSONUtils {

    private JSONUtils() {
    }

    /** The default when the text is no JSON object or the field is missing or not a number. */
    public static int getInt(String json, String key, int defaultValue) {
        try {
            Integer value = JSON.parseObject(json).getInteger(key);
            return value != null ? value : defaultValue;
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
