/*
 * Base for request subscribers: any ApiException is logged with its code and message, then its
 * message is shown as a short toast through the application context. Subclasses supply the rest of
 * the handling.
 */
package com.renmevia.inspection.core.http.subscriber;

import android.widget.Toast;

import com.renmevia.inspection.MyApp;
import com.renmevia.inspection.utils.MLog;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subsciber.BaseSubscriber;

/**
 * 请求订阅者：出错时提示错误信息
 */
public abstract class TipRequestSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(ApiException e) {
        MLog.e("TipRequestSubscriber", "网络请求失败：" + e.getCode() + " " + e.getMessage());
        Toast.makeText(MyApp.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
