/*
 * Drives the splash screen against a local backend. On the first start the privacy dialog must
 * appear before any activation request; accepting it stores consent, makes one activation call and
 * leads to the activate screen. A second start then goes straight there with one more call. Host
 * is prepared before each test and stopped after it.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.renmevia.inspection.utils.SettingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String ACTIVE = "/susapi/device/active";

    @Before
    public void prepare() throws Exception {
        Host.prepare(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        Host.stop(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartAsksPrivacyThenRefusedActivationOpensActivateActivity() throws Exception {
        BackendServer backend = BackendServer.start(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // No activation request is made while the dialog is up, so activation waits for consent.
        assertEquals(0, backend.received(ACTIVE).size());

        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The test waits until consent is stored before it looks for the next screen.
        Screens.await(SettingUtils::isAgreePrivacy, 10);
        Screens.nextStarted(ActivateActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(1, backend.received(ACTIVE).size());

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog is still the first one, so the second start showed no new privacy
        // dialog once consent was stored.
        assertSame(privacy, latest);
        Screens.nextStarted(ActivateActivity.class);
        assertTrue(second.isFinishing());
        // received counts over the backend's whole life, so 2 means the second start made exactly
        // one more call.
        assertEquals(2, backend.received(ACTIVE).size());
    }
}
