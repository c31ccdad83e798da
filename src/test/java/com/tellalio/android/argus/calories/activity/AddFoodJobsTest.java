/*
 * Exercises the add-food flows under Robolectric, with JobHost supplying the server and the bound
 * check-in sync service, and RecordingJobScheduler shadowing the job scheduler. Each test opens
 * AddFoodActivity for the meal named in the food_type extra and adds a food in one of four ways:
 * by search, by a known barcode, by matching an unknown barcode to a listed food, or through quick
 * add after no match. It then taps log, waits for the screen to finish and runs the queued jobs.
 * Child screens are built from the intents their parent started for a result, and their result
 * code and data are handed back by hand. today() reads the day's single calories check-in, from
 * which CaloriesManager.readFoods gives the logged foods.
 */
package com.tellalio.android.argus.calories.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ExpandableListView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Adding food to a meal of the day: by search, by barcode, by quick add; editing an entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class AddFoodJobsTest {

    /**
     * Supplies the server and sync service, and runs the jobs that store what the screens log.
     */
    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void aFoundFoodIsLoggedToTheDaysMeal() {
        AddFoodActivity search = addFood("lunch");
        // Searches, logs the first hit and waits until the jobs have stored it.
        host.logFirstFound(search, "banana");

        List<FoodSearchData> foods = CaloriesManager.readFoods(today());
        assertEquals(1, foods.size());
        assertEquals("Banana", foods.get(0).getName());
        assertEquals("lunch", foods.get(0).getMeal());
    }

    @Test
    public void aScannedBarcodeOpensItsFoodWhoseServingsAreLogged() {
        AddFoodActivity addFood = addFood("breakfast");
        Tap.on(addFood.findViewById(R.id.barcodeScanner));
        // The barcode button starts the scanner for a result; its intent is kept so the scan
        // result can be returned under it.
        Intent scan = shadowOf(addFood).getNextStartedActivityForResult().intent;
        assertEquals(ScanBarCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scanner screen is only set up, not driven; the scan result is handed to the add-food
        // screen directly below.
        Robolectric.buildActivity(ScanBarCodeActivity.class, scan).setup();

        // the camera reads the apple's code
        shadowOf(addFood).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0000000000017"));
        // The barcode lookup answers asynchronously, so the test waits for the next
        // started-for-result intent; peek leaves it queued for the next line to take.
        Poll.until(() -> shadowOf(addFood).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult entry = shadowOf(addFood).getNextStartedActivityForResult();
        EditEntryActivity edit = Robolectric.buildActivity(EditEntryActivity.class, entry.intent).setup().get();
        NumberPicker servings = edit.findViewById(R.id.numberPicker);
        // Waits until the total shows 52 before changing servings; three servings then give the
        // 156 asserted at the end (52 × 3).
        Poll.until(() -> "52".contentEquals(((TextView) edit.findViewById(R.id.lblTotalCalories)).getText()));
        servings.setValue(3);
        Tap.on(edit.findViewById(R.id.toolbar_done));
        // Returns the entry screen's result to add-food under the intent that started it.
        shadowOf(addFood).receiveResult(entry.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Tap.on(addFood.findViewById(R.id.activity_log));
        Poll.until(addFood::isFinishing);
        host.runJobs();

        FoodSearchData apple = CaloriesManager.readFoods(today()).get(0);
        assertEquals("Apple", apple.getName());
        assertEquals("breakfast", apple.getMeal());
        // The calculated calories come back as text.
        assertEquals("156", apple.getCalculatedCalories());
    }

    @Test
    public void anUnknownBarcodeIsMatchedToAFoodByHand() {
        AddFoodActivity addFood = addFood("dinner");
        // The helper hands back a barcode that no food has, so the match screen opens.
        ShadowActivity.IntentForResult match = scanUnknownBarcode(addFood);
        assertEquals(MatchBarCodeActivity.class.getName(), match.intent.getComponent().getClassName());
        MatchBarCodeActivity matching = Robolectric.buildActivity(MatchBarCodeActivity.class, match.intent).setup().get();
        ExpandableListView foods = matching.findViewById(R.id.list_view);
        Poll.until(() -> foods.getExpandableListAdapter().getChildrenCount(0) > 0);
        // The food at position 3 of the match list must be the boiled egg asserted below.
        Tap.onItem(foods, 3);
        // The match screen's result carries the chosen food back to add-food.
        shadowOf(addFood).receiveResult(match.intent, shadowOf(matching).getResultCode(), shadowOf(matching).getResultIntent());
        Tap.on(addFood.findViewById(R.id.activity_log));
        Poll.until(addFood::isFinishing);
        host.runJobs();

        FoodSearchData egg = CaloriesManager.readFoods(today()).get(0);
        assertEquals("Boiled egg", egg.getName());
        assertEquals("dinner", egg.getMeal());
    }

    @Test
    public void anUnknownBarcodesNoMatchOpensQuickAddWhoseEntryIsLogged() {
        AddFoodActivity addFood = addFood("snack");
        ShadowActivity.IntentForResult match = scanUnknownBarcode(addFood);
        MatchBarCodeActivity matching = Robolectric.buildActivity(MatchBarCodeActivity.class, match.intent).setup().get();
        // Tapping no-match starts quick add for a result.
        Tap.on(matching, R.id.noMatchBtn);
        ShadowActivity.IntentForResult quick = shadowOf(matching).getNextStartedActivityForResult();
        QuickAddActivity quickAdd = Robolectric.buildActivity(QuickAddActivity.class, quick.intent).setup().get();

        Tap.on(quickAdd, R.id.activity_save); // no calories yet
        assertFalse(quickAdd.isFinishing());
        // Saving with no calories shows an alert with the add_calories message and keeps the
        // screen open; the positive button then dismisses it.
        assertEquals(quickAdd.getString(R.string.add_calories), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Tap.on(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) quickAdd.findViewById(R.id.cell_name)).setText("Trail mix");
        ((EditText) quickAdd.findViewById(R.id.cell_calories)).setText("230");
        Tap.on(quickAdd, R.id.activity_save);
        // Results travel inward first: the match screen's result is read only after it has
        // received quick add's, so the entry reaches add-food through both screens.
        shadowOf(matching).receiveResult(quick.intent, shadowOf(quickAdd).getResultCode(), shadowOf(quickAdd).getResultIntent());
        shadowOf(addFood).receiveResult(match.intent, shadowOf(matching).getResultCode(), shadowOf(matching).getResultIntent());
        Tap.on(addFood, R.id.activity_log);
        Poll.until(addFood::isFinishing);
        host.runJobs();

        FoodSearchData mix = CaloriesManager.readFoods(today()).get(0);
        assertEquals("Trail mix", mix.getName());
        assertEquals("snack", mix.getMeal());
        // The calories are stored as a number in the nutrition map, so 230 is compared exactly.
        assertEquals(230.0, mix.getNutrition().get(CaloriesManager.CALORIES), 0);
    }

    /** Taps the barcode button and hands back a barcode that no food has; the screen then opens the match screen. */
    private static ShadowActivity.IntentForResult scanUnknownBarcode(AddFoodActivity addFood) {
        Tap.on(addFood.findViewById(R.id.barcodeScanner));
        Intent scan = shadowOf(addFood).getNextStartedActivityForResult().intent;
        // A barcode that the helper's contract says no food has.
        shadowOf(addFood).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4006381333931"));
        Poll.until(() -> shadowOf(addFood).peekNextStartedActivityForResult() != null);
        // Takes the started-for-result intent that the test waited for, which belongs to the match
        // screen.
        return shadowOf(addFood).getNextStartedActivityForResult();
    }

    private static AddFoodActivity addFood(String meal) {
        // The food_type extra names the meal that logged foods are filed under.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFoodActivity.class).putExtra("food_type", meal);
        return Robolectric.buildActivity(AddFoodActivity.class, intent).setup().get();
    }

    private CheckIn today() {
        // countTimeStampInDays turns the current time into the day key that selects today's
        // calories check-ins.
        CheckInsCursor cursor = host.syncService.queryCheckInsByType(CaloriesManager.CHECK_IN_TYPE, null,
                CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null));
        // Exactly one calories check-in must exist for the day; every logged food is read from it.
        assertEquals(1, cursor.getCount());
        // Rebuilds a CheckIn from the row's primary and secondary values for readFoods to parse.
        return new CheckIn(cursor.getObjectAtPosition(0).getPrimaryValues(), cursor.getObjectAtPosition(0).getSecondaryValues());
    }
}
