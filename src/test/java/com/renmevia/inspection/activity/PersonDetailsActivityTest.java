/*
 * Walks one worker from the personnel list into the details screen and back. The list first shows
 * the worker without a valid health certificate. The details screen refuses to save until both
 * dates are picked. A certificate picture is taken first from the gallery and then from the
 * certificate camera, the record is saved, and the refreshed list must show the new dates, the
 * camera's picture and the changed badge. Dialogs, toasts, results and started intents are read
 * through Robolectric shadows.
 */
package com.renmevia.inspection.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevia.inspection.R;
import com.renmevia.inspection.core.http.entity.Personnel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;

import standin.Devices;
import standin.Host;

@RunWith(RobolectricTestRunner.class)
public class PersonDetailsActivityTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.prepare(app);
        // One worker with id 7 and an empty health_date; the null last argument means no record
        // list is served.
        ListJobData.backend(temp.getRoot(), Collections.singletonList(ListJobData.worker(7, "赵敏", "", "")
                .fluentPut("health_date", "")), null);
    }

    @After
    public void tearDown() {
        Host.stop(app);
    }

    @Test
    public void savesDatesAndCameraPictureAndTheListBadgeFollows() throws Exception {
        PersonnelActivity list = Robolectric.buildActivity(PersonnelActivity.class).setup().get();
        // The list loads in the background, so the test waits for its single card before reading
        // it.
        Screens.await(() -> list.personnelListAdapter.getItemCount() == 1, 20);
        RecyclerView cards = list.findViewById(R.id.recyclerView);
        assertEquals("否", text(cards.getLayoutManager().findViewByPosition(0), R.id.tvHealthStatus));
        cards.getLayoutManager().findViewByPosition(0).performClick();
        // Clicking the card starts the details screen. That intent is handed to a new controller
        // so the worker's data arrives the way the app passes it, and it is kept to return a
        // result to the list later.
        Intent open = shadowOf(app).getNextStartedActivity();
        PersonDetailsActivity details = Robolectric.buildActivity(PersonDetailsActivity.class, open).setup().get();
        assertEquals("赵敏", text(details, R.id.tvName));
        // The phone number is masked, with its middle four digits replaced by asterisks.
        assertEquals("138****0007", text(details, R.id.tvPhone));
        assertEquals("请选择日期", text(details, R.id.tvHealthDate));

        // Saving checks the examination date first and the expiry date second, each with its own
        // toast.
        details.findViewById(R.id.btnSave).performClick();
        assertEquals("请选择体检时间", ShadowToast.getTextOfLatestToast());
        // The month is zero-based as in DatePickerDialog, so 2 selects the third month and the
        // field shows it as 03.
        pickDate(details, R.id.tvHealthDate, 2025, 2);
        assertEquals("2025-03-01", text(details, R.id.tvHealthDate));
        details.findViewById(R.id.btnSave).performClick();
        assertEquals("请选择健康证过期时间", ShadowToast.getTextOfLatestToast());
        pickDate(details, R.id.tvHealthExpireDate, 2099, 0);

        // the gallery's picture (20x10), then the USB camera's (64x48) replaces it
        details.findViewById(R.id.btnSelectHealthCertificate).performClick();
        // In the source chooser, index 1 leads to the gallery pick and index 0 to the certificate
        // camera, as the intents that follow show.
        ListJobData.pick(1);
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        shadowOf(details).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(Screens.png(temp.getRoot(), "gallery.png", 20, 10, ListJobData.PICTURE))));
        // Widths 20 and 64 tell the two pictures apart in the image view.
        assertEquals(20, certificateWidth(details));

        File cameraFolder = temp.newFolder("camera");
        Screens.png(cameraFolder, "certificate.png", 64, 48, ListJobData.PICTURE);
        Devices.useCameraFolders(cameraFolder);
        details.findViewById(R.id.btnSelectHealthCertificate).performClick();
        ListJobData.pick(0);
        Intent cameraIntent = shadowOf(app).getNextStartedActivity();
        HealthCertificateCameraActivity camera = Robolectric.buildActivity(HealthCertificateCameraActivity.class, cameraIntent).setup().get();
        // Taking a picture fails until the camera is open, so the button is pressed again after
        // every 300 ms of looper time until the activity finishes itself.
        Screens.await(() -> {
            camera.findViewById(R.id.btnTakePicture).performClick();   // "拍照失败" until the camera is open
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return camera.isFinishing();
        }, 20);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        // The camera's result intent is delivered back to the details screen under the intent that
        // started the camera.
        shadowOf(details).receiveResult(cameraIntent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        assertEquals(64, certificateWidth(details));

        details.findViewById(R.id.btnSave).performClick();
        // Saving completes in the background; the screen finishes itself with RESULT_OK only once
        // the save succeeds.
        Screens.await(details::isFinishing, 20);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        shadowOf(list).receiveResult(open, Activity.RESULT_OK, null);
        // Returning RESULT_OK to the list makes it reload; the wait is on the expiry date because
        // that field changes only after the reload.
        Screens.await(() -> "2099-01-01".equals(list.personnelListAdapter.getItem(0).getHealth_expire_date()), 20);
        Personnel saved = list.personnelListAdapter.getItem(0);
        assertEquals("2025-03-01", saved.getHealth_date());
        // The saved picture URL is opened and decoded to confirm the stored image is the camera's
        // 64-pixel one, not the gallery's.
        try (InputStream picture = new URL(saved.getPicture()).openStream()) {
            assertEquals(64, BitmapFactory.decodeStream(picture).getWidth());
        }
        Screens.await(() -> "是".equals(text(cards.getLayoutManager().findViewByPosition(0), R.id.tvHealthStatus)), 20);
    }

    /** Opens the date picker of the field and confirms the 1st of the given month. */
    private static void pickDate(Activity activity, int field, int year, int month) {
        activity.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short idle lets the dialog's date callback update the field before the caller reads
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    private static int certificateWidth(Activity activity) {
        ImageView view = activity.findViewById(R.id.ivHealthCertificate);
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    /**
     * Takes either an activity or a view, since both offer findViewById but share no common type
     * for it.
     */
    private static String text(Object parent, int id) {
        TextView view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((android.view.View) parent).findViewById(id);
        return view.getText().toString();
    }
}
