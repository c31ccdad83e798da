package com.tellalio.android.argus.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Foods found by a food or recipe lookup.
 */
public class CaloriesFoodSearchModel {

    private List<FoodSearchData> data = new ArrayList<>();

    public List<FoodSearchData> getData() {
        return data;
    }
}
