/* Stand-in for XHttp2's HttpUtils: JSON request bodies, error replies, and the fastjson converter the
   Retrofit services read replies with. */
package com.xuexiang.xhttp2.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class HttpUtils {

    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");

    /** Reads a reply body as JSON into the service method's declared type. */
    public static final Converter.Factory FASTJSON_CONVERTER = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> JSON.parseObject(body.string(), type);
        }
    };

    private HttpUtils() {
    }

    public static RequestBody getJsonRequestBody(Object object) {
        return RequestBody.create(JSON.toJSONString(object), JSON_TYPE);
    }

    /** The reply with its body replaced by {code, msg}. */
    public static Response getErrorResponse(Response response, int code, String msg) {
        JSONObject body = new JSONObject();
        body.put("code", code);
        body.put("msg", msg);
        return response.newBuilder().body(ResponseBody.create(body.toJSONString(), JSON_TYPE)).build();
    }
}
