/*
 * Drives the password dialog and the change-password screen: the dialog's close and change
 * buttons, then every validation message of the screen in the order its checks run, then the
 * dialog accepting the password just saved. The three code boxes keep their text between saves, so
 * each save() call overwrites only the fields it is given. The expected error therefore depends on
 * what earlier calls left behind, and the steps must run in exactly this sequence.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renmevia.inspection.R;
import com.renmevia.inspection.widget.PasswordInputDialog;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    private ChangePasswordActivity activity;

    /**
     * Looks the code box up on the screen held in activity, so that field must be set first.
     */
    private VerifyCodeEditText box(int id) {
        return activity.findViewById(id);
    }

    /** Types the three fields (null leaves a field as it is), saves and returns the error shown. */
    private String save(String old, String neu, String confirm) {
        if (old != null) box(R.id.vcet_old_password).setText(old);
        if (neu != null) box(R.id.vcet_new_password).setText(neu);
        if (confirm != null) box(R.id.vcet_confirm_password).setText(confirm);
        // The error text is read right after the click, so each call returns the message of this
        // save.
        activity.findViewById(R.id.btn_save).performClick();
        return ((TextView) activity.findViewById(R.id.tv_error)).getText().toString();
    }

    /**
     * Each call builds and shows a new dialog on the host, because closing one leaves it
     * dismissed.
     */
    private static PasswordInputDialog dialog(AppCompatActivity host) {
        PasswordInputDialog dialog = new PasswordInputDialog(host);
        dialog.show();
        return dialog;
    }

    @Test
    public void dialogOpensChangeWhoseChecksRunInOrderAndTheDialogThenTakesTheNewPassword() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PasswordInputDialog dialog = dialog(host);
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        dialog = dialog(host);
        dialog.findViewById(R.id.btn_change_password).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        // A five-digit old password fails the first check before it is compared; 888888 is the old
        // password this screen accepts here.
        assertEquals("请输入6位原密码", save("88888", "123456", "123456"));
        assertEquals("原密码错误", save("111111", null, null));
        // A wrong old password also empties the old field, which is why the next save types it
        // again.
        assertEquals("", box(R.id.vcet_old_password).getInputValue());
        assertEquals("请输入6位新密码", save("888888", "12345", null));
        // Old 888888 and new 123456 now pass, so only the four-digit confirmation is left to fail.
        assertEquals("请输入6位确认密码", save(null, "123456", "1234"));
        assertEquals("新密码和确认密码不一致", save(null, null, "654321"));
        // A mismatch clears only the confirmation field.
        assertEquals("", box(R.id.vcet_confirm_password).getInputValue());
        assertEquals("新密码不能与原密码相同", save(null, "888888", "888888"));
        // Choosing the old password as the new one clears both new fields but keeps the old one.
        assertEquals("", box(R.id.vcet_new_password).getInputValue() + box(R.id.vcet_confirm_password).getInputValue());
        assertEquals("888888", box(R.id.vcet_old_password).getInputValue());
        save(null, "123456", "123456");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // A dialog opened after the change verifies 123456, so the dialog checks against the
        // password saved above.
        dialog = dialog(host);
        boolean[] verified = {false};
        dialog.setOnPasswordVerifiedListener(() -> verified[0] = true);
        ((VerifyCodeEditText) dialog.findViewById(R.id.vcet_password)).setText("123456");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(verified[0]);
        assertFalse(dialog.isShowing());
    }
}
