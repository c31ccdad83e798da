/*
 * Drives the check-in detail screen end to end under Robolectric. Each test stores a check-in
 * through CheckinSyncServiceAPI, runs the host's jobs and polls the database until the row has an
 * id. It then opens CheckinDetailActivity from the intent that its start method fires. The open,
 * section and tagTile helpers reach into the screen's fragments and the tag dialog's grid, and
 * stored reads the row back through a cursor. The host is started before each test and stopped
 * after it.
 */
package com.tellalio.android.argus.check_ins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.check_ins.details.sections.AddCustomTagActivity;
import com.tellalio.android.argus.check_ins.details.sections.fragments.AddTagsDialogFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.TagFragment;
import com.tellalio.android.argus.check_ins.details.sections.fragments.workouts.WorkoutExercisesListFragment;
import com.tellalio.android.argus.check_ins.sync.CheckInsHost;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.start.Tap;
import com.tellalio.android.argus.start.Poll;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Open a stored check-in's details; tag it with a listed and a new tag. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class CheckInDetailJobsTest {

    /**
     * One host per test instance: setUp starts it, tearDown stops it, and every stored lookup goes
     * through its sync service's database.
     */
    private final CheckInsHost host = new CheckInsHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The host is started and a user signed up before the hike is inserted.
        host.start();
        host.signUp("hiker@example.com");
        CheckIn hike = new CheckIn("activity", "hiking");
        hike.setDuration(3600.0);
        hike.setDistance(8200.0);
        // After the insert and the job run, the test polls until one hiking row exists and carries
        // an id, because stored gives null for zero rows or several.
        CheckinSyncServiceAPI.insertCheckin(app, hike);
        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> stored() != null && stored().getId() != null));
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void theDetailsOfAHikeShowItsTitleAndItsTagSection() {
        FragmentActivity details = open(stored());

        Fragment screen = details.getSupportFragmentManager().findFragmentById(R.id.activity_with_fragment_container);
        TextView title = screen.getView().findViewById(R.id.activity_with_fragment_toolbar_textview);
        // Only the start of the title is fixed: the capitalised subtype and a space. The whole
        // title is the failure message.
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Hiking "));
        // The tag section is found by its tag inside the detail fragment; the hike has no tags yet
        // and its add button is visible.
        TagFragment tags = (TagFragment) section(details, TagFragment.TAG);
        assertEquals(View.VISIBLE, tags.getView().findViewById(R.id.fragment_tag_add_tags).getVisibility());
    }

    @Test
    public void aListedTagAndANewOneAreSavedOnTheCheckInAndUploaded() throws Exception {
        FragmentActivity details = open(stored());
        Fragment tags = section(details, TagFragment.TAG);
        // Tapping add tags shows a dialog through the tag section's child fragment manager; idling
        // the main looper lets that transaction commit before the dialog is looked up by tag.
        Tap.on(tags.getView().findViewById(R.id.fragment_tag_add_tags));
        ShadowLooper.idleMainLooper();
        AddTagsDialogFragment dialog =
                (AddTagsDialogFragment) tags.getChildFragmentManager().findFragmentByTag("AddTagsDialogFragment");

        // A listed tag is picked by its server tag in the dialog's grid.
        Tap.on(tagTile(dialog, "before_activity"));
        // "Other" opens the screen for a tag of one's own.
        Tap.on(tagTile(dialog, "other"));
        // "Other" started AddCustomTagActivity for a result from the detail activity, so the test
        // builds that activity itself from the recorded intent.
        Intent custom = shadowOf(details).getNextStartedActivityForResult().intent;
        Activity customTag = Robolectric.buildActivity(AddCustomTagActivity.class, custom).setup().get();
        ((EditText) customTag.findViewById(R.id.fragment_add_tag_custom_edit_text)).setText("hill repeats");
        // The toolbar button finishes the custom tag screen, as the next assertion checks.
        Tap.on(customTag.findViewById(R.id.main_menu_toolbar_notification));
        assertTrue(customTag.isFinishing());
        // The custom screen's result code and intent are handed back under the same request
        // intent, which is how receiveResult matches a result to its request.
        shadowOf(details).receiveResult(custom, shadowOf(customTag).getResultCode(), shadowOf(customTag).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Done saves the picks in the order made: the listed tag first, then the custom caption.
        Tap.on(dialog.getView().findViewById(R.id.dialog_fragment_add_tags_done));
        ShadowLooper.idleMainLooper();

        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> stored().getTags() != null && stored().getTags().size() == 2));
        assertEquals(Arrays.asList("before_activity", "hill repeats"), stored().getTags());
        // A pending count of zero means the tagged check-in has been sent; once the check-in has
        // tags, the add button is gone.
        assertTrue(Poll.until(() -> host.syncService.getPendingCheckInsCount() == 0));
        assertEquals(View.GONE, tags.getView().findViewById(R.id.fragment_tag_add_tags).getVisibility());
    }

    @Test
    public void eachSetOfALoggedWorkoutIsOneNumberedLine() throws Exception {
        // The first set has a weight, reps and a duration.
        Map<String, Object> first = new HashMap<>();
        // Only the first set has a duration, so the two sets differ in more than their reps.
        first.put("weight", 22.5);
        first.put("reps", 10);
        first.put("duration", 30);
        Map<String, Object> second = new HashMap<>();
        second.put("weight", 22.5);
        second.put("reps", 8);
        Map<String, Object> row = new HashMap<>();
        row.put("exercise_id", "5");
        row.put("exercise_name", "Dumbbell Row");
        row.put("sets", Arrays.asList(first, second));
        CheckIn workout = new CheckIn("activity", "workout");
        workout.setProperty("exercises", Collections.singletonList(row));
        // The test polls on the workout subtype, so the hiking row from setUp does not break the
        // one-row rule in stored.
        CheckinSyncServiceAPI.insertCheckin(app, workout);
        CheckInsHost.runJobs();
        assertTrue(Poll.until(() -> stored("workout") != null && stored("workout").getId() != null));

        FragmentActivity details = open(stored("workout"));
        // The workout section's RecyclerView may be bound after the screen opens, so the test
        // polls until its sets views give any text.
        RecyclerView list = section(details, WorkoutExercisesListFragment.TAG).requireView().findViewById(R.id.recyclerView);
        assertTrue(Poll.until(() -> !Jobs.texts(list, R.id.sets).isEmpty()));
        // The first collected text holds every set of the one exercise, one per line: two sets
        // split into two lines numbered from 1.
        String[] lines = Jobs.texts(list, R.id.sets).get(0).split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].startsWith("Set 1: ") && lines[0].contains("10 reps"));
        assertTrue(lines[1], lines[1].startsWith("Set 2: ") && lines[1].contains("8 reps"));
    }

    /**
     * start fires an intent that the shadow application records; the activity is built from that
     * intent and the main looper idled so its fragments attach.
     */
    private FragmentActivity open(CheckIn checkIn) {
        CheckinDetailActivity.start(checkIn);
        FragmentActivity activity = Robolectric.buildActivity(CheckinDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Sections are child fragments of the detail fragment in the container, found by tag; a
     * missing one fails the test with that tag as the message.
     */
    private static Fragment section(FragmentActivity activity, String tag) {
        Fragment details = activity.getSupportFragmentManager().findFragmentById(R.id.activity_with_fragment_container);
        Fragment section = details.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, section);
        return section;
    }

    /** The grid tile of the tag with this server tag (or caption of a new tag). */
    private static View tagTile(AddTagsDialogFragment dialog, String serverTag) {
        GridView grid = dialog.getView().findViewById(R.id.dialog_fragment_add_tags_expandable_grid_view);
        // Idling lets the grid lay out its tiles before the visible range is read.
        ShadowLooper.idleMainLooper();
        // Only visible positions have child views, so a child index is the position minus the
        // first visible one: with position 5 and 3 first visible, it is child 2. A tag scrolled
        // out of sight fails with "no tag".
        for (int i = grid.getFirstVisiblePosition(); i <= grid.getLastVisiblePosition(); i++) {
            com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement element =
                    (com.tellalio.android.argus.check_ins.details.sections.fragments.TagElement) grid.getAdapter().getItem(i);
            if (serverTag.equals(element.getServerTag())) {
                return grid.getChildAt(i - grid.getFirstVisiblePosition()).findViewById(R.id.fragment_add_tags_element_parent);
            }
        }
        throw new AssertionError("no tag " + serverTag);
    }

    private CheckIn stored() {
        return stored("hiking");
    }

    /**
     * Returns the single row of this subtype, or null when there are none or more than one; the
     * cursor is closed in finally even if reading it throws.
     */
    private CheckIn stored(String subtype) {
        CheckInsCursor cursor = host.syncService.requestDatabaseBlocking().queryByType("activity", subtype, null);
        try {
            return cursor.getCount() == 1 ? cursor.getObjectAtPosition(0) : null;
        } finally {
            cursor.close();
        }
    }
}
