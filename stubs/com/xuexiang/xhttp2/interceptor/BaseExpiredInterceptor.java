/* Stand-in for XHttp2's BaseExpiredInterceptor: shows each reply body to a subclass, which may replace
   the reply (a non-null result) or let it through (null). */
package com.xuexiang.xhttp2.interceptor;

import com.xuexiang.xhttp2.model.ExpiredInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ExpiredInfo info = isResponseExpired(response, response.peekBody(Long.MAX_VALUE).string());
        Response replaced = info == null ? null : responseExpired(response, chain, info);
        return replaced != null ? replaced : response;
    }

    protected abstract ExpiredInfo isResponseExpired(Response response, String bodyString);

    protected abstract Response responseExpired(Response response, Chain chain, ExpiredInfo expiredInfo);
}
