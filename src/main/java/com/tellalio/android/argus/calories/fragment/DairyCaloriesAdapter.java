package com.tellalio.android.argus.calories.fragment;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import com.tellalio.android.argus.api.model.CaloriesCheckInDataModel;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.calories.common.CaloriesManager;

import java.util.List;
import java.util.Map;

/**
 * Diary list with one group per meal (in CaloriesManager.MEAL_ORDER) whose children are the foods
 * logged for it. Subclasses draw the rows and may append an add food cell to a meal.
 */
public abstract class DairyCaloriesAdapter extends BaseExpandableListAdapter {

    protected final Map<String, CaloriesCheckInDataModel> adapterData;
    protected final Context context;

    public DairyCaloriesAdapter(Map<String, CaloriesCheckInDataModel> data, Context context) {
        this.adapterData = data;
        this.context = context;
    }

    private List<FoodSearchData> foodsOf(int groupPosition) {
        if (groupPosition >= CaloriesManager.MEAL_ORDER.length) {
            return null;
        }
        CaloriesCheckInDataModel meal = adapterData.get(CaloriesManager.MEAL_ORDER[groupPosition]);
        return meal != null ? meal.getData() : null;
    }

    @Override
    public int getGroupCount() {
        return CaloriesManager.MEAL_ORDER.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return CaloriesManager.MEAL_ORDER[groupPosition];
    }

    /** The number of foods logged for the meal. */
    @Override
    public int getChildrenCount(int groupPosition) {
        List<FoodSearchData> foods = foodsOf(groupPosition);
        return foods != null ? foods.size() : 0;
    }

    /** The food at the position; null for a cell past the meal's foods. */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List<FoodSearchData> foods = foodsOf(groupPosition);
        return foods != null && childPosition < foods.size() ? foods.get(childPosition) : null;
    }

    /** Whether the cell comes after the meal's foods, i.e. is the add food cell. */
    public boolean isAddFoodCell(int groupPosition, int childPosition) {
        List<FoodSearchData> foods = foodsOf(groupPosition);
        return foods == null || childPosition >= foods.size();
    }

    /** The user's daily calorie budget. */
    public int getTotalCalories(UserProfile userProfile) {
        return CaloriesManager.getBudgetCalorie(userProfile);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
