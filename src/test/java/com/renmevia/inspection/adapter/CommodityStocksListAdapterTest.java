/*
 * Checks the stock list adapter inside a real RecyclerView. It covers how rows show name, price
 * and weight, and how the check boxes in manage mode track selection and report through the
 * callback whether every row is selected. Rows are built from JSON and laid out by idling the main
 * looper, so each change to adapter state is followed by an idle before view holders are looked up
 * again.
 */
package com.renmevia.inspection.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.entity.CommodityStocks;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommodityStocksListAdapterTest {

    private static CommodityStocks stock(String name, String weight) {
        // Feature.SupportNonPublicField lets fastjson fill non-public fields. Stock, unit and
        // price are fixed, so rows differ only in name and weight. A quote character in name or
        // weight would break this JSON.
        return JSON.parseObject("{product_name:'" + name + "',stock:'5',unit:'袋',weight:'" + weight + "',info:{price:'12'}}",
                CommodityStocks.class, Feature.SupportNonPublicField);
    }

    @Test
    public void checkBoxesSelectRowsAndReportAllSelected() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> allSelected = new ArrayList<>();
        // The callback appends every value it reports, so the list keeps the full order of
        // reports.
        CommodityStocksListAdapter adapter = new CommodityStocksListAdapter(null, allSelected::add);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.refresh(Arrays.asList(stock("大米", "0"), stock("面粉", "2.5")));
        // Idling runs the pending layout so that view holders exist for both positions.
        shadowOf(Looper.getMainLooper()).idle();

        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("面粉", ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
        // The price is shown as price, then 元/, then unit, so 12 and 袋 give 12元/袋.
        assertEquals("12元/袋", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_weight_num).getVisibility());
        // Weight 2.5 shows the weight block and weight 0 hides it.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_weight_num).getVisibility());
        // The check box stays hidden outside manage mode.
        assertEquals(View.GONE, row.findViewById(R.id.scb_select).getVisibility());

        // enterManageMode(0) starts with row 0 already checked, as the next assert shows.
        adapter.enterManageMode(0);
        shadowOf(Looper.getMainLooper()).idle();
        SmoothCheckBox first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scb_select);
        SmoothCheckBox second = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.scb_select);
        assertTrue(first.isChecked() && first.getVisibility() == View.VISIBLE);
        second.performClick();
        // Checking row 1 while row 0 is checked selects every row, so the callback reports true
        // exactly once.
        assertEquals(Arrays.asList(true), allSelected);
        assertEquals(2, adapter.getSelectedGoodsReceivingList().size());

        first.performClick();
        // Unchecking row 0 leaves only index 1 selected.
        assertEquals(Arrays.asList(1), adapter.getSelectedIndexList());
        adapter.setManageMode(false);
        // By the time manage mode ends, exactly one false has followed the true, and leaving
        // manage mode empties the selection.
        assertEquals(Arrays.asList(true, false), allSelected);
        assertTrue(adapter.getSelectedIndexList().isEmpty());
    }
}
