/*
 * Exercises CommonSelectDialog in a Robolectric activity over three fixed options with codes 1 to
 * 3. Single choice must hand back the tapped option at once and close. Multiple choice must toggle
 * rows and, on confirm, hand back every checked option in list order. Each callback adds one entry
 * to the shared chosen list, so its size shows how often the callback ran.
 */
package com.renmevia.inspection.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.data.SelectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonSelectDialogTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<List<SelectModel>> chosen = new ArrayList<>();

    private CommonSelectDialog open(boolean multiple, String... checked) {
        CommonSelectDialog dialog = new CommonSelectDialog(activity);
        dialog.setTitle("请选择岗位");
        dialog.setMultipleChoice(multiple);
        dialog.setDataSource(Arrays.asList(new SelectModel("1", "厨师"), new SelectModel("2", "服务员"), new SelectModel("3", "保洁")));
        // Codes given here start checked without a tap; an empty varargs call starts with nothing
        // checked.
        dialog.setCheckedCodeList(Arrays.asList(checked));
        dialog.setOnChoiceCallback(chosen::add);
        dialog.show();
        // Runs whatever show() left queued on Robolectric's paused main looper, so the dialog is
        // ready before the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void tapRow(CommonSelectDialog dialog, int position) {
        RecyclerView list = dialog.findViewById(R.id.rcvCheckList);
        // Forces a measure and layout pass so the rows exist as view holders; without it
        // findViewHolderForAdapterPosition can return null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void singleChoiceHandsBackTheTappedItem() {
        CommonSelectDialog dialog = open(false);
        // Single choice shows no bottom bar, because a tap alone completes it.
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutBottom).getVisibility());
        tapRow(dialog, 1);
        assertEquals("2", chosen.get(0).get(0).getCode());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void multipleChoiceHandsBackEveryCheckedItemOnConfirm() {
        CommonSelectDialog dialog = open(true, "1");
        // Trace: code 1 starts checked; row 2 checks code 3; row 1 checks code 2 and the next tap
        // unchecks it. That leaves codes 1 and 3, which must come back in list order after a
        // single callback.
        tapRow(dialog, 2);
        tapRow(dialog, 1);
        tapRow(dialog, 1);
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertEquals(1, chosen.size());
        List<String> codes = new ArrayList<>();
        chosen.get(0).forEach(m -> codes.add(m.getCode()));
        assertEquals(Arrays.asList("1", "3"), codes);
        assertFalse(dialog.isShowing());

        // A fresh dialog with nothing checked: confirm must refuse with a toast, stay open and not
        // call back.
        dialog = open(true);
        dialog.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // blankj's ToastUtils shows its own view: the text is in its android:id/message
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请选择", toast.getText().toString());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        // Still one entry, so neither the refused confirm nor the cancel called back.
        assertEquals(1, chosen.size());
        assertFalse(dialog.isShowing());
    }
}
