package com.tellalio.android.argus.fitnessbuddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.SignRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionBottomSheetDialogFragment;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.start.BuildPort;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;
import com.fasterxml.jackson.databind.ObjectMapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stand.server.StandServer;

/** What the exercise and workout job tests share: the stand-in, waiting for background work, reading the screen. */
public final class Jobs {

    private Jobs() {
    }

    /** Starts the backend stand-in on a free port and points the app's API at it. */
    public static StandServer startServer() throws Exception {
        return startServer(false);
    }

    /** @param onBuildPort on the build's server port (see {@link BuildPort}; stop it there), else on a free one */
    public static StandServer startServer(boolean onBuildPort) throws Exception {
        // The app keeps the premium status and the session in static fields, which outlive a test.
        UserProfile.setPremiumStatus(null);
        SessionController.setDefaultSession(null);
        StandServer server = new StandServer();
        if (onBuildPort) BuildPort.start(server); else server.start(0);
        API.getInstance().setServerUri(Uri.parse(server.url()));
        return server;
    }

    /** Signs up a new user on the stand-in through the app's own request and keeps the session as the app does. */
    public static Session signIn(String email) throws Exception {
        Session session = API.getInstance().callRequest(new SignRequest(email, "secret-1", SignRequest.Mode.UP));
        SessionController.setDefaultSession(session);
        return session;
    }

    /** What the stand-in keeps of the user's data collection (e.g. "custom_workouts"), as JSON: {"data": [...]}. */
    public static String serverData(StandServer server, Session session, String collection) throws Exception {
        Request request = new Request.Builder().url(server.url() + "v2/data/" + collection)
                .header("Authorization", "Bearer " + session.getAccessToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The activity that the app asked to start last, from an activity or from the application context. */
    public static Intent nextStarted(Activity from) {
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app fills its exercise library from the bundled JSON when it starts; a screen opened later finds it. */
    public static void waitForExerciseLibrary() throws InterruptedException {
        Poll.until(SharedPreferencesHelper::hasFilledExercises);
    }

    /** The user has premium (test code only: the one way to reach a premium-gated job). */
    public static void setPremium() throws Exception {
        UserProfile.setPremiumStatus(new ObjectMapper().readValue("{\"premium\":true}", PremiumStatus.class));
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    public static void clickDialogButton(int which) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            Tap.on(((androidx.appcompat.app.AlertDialog) dialog).getButton(which));
        } else {
            Tap.on(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
        }
    }

    /** The fragment of the type that the activity (or one of its fragments) shows. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : allFragments(activity.getSupportFragmentManager())) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Taps the row showing text in the options bottom sheet that the activity shows. */
    public static void clickMenuOption(FragmentActivity activity, String text) {
        MenuOptionBottomSheetDialogFragment menu = shown(activity, MenuOptionBottomSheetDialogFragment.class);
        clickRow((ViewGroup) menu.requireView().findViewById(com.tellalio.android.argus.exercises.R.id.list), text);
        ShadowLooper.idleMainLooper();
    }

    /** Opens the exercise filter, picks the equipment (e.g. "BENCH") and closes it by its button (applyFilter or cancelFilter). */
    public static void filterByEquipment(Activity activity, String equipment, int button) {
        int chips = com.tellalio.android.argus.exercises.R.id.subCategoriesChipGroup;
        Tap.on(activity, com.tellalio.android.argus.exercises.R.id.filterButton);
        Poll.until(() -> ((ViewGroup) activity.findViewById(chips)).getChildCount() > 0);
        View category = row(activity.findViewById(com.tellalio.android.argus.exercises.R.id.mainCategoriesChipGroup), "EQUIPMENT");
        if (!((Checkable) category).isChecked()) Tap.on(category); // it stays chosen from the last time
        clickRow(activity.findViewById(chips), equipment);
        Tap.on(activity, button);
    }

    /** Taps the direct child of list that shows text. */
    public static void clickRow(ViewGroup list, String text) {
        Tap.on(row(list, text));
    }

    /** The direct child of list that shows text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not among " + texts(list));
    }

    private static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            all.add(fragment);
            all.addAll(allFragments(fragment.getChildFragmentManager()));
        }
        return all;
    }

    /** The texts of the shown TextViews under root (only those with one of the ids, when given), depth first. */
    public static List<String> texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, ids);
        return texts;
    }

    private static void collect(View view, List<String> texts, int... ids) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean wanted = ids.length == 0;
        for (int id : ids) {
            wanted |= view.getId() == id;
        }
        if (wanted && view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, ids);
            }
        }
    }
}
