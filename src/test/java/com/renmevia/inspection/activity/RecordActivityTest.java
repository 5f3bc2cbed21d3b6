/*
 * Checks the check-record list against eleven generated records. Cards sit in a two-column grid
 * and show name, masked phone, result, remarks, time, temperature and certificate state, with
 * colours; hand photos load from local files. Pulls page through the records, and the name, phone
 * and health-status filters narrow them. The newest record is the only abnormal one and is
 * expected first. The failing-request test reuses the scenario ListJobData shares with the
 * personnel list.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private RecordActivity activity;
    private RecyclerView list;

    /** 11 records in the backend's data: 员工1..10 normal, and the newest, 孙悦, abnormal with a fever and an expired certificate. */
    @Before
    public void setUp() throws Exception {
        Host.prepare(RuntimeEnvironment.getApplication());
        List<JSONObject> records = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // checkResult 1 shows as 正常 and 2 as 异常. Every normal record carries a health_txt
            // complaint and no remarks, which the second card's inquiry colour and hidden remarks
            // rely on.
            records.add(new JSONObject().fluentPut("name", "员工" + i).fluentPut("phone_num", "1380000000" + (i - 1))
                    .fluentPut("health_expire_date", "2099-12-31").fluentPut("temperature", "36.5")
                    .fluentPut("checkResult", 1).fluentPut("health_txt", "发热").fluentPut("check_time", "2025-06-01 07:00:00"));
        }
        records.add(new JSONObject().fluentPut("name", "孙悦").fluentPut("phone_num", "13912345678")
                .fluentPut("health_expire_date", "2020-01-01").fluentPut("temperature", "37.8").fluentPut("checkResult", 2)
                .fluentPut("remarks", "戒指").fluentPut("check_time", "2025-06-01 08:00:00")
                .fluentPut("handUrls", Arrays.asList(image("hand1.png", 30), image("hand2.png", 40), image("hand3.png", 50))));
        // No workers are served, only these records.
        ListJobData.backend(temp.getRoot(), new ArrayList<>(), records);
        activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Pages hold ten records, so all eleven appear only after one load-more.
        Screens.await(() -> count() == 10, 20);
    }

    @After
    public void tearDown() {
        Host.stop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsPagesSearchesAndFiltersRecords() throws Exception {
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        View card = list.getLayoutManager().findViewByPosition(0);
        // The record with the latest check time is listed first.
        assertEquals("孙悦", text(card, R.id.tvName));
        assertEquals("139****5678", text(card, R.id.tvPhone));
        assertEquals("异常", text(card, R.id.tvCheckResult));
        assertEquals("戒指", text(card, R.id.tvRemarks));
        assertEquals("2025-06-01 08:00:00", text(card, R.id.tvCheckTime));
        // The temperature gets ℃ appended; 37.8 is drawn in red while the normal card's 36.5 uses
        // the dark text colour.
        assertEquals("37.8℃", text(card, R.id.tvTemperature));
        int red = activity.getColor(R.color.red);
        assertEquals(red, ((TextView) card.findViewById(R.id.tvTemperature)).getCurrentTextColor());
        // An expiry date in the past is shown as 过期.
        assertEquals("过期", text(card, R.id.tvHealthCertificate));
        // With no health_txt the inquiry reads 健康, while the normal records, which carry a
        // complaint, show their inquiry in red.
        assertEquals("健康", text(card, R.id.tvHealthInquiry));
        // Hand photos load in the background; width() returns 0 until a bitmap is set.
        Screens.await(() -> width(card, R.id.ivHandPhoto1) > 0 && width(card, R.id.ivHandPhoto2) > 0, 20);
        View normal = list.getLayoutManager().findViewByPosition(1);
        assertEquals("正常", text(normal, R.id.tvCheckResult));
        // The remarks view is hidden when the record has none.
        assertEquals(View.GONE, normal.findViewById(R.id.tvRemarks).getVisibility());
        assertEquals(activity.getColor(R.color.text_black_dark), ((TextView) normal.findViewById(R.id.tvTemperature)).getCurrentTextColor());
        assertEquals(red, ((TextView) normal.findViewById(R.id.tvHealthInquiry)).getCurrentTextColor());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        ListJobData.pull(refresh, true);
        Screens.await(() -> count() == 11, 20);
        ListJobData.pull(refresh, true);
        Screens.await(() -> "数据全部加载完毕".equals(ShadowToast.getTextOfLatestToast()), 20);
        // A refresh drops back to the first page of ten.
        ListJobData.pull(refresh, false);
        Screens.await(() -> count() == 10, 20);

        // either field's search key applies both terms
        TextView name = activity.findViewById(R.id.etSearchName);
        TextView phone = activity.findViewById(R.id.etSearchPhone);
        name.setText("孙");
        phone.setText("5678");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(() -> count() == 1, 20);
        name.setText("员工");
        // Only the phone box's search action fires here, yet the name text 员工 is applied too, and
        // together with 5678 it matches nothing.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.await(() -> count() == 0, 20);
        assertEquals(View.GONE, refresh.getVisibility());

        name.setText("");
        phone.setText("");
        activity.findViewById(R.id.btnHealthStatus).performClick();
        // Item 2 of the health-status menu leaves only the record with the expired certificate.
        ListJobData.pick(2);
        Screens.await(() -> count() == 1 && refresh.getVisibility() == View.VISIBLE, 20);
        assertEquals("孙悦", text(list.getLayoutManager().findViewByPosition(0), R.id.tvName));
    }

    @Test
    public void failedRequestsEndTheirSpinnersAndLoadMoreRetriesItsPage() throws Exception {
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        ListJobData.failBothPullsThenLoadMore(refresh, temp.getRoot());
        // Failing pulls followed by a load-more must still end with all eleven records.
        Screens.await(() -> count() == 11, 20);
    }

    /**
     * Writes a PNG that is width by 20 pixels into the temp folder and returns its file URI, so
     * record image URLs load from disk.
     */
    private String image(String name, int width) throws Exception {
        return Uri.fromFile(Screens.png(temp.getRoot(), name, width, 20, ListJobData.PICTURE)).toString();
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    private static int width(View card, int id) {
        ImageView view = card.findViewById(id);
        // Returns 0 while the view holds a placeholder or nothing.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : 0;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }
}
