/*
 * Exercises the personnel list against fourteen generated workers. The first page holds twelve
 * cards in a three-column grid. Pulls load more or refresh, the name box and a health-status menu
 * filter the list, and face sync pushes downloaded faces into the AI plugin. Each test starts with
 * the first page already loaded. ListJobData serves the backend and performs pulls and menu picks,
 * and Screens.await polls the adapter count.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dravivia.ai.sdk.aidl.DraviviaAiConfig;
import com.dravivia.ai.sdk.client.DraviviaAiSDK;
import com.dravivia.ai.sdk.client.callback.IDraviviaAIServiceCallback;
import com.renmevia.inspection.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class PersonnelActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private PersonnelActivity activity;

    /** 14 workers: 工人1 valid for 3 more days with a face, 工人2 expired with a missing face file, the rest valid without a face. */
    @Before
    public void setUp() throws Exception {
        Host.prepare(app);
        List<JSONObject> workers = new ArrayList<>();
        for (int id = 1; id <= 14; id++) {
            workers.add(ListJobData.worker(id, "工人" + id, "2099-12-31", ""));
        }
        // LocalDate.now keeps this worker three days from expiry whatever day the test runs, so it
        // always falls inside the seven-day filter.
        workers.get(0).fluentPut("health_expire_date", LocalDate.now().plusDays(3).toString())
                .put("face_url", Uri.fromFile(Screens.png(temp.getRoot(), "face.png", 32, 24, ListJobData.PICTURE)).toString());
        // The face URL points at a file that is never created, which gives face sync exactly one
        // failure.
        workers.get(1).fluentPut("health_expire_date", "2020-01-01")
                .put("face_url", Uri.fromFile(new File(temp.getRoot(), "missing.png")).toString());
        ListJobData.backend(temp.getRoot(), workers, null);
        activity = Robolectric.buildActivity(PersonnelActivity.class).setup().get();
        // Pages hold twelve workers: fourteen show twelve first and the last two after one
        // load-more.
        Screens.await(() -> count() == 12, 20);
    }

    @After
    public void tearDown() {
        Host.stop(app);
    }

    @Test
    public void pagesSearchesFiltersAndOpensReplacePhoto() throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Cards follow backend order, so position 1 is the second worker, whose certificate has
        // expired and so shows 否.
        View card = list.getLayoutManager().findViewByPosition(1);
        assertEquals("工人2", text(card, R.id.tvName));
        assertEquals("138****0002", text(card, R.id.tvPhone));
        assertEquals("否", text(card, R.id.tvHealthStatus));
        assertEquals("是", text(list.getLayoutManager().findViewByPosition(0), R.id.tvHealthStatus));
        // The third worker has no face URL and falls back to the default head drawable.
        ImageView head = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ivAvatar);
        assertEquals(R.drawable.ic_default_head, shadowOf(head.getDrawable()).getCreatedFromResId());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // pull(refresh, true) loads the next page and pull(refresh, false) refreshes, as the
        // counts after each call show.
        ListJobData.pull(refresh, true);
        Screens.await(() -> count() == 14, 20);
        ListJobData.pull(refresh, true);
        // A second load-more with nothing left ends with the all-loaded toast, and the count stays
        // at fourteen.
        Screens.await(() -> "数据全部加载完毕".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(14, count());

        TextView search = activity.findViewById(R.id.etSearchName);
        search.setText("工人2");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(() -> count() == 1, 20);
        search.setText("工人1");   // not submitted: the pull to refresh reads it
        ListJobData.pull(refresh, false);
        // The refresh applies the unsubmitted text 工人1, which matches 工人1 and 工人10 through 工人14,
        // six workers in all.
        Screens.await(() -> count() == 6, 20);
        search.setText("无此人");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(() -> count() == 0, 20);
        // An empty result hides the refresh layout.
        assertEquals(View.GONE, refresh.getVisibility());

        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(() -> count() == 12, 20);
        activity.findViewById(R.id.btnHealthStatus).performClick();
        // Menu item 3 is the seven-day filter, which only the first worker matches; item 0 clears
        // the filter and restores the button label.
        ListJobData.pick(3);
        Screens.await(() -> count() == 1 && refresh.getVisibility() == View.VISIBLE, 20);
        assertEquals("工人1", activity.personnelListAdapter.getItem(0).getName());
        assertEquals("7天有效", ((TextView) activity.findViewById(R.id.btnHealthStatus)).getText().toString());
        activity.findViewById(R.id.btnHealthStatus).performClick();
        ListJobData.pick(0);
        Screens.await(() -> count() == 12, 20);
        assertEquals("健康证状态", ((TextView) activity.findViewById(R.id.btnHealthStatus)).getText().toString());

        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.btnReplacePhoto).performClick();
        assertEquals(TakePictureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestsEndTheirSpinnersAndLoadMoreRetriesItsPage() throws Exception {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // ListJobData runs both failing pulls and then a load-more; the list must still end up
        // holding every worker.
        ListJobData.failBothPullsThenLoadMore(refresh, temp.getRoot());
        Screens.await(() -> count() == 14, 20);
    }

    @Test
    public void syncFacesLearnsEachDownloadedFaceInThePlugin() throws Exception {
        // A one-element array lets the lambda set the flag, because captured locals must be
        // effectively final.
        boolean[] ready = {false};
        // The SDK is initialised directly with a proxy callback that only notes onInitSuccess and
        // ignores every other call.
        DraviviaAiSDK.getInstance().initAiService(app, new DraviviaAiConfig(), (IDraviviaAIServiceCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IDraviviaAIServiceCallback.class},
                (proxy, method, args) -> ready[0] |= method.getName().equals("onInitSuccess")));
        Screens.await(() -> ready[0], 20);

        TextView sync = activity.findViewById(R.id.btnSyncFace);
        // While syncing, the button is disabled and relabelled; it is re-enabled only when the
        // sync finishes.
        sync.performClick();
        assertEquals("同步中...", sync.getText().toString());
        assertFalse(sync.isEnabled());
        Screens.await(() -> sync.isEnabled(), 20);
        // The counts cover the twelve loaded workers: the first worker's face is learned, the
        // missing file fails, and the ten without a face URL are skipped.
        assertEquals("同步完成：成功1个，失败1个，跳过10个", ShadowToast.getTextOfLatestToast());
        assertEquals("同步人脸", sync.getText().toString());
        // Uninitialising stops the SDK singleton from staying bound into later tests.
        DraviviaAiSDK.getInstance().unInitAiService();
    }

    private int count() {
        return activity.personnelListAdapter.getItemCount();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
