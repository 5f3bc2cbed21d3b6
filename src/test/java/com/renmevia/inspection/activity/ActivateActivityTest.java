/*
 * Robolectric tests of the activation screens against BackendServer, with Host.prepare and
 * Host.stop run around each test. Registering sends the four entered codes together with the
 * Android ID and shows the refusal toast, and a failed request still closes the loading dialog.
 * ActivateCodeActivity opens ActivateActivity over itself. BackendServer.start(null).received
 * returns the JSON bodies the server got for a path, read here by index.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.DateTimeUtil;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.xuexiang.xutil.system.DeviceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.BackendServer;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class ActivateActivityTest {

    /**
     * The toast expected each time the backend refuses the codes; the filled and the empty attempt
     * must both produce it.
     */
    private static final String REFUSED = "激活码无效，设备未激活";

    @Before
    public void prepare() throws Exception {
        Host.prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        Host.stop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void registerSendsTheFourCodesAndTheRefusalIsShown() throws Exception {
        ActivateActivity activity = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        assertEquals("激活设备", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(DateTimeUtil.formatChineseDate(), ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
        int[] boxes = {R.id.vcet_1, R.id.vcet_2, R.id.vcet_3, R.id.vcet_4};
        // Each box gets AB, its index and 9X, such as AB09X; the expected AB09|AB19|AB29|AB39
        // shows the X never reaches the request, so each box keeps only its first four characters.
        for (int i = 0; i < 4; i++) {
            ((VerifyCodeEditText) activity.findViewById(boxes[i])).setText("AB" + i + "9X");
        }

        activity.findViewById(R.id.btn_activate).performClick();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // While the request runs, the loading dialog must be showing, carry the activation message
        // and not be cancelable.
        assertTrue(loading.isShowing());
        assertEquals("正在激活...", shadowOf(loading).getMessage().toString());
        assertFalse(shadowOf(loading).isCancelable());
        Screens.await(() -> !loading.isShowing(), 10);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        // A refusal keeps the activation screen open.
        assertFalse(activity.isFinishing());
        List<JSONObject> sent = BackendServer.start(null).received("/susapi/device/register");
        assertNotNull(DeviceUtils.getAndroidID());
        // The request carries the device's Android ID as android_id, and the non-null check keeps
        // this comparison from passing on two nulls.
        assertEquals(DeviceUtils.getAndroidID(), sent.get(0).getString("android_id"));
        assertEquals("AB09|AB19|AB29|AB39", String.join("|", sent.get(0).getString("code1"),
                sent.get(0).getString("code2"), sent.get(0).getString("code3"), sent.get(0).getString("code4")));

        // nothing is checked before sending: empty boxes go as they are and are refused the same way
        for (int box : boxes) {
            ((VerifyCodeEditText) activity.findViewById(box)).clearInputValue();
        }
        // Reset so that the next wait needs a new toast instead of matching the one already shown.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_activate).performClick();
        Screens.await(() -> REFUSED.equals(ShadowToast.getTextOfLatestToast()), 10);
        assertFalse(loading.isShowing());
        // get(1) is the second register request; its code4 is present as empty text rather than
        // missing.
        assertEquals("", BackendServer.start(null).received("/susapi/device/register").get(1).getString("code4"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedRegisterRequestClosesTheLoadingDialog() throws Exception {
        // With the server stopped, the register call fails and takes the error path; the loading
        // dialog must still close and the screen stay open.
        BackendServer.stop();
        ActivateActivity activity = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        // No codes are entered, so the failure, not input checking, is what this test covers.
        activity.findViewById(R.id.btn_activate).performClick();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        Screens.await(() -> !loading.isShowing(), 10);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void activateCodeScreenOpensActivationOverItWhenNotActivated() throws Exception {
        ActivateCodeActivity activity = Robolectric.buildActivity(ActivateCodeActivity.class).setup().get();
        assertEquals("激活设备", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(DateTimeUtil.formatChineseDate(), ((TextView) activity.findViewById(R.id.tvDate)).getText().toString());
        // Not being activated, the code screen must start ActivateActivity on top of itself while
        // staying open.
        Screens.nextStarted(ActivateActivity.class);
        assertFalse(activity.isFinishing());
    }
}
