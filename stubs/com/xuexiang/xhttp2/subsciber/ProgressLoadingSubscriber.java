/* Stand-in for XHttp2's ProgressLoadingSubscriber: built without a loader, as the app builds it, so it
   shows no loading dialog; its own error handling shows the error's message as a toast. */
package com.xuexiang.xhttp2.subsciber;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.xuexiang.xhttp2.exception.ApiException;

public abstract class ProgressLoadingSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(ApiException e) {
        super.onError(e);
        Toast.makeText(Utils.getApp(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
