/*
 * Fills the shared CheckService with a face, hands images, a worker code and name, and a failed
 * hands result. It then checks that CheckResultActivity shows those very values, and that closing
 * and destroying the screen empties the service and recycles the face bitmap. The screen reads
 * from the singleton, so the service is filled before the activity is built.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.utils.common.CheckService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CheckResultActivityTest {

    @Test
    public void showsTheHeldResultAndClearsItOnClose() {
        CheckService check = CheckService.getInstance();
        Bitmap face = CheckRig.image(CheckRig.FACE);
        check.setFaceImage(face);
        check.setHandsBack(CheckRig.image(CheckRig.RING));
        check.setHandsPalm(CheckRig.image(CheckRig.PALM));
        check.setUserCode("1");
        check.setUserName("张伟");
        check.setHandsCheckStatus(false);
        check.setHandsCheckError("戒指");

        ActivityController<CheckResultActivity> controller = Robolectric.buildActivity(CheckResultActivity.class).setup();
        CheckResultActivity result = controller.get();
        // assertSame proves the screen shows the bitmap object the service holds, not a copy.
        assertSame(face, ((BitmapDrawable) ((ImageView) result.findViewById(R.id.ivFace)).getDrawable()).getBitmap());
        assertEquals("1", ((TextView) result.findViewById(R.id.tvUserCode)).getText().toString());
        assertEquals("张伟", ((TextView) result.findViewById(R.id.tvUserName)).getText().toString());
        // With the hands check failed, the hands result view shows the stored error text.
        assertEquals("戒指", ((TextView) result.findViewById(R.id.tvHandsCheckResult)).getText().toString());

        result.findViewById(R.id.btnBack).performClick();
        assertTrue(result.isFinishing());
        // The assertions below follow destroy, the end of the screen's life, after which the
        // service is empty and the face bitmap is recycled.
        controller.pause().stop().destroy();
        assertNull(check.getUserCode());
        assertNull(check.getUserName());
        assertNull(check.getHandsBack());
        assertTrue(face.isRecycled());
    }
}
