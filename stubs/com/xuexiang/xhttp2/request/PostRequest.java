/* Stand-in for XHttp2's PostRequest: a POST to a URL relative to the base URL, here a multipart file
   upload whose {code,msg,data} reply is unwrapped to its data. */
package com.xuexiang.xhttp2.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.IOException;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class PostRequest extends BaseRequest<PostRequest> {

    private final String mUrl;
    private final MultipartBody.Builder mMultipart = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public PostRequest(String url) {
        mUrl = url;
    }

    public PostRequest uploadFile(String key, byte[] bytes, String fileName, IProgressResponseCallBack callBack) {
        mMultipart.addFormDataPart(key, fileName, new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.get("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return bytes.length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                for (int written = 0; written < bytes.length; ) {
                    int n = Math.min(8192, bytes.length - written);
                    sink.write(bytes, written, n);
                    written += n;
                    callBack.onResponseProgress(written, bytes.length, written == bytes.length);
                }
            }
        });
        return this;
    }

    public <T> Observable<T> execute(Class<T> clazz) {
        return schedule(Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(XHttp.getBaseUrl().resolve(mUrl))
                    .post(mMultipart.build())
                    .build();
            try (Response response = client().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                JSONObject result = JSON.parseObject(response.body().string());
                if (result.getIntValue("code") != 0) {
                    throw new ApiException(result.getString("msg"), result.getIntValue("code"));
                }
                return result.getObject("data", clazz);
            }
        }));
    }
}
