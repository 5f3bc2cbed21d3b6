/*
 * Runs FaceCheckActivity on a CheckRig setup and waits on the status text for each outcome. The
 * cases are: a learned face recognised and handed on to HandsCheckActivity; an absent or unknown
 * face timing out once the looper clock passes 30 seconds; an inactive plugin that never
 * recognises; and recognition still working after a screen closed mid-frame or was stopped and
 * restarted. Faces are learned through the SDK while a screen runs, and recognition picks them up
 * without a restart. Every test must assign rig, because tearDown stops it.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.common.CheckService;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

// instrumented, so that the activity's System.currentTimeMillis is the looper's clock (its 30 s timeout)
@Config(instrumentedPackages = "com.renmevia.inspection.activity")
@RunWith(RobolectricTestRunner.class)
public class FaceCheckActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CheckRig rig;

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void learnedFaceOpensTheHandsCheckThreeSecondsLater() throws Exception {
        rig = new CheckRig(tmp.getRoot());
        // The worker is learned under code 1 inside start(), so the first frames can already
        // match.
        FaceCheckActivity face = rig.open(FaceCheckActivity.class, rig.start("1", CheckRig.FACE, CheckRig.BACK));
        TextView status = face.findViewById(R.id.tvFaceRecStatus);

        Screens.await(() -> "识别成功".contentEquals(status.getText()), 0);
        assertEquals("用户信息：1", ((TextView) face.findViewById(R.id.tvUserInfo)).getText().toString());
        assertEquals("1", CheckService.getInstance().getUserCode());
        // The face bitmap kept in the service must stay usable for the screens that follow.
        assertFalse(CheckService.getInstance().getFaceImage().isRecycled());

        // Success does not finish the screen at once; it finishes later and then starts the hands
        // check.
        Screens.await(face::isFinishing, 500);
        Screens.nextStarted(HandsCheckActivity.class);
    }

    @Test
    public void noFaceThenAnUnknownFaceThenTimesOutAndCloses() throws Exception {
        rig = new CheckRig(tmp.getRoot());
        FaceCheckActivity face = rig.open(FaceCheckActivity.class, rig.start(null, CheckRig.FACE, CheckRig.BACK));
        TextView status = face.findViewById(R.id.tvFaceRecStatus);

        // no face learned yet
        Screens.await(() -> "请将人脸对准识别区域".contentEquals(status.getText()), 0);
        // With only OTHER_FACE learned, the camera's FACE is seen but not matched.
        CheckRig.learnFace("2", CheckRig.OTHER_FACE);
        Screens.await(() -> "未能认出您".contentEquals(status.getText()), 0);

        // Advancing the main looper 31 seconds carries the instrumented clock past the 30-second
        // timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Screens.await(() -> "识别超时".contentEquals(status.getText()), 0);
        // The timeout status shows first, the screen finishes a while later, and no worker code is
        // stored.
        assertFalse(face.isFinishing());
        Screens.await(face::isFinishing, 2000);
        assertEquals(null, CheckService.getInstance().getUserCode());
    }

    @Test
    public void notActivatedPluginRecognisesNothingOpensActivationAndTimesOut() throws Exception {
        rig = new CheckRig(tmp.getRoot());
        rig.pluginActivated = false;
        FaceCheckActivity face = rig.open(FaceCheckActivity.class, rig.start("1", CheckRig.FACE, CheckRig.BACK));
        TextView status = face.findViewById(R.id.tvFaceRecStatus);

        // each frame: NOT_ACTIVE, so the app opens the plugin's activation, which is refused
        Screens.await(() -> ShadowLog.getLogsForTag("DraviviaAiSDK").stream().anyMatch(log -> log.msg.equals("openAiSetting 》》》")), 0);
        // Running the queued main-thread work shows the status still at recognising after the
        // refused activation.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在识别", status.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Screens.await(() -> "识别超时".contentEquals(status.getText()), 0);
        Screens.await(face::isFinishing, 2000);
        assertEquals(null, CheckService.getInstance().getUserCode());
    }

    @Test
    public void closingWhileAFrameIsOnItsWayToThePluginLeavesTheNextCheckRecognising() throws Exception {
        rig = new CheckRig(tmp.getRoot());
        Intent intent = rig.start(null, CheckRig.FACE, CheckRig.BACK);
        ActivityController<FaceCheckActivity> first = Robolectric.buildActivity(FaceCheckActivity.class, intent).setup();
        TextView status = first.get().findViewById(R.id.tvFaceRecStatus);
        Screens.await(() -> "请将人脸对准识别区域".contentEquals(status.getText()), 0);

        // 返回 while the camera thread turns a frame into the bitmap that it sends to the plugin
        while (!inFrameConversion()) {
            Thread.onSpinWait();
        }
        first.get().findViewById(R.id.btnBack).performClick();
        first.pause().stop().destroy();

        // A second screen on the same intent must still reach success, so a frame cut off by the
        // close must not block later recognition.
        CheckRig.learnFace("1", CheckRig.FACE);
        TextView next = rig.open(FaceCheckActivity.class, intent).findViewById(R.id.tvFaceRecStatus);
        Screens.await(() -> "识别成功".contentEquals(next.getText()), 0);
    }

    @Test
    public void recognitionGoesOnAfterThePageIsStoppedAndStartedAgain() throws Exception {
        rig = new CheckRig(tmp.getRoot());
        ActivityController<FaceCheckActivity> face = Robolectric.buildActivity(FaceCheckActivity.class, rig.start(null, CheckRig.FACE, CheckRig.BACK)).setup();
        TextView status = face.get().findViewById(R.id.tvFaceRecStatus);
        Screens.await(() -> "请将人脸对准识别区域".contentEquals(status.getText()), 0);

        // e.g. the screen turned off and on again
        face.pause().stop();
        // The face is learned while the screen is stopped; restart and resume must bring the
        // camera back for it to be recognised.
        CheckRig.learnFace("1", CheckRig.FACE);
        face.restart().resume();
        Screens.await(() -> "识别成功".contentEquals(status.getText()), 0);
        face.pause().stop().destroy();
    }

    /**
     * Takes a snapshot of all live threads' stacks, so it is true only while that thread is inside
     * the conversion at the moment of the call.
     */
    private static boolean inFrameConversion() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey().getName().equals("uvc-preview")
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().endsWith(".NV21ToBitmap")));
    }
}
