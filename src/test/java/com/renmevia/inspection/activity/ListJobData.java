package com.renmevia.inspection.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

/** Test helper for the personnel and record screens: backend data and images made in code, waiting on the paused main looper. */
final class ListJobData {

    private ListJobData() {
    }

    /** Restarts the backend stand-in on a data file in the folder with these workers and records. */
    static void backend(File folder, List<JSONObject> workers, List<JSONObject> records) throws IOException {
        JSONObject data = new JSONObject().fluentPut("health", new JSONArray())
                .fluentPut("workers", workers).fluentPut("records", records);
        File file = new File(folder, "backend.json");
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        BackendServer.start(file);
    }

    /** Worker id with phone 138000000(id), the given certificate expiry and face URL. */
    static JSONObject worker(int id, String name, String expire, String faceUrl) {
        return new JSONObject().fluentPut("id", id).fluentPut("name", name)
                .fluentPut("phone_num", String.format("138%08d", id)).fluentPut("health_date", "2024-01-01")
                .fluentPut("health_expire_date", expire).fluentPut("face_url", faceUrl).fluentPut("picture", "");
    }

    static File png(File folder, String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff808080);
        bitmap.setPixel(0, 0, 0xffffffff);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps entry `index` of the list dialog shown last (a picker or an item list). */
    static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
    }

    /** Pulls the list down (refresh) or up (load more) once the layout has settled. */
    static void pull(SmartRefreshLayout layout, boolean loadMore) throws InterruptedException {
        waitFor(() -> layout.getState() == RefreshState.None);
        if (loadMore) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long deadline = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
