/*
 * Robolectric tests of the recipe screens. The first walks the full path: search foods on the
 * add-food screen, pick one result for each, and open the recipe builder from the intent that
 * screen started. It then enters servings and a name and reads the saved recipe back through the
 * API. The other tests start the recipe builder directly, passing either a wrapped food list or a
 * recipe serialized to JSON as its data extra. They check the servings prompt and the total after
 * a quick-add edit, using the 200-calorie quick entry from trailMix.
 */
package com.tellalio.android.argus.calories.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel;
import com.tellalio.android.argus.api.model.DataWrapper;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.request.CaloriesRecipeRequest;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Recipes: create one from found foods; change a quick entry of one. */
@RunWith(RobolectricTestRunner.class)
public class RecipeJobsTest {

    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void aRecipeMadeOfFoundFoodsIsSavedPerServing() throws Exception {
        host.signUp("cook@example.com");
        // The food_type extra tells the add-food screen which meal it serves.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFoodActivity.class).putExtra("food_type", "dinner");
        AddFoodActivity addFood = Robolectric.buildActivity(AddFoodActivity.class, intent).setup().get();
        for (String food : new String[] {"rice", "banana"}) {
            ((SearchView) addFood.findViewById(R.id.searchtext)).setQuery(food, true);
            ExpandableListView results = addFood.findViewById(R.id.listview);
            // Waits for exactly one child in group 0 whose name contains the query, so the tap
            // cannot land on a stale result from the previous search.
            Poll.until(() -> results.getExpandableListAdapter().getChildrenCount(0) == 1
                    && ((FoodSearchData) results.getExpandableListAdapter().getChild(0, 0)).getName().toLowerCase().contains(food));
            // Flat position 1 is the row after group 0's header, the single found food.
            Tap.onItem(results, 1);
        }
        // With both foods picked, this starts the recipe builder for a result instead of logging
        // them.
        Tap.on(addFood.findViewById(R.id.activity_log1));

        ShadowActivity.IntentForResult create = shadowOf(addFood).getNextStartedActivityForResult();
        // Robolectric does not launch the started activity itself, so the builder is built from
        // the captured intent.
        AddRecipeItemsActivity recipe = Robolectric.buildActivity(AddRecipeItemsActivity.class, create.intent).setup().get();
        ((EditText) recipe.findViewById(R.id.cell_serving_count)).setText("2");
        Tap.on(recipe.findViewById(R.id.btn_calories_add)); // no name yet: the user is asked for one
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(recipe.getString(R.string.set_recipe_name), shadowOf(ask).getMessage().toString());
        // The positive button dismisses the name prompt so the form can be filled and sent again.
        Tap.on(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) recipe.findViewById(R.id.cell_recipe_name)).setText("Rice and banana");
        Tap.on(recipe.findViewById(R.id.btn_calories_add));
        // The screen finishes only once the save completes, so polling on isFinishing waits for
        // it.
        Poll.until(recipe::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(recipe).getResultCode());
        // get(0) reads the first recipe the GET returns, which here is the one just saved.
        FoodSearchData saved = API.getInstance().callRequest(new CaloriesRecipeRequest("", "GET")).getData().get(0);
        assertEquals("Rice and banana", saved.getName());
        assertEquals(2, saved.getFoods().size());
        // 112 + 89 = 201 calories over 2 servings gives 100.5 per serving.
        assertEquals((112 + 89) / 2.0, saved.getNutrition().get("calories"), 0.001);
    }

    @Test
    public void aRecipeOfZeroServingsAsksForTheServings() throws Exception {
        FoodSearchData snack = trailMix();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecipeItemsActivity.class)
                .putExtra("data", new DataWrapper(Collections.singletonList(snack)));
        AddRecipeItemsActivity recipe = Robolectric.buildActivity(AddRecipeItemsActivity.class, intent).setup().get();
        ((EditText) recipe.findViewById(R.id.cell_recipe_name)).setText("Hike lunch");
        ((EditText) recipe.findViewById(R.id.cell_serving_count)).setText("0");
        // A count of 0 must be refused with a prompt rather than saved.
        Tap.on(recipe.findViewById(R.id.btn_calories_add));

        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(recipe.getString(R.string.enter_number_of_servings), shadowOf(ask).getMessage().toString());
        assertFalse(recipe.isFinishing());
    }

    @Test
    public void aQuickEntryOfARecipeIsChanged() throws Exception {
        FoodSearchData snack = trailMix();
        FoodSearchData saved = new FoodSearchData();
        saved.setId("7");
        saved.setName("Hike lunch");
        saved.setTotalServings(1.0);
        saved.setFoods(Collections.singletonList(snack));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecipeItemsActivity.class)
                .putExtra("recipe", true).putExtra("data", new ObjectMapper().writeValueAsString(saved));
        AddRecipeItemsActivity recipe = Robolectric.buildActivity(AddRecipeItemsActivity.class, intent).setup().get();

        ListView items = recipe.findViewById(R.id.listview);
        // Tapping the quick entry starts QuickAddActivity for a result.
        Tap.onItem(items, 0);
        ShadowActivity.IntentForResult edit = shadowOf(recipe).getNextStartedActivityForResult();
        QuickAddActivity quickAdd = Robolectric.buildActivity(QuickAddActivity.class, edit.intent).setup().get();
        ((EditText) quickAdd.findViewById(R.id.cell_calories)).setText("260");
        Tap.on(quickAdd.findViewById(R.id.addbtn));
        // The quick-add result is handed back by hand, as the framework would on return.
        shadowOf(recipe).receiveResult(edit.intent, shadowOf(quickAdd).getResultCode(), shadowOf(quickAdd).getResultIntent());

        // One food and one total serving, so the total follows the edit: 260 replaces 200.
        assertEquals("260", ((TextView) recipe.findViewById(R.id.lblTotalCalories)).getText().toString());
    }

    /** A quick entry of 200 calories. */
    private static FoodSearchData trailMix() {
        FoodSearchData snack = new FoodSearchData();
        // No servings are set, so the entry carries only its type, name and calories.
        snack.setType("quick");
        snack.setName("Trail mix");
        Map<String, Double> nutrition = new HashMap<>();
        nutrition.put("calories", 200.0);
        snack.setNutrition(nutrition);
        return snack;
    }
}
