package com.tellalio.android.argus.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stand.server.StandServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does, not a test of anything: `mvn test -Dtest=StartApp`. Robolectric creates
 * the Application that the manifest names; this starts the launcher activity, follows each activity that
 * the shown one starts, and writes a PNG of every screen under target/screens/. The backend is the
 * stand-in in stubs/server, on the port that the build's server setting names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandServer server = new StandServer();
        server.start(8089);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            for (int screen = 1; intent != null && screen <= 10; screen++) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                File png = new File(dir, String.format("%02d-%s.png", screen, type.getSimpleName()));
                write(activity.getWindow().getDecorView(), png);
                System.out.println("screen " + screen + ": " + type.getName() + " -> " + png);
                intent = nextStarted(app, activity);
            }
        } finally {
            server.stop();
        }
    }

    /** The activity that the shown one starts, waiting up to 10 s for its timers and background work. */
    private static Intent nextStarted(Application app, Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void write(View root, File png) throws Exception {
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
