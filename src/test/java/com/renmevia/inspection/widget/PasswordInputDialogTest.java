/*
 * Checks the confirm path of PasswordInputDialog. Fewer than six digits shows a length error. A
 * wrong six-digit entry shows a mismatch error and empties the box. 888888 calls the verified
 * listener and closes the dialog. It also checks that the dialog leaves the global AutoSize design
 * width as it found it.
 */
package com.renmevia.inspection.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.jessyan.autosize.AutoSizeConfig;

@RunWith(RobolectricTestRunner.class)
public class PasswordInputDialogTest {

    @Test
    public void checksTheSixDigitsAgainstTheDefaultPassword() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Read before the dialog is built, so the last assert can tell whether building or showing
        // it changed this global setting.
        int designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        // A one-element array lets the lambda set a flag, since a captured local must be
        // effectively final.
        boolean[] verified = {false};
        PasswordInputDialog dialog = new PasswordInputDialog(activity);
        dialog.setOnPasswordVerifiedListener(() -> verified[0] = true);
        dialog.show();
        VerifyCodeEditText box = dialog.findViewById(R.id.vcet_password);
        TextView error = dialog.findViewById(R.id.tv_error);

        box.setText("12345");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入6位密码", error.getText().toString());

        box.setText("1234567");
        // The box keeps at most six digits: seven typed leave 123456, which is then checked as a
        // wrong password.
        assertEquals("123456", box.getInputValue());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码错误，请重新输入", error.getText().toString());
        // A wrong entry empties the box for the next try.
        assertEquals("", box.getInputValue());

        box.setText("888888");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(verified[0]);
        assertFalse(dialog.isShowing());
        assertEquals(designWidth, AutoSizeConfig.getInstance().getDesignWidthInDp());
    }
}
