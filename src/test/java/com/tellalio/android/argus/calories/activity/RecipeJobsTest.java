package com.tellalio.android.argus.calories.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.CaloriesFoodSearchModel;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.request.CaloriesRecipeRequest;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.start.Poll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFoodActivity.class).putExtra("food_type", "dinner");
        AddFoodActivity addFood = Robolectric.buildActivity(AddFoodActivity.class, intent).setup().get();
        ((SearchView) addFood.findViewById(R.id.searchtext)).setQuery("rice", true);
        ExpandableListView results = addFood.findViewById(R.id.listview);
        Poll.until(() -> results.getExpandableListAdapter().getChildrenCount(0) > 0);
        results.performItemClick(null, 1, 0);
        addFood.findViewById(R.id.activity_log1).performClick();

        ShadowActivity.IntentForResult create = shadowOf(addFood).getNextStartedActivityForResult();
        AddRecipeItemsActivity recipe = Robolectric.buildActivity(AddRecipeItemsActivity.class, create.intent).setup().get();
        ((EditText) recipe.findViewById(R.id.cell_recipe_name)).setText("Rice bowl");
        ((EditText) recipe.findViewById(R.id.cell_serving_count)).setText("2");
        recipe.findViewById(R.id.btn_calories_add).performClick();
        Poll.until(recipe::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(recipe).getResultCode());
        FoodSearchData saved = API.getInstance().callRequest(new CaloriesRecipeRequest("", "GET")).getData().get(0);
        assertEquals("Rice bowl", saved.getName());
        assertEquals(56.0, saved.getNutrition().get("calories"), 0.001);
    }

    @Test
    public void aQuickEntryOfARecipeIsChanged() throws Exception {
        FoodSearchData snack = new FoodSearchData();
        snack.setType("quick");
        snack.setName("Trail mix");
        Map<String, Double> nutrition = new HashMap<>();
        nutrition.put("calories", 200.0);
        snack.setNutrition(nutrition);
        FoodSearchData saved = new FoodSearchData();
        saved.setId("7");
        saved.setName("Hike lunch");
        saved.setTotalServings(1.0);
        saved.setFoods(Collections.singletonList(snack));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecipeItemsActivity.class)
                .putExtra("recipe", true).putExtra("data", new ObjectMapper().writeValueAsString(saved));
        AddRecipeItemsActivity recipe = Robolectric.buildActivity(AddRecipeItemsActivity.class, intent).setup().get();

        ListView items = recipe.findViewById(R.id.listview);
        items.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult edit = shadowOf(recipe).getNextStartedActivityForResult();
        QuickAddActivity quickAdd = Robolectric.buildActivity(QuickAddActivity.class, edit.intent).setup().get();
        ((EditText) quickAdd.findViewById(R.id.cell_calories)).setText("260");
        quickAdd.findViewById(R.id.addbtn).performClick();
        shadowOf(recipe).receiveResult(edit.intent, shadowOf(quickAdd).getResultCode(), shadowOf(quickAdd).getResultIntent());

        assertEquals("260", ((TextView) recipe.findViewById(R.id.lblTotalCalories)).getText().toString());
    }
}
