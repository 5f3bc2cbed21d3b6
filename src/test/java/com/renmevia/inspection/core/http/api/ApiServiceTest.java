package com.renmevia.inspection.core.http.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.renmevia.inspection.core.http.callback.TipCallBack;
import com.renmevia.inspection.core.http.entity.Active;
import com.renmevia.inspection.core.http.entity.ActiveSuccess;
import com.renmevia.inspection.core.http.entity.MorningCheckRecord;
import com.renmevia.inspection.core.http.subscriber.TipRequestSubscriber;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.model.ApiResult;
import com.xuexiang.xhttp2.request.CustomRequest;
import com.xuexiang.xhttp2.subsciber.ProgressLoadingSubscriber;
import com.xuexiang.xhttp2.utils.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(null);
    }

    /** Waits for a result delivered on the (paused) main looper. */
    static <T> T await(AtomicReference<T> result) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 10000; result.get() == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no result on the main thread", result.get());
        return result.get();
    }

    @Test
    public void activationIsRefused() throws Exception {
        AtomicReference<ActiveSuccess> active = new AtomicReference<>();
        CustomRequest request = XHttp.custom().retryCount(3);
        request.apiCall(request.create(ApiService.IPostService.class).active(HttpUtils.getJsonRequestBody(new Active("a1"))))
                .subscribeWith(new TipRequestSubscriber<ActiveSuccess>() {
                    @Override
                    protected void onSuccess(ActiveSuccess data) {
                        active.set(data);
                    }
                });
        assertEquals(0, await(active).getIs_active());

        AtomicReference<ApiResult> register = new AtomicReference<>();
        request.call(request.create(ApiService.IPostService.class)
                        .register(HttpUtils.getJsonRequestBody(new Active("a1", "1", "2", "3", "4"))))
                .subscribeWith(new TipRequestSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        register.set(data);
                    }
                });
        assertNotEquals(0, await(register).getCode());
        assertTrue(register.get().getMsg().length() > 0);
    }

    @Test
    public void savedMorningCheckIsListedAndFilteredByName() throws Exception {
        Map<String, Object> check = new HashMap<>();
        check.put("worker_id", 2);
        check.put("temperature", 38.2f);
        check.put("health_txt", "发热");
        check.put("checkResult", 2);
        check.put("remarks", "mark-" + System.nanoTime());
        AtomicReference<ApiResult> saved = new AtomicReference<>();
        CustomRequest request = XHttp.custom().accessToken(true);
        request.call(request.create(ApiService.IPostService.class).saveMorningCheck(HttpUtils.getJsonRequestBody(check)))
                .subscribeWith(new TipRequestSubscriber<ApiResult>() {
                    @Override
                    protected void onSuccess(ApiResult data) {
                        saved.set(data);
                    }
                });
        assertEquals(0, await(saved).getCode());

        MorningCheckRecord record = records("李娜").get(0);
        assertEquals(check.get("remarks"), record.getRemarks());
        assertEquals("139****9002", record.getMaskedPhoneNum());
        assertEquals(38.2f, record.getTemperatureFloat(), 0.001f);
        assertEquals("过期", record.getHealthCertificateStatusText());
        assertTrue(!record.isNormal() && record.getCheck_time() != null);
        assertTrue(records("没有这个人").isEmpty());
    }

    private static List<MorningCheckRecord> records(String name) throws InterruptedException {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("limit", "10");
        params.put("name", name);
        AtomicReference<List<MorningCheckRecord>> list = new AtomicReference<>();
        CustomRequest request = XHttp.custom().accessToken(true);
        request.apiCall(request.create(ApiService.IGetService.class).getMorningCheckRecords(params),
                new TipCallBack<List<MorningCheckRecord>>() {
                    @Override
                    public void onSuccess(List<MorningCheckRecord> data) {
                        list.set(data);
                    }
                });
        return await(list);
    }

    @Test
    public void uploadedImageComesBackAtItsUrl() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        AtomicReference<String> url = new AtomicReference<>();
        XHttp.post("/susapi/upload/uploadImage").accessToken(true)
                .uploadFile("file", png.toByteArray(), "image.png", (written, length, done) -> { })
                .execute(String.class)
                .subscribeWith(new ProgressLoadingSubscriber<String>() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        url.set(imageUrl);
                    }
                });
        try (Response image = new OkHttpClient().newCall(new Request.Builder().url(await(url)).build()).execute()) {
            assertEquals("image/png", image.header("Content-Type"));
            assertArrayEquals(png.toByteArray(), image.body().bytes());
        }
    }
}
