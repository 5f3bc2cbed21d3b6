/* Stand-in for XHttp2's CustomRequest: Retrofit services on the shared client, call() passing the whole
   ApiResult through and apiCall() unwrapping it (code 0 is success, else ApiException with its msg). */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.utils.HttpUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class CustomRequest extends BaseRequest<CustomRequest> {

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(XHttp.getBaseUrl())
                .client(client())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(HttpUtils.FASTJSON_CONVERTER)
                .build()
                .create(service);
    }

    public <T> Observable<T> call(Observable<T> observable) {
        return schedule(observable);
    }

    /** The data of a successful result; a success without data completes without a value. */
    public <T> Observable<T> apiCall(Observable<? extends ApiResult<T>> observable) {
        return schedule(observable.flatMap(result -> {
            checkResult(result);
            return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
        }));
    }

    /** As apiCall(observable), but hands the data (null allowed) or the error to the callback. */
    public <T> Disposable apiCall(Observable<? extends ApiResult<T>> observable, CallBack<T> callBack) {
        return schedule(observable.map(result -> {
            checkResult(result);
            return result;
        })).subscribe(result -> callBack.onSuccess(result.getData()),
                e -> callBack.onError((ApiException) e));
    }

    private static void checkResult(ApiResult<?> result) throws ApiException {
        if (result.getCode() != 0) {
            throw new ApiException(result.getMsg(), result.getCode());
        }
    }
}
