/* Stand-in for XHttp2's request base: the per-request options (access token, retries), the client
   that marks its requests with them, and delivery of results and errors on the main thread. */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;

@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {

    /** Tag carried by each request, read by the interceptors. */
    public static final class Options {
        public final boolean accessToken;

        Options(boolean accessToken) {
            this.accessToken = accessToken;
        }
    }

    private boolean mAccessToken;
    private int mRetryCount;

    public R accessToken(boolean accessToken) {
        mAccessToken = accessToken;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        mRetryCount = retryCount;
        return (R) this;
    }

    protected OkHttpClient client() {
        OkHttpClient.Builder builder = XHttp.getOkHttpClient().newBuilder();
        final Options options = new Options(mAccessToken);
        builder.interceptors().add(0, chain -> chain.proceed(
                chain.request().newBuilder().tag(Options.class, options).build()));
        return builder.build();
    }

    /** Runs on the io scheduler, retries transport failures, delivers on the main thread. */
    protected <T> Observable<T> schedule(Observable<T> observable) {
        // Retries run again at once in this stub, unlike XHttp2, which waits a retry delay between
        // attempts.
        return observable.subscribeOn(Schedulers.io())
                .retry(mRetryCount, e -> !(e instanceof ApiException))
                .onErrorResumeNext((Throwable e) -> Observable.error(ApiException.handleException(e)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
