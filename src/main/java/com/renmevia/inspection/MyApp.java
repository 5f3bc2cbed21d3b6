/*
 * Application subclass that keeps itself in a static field and sets up the utility, update and
 * HTTP libraries once when the process starts.
 */
package com.renmevia.inspection;

import android.app.Application;
import android.content.Context;

import com.renmevia.inspection.utils.sdkinit.CustomDynamicInterceptor;
import com.renmevia.inspection.utils.sdkinit.CustomExpiredInterceptor;
import com.renmevia.inspection.utils.update.CustomUpdateFailureListener;
import com.renmevia.inspection.utils.update.CustomUpdateParser;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.XUtil;

/**
 * 应用入口
 */
public class MyApp extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any library is initialised, so getContext returns this Application during and
        // after onCreate; before onCreate runs it returns null.
        sContext = this;
        XUtil.init(this);
        // blankj工具库（Toast、SPUtils、当前页面等）
        com.blankj.utilcode.util.Utils.init(this);
        // 版本更新：解析与失败提示
        XUpdate.setUpdateParser(new CustomUpdateParser());
        // Both update hooks are installed globally here, before any page can start an update
        // check.
        XUpdate.setOnUpdateFailureListener(new CustomUpdateFailureListener());
        // 后台地址取自 R.string.api_base_url；请求按需带上访问令牌，令牌失效(401/402)时重新激活
        XHttp.init(getString(R.string.api_base_url), new CustomDynamicInterceptor(), new CustomExpiredInterceptor());
    }

    public static Context getContext() {
        return sContext;
    }
}
