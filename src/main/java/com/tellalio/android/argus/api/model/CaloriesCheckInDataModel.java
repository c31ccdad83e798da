/*
 * Holder for one meal's logged foods and their calorie total, starting as an empty list and 0 so
 * an unfilled object reads as an empty meal.
 */
package com.tellalio.android.argus.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The foods logged for one meal and their calories total.
 */
public class CaloriesCheckInDataModel {

    private List<FoodSearchData> data = new ArrayList<>();
    private Integer totalCal = 0;

    public List<FoodSearchData> getData() {
        return data;
    }

    public void setData(List<FoodSearchData> data) {
        this.data = data;
    }

    public Integer getTotalCal() {
        return totalCal;
    }

    /**
     * Accepts null, which replaces the 0 default.
     */
    public void setTotalCal(Integer totalCal) {
        this.totalCal = totalCal;
    }
}
