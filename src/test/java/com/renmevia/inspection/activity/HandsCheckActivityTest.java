/*
 * Opens HandsCheckActivity as if the face check had just passed. It walks the screen through the
 * worker lookup, the temperature reading, the hands camera's back and palm frames, the health
 * question and the final submit. Each test gets a fresh CheckRig in setUp and stops it in
 * tearDown. The hands camera plays the given images one after another, so the backs come first and
 * the palms after the turn prompt. Results are read from the screen, from CheckService and from
 * the records BackendServer received.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.common.CheckService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.IntBinaryOperator;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HandsCheckActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CheckRig rig;

    @Before
    public void setUp() {
        rig = new CheckRig(tmp.getRoot());
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    /**
     * The hands check after the face check of the worker with this code (what FaceCheckActivity keeps is
     * set here).
     */
    private HandsCheckActivity open(String code, IntBinaryOperator... hands) throws Exception {
        // The face-check intent from start() is not used; the two values that screen would store
        // are set here directly.
        rig.start(code, CheckRig.FACE, hands);
        CheckService.getInstance().setUserCode(code);
        CheckService.getInstance().setFaceImage(CheckRig.image(CheckRig.FACE));
        return rig.open(HandsCheckActivity.class, new Intent(rig.app, HandsCheckActivity.class));
    }

    private static String text(android.app.Activity root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Both sides seen, then the health question answered with the option at index: the complete screen. */
    private static void checkHandsAndAnswer(HandsCheckActivity hands, int option) {
        // Waits for the prompt to turn the hands over, then for the health question to appear.
        Screens.await(() -> ShadowToast.showedToast("请翻转双手"), 100);
        Screens.await(() -> hands.findViewById(R.id.include_health_inquiry).getVisibility() == View.VISIBLE, 100);
        GridLayout options = hands.findViewById(R.id.glHealthOptions);
        // There are six answers, the first being healthy; option picks one by index, e.g. 1 is the
        // illness the ring test expects.
        assertEquals(6, options.getChildCount());
        assertEquals("健康", ((TextView) options.getChildAt(0)).getText().toString());
        options.getChildAt(option).performClick();
        hands.findViewById(R.id.btnSubmitHealth).performClick();
        Screens.await(() -> hands.findViewById(R.id.include_complete).getVisibility() == View.VISIBLE, 100);
    }

    @Test
    public void cleanHandsOfAValidWorkerAreSubmittedAsPassed() throws Exception {
        HandsCheckActivity hands = open("1", CheckRig.BACK, CheckRig.BACK, CheckRig.BACK, CheckRig.PALM, CheckRig.PALM, CheckRig.PALM);
        Screens.await(() -> "张伟".equals(text(hands, R.id.tvUserName)) && text(hands, R.id.tvTemperature).startsWith("36.8"), 0);
        // The phone is shown with its middle four digits masked.
        assertEquals("138****8001", text(hands, R.id.tvUserPhone));
        assertEquals("张伟", CheckService.getInstance().getUserName());
        assertEquals("有效", text(hands, R.id.tvHealthCertificate));
        assertEquals("36.8℃ 正常", text(hands, R.id.tvTemperature));

        checkHandsAndAnswer(hands, 0);
        // With clean backs and palms, the hint reports completion, and the service holds a pass
        // plus both hands images.
        assertEquals("检测完成", text(hands, R.id.tvHandsCheckHint));
        assertEquals("正常", text(hands, R.id.tvHandsCheckStatusInfo));
        assertEquals("健康", text(hands, R.id.tvHealthInquiry));
        assertTrue(CheckService.getInstance().isHandsCheckStatus());
        assertNotNull(CheckService.getInstance().getHandsBack());
        assertNotNull(CheckService.getInstance().getHandsPalm());

        hands.findViewById(R.id.btnComplete).performClick();
        Screens.await(hands::isFinishing, 100);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Exactly one record reaches the backend for this submit.
        List<JSONObject> records = BackendServer.start(null).records();
        assertEquals(1, records.size());
        JSONObject record = records.get(0);
        assertEquals(1, record.getIntValue("worker_id"));
        assertEquals(1, record.getIntValue("checkResult"));
        assertEquals("36.8", record.getString("temperature"));
        assertEquals("健康", record.getString("health_txt"));
        // One URL per hands image, back and palm.
        assertEquals(2, record.getJSONArray("handUrls").size());
        assertTrue(record.getString("image_url").contains("/susapi/upload/files/"));
        // A passed check carries no remarks.
        assertNull(record.getString("remarks"));
    }

    @Test
    public void ringExpiredCertificateAndIllnessAreSubmittedAsFailed() throws Exception {
        // Worker 2's certificate is expired, and the backs show the ring spot.
        HandsCheckActivity hands = open("2", CheckRig.RING, CheckRig.RING, CheckRig.RING, CheckRig.PALM, CheckRig.PALM, CheckRig.PALM);
        Screens.await(() -> "已过期".equals(text(hands, R.id.tvHealthCertificate)), 0);

        checkHandsAndAnswer(hands, 1);
        assertEquals("检测不合格：戒指", text(hands, R.id.tvHandsCheckHint));
        assertEquals("发热", text(hands, R.id.tvHealthInquiry));

        hands.findViewById(R.id.btnComplete).performClick();
        Screens.await(hands::isFinishing, 100);
        JSONObject record = BackendServer.start(null).records().get(0);
        // checkResult 2 marks the failed check. The remarks join the certificate expiry, the ring
        // and the chosen illness in that order.
        assertEquals(2, record.getIntValue("checkResult"));
        assertEquals("健康证过期(2024-05-09)，戒指，发热", record.getString("remarks"));
    }

    @Test
    public void feverIsShownAsAbnormal() throws Exception {
        rig.temperature = "38.2";
        HandsCheckActivity hands = open("1", CheckRig.BACK);
        Screens.await(() -> text(hands, R.id.tvTemperature).startsWith("38.2"), 0);
        // 38.2 is reported as abnormal in red; one BACK image is enough because only the
        // temperature is checked.
        assertEquals("38.2℃ 异常", text(hands, R.id.tvTemperature));
        assertEquals(hands.getColor(R.color.red), ((TextView) hands.findViewById(R.id.tvTemperature)).getCurrentTextColor());
    }

    @Test
    public void unknownWorkerIsNotSubmitted() throws Exception {
        HandsCheckActivity hands = open("99", CheckRig.BACK, CheckRig.BACK, CheckRig.BACK, CheckRig.PALM, CheckRig.PALM, CheckRig.PALM);
        // The lookup fails with a toast, yet the hands and health steps still run.
        Screens.await(() -> ShadowToast.showedToast("人员不存在"), 0);
        checkHandsAndAnswer(hands, 0);

        hands.findViewById(R.id.btnComplete).performClick();
        // Submitting is refused with a toast, and no record reaches the backend.
        assertEquals("人员信息不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.start(null).records().isEmpty());
    }
}
