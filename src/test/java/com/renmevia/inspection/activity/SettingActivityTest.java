/*
 * Checks the settings screen in one pass: the texts shown on opening, that each of four rows
 * starts its own screen, and that back finishes it. It then stores a school name and code and
 * checks that a newly opened screen shows them.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.renmevia.inspection.utils.MMKVUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredValuesAndOpensEachRowsScreen() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("设置", text(activity, R.id.tvTitle));
        assertEquals(DateTimeUtil.formatChineseDate(), text(activity, R.id.tvDate));
        // The two fields are concatenated so that one assert shows both are empty before anything
        // has been stored.
        assertEquals("", text(activity, R.id.tvSchoolName) + text(activity, R.id.tvCode));
        assertEquals("1.0.3", text(activity, R.id.tvVersion));

        // rows and screens are parallel arrays: clicking the i-th row must start the i-th
        // activity.
        int[] rows = {R.id.llAISetting, R.id.llRecord, R.id.llPersonnel, R.id.llActivateCode};
        Class<?>[] screens = {AiSettingActivity.class, RecordActivity.class, PersonnelActivity.class, ActivateCodeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes each start, so every round sees only the intent from
            // its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());

        // what activation stored shows on the next opening
        MMKVUtils.put("entity_name", "第一小学");
        MMKVUtils.put("code", "S001");
        // A new activity is built after storing, because the check concerns what a fresh opening
        // shows.
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("第一小学", text(activity, R.id.tvSchoolName));
        assertEquals("S001", text(activity, R.id.tvCode));
    }
}
