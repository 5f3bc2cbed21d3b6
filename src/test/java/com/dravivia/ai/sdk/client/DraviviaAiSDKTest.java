package com.dravivia.ai.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.dravivia.ai.sdk.aidl.AiErrorMessage;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.dravivia.ai.sdk.client.model.CropSize;
import com.renmevia.inspection.utils.data.FaceResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.IntBinaryOperator;

import standin.AiPlugin;

@RunWith(RobolectricTestRunner.class)
public class DraviviaAiSDKTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final DraviviaAiSDK sdk = DraviviaAiSDK.getInstance();
    private final Recorder callback = new Recorder();

    private static final IntBinaryOperator LEFT_WHITE = (x, y) -> x < 16 ? 255 : 0;
    private static final IntBinaryOperator TOP_WHITE = (x, y) -> y < 12 ? 255 : 0;

    @After
    public void tearDown() {
        sdk.unInitAiService();
    }

    @Test
    public void initConnectsToThePluginAndReportsSuccess() {
        AiPlugin.install(app, null);
        init();
        assertTrue(sdk.checkBinderAlive());
    }

    @Test
    public void learnedFaceIsRecognisedByItsCodeAndAnotherFaceIsNot() {
        AiPlugin.install(app, null);
        init();
        Bitmap face = bitmap(LEFT_WHITE);
        assertEquals(ErrorCode.SUCCESS.code, sdk.faceLearnBitmap("13800000000", "7", face, 32, 24, 0).getCode());

        assertEquals("7", recognise(face).code);
        assertEquals("", recognise(bitmap(TOP_WHITE)).code);
    }

    @Test
    public void frameOfALearnedSampleIsRecognisedInsideTheCrop() throws Exception {
        File samples = temp.newFolder();
        save(bitmap(LEFT_WHITE), new File(samples, "shoubei.png"));
        save(bitmap(TOP_WHITE), new File(samples, "zhangxin.png"));
        AiPlugin.install(app, samples);
        init();

        // a 64x48 NV21 frame, grey 128, with the palm sample at (20,10); the crop is given in a 128x96 view
        byte[] nv21 = new byte[64 * 48 * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 32; x++) {
                nv21[(10 + y) * 64 + 20 + x] = (byte) LEFT_WHITE.applyAsInt(x, y);
            }
        }
        CropSize crop = new CropSize(40, 20, 104, 20, 104, 68, 40, 68, 128, 96);
        assertEquals(ErrorCode.SUCCESS.code, sdk.aiAutoRecognition(nv21, 64, 48, 1001, crop, false, 0).getCode());

        await(() -> callback.aiResults != null);
        assertEquals(1, callback.aiResults.size());
        AiRecognitionResult result = callback.aiResults.get(0);
        assertEquals("shoubei", result.getGoodsCode());
        assertTrue(result.getScore() > 0.9);
        assertEquals(new Rect(20, 10, 52, 34), result.getRect());
    }

    @Test
    public void withoutThePluginInitReportsNotInstalled() {
        sdk.initAiService(app, new DraviviaAiConfig(), callback);
        assertEquals(1, callback.messages.size());
        assertEquals(ErrorCode.SDK_PLUGIN_NOT_INSTALL.code, callback.messages.get(0).getCode());
        assertFalse(sdk.checkBinderAlive());
    }

    private void init() {
        DraviviaAiConfig config = new DraviviaAiConfig();
        config.setOutputResultNumber(10);
        config.setEnableMultipleTarget(true);
        config.setEnableFaceRecognize(true);
        sdk.initAiService(app, config, callback);
        await(() -> callback.initDone);
    }

    private FaceResult recognise(Bitmap face) {
        callback.faceResult = null;
        assertEquals(ErrorCode.SUCCESS.code, sdk.faceRecognition(face, 32, 24, 1001).getCode());
        await(() -> callback.faceResult != null);
        return JSON.parseArray(callback.faceResult, FaceResult.class).get(0);
    }

    private static Bitmap bitmap(IntBinaryOperator grey) {
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 24; y++) {
            for (int x = 0; x < 32; x++) {
                int g = grey.applyAsInt(x, y);
                bitmap.setPixel(x, y, 0xff000000 | g << 16 | g << 8 | g);
            }
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static class Recorder implements IDraviviaAIServiceCallback {
        volatile boolean initDone;
        volatile String faceResult;
        volatile List<AiRecognitionResult> aiResults;
        final List<AiErrorMessage> messages = new CopyOnWriteArrayList<>();

        @Override
        public void onInitSuccess() {
            initDone = true;
        }

        @Override
        public void onMessage(AiErrorMessage message) {
            messages.add(message);
        }

        @Override
        public void onAiRecognitionResult(List<AiRecognitionResult> result) {
            aiResults = result;
        }

        @Override
        public void onFaceRecognitionResult(String result) {
            faceResult = result;
        }

        @Override
        public void onAiModelProgress(String model, int progress) {
        }

        @Override
        public void onBarCodeRecognitionResult(String result) {
        }

        @Override
        public void onProgress(int total, int current) {
        }
    }
}
