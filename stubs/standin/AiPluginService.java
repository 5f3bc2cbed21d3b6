/* Stand-in for the AI plugin app (package com.dravivia.ai.sdk): its service, bound by the intent
 * com.dravivia.ai.sdk.service.aidl, implementing IDraviviaAiRemoteService. Instead of AI models it
 * keeps a 16x16 grey thumbnail of each learned face and labelled sample and answers recognition
 * with the nearest learned ones (mean grey difference), through the real callbacks, sent from a
 * background thread as a remote plugin's would come. Its activation stands for a licence server:
 * it always refuses, and until the plugin is activated (only AiPlugin.activate, a test's own call,
 * sets that) recognition answers NOT_ACTIVE. AiPlugin installs it on the Robolectric device. */
package standin;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.dravivia.ai.sdk.aidl.ActiveUserInfo;
import com.dravivia.ai.sdk.aidl.AiGoodsBean;
import com.dravivia.ai.sdk.aidl.AiRecognitionResult;
import com.dravivia.ai.sdk.aidl.AiRemoteResponse;
import com.dravivia.ai.sdk.aidl.Configuration;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.aidl.ErrorCode;
import com.dravivia.ai.sdk.aidl.ErrorMessageBuilder;
import com.dravivia.ai.sdk.aidl.IDraviviaAiRemoteCallback;
import com.dravivia.ai.sdk.aidl.IDraviviaAiRemoteService;
import com.dravivia.ai.sdk.aidl.ResponseBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class AiPluginService extends Service {
    static final String VERSION = "3.1.0";
    static final int VERSION_CODE = 310;
    private static final String TAG = "AiPluginService";
    private static final int THUMB = 16;

    /** A learned face (phone, code) or sample (code, the file it came from), by its thumbnail. */
    private static class Learned {
        final String phone;
        final String code;
        final String path;
        final float[] thumb;

        Learned(String phone, String code, String path, float[] thumb) {
            this.phone = phone;
            this.code = code;
            this.path = path;
            this.thumb = thumb;
        }
    }

    private interface Luma {
        int at(int x, int y);
    }

    private interface Call {
        void on(IDraviviaAiRemoteCallback callback) throws RemoteException;
    }

    private final ExecutorService callbacks = Executors.newSingleThreadExecutor();
    private final List<Learned> faces = new ArrayList<>();
    private final List<Learned> samples = new ArrayList<>();
    private File samplesFolder;
    private IDraviviaAiRemoteCallback callback;
    private DraviviaAiConfig config = new DraviviaAiConfig();
    private volatile float aiScoreNumber = 0.8f;
    private volatile float faceScoreNumber = 0.8f;
    private volatile boolean faceRecognizeEnabled = true;
    volatile boolean activated;

    private final IDraviviaAiRemoteService.Stub binder = new IDraviviaAiRemoteService.Stub() {
        @Override
        public void initialise(Configuration configuration, IDraviviaAiRemoteCallback cb) {
            init(configuration, cb);
        }

        @Override
        public void init(DraviviaAiConfig aiConfig, IDraviviaAiRemoteCallback cb) {
            synchronized (AiPluginService.this) {
                config = aiConfig;
                callback = cb;
                faceRecognizeEnabled = aiConfig.isEnableFaceRecognize();
            }
            deliver(IDraviviaAiRemoteCallback::onInitSuccess);
        }

        @Override
        public void release() {
            synchronized (AiPluginService.this) {
                callback = null;
            }
        }

        @Override
        public AiRemoteResponse faceRecognition(ParcelFileDescriptor pfd, int width, int height, int strType, boolean isCrop,
                                                int ltx, int lty, int rtx, int rty, int rbx, int rby, int lbx, int lby,
                                                int cropViewWidth, int cropViewHeight) {
            if (!activated) {
                return ResponseBuilder.build(ErrorCode.NOT_ACTIVE, null);
            }
            if (!faceRecognizeEnabled) {
                return ResponseBuilder.build(ErrorCode.FACE_RECOGNIZE_DISABLED, null);
            }
            Bitmap bitmap = decode(pfd);
            if (bitmap == null) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
            Rect area = area(bitmap.getWidth(), bitmap.getHeight(), isCrop,
                    new int[]{ltx, lty, rtx, rty, rbx, rby, lbx, lby}, cropViewWidth, cropViewHeight);
            float[] thumb = thumbnail(bitmapLuma(bitmap), area);
            String result;
            synchronized (AiPluginService.this) {
                result = faceResult(thumb);
            }
            deliver(cb -> cb.onFaceRecognitionResult(result));
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse faceLearnWithBitmap(String phones, String codes, ParcelFileDescriptor pfd, int width, int height, int strType) {
            Bitmap bitmap = decode(pfd);
            if (bitmap == null) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
            learnFace(phones, codes, bitmap);
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        /** The stand-in has no camera of its own to recognise from: nothing to switch. */
        @Override
        public AiRemoteResponse setAutoAiRecognize(boolean autoAiRecognize) {
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse openAiSetting(String type, String data) {
            return new AiRemoteResponse(ErrorCode.COMMON_ERROR.code, "AI插件没有设置界面", null);
        }

        @Override
        public AiRemoteResponse openActivation(ActiveUserInfo activeUserInfo) {
            return new AiRemoteResponse(ErrorCode.NOT_ACTIVE.code, "激活失败：授权服务拒绝激活", null);
        }

        @Override
        public AiRemoteResponse activation(String code, ActiveUserInfo activeUserInfo) {
            return new AiRemoteResponse(ErrorCode.NOT_ACTIVE.code, "激活失败：授权服务拒绝激活", null);
        }

        @Override
        public AiRemoteResponse queryAiActiveStatus() {
            return ResponseBuilder.build(ErrorCode.SUCCESS, "{\"activeStatus\":" + activated + "}");
        }

        @Override
        public AiRemoteResponse queryAiScoreNumber() {
            return ResponseBuilder.build(ErrorCode.SUCCESS, "{\"score\":" + aiScoreNumber + "}");
        }

        @Override
        public AiRemoteResponse queryAiFaceScoreNumber() {
            return ResponseBuilder.build(ErrorCode.SUCCESS, "{\"score\":" + faceScoreNumber + "}");
        }

        @Override
        public AiRemoteResponse setAiScoreNumber(float number) {
            if (number <= 0 || number > 1) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
            aiScoreNumber = number;
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse setAiFaceScoreNumber(float number) {
            if (number <= 0 || number > 1) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
            faceScoreNumber = number;
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse getAiSdkVersion() {
            return ResponseBuilder.build(ErrorCode.SUCCESS, "{\"version\":\"" + VERSION + "\"}");
        }

        @Override
        public AiRemoteResponse aiLearnWithCodeAndImage(String code, String data) {
            return learnFile(code, new File(data)) ? ResponseBuilder.build(ErrorCode.SUCCESS, null)
                    : ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
        }

        @Override
        public AiRemoteResponse aiLearnAllGoods(String code) {
            if (samplesFolder == null) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
            int count = learnFolder(samplesFolder);
            return ResponseBuilder.build(ErrorCode.SUCCESS, "{\"count\":" + count + "}");
        }

        @Override
        public AiRemoteResponse aiLearnWithCodeAndBitmap(String code, ParcelFileDescriptor pfd) {
            Bitmap bitmap = decode(pfd);
            if (bitmap == null || code == null || code.isEmpty()) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
            learnSample(code, null, bitmap);
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse deleteGoodsAndIndexMatchShip(AiGoodsBean goodsBean) {
            synchronized (AiPluginService.this) {
                samples.removeIf(s -> s.code.equals(goodsBean.getGoodsCode()));
            }
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse removeLearnFeatureWithImage(String code, String data) {
            String path = new File(data).getAbsolutePath();
            boolean removed;
            synchronized (AiPluginService.this) {
                removed = samples.removeIf(s -> s.code.equals(code) && path.equals(s.path));
            }
            return ResponseBuilder.build(removed ? ErrorCode.SUCCESS : ErrorCode.PARAM_ERROR, null);
        }

        /** The thumbnail comparison is the stand-in's one model, used whatever the name. */
        @Override
        public AiRemoteResponse setCurrentAiModel(String modelName) {
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse learnDateRivise(String code) {
            // Thumbnails need no correction.
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse setEnableFaceRecognize(boolean enable) {
            faceRecognizeEnabled = enable;
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse faceRemoveByPhones(String phones) {
            return removeFaces(phones, f -> f.phone);
        }

        @Override
        public AiRemoteResponse faceRemoveByCodes(String codes) {
            return removeFaces(codes, f -> f.code);
        }

        @Override
        public AiRemoteResponse aiRecognitionV2(ParcelFileDescriptor pfd, int width, int height, int strType, boolean isCrop,
                                                int ltx, int lty, int rtx, int rty, int rbx, int rby, int lbx, int lby,
                                                int cropViewWidth, int cropViewHeight, int byteLength, boolean convertAiCbCr, int rotate) {
            if (!activated) {
                return ResponseBuilder.build(ErrorCode.NOT_ACTIVE, null);
            }
            // NV21: the first width*height bytes are the grey (Y) plane, 16..235 for black..white
            // (as the camera stand-in writes it), widened to the 0..255 grey of the learned images.
            byte[] frame = read(pfd, byteLength);
            if (frame == null || width <= 0 || height <= 0 || frame.length < width * height) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
            Rect area = area(width, height, isCrop, new int[]{ltx, lty, rtx, rty, rbx, rby, lbx, lby}, cropViewWidth, cropViewHeight);
            float[] thumb = thumbnail((x, y) -> Math.max(0, Math.min(255, ((frame[y * width + x] & 0xff) - 16) * 255 / 219)), area);
            List<AiRecognitionResult> results;
            synchronized (AiPluginService.this) {
                results = nearestSamples(thumb, area);
            }
            deliver(cb -> cb.onAiRecognitionResult(results));
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse aiBarCodeRecognition(ParcelFileDescriptor pfd, int width, int height, boolean isCrop,
                                                     int ltx, int lty, int rtx, int rty, int rbx, int rby, int lbx, int lby,
                                                     int cropViewWidth, int cropViewHeight, int byteLength, boolean convertAiCbCr, int rotate) {
            return new AiRemoteResponse(ErrorCode.COMMON_ERROR.code, "不支持条码识别", null);
        }

        @Override
        public AiRemoteResponse clearLearnData() {
            synchronized (AiPluginService.this) {
                samples.clear();
            }
            deliver(cb -> cb.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.CLEAR_LEARN_DATA_SUCCESS)));
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        @Override
        public AiRemoteResponse clearFaceLearnData() {
            synchronized (AiPluginService.this) {
                faces.clear();
            }
            deliver(cb -> cb.onMessage(ErrorMessageBuilder.buildCommon(ErrorCode.CLEAR_FACE_LEARN_DATA_SUCCESS)));
            return ResponseBuilder.build(ErrorCode.SUCCESS, null);
        }

        /** data: a JSON list [{"phone":..,"code":..,"path":<image file>}]; status true forgets the learned faces first. */
        @Override
        public AiRemoteResponse batchFaceLearn(String data, boolean status) {
            try {
                JSONArray list = new JSONArray(data);
                if (status) {
                    synchronized (AiPluginService.this) {
                        faces.clear();
                    }
                }
                for (int i = 0; i < list.length(); i++) {
                    JSONObject face = list.getJSONObject(i);
                    Bitmap bitmap = BitmapFactory.decodeFile(face.getString("path"));
                    if (bitmap != null) {
                        learnFace(face.optString("phone"), face.optString("code"), bitmap);
                    }
                    int current = i + 1;
                    deliver(cb -> cb.onProgress(list.length(), current));
                }
                return ResponseBuilder.build(ErrorCode.SUCCESS, null);
            } catch (JSONException e) {
                return ResponseBuilder.build(ErrorCode.PARAM_ERROR, null);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        callbacks.shutdown();
        super.onDestroy();
    }

    /**
     * Learns every image of the folder as a sample whose goods code is the file name without its
     * extension (shoubei.png is "shoubei"); it is also the folder aiLearnAllGoods learns again.
     * Returns how many were learned.
     */
    int learnFolder(File folder) {
        samplesFolder = folder;
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|bmp|webp)"));
        if (files == null) {
            return 0;
        }
        Arrays.sort(files);
        int count = 0;
        for (File file : files) {
            String name = file.getName();
            if (learnFile(name.substring(0, name.lastIndexOf('.')), file)) {
                count++;
            }
        }
        return count;
    }

    private boolean learnFile(String code, File file) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null || code == null || code.isEmpty()) {
            return false;
        }
        learnSample(code, file.getAbsolutePath(), bitmap);
        return true;
    }

    private synchronized void learnSample(String code, String path, Bitmap bitmap) {
        if (path != null) {
            samples.removeIf(s -> path.equals(s.path));
        }
        samples.add(new Learned(null, code, path, thumbnail(bitmap)));
    }

    /** A face learned again under the same code replaces the earlier one. */
    private synchronized void learnFace(String phone, String code, Bitmap bitmap) {
        faces.removeIf(f -> f.code.equals(code));
        faces.add(new Learned(phone, code, null, thumbnail(bitmap)));
    }

    /** Forgets the faces whose key (phone or code) is in the comma-separated list. */
    private AiRemoteResponse removeFaces(String list, Function<Learned, String> key) {
        List<String> keys = Arrays.asList(list.split(","));
        synchronized (this) {
            faces.removeIf(f -> keys.contains(key.apply(f)));
        }
        return ResponseBuilder.build(ErrorCode.SUCCESS, null);
    }

    /** The app's face JSON: "" when no face is learned, else the nearest face within the score, or an empty code. */
    private String faceResult(float[] thumb) {
        if (faces.isEmpty()) {
            return "";
        }
        Learned nearest = null;
        float best = 0;
        for (Learned face : faces) {
            float score = score(thumb, face.thumb);
            if (nearest == null || score > best) {
                nearest = face;
                best = score;
            }
        }
        try {
            JSONObject face = new JSONObject();
            if (best >= faceScoreNumber) {
                face.put("code", nearest.code).put("phone", nearest.phone).put("score", best);
            } else {
                face.put("code", "");
            }
            return new JSONArray().put(face).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The best sample of each goods code scoring at least aiScoreNumber, best first, at most
     * the config's outputResultNumber (one without enableMultipleTarget); each with the area.
     */
    private List<AiRecognitionResult> nearestSamples(float[] thumb, Rect area) {
        Map<String, Float> best = new LinkedHashMap<>();
        for (Learned sample : samples) {
            float score = score(thumb, sample.thumb);
            Float known = best.get(sample.code);
            if (score >= aiScoreNumber && (known == null || score > known)) {
                best.put(sample.code, score);
            }
        }
        List<AiRecognitionResult> results = new ArrayList<>();
        for (Map.Entry<String, Float> entry : best.entrySet()) {
            results.add(new AiRecognitionResult(entry.getKey(), entry.getKey(), entry.getValue(), area));
        }
        Collections.sort(results, (a, b) -> Float.compare(b.getScore(), a.getScore()));
        int max = config.isEnableMultipleTarget() ? Math.max(1, config.getOutputResultNumber()) : 1;
        return new ArrayList<>(results.subList(0, Math.min(max, results.size())));
    }

    /** 1 for equal thumbnails, down to 0 at a mean grey difference of 128 or more. */
    private static float score(float[] a, float[] b) {
        float sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Math.abs(a[i] - b[i]);
        }
        return Math.max(0f, 1f - sum / a.length / 128f);
    }

    private static float[] thumbnail(Bitmap bitmap) {
        return thumbnail(bitmapLuma(bitmap), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
    }

    private static Luma bitmapLuma(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int[] pixels = new int[width * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, bitmap.getHeight());
        return (x, y) -> {
            int p = pixels[y * width + x];
            return (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
        };
    }

    /** Mean grey of each of THUMB x THUMB cells of the area. */
    private static float[] thumbnail(Luma luma, Rect area) {
        float[] thumb = new float[THUMB * THUMB];
        for (int ty = 0; ty < THUMB; ty++) {
            int y0 = area.top + ty * area.height() / THUMB;
            int y1 = Math.max(y0 + 1, area.top + (ty + 1) * area.height() / THUMB);
            for (int tx = 0; tx < THUMB; tx++) {
                int x0 = area.left + tx * area.width() / THUMB;
                int x1 = Math.max(x0 + 1, area.left + (tx + 1) * area.width() / THUMB);
                long sum = 0;
                for (int y = y0; y < y1; y++) {
                    for (int x = x0; x < x1; x++) {
                        sum += luma.at(x, y);
                    }
                }
                thumb[ty * THUMB + tx] = sum / (float) ((y1 - y0) * (x1 - x0));
            }
        }
        return thumb;
    }

    /**
     * The box of the crop corners (ltx, lty, rtx, rty, rbx, rby, lbx, lby), scaled from the crop
     * view to the image; the whole image without a crop or when the box misses it.
     */
    private static Rect area(int width, int height, boolean isCrop, int[] c, int cropViewWidth, int cropViewHeight) {
        Rect image = new Rect(0, 0, width, height);
        if (!isCrop) {
            return image;
        }
        float sx = cropViewWidth > 0 ? width / (float) cropViewWidth : 1f;
        float sy = cropViewHeight > 0 ? height / (float) cropViewHeight : 1f;
        Rect box = new Rect((int) (Math.min(c[0], c[6]) * sx), (int) (Math.min(c[1], c[3]) * sy),
                (int) (Math.max(c[2], c[4]) * sx), (int) (Math.max(c[5], c[7]) * sy));
        return box.intersect(image) && !box.isEmpty() ? box : image;
    }

    private static Bitmap decode(ParcelFileDescriptor pfd) {
        byte[] bytes = read(pfd, -1);
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Reads length bytes (all, when length is negative) from the start of the client's shared
     * memory. Positional reads leave the descriptor's offset alone; the client closes it.
     */
    private static byte[] read(ParcelFileDescriptor pfd, int length) {
        try {
            FileChannel channel = new FileInputStream(pfd.getFileDescriptor()).getChannel();
            ByteBuffer buffer = ByteBuffer.allocate(length < 0 ? (int) channel.size() : length);
            while (buffer.hasRemaining() && channel.read(buffer, buffer.position()) > 0) {
                // reads until full or at the end
            }
            return buffer.array();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "read image: " + e);
            return null;
        }
    }

    private void deliver(Call call) {
        IDraviviaAiRemoteCallback cb;
        synchronized (this) {
            cb = callback;
        }
        if (cb == null) {
            return;
        }
        callbacks.execute(() -> {
            try {
                call.on(cb);
            } catch (RemoteException | RuntimeException e) {
                Log.e(TAG, "callback: " + e);
            }
        });
    }
}
