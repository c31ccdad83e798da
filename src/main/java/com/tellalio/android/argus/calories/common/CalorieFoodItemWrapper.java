/*
 * Wraps one inflated food row so adapters can look up its views by id on each call and fill them
 * from a FoodSearchData. The constructor sets the multi-select check box's visibility once;
 * populateFrom sets the name, a serving and brand line built by describeServing, and the
 * calculated calories followed by the localized calorie label. Views the row layout lacks are
 * tolerated: the getters then return null, and populateFrom skips missing text views.
 */
package com.tellalio.android.argus.calories.common;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.ServingSizeData;

import java.text.NumberFormat;

/**
 * Holds the views of a food row (cell_food_diary or cell_child_recent_list) and shows a food in
 * it: name, serving and brand, and calories eaten.
 */
public class CalorieFoodItemWrapper {

    private final View row;
    private final Context context;

    /**
     * multiSelect only switches the check box between visible and gone; rows whose layout has no
     * check box are left as they are.
     */
    public CalorieFoodItemWrapper(View row, Context context, boolean multiSelect) {
        this.row = row;
        this.context = context;
        CheckBox checkBox = getMultiSelectCheckBox();
        if (checkBox != null) {
            checkBox.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        }
    }

    public View getBannerLayout() {
        return row.findViewById(R.id.bannerLayout);
    }

    public TextView getBannerText() {
        return row.findViewById(R.id.bannertxt);
    }

    public ImageView getBannerBackground() {
        return row.findViewById(R.id.bannerImage);
    }

    /** The add food cell shown as the last row of a meal. */
    public View getAddFood() {
        return row.findViewById(R.id.cell_add_food);
    }

    public View getRightLayout() {
        return row.findViewById(R.id.layout_right);
    }

    /** The arrow to the next screen. */
    public View showNextCell() {
        return row.findViewById(R.id.next);
    }

    /** The selection check box of a multi-select row; null in rows without one. */
    public CheckBox getMultiSelectCheckBox() {
        return row.findViewById(R.id.add_food_multiselect);
    }

    public void populateFrom(FoodSearchData food) {
        TextView name = row.findViewById(R.id.cell_recent_lunch_type);
        TextView details = row.findViewById(R.id.cell_recent_lunch_details);
        TextView calories = row.findViewById(R.id.cell_recent_calories);
        if (name != null) {
            name.setText(food.getName());
        }
        if (details != null) {
            details.setText(describeServing(food));
        }
        if (calories != null) {
            // The calories come as a string; when they are null the label is set to empty, so a
            // reused row keeps no earlier value.
            String value = food.getCalculatedCalories();
            calories.setText(value != null ? value + " " + context.getString(R.string.cal) : "");
        }
    }

    /** E.g. "2 x 1 cup, Brand". */
    private static String describeServing(FoodSearchData food) {
        StringBuilder text = new StringBuilder();
        // When no serving is selected, the first listed serving size is used, and an empty or null
        // list leaves the serving null.
        ServingSizeData serving = food.getServingSize();
        if (serving == null && food.getServingSizes() != null && !food.getServingSizes().isEmpty()) {
            serving = food.getServingSizes().get(0);
        }
        Double servings = food.getNumberOfServings();
        // A single serving writes no multiplier; 2.0 servings gives "2 x ", formatted in the
        // default locale, so 1.5 may read "1,5 x ".
        if (servings != null && servings != 1.0) {
            text.append(NumberFormat.getInstance().format(servings)).append(" x ");
        }
        // A serving without a unit adds nothing, so the text can start straight with the brand.
        if (serving != null && serving.getUnit() != null) {
            text.append(serving.getUnit());
        }
        if (food.getBrand() != null && !food.getBrand().isEmpty()) {
            // The comma goes only between parts: a food with only a brand yields "Brand", and one
            // with neither yields an empty string.
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(food.getBrand());
        }
        return text.toString();
    }
}
