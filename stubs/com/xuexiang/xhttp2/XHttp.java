/* Stand-in for XHttp2's XHttp entry point: the base URL and interceptors set up once, and the request
   builders the app calls (custom() for Retrofit services, post(url) for uploads), on OkHttp + Retrofit. */
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class XHttp {

    private static HttpUrl sBaseUrl;
    private static OkHttpClient sClient = new OkHttpClient();

    private XHttp() {
    }

    /**
     * Sets the base URL every request is resolved against and the interceptors every request goes
     * through, in order.
     */
    public static void init(String baseUrl, Interceptor... interceptors) {
        sBaseUrl = HttpUrl.get(baseUrl);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        sClient = builder.build();
    }

    public static HttpUrl getBaseUrl() {
        return sBaseUrl;
    }

    public static OkHttpClient getOkHttpClient() {
        return sClient;
    }

    public static CustomRequest custom() {
        return new CustomRequest();
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }
}
