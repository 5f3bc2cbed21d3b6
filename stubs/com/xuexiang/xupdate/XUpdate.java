/* Stand-in for XUpdate's entry point: the app-wide parser and failure listener, and a version check that GETs the
   update URL (OkHttp) and hands the answer to the parser on the main thread. It downloads nothing. */
package com.xuexiang.xupdate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class XUpdate {

    private static final String TAG = "XUpdate";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static AbstractUpdateParser sUpdateParser;
    private static OnUpdateFailureListener sOnUpdateFailureListener;

    private XUpdate() {
    }

    public static void setUpdateParser(AbstractUpdateParser parser) {
        sUpdateParser = parser;
    }

    public static void setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        sOnUpdateFailureListener = listener;
    }

    /**
     * Asks the update URL; the answer goes to the parser, a failed request or parse to the failure listener.
     */
    public static void checkUpdate(String updateUrl) {
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(new Request.Builder().url(updateUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                main.post(() -> fail(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                String message = "HTTP " + response.code();
                response.close();
                main.post(() -> {
                    if (!ok) {
                        fail(message);
                        return;
                    }
                    try {
                        UpdateEntity entity = sUpdateParser.parseJson(body);
                        // A found version is only logged here, where XUpdate would go on to show
                        // its update prompt.
                        Log.i(TAG, entity == null ? "no new version" : "new version found (not downloaded here)");
                    } catch (Exception e) {
                        fail(e.getMessage());
                    }
                });
            }
        });
    }

    private static void fail(String message) {
        Log.w(TAG, "update check failed: " + message);
        if (sOnUpdateFailureListener != null) {
            sOnUpdateFailureListener.onFailure(new UpdateError(UpdateError.ERROR.CHECK_FAILED, "版本更新检查失败：" + message));
        }
    }
}
