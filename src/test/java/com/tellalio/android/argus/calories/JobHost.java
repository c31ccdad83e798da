package com.tellalio.android.argus.calories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.MealPlanApiFactory;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.calories.activity.AddFoodActivity;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.fragments.OptionsFragment;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.SyncHelper;

import org.junit.rules.ExternalResource;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

import stand.server.StandServer;

/**
 * What the food, meal-plan and body-weight job tests run on: the backend stand-in on a free port as the
 * app's server, and the system's side of binding the app's check-in sync service (the real service).
 */
public class JobHost extends ExternalResource {

    public final StandServer server = new StandServer();
    public CheckInsSyncService syncService;

    @Override
    protected void before() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        RecordingJobScheduler.take();
        // Robolectric keeps static state from test to test, while each test gets new files: the
        // profile cache and the premium state start anew, as in a new app process
        set(TestProfileRepositoryImpl.class, "userMemoryCache", TestProfileRepositoryImpl.INSTANCE, null);
        TestProfileRepositoryImpl.INSTANCE.updateUser(new UserProfile());
        ShadowLooper.idleMainLooper();
        UserProfile.setPremiumStatus(null);
        server.start(0);
        API api = API.getInstance();
        api.setServerUri(Uri.parse(server.url()));
        // the app's HTTP client as a new process builds it
        set(API.class, "mClient", api, api.createBuilder().build());
        set(MealPlanApiFactory.class, "mealPlanAPiInstance", null, null);
        Intent bind = new Intent(app, CheckInsSyncService.class);
        syncService = Robolectric.buildService(CheckInsSyncService.class, bind).create().get();
        // the app's database outlives a test in this JVM (a static helper), not so a device's
        syncService.clearSyncData();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CheckInsSyncService.class), syncService.onBind(bind));
    }

    @Override
    protected void after() {
        SessionController.setDefaultSession(null);
        try {
            server.stop();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app settings the launcher syncs (they name where the meal plan data lives), as the stand-in
     * serves them, stored the way the app stores a download (the app fetches them from its build's
     * fixed server address, which a test's free port is not).
     */
    public void syncAppSettings() throws Exception {
        syncAppSettings(server);
    }

    /** The same, from the given stand-in. */
    public static void syncAppSettings(StandServer server) throws Exception {
        Request request = new Request.Builder().url(server.url() + "v2/appsettings").build();
        String json;
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            json = response.body().string();
        }
        Method store = AZB.class.getDeclaredMethod("storeSettingsAsync", String.class, SyncHelper.class);
        store.setAccessible(true);
        ((Single<?>) store.invoke(null, json, SyncHelper.newInstance(RuntimeEnvironment.getApplication()))).blockingGet();
    }

    /** A user signed up on the stand-in and signed in on the app. */
    public Session signUp(String email) throws Exception {
        Session session = API.getInstance().callRequest(new SignRequest(email, "secret-1", SignRequest.Mode.UP));
        SessionController.setDefaultSession(session);
        return session;
    }

    /** On the add-food screen: searches for the food, logs the first found and waits until it is stored. */
    public void logFirstFound(AddFoodActivity search, String food) {
        ((SearchView) search.findViewById(R.id.searchtext)).setQuery(food, true);
        ExpandableListView results = search.findViewById(R.id.listview);
        Poll.until(() -> results.getExpandableListAdapter().getChildrenCount(0) > 0);
        Tap.onItem(results, 1);
        Tap.on(search.findViewById(R.id.activity_log));
        Poll.until(search::isFinishing);
        runJobs();
    }

    /**
     * Hands the work the app enqueued for its check-in job service to that service, as the system's
     * scheduler would (tests using it add {@code @Config(shadows = RecordingJobScheduler.class)}), and waits for it
     * and for the check-in sync service's actions that it queued.
     */
    public void runJobs() {
        CheckInsHost.runJobs();
        settle();
    }

    private static void set(Class<?> type, String name, Object owner, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Lets the check-in sync service finish what it was asked so far and delivers its answers. */
    public void settle() {
        ShadowLooper.idleMainLooper();
        CountDownLatch done = new CountDownLatch(1);
        syncService.executeAction(done::countDown);
        Poll.until(() -> done.getCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    /** The activity that the shown one started, checked to be of the expected class, then created. */
    public static <T extends Activity> T started(Activity shown, Class<T> expected) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(shown).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Taps the option row of the settings fragment and returns the number picker it opened. */
    public static View numberPicker(Fragment options, int optionId) {
        ViewGroup rows = (ViewGroup) options.requireView(); // the fragment_settings container
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((OptionsFragment.OptionViewHolder) rows.getChildAt(i).getTag()).optionId == optionId) {
                Tap.on(rows.getChildAt(i));
            }
        }
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) options.getChildFragmentManager().findFragmentByTag("NumberPickerDialogFragment")).requireView();
    }
}
