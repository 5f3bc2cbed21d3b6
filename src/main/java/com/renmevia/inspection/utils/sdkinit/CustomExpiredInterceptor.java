/*
 * Detects expired-session responses from the code field in the JSON body and reacts to them.
 * isResponseExpired turns 401 and 402 into a token-expired type and 403 into an unregistered-user
 * type, and responseExpired acts on that type. A token expiry exits the app's activities, signs
 * the analytics profile out, clears the stored token and opens the activation screen. An
 * unregistered user gets an error response carrying the original code instead.
 */
package com.renmevia.inspection.utils.sdkinit;

import com.renmevia.inspection.activity.ActivateActivity;
import com.renmevia.inspection.utils.TokenUtils;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xhttp2.interceptor.BaseExpiredInterceptor;
import com.xuexiang.xhttp2.model.ExpiredInfo;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xui.logs.LogcatLogger;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.net.JSONUtils;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Token过期的自定义拦截器
 *
 */
public class CustomExpiredInterceptor extends BaseExpiredInterceptor {
    public static final int TOKEN_INVALID = 401;
    public static final int TOKEN_MISSING = 402;
    public static final int AUTH_ERROR = 403;
    /**
     * These local keys are stored on ExpiredInfo and need only match between the two overrides.
     */
    static final class ExpiredType {
        /*** token过期 */
        static final int KEY_TOKEN_EXPIRED = 10;
        /*** 非法用户 */
        static final int KEY_UNREGISTERED_USER = 11;
    }

    @Override
    protected ExpiredInfo isResponseExpired(Response response, String bodyString) {
        // The body is lower-cased so a key such as "Code" still matches "code"; a missing code
        // falls back to 0, which no case handles, so the result carries no expired type.
        int code = JSONUtils.getInt(bodyString.toLowerCase(), "code", 0);
        new LogcatLogger().log(0,"bodyString",bodyString);
        ExpiredInfo expiredInfo = new ExpiredInfo(code);
        switch (code) {
            case TOKEN_INVALID:
            case TOKEN_MISSING:
                expiredInfo.setExpiredType(ExpiredType.KEY_TOKEN_EXPIRED).setBodyString(bodyString);
                break;
            case AUTH_ERROR:
                expiredInfo.setExpiredType(ExpiredType.KEY_UNREGISTERED_USER).setBodyString(bodyString);
                break;
            default:
                break;
        }
        return expiredInfo;
    }

    @Override
    protected Response responseExpired(Response response, Interceptor.Chain chain, ExpiredInfo expiredInfo) {
        switch (expiredInfo.getExpiredType()) {
            case ExpiredType.KEY_TOKEN_EXPIRED:
                //此处：直接清除token，重新启动应用
                XUtil.getActivityLifecycleHelper().exit();
                MobclickAgent.onProfileSignOff();
                TokenUtils.clearToken();
                ActivityUtils.startActivity(ActivateActivity.class);
                return null;
            case ExpiredType.KEY_UNREGISTERED_USER:
                //非法用户,返回非法用户登录的错误提示信息
                return HttpUtils.getErrorResponse(response, expiredInfo.getCode(), "非法用户登录！");
        }
        return null;
    }
}
