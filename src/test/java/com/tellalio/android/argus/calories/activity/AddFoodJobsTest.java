package com.tellalio.android.argus.calories.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.SearchView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.calories.RecordedJobs;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.check_ins.CheckInsCursor;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Adding food to a meal of the day: by search, by barcode, by quick add; editing an entry. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordedJobs.class)
public class AddFoodJobsTest {

    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void aFoundFoodIsLoggedToTheDaysMeal() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFoodActivity.class)
                .putExtra("food_type", "lunch");
        AddFoodActivity search = Robolectric.buildActivity(AddFoodActivity.class, intent).setup().get();
        ((SearchView) search.findViewById(R.id.searchtext)).setQuery("banana", true);
        ExpandableListView results = search.findViewById(R.id.listview);
        JobHost.await(() -> results.getExpandableListAdapter().getChildrenCount(0) > 0);
        results.performItemClick(null, 1, 0);
        search.findViewById(R.id.activity_log).performClick();
        JobHost.await(search::isFinishing);
        JobHost.runJobs();

        List<FoodSearchData> foods = CaloriesManager.readFoods(today());
        assertEquals(1, foods.size());
        assertEquals("Banana", foods.get(0).getName());
        assertEquals("lunch", foods.get(0).getMeal());
    }

    private CheckIn today() {
        CheckInsCursor cursor = host.syncService.queryCheckInsByType(CaloriesManager.CHECK_IN_TYPE, null,
                CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null));
        assertEquals(1, cursor.getCount());
        return new CheckIn(cursor.getObjectAtPosition(0).getPrimaryValues(), cursor.getObjectAtPosition(0).getSecondaryValues());
    }
}
