/*
 * Models a food item that Jackson reads while ignoring unknown keys, and writes with null fields
 * left out. It is Serializable, and foods nests further FoodSearchData for a recipe's ingredients.
 * updateFoodItemFromIntent applies the serving chosen on an edit screen to an existing item.
 * getCalculatedCalories derives the eaten calories from nutrition and numberOfServings, and is
 * kept out of the JSON.
 */
package com.tellalio.android.argus.api.model;

import android.content.Intent;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A food, recipe or meal plan recipe as found, logged or saved (v2/food, v2/data/recipes): its
 * serving sizes, the servings eaten and the nutrition values. A recipe lists its foods.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FoodSearchData implements Serializable {

    private String id;
    private String parentId;
    private String remoteId;
    private String type;
    private String name;
    private String brand;
    private String barCode;
    private String meal;
    private String planId;
    /** Remote id of the check-in (with its photo) the food was logged together with. */
    public String statusId;
    private Long timestamp;
    private ServingSizeData servingSize;
    private List<ServingSizeData> servingSizes;
    /**
     * Multiplier used by getCalculatedCalories; null there counts as one serving.
     */
    private Double numberOfServings;
    private Double totalServings;
    /**
     * Nutrition values by name; getCalculatedCalories reads the "calories" entry.
     */
    private Map<String, Double> nutrition;
    /**
     * Ingredients of a recipe, each itself a FoodSearchData, so the structure can nest.
     */
    private List<FoodSearchData> foods;

    /**
     * Applies the serving chosen on the edit screen, passed as the string extras "unit",
     * "servingWeight" and "numberOfServings".
     */
    public static void updateFoodItemFromIntent(FoodSearchData food, Intent intent) {
        // Always replaces any earlier serving size with a new object, so nothing from the old one
        // carries over; a missing extra leaves unit or weight null.
        ServingSizeData servingSize = new ServingSizeData();
        servingSize.setUnit(intent.getStringExtra("unit"));
        servingSize.setServingWeight(intent.getStringExtra("servingWeight"));
        food.setServingSize(servingSize);
        String numberOfServings = intent.getStringExtra("numberOfServings");
        // An absent extra keeps the current numberOfServings. Text that does not parse, such as
        // "abc", sets it to null, which getCalculatedCalories then treats as one serving.
        if (numberOfServings != null) {
            try {
                // Double.valueOf accepts decimal text, for example "1.5" gives 1.5.
                food.setNumberOfServings(Double.valueOf(numberOfServings));
            } catch (NumberFormatException e) {
                food.setNumberOfServings(null);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getMeal() {
        return meal;
    }

    public void setMeal(String meal) {
        this.meal = meal;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public ServingSizeData getServingSize() {
        return servingSize;
    }

    public void setServingSize(ServingSizeData servingSize) {
        this.servingSize = servingSize;
    }

    public List<ServingSizeData> getServingSizes() {
        return servingSizes;
    }

    public void setServingSizes(List<ServingSizeData> servingSizes) {
        this.servingSizes = servingSizes;
    }

    public Double getNumberOfServings() {
        return numberOfServings;
    }

    public void setNumberOfServings(Double numberOfServings) {
        this.numberOfServings = numberOfServings;
    }

    public Double getTotalServings() {
        return totalServings;
    }

    public void setTotalServings(Double totalServings) {
        this.totalServings = totalServings;
    }

    public Map<String, Double> getNutrition() {
        return nutrition;
    }

    public void setNutrition(Map<String, Double> nutrition) {
        this.nutrition = nutrition;
    }

    /**
     * Calories eaten, rounded: the nutrition's "calories" times the servings (1 when unset);
     * null when the food has no calories value.
     */
    @JsonIgnore
    public String getCalculatedCalories() {
        // Example: calories 95.0 with 1.5 servings gives 142.5, which rounds to "143". With
        // numberOfServings null it is just "95". A missing nutrition map or calories entry returns
        // null.
        Double calories = nutrition != null ? nutrition.get("calories") : null;
        if (calories == null) {
            return null;
        }
        double servings = numberOfServings != null ? numberOfServings : 1.0;
        // Math.round returns a long, so the text never has a decimal part; a half rounds up.
        return String.valueOf(Math.round(calories * servings));
    }

    public List<FoodSearchData> getFoods() {
        return foods;
    }

    public void setFoods(List<FoodSearchData> foods) {
        this.foods = foods;
    }
}
