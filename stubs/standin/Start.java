/*
 * Host part: the start command. Runs the app on a Robolectric device with the stand-ins in place (see Host),
 * starts the manifest's launcher activity (or the activity named by -Dstart.activity), and for each screen
 * that opens prints its activity and visible texts (and those of its dialogs and toasts) and, where
 * Robolectric can draw, writes a PNG of it to -Dstart.out (default target/start). It follows the activities the app starts for -Dstart.seconds.
 */
package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

// the kiosk's screen: 1280x800 landscape
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Robolectric draws only with its native graphics, which it has for some machines (not Linux on Arm)
        String os = System.getProperty("os.name").toLowerCase().contains("mac") ? "mac" : "linux";
        String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
        if (Start.class.getResource("/native/" + os + "/" + arch + "/") != null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE");
        }
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<Object> seen = new ArrayList<>();
    private int shots;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name.contains(".") ? name : app.getPackageName() + ".activity." + name);
        }
        List<ActivityController<? extends Activity>> open = new ArrayList<>();
        open.add(launch(intent));
        long end = System.currentTimeMillis() + Long.getLong("start.seconds", 8) * 1000;
        String toast = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open.add(launch(next));
            }
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && !seen.contains(d)) {
                    seen.add(d);
                    show("dialog", d.getWindow().getDecorView());
                }
            }
            String t = ShadowToast.getTextOfLatestToast();
            if (t != null && !t.equals(toast)) {
                System.out.println("== toast: " + t);
                toast = t;
            }
        }
        for (ActivityController<? extends Activity> c : open) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        Host.stop(app);
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        show(cls.getSimpleName(), c.get().getWindow().getDecorView());
        return c;
    }

    private void show(String what, View root) throws Exception {
        boolean screen = !"dialog".equals(what);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + what + ": " + String.join(" | ", texts));
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            return; // no PNG where Robolectric can't draw
        }
        int w = 1280, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, screen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        root.layout(0, 0, w, Math.max(1, root.getMeasuredHeight()));
        Bitmap bitmap = Bitmap.createBitmap(w, Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", ++shots, what));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png.getPath());
    }

    private static void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString().trim());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
