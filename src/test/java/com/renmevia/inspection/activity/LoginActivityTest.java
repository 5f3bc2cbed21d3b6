/*
 * Starts the login screen through Robolectric with a phone extra and checks three things: the
 * extra reaches the fragment placed in the activity's content container, the phone, code and
 * agreement views respond, and the back key neither is handled nor closes the screen.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.renmevia.inspection.R;
import com.renmevia.inspection.fragment.other.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void opensLoginFragmentWithTheExtrasAndKeepsTheBackKey() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", "13800000000");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // findFragmentById on android.R.id.content finds the page only if it was added straight to
        // the activity's root container.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof LoginFragment);
        assertEquals("13800000000", page.requireArguments().getString("phone"));
        EditText phone = page.requireView().findViewById(R.id.et_phone_number);
        phone.setText("13800000000");
        assertEquals("13800000000", phone.getText().toString());
        assertNotNull(page.requireView().findViewById(R.id.et_verify_code));
        CheckBox agreement = page.requireView().findViewById(R.id.cb_protocol);
        agreement.performClick();
        assertTrue(agreement.isChecked());

        // The back key is reported as not handled, the activity is still not finishing afterwards,
        // and slide-back is expected to be off.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertFalse(activity.isSupportSlideBack());
    }
}
