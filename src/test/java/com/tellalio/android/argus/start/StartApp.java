package com.tellalio.android.argus.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tellalio.android.argus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stand.server.StandServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does, not a test of anything: `mvn test -Dtest=StartApp`. Robolectric creates
 * the Application that the manifest names; this starts the launcher activity and, as a new user would, goes
 * through the onboarding screens and signs up with email, then opens each of the main screen's tabs. Each
 * screen it reaches is written as a PNG under target/screens/ (the app's log: target/screens/log.txt). The
 * backend is the stand-in in stubs/server, on the port that the build's server setting names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final File dir = new File(getClass() == StartApp.class ? "target/screens" : "target/screens-walk");
    private int screen;

    @Test
    public void start() throws Exception {
        StandServer server = new StandServer();
        BuildPort.start(server);
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (intent != null && screen < 30) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
                answerPermissionPrompt(app, activity);
                write(activity, "");
                actAsUser(activity);
                intent = nextStarted(app, activity);
            }
        } finally {
            BuildPort.stop(server);
            writeLog();
        }
    }

    /** The app's log since it started, with the throwables that it logged. */
    private void writeLog() throws Exception {
        try (PrintStream out = new PrintStream(new File(dir, "log.txt"))) {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                out.println(item.type + "/" + item.tag + ": " + item.msg);
                if (item.throwable != null) {
                    item.throwable.printStackTrace(out);
                }
            }
        }
    }

    /** What a new user does on each screen: picks the first answer and goes on; signs up with email. */
    private void actAsUser(Activity a) throws Exception {
        switch (a.getClass().getSimpleName()) {
            case "GetStartedActivity": click(a, R.id.bottomlayout); break;
            case "SurveyActivity":
            case "GoalsActivity": clickItem(a, R.id.recyclerView); click(a, R.id.nextbtn); break;
            case "GenderSetUpActivity": click(a, R.id.femaleButton); click(a, R.id.nextbtn); break;
            case "WorkoutFrequencyActivity": click(a, R.id.beActiveLayout); click(a, R.id.nextBtnView); break;
            case "WorkoutEnvironmentActivity": click(a, R.id.gymWorkout); click(a, R.id.nextBtnView); break;
            case "WorkoutGoalActivity": click(a, R.id.buildMuscleLayout); click(a, R.id.nextBtnView); break;
            case "WorkoutFocusActivity": click(a, R.id.absLayout); click(a, R.id.nextBtnView); break;
            case "WorkoutProgramDetailActivity":
            case "GetSummerShreddedActivity": click(a, R.id.nextBtnView); break;
            case "WorkoutStartProgramActivity": click(a, R.id.cross); break;
            case "AuthenticationActivity":
                click(a, R.id.action_sign_up_dummy);
                View form = a.findViewById(R.id.fragment_sign_up);
                ((EditText) form.findViewById(R.id.edit_text_email)).setText("new.user@example.com");
                ((EditText) form.findViewById(R.id.edit_text_password)).setText("secret1");
                ((EditText) form.findViewById(R.id.edit_text_repeat_password)).setText("secret1");
                write(a, "-filled");
                Tap.on(form.findViewById(R.id.action_sign_in));
                break;
            case "MainActivity":
                BottomNavigationView menu = a.findViewById(R.id.bottomMenu);
                for (int i = 0; i < menu.getMenu().size(); i++) {
                    Tap.on(menu.findViewById(menu.getMenu().getItem(i).getItemId()));
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                    write(a, "-tab" + i);
                }
                break;
            default:
        }
    }

    /** The user allows what the shown screen asks for. */
    private static void answerPermissionPrompt(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
    }

    private static void click(Activity a, int id) {
        Tap.on(a, id);
    }

    private static void clickItem(Activity a, int recyclerId) {
        RecyclerView list = a.findViewById(recyclerId);
        Tap.on(list.findViewHolderForAdapterPosition(0).itemView);
    }

    /** The activity that the shown one starts, waiting up to 10 s for its timers and background work. */
    private static Intent nextStarted(Application app, Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() == null) {
                System.out.println("not followed (another app's screen): " + next);
            } else if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Writes the shown screen as a PNG, at the size of the screen that the run sets (1080 x 1920 here). */
    void write(Activity activity, String suffix) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, String.format("%02d-%s%s.png", ++screen, activity.getClass().getSimpleName(), suffix));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + png);
    }
}
