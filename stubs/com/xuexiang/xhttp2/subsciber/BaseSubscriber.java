/* Stand-in for XHttp2's BaseSubscriber: an RxJava observer turning each value into onSuccess and each
   failure into onError(ApiException). */
package com.xuexiang.xhttp2.subsciber;

import android.util.Log;

import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public final void onError(Throwable e) {
        onError(ApiException.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    public void onError(ApiException e) {
        Log.e("XHttp", "request failed: " + e.getMessage());
    }
}
