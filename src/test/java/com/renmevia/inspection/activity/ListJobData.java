/*
 * Helpers that feed the list screens. They write workers and records to a JSON file and restart
 * BackendServer on it, build worker entries, pick rows in the latest list dialog, and drive
 * SmartRefreshLayout pulls. failBothPullsThenLoadMore reuses the backend.json that backend() wrote
 * in the same folder, so backend() must run first.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.IntBinaryOperator;

import standin.BackendServer;

/** Test helper for the personnel and record screens: backend data, list dialogs and pulls. */
final class ListJobData {

    /** A picture for the lists: grey with a white top-left pixel. */
    static final IntBinaryOperator PICTURE = (x, y) -> x + y == 0 ? 255 : 128;

    private ListJobData() {
    }

    /** Restarts the backend stand-in on a data file in the folder with these workers and records. */
    static void backend(File folder, List<JSONObject> workers, List<JSONObject> records) throws IOException {
        // health is always an empty array; workers and records are written as given.
        JSONObject data = new JSONObject().fluentPut("health", new JSONArray())
                .fluentPut("workers", workers).fluentPut("records", records);
        File file = new File(folder, "backend.json");
        Files.write(file.toPath(), data.toJSONString().getBytes(StandardCharsets.UTF_8));
        BackendServer.start(file);
    }

    /** Worker id with phone 138000000(id), the given certificate expiry and face URL. */
    static JSONObject worker(int id, String name, String expire, String faceUrl) {
        // Apart from id, name, expiry and face URL, every field is fixed: the same health date and
        // an empty picture.
        return new JSONObject().fluentPut("id", id).fluentPut("name", name)
                .fluentPut("phone_num", String.format("138%08d", id)).fluentPut("health_date", "2024-01-01")
                .fluentPut("health_expire_date", expire).fluentPut("face_url", faceUrl).fluentPut("picture", "");
    }

    /** Taps entry `index` of the list dialog shown last (a picker or an item list). */
    static void pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The click passes a null view and the index as both position and row id.
        dialog.getListView().performItemClick(null, index, index);
    }

    /**
     * With the backend down, pulls to refresh, then to load more (once the failed refresh has ended),
     * waits for the failed load more to end, then restarts the backend on the folder's data file and
     * loads more again.
     */
    static void failBothPullsThenLoadMore(SmartRefreshLayout layout, File folder) throws IOException {
        BackendServer.stop();
        pull(layout, false);
        pull(layout, true);
        // The layout stays visible while both pulls fail.
        assertEquals(View.VISIBLE, layout.getVisibility());
        // The failed load more must end before the backend returns, so the last pull starts from
        // an idle layout.
        Screens.await(() -> layout.getState() == RefreshState.None, 20);
        BackendServer.start(new File(folder, "backend.json"));
        pull(layout, true);
    }

    /** Pulls the list down (refresh) or up (load more) once the layout has settled. */
    static void pull(SmartRefreshLayout layout, boolean loadMore) {
        // Waiting for None first keeps a pull from being issued while the previous one is still
        // running.
        Screens.await(() -> layout.getState() == RefreshState.None, 20);
        if (loadMore) {
            layout.autoLoadMore();
        } else {
            layout.autoRefresh();
        }
    }
}
