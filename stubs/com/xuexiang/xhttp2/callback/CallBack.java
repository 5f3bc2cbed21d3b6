/* Stand-in for XHttp2's CallBack: receives apiCall's data (may be null) or its error, on the main thread. */
package com.xuexiang.xhttp2.callback;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class CallBack<T> {

    public abstract void onSuccess(T response);

    public abstract void onError(ApiException e);
}
