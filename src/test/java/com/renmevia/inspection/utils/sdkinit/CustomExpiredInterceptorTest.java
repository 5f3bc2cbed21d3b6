/*
 * Runs the HTTP client the app installs in XHttp against a fake server whose JSON body carries a
 * chosen code, and checks how that client reacts. Body codes 401 and 402 must clear the stored
 * token and start ActivateActivity, and 402 must also finish open activities. Code 403 must keep
 * the token and reach the caller with a changed msg. TokenUtils state carries over from call to
 * call, so each step stores a fresh token first.
 */
package com.renmevia.inspection.utils.sdkinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.renmevia.inspection.activity.ActivateActivity;
import com.renmevia.inspection.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class CustomExpiredInterceptorTest {

    /** The app's installed client in front of a server that answers with the given body code. */
    private static String call(int code) throws Exception {
        // newBuilder keeps the installed interceptors, and the added one goes last. It answers
        // without calling proceed, so it stands in for the network, network interceptors are
        // skipped, and every earlier interceptor sees its response.
        OkHttpClient client = XHttp.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK")
                        .body(ResponseBody.create("{\"code\":" + code + ",\"msg\":\"x\"}", MediaType.get("application/json")))
                        .build())
                .build();
        // The base URL only has to parse, because no request leaves the host; try-with-resources
        // closes the response.
        try (Response response = client.newCall(new Request.Builder().url(XHttp.getBaseUrl()).build()).execute()) {
            // The string is the body after the installed interceptors have handled it, which is
            // how the 403 step can see a msg other than the x the fake server sent.
            return response.body().string();
        }
    }

    @Test
    public void expiredTokenIsClearedAndActivationOpens() throws Exception {
        TokenUtils.handleLoginSuccess("token-1");
        call(401);
        assertEquals("", TokenUtils.getToken());
        assertEquals(ActivateActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // 402 too: the open screens are closed and Umeng signs off as well
        Activity open = Robolectric.buildActivity(Activity.class).setup().get();
        TokenUtils.handleLoginSuccess("token-402");
        call(402);
        assertEquals("", TokenUtils.getToken());
        assertTrue(open.isFinishing());
        // ShadowLog keeps every line since the test started, so this count covers the 401 call as
        // well as the 402 call.
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").size());

        TokenUtils.handleLoginSuccess("token-2");
        assertEquals("非法用户登录！", JSON.parseObject(call(403)).getString("msg"));
        assertEquals("token-2", TokenUtils.getToken());
    }
}
