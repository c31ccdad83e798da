package com.tellalio.android.argus.api.model;

import java.util.List;
import java.util.Map;

/**
 * The nutrition facts the app knows: the rows to show, and per nutrition key how its value is
 * scaled.
 */
public class CaloriesNutritionModel {

    private List<CaloriesNutritionData> nutritions;
    private Map<String, CaloriesInfoData> info;

    public List<CaloriesNutritionData> getNutritions() {
        return nutritions;
    }

    public Map<String, CaloriesInfoData> getInfo() {
        return info;
    }
}
