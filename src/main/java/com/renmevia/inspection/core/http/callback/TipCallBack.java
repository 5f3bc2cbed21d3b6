/*
 * Base request callback that logs a failure and shows its message as a short toast.
 */
package com.renmevia.inspection.core.http.callback;

import android.widget.Toast;

import com.renmevia.inspection.MyApp;
import com.renmevia.inspection.utils.MLog;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;

/**
 * 请求回调：出错时提示错误信息
 */
public abstract class TipCallBack<T> extends CallBack<T> {

    @Override
    public void onError(ApiException e) {
        MLog.e("TipCallBack", "网络请求失败：" + e.getCode() + " " + e.getMessage());
        // Uses MyApp's static context, so it needs no Activity but relies on MyApp.onCreate having
        // already run.
        Toast.makeText(MyApp.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
