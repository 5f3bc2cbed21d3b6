/* Stand-in for XHttp2's BaseDynamicInterceptor: lets a subclass add headers and query parameters to
   each request, knowing whether the request asked for the access token. */
package com.xuexiang.xhttp2.interceptor;

import com.xuexiang.xhttp2.request.BaseRequest;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {

    private final ThreadLocal<Boolean> mAccessToken = new ThreadLocal<>();

    public boolean isAccessToken() {
        return Boolean.TRUE.equals(mAccessToken.get());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        BaseRequest.Options options = request.tag(BaseRequest.Options.class);
        mAccessToken.set(options != null && options.accessToken);
        try {
            TreeMap<String, Object> params = new TreeMap<>();
            // Only query parameters go through updateDynamicParams here, for every method; XHttp2
            // also adds them to the form fields of a POST body.
            for (String name : request.url().queryParameterNames()) {
                params.put(name, request.url().queryParameter(name));
            }
            HttpUrl.Builder url = request.url().newBuilder().query(null);
            for (Map.Entry<String, Object> e : updateDynamicParams(params).entrySet()) {
                url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            return chain.proceed(updateHeaders(request.newBuilder().url(url.build())).build());
        } finally {
            mAccessToken.remove();
        }
    }

    protected abstract Request.Builder updateHeaders(Request.Builder builder);

    protected abstract TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> dynamicMaps);
}
