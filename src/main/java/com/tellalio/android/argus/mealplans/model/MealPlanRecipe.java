/*
 * Read from JSON, skipping unknown fields, and passed between components as a Parcelable. The
 * constructor that takes a Parcel reads the fields back in the order writeToParcel writes them.
 * Equality and hash use only the id, so sets and indexOf treat recipes with the same id as one
 * recipe.
 */
package com.tellalio.android.argus.mealplans.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.tellalio.android.argus.api.model.FoodSearchData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A meal plan recipe: picture, steps, ingredients and nutrition per serving. Recipes are equal
 * when their ids are.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MealPlanRecipe implements Parcelable {

    public String id;
    public String name;
    public String pictureUrl;
    public List<String> instructions = new ArrayList<>();
    public List<FoodSearchData> foods = new ArrayList<>();
    /**
     * No default, so it stays null when the JSON has no nutrition.
     */
    public Map<String, Double> nutrition;
    /** Names of the recipe's tags, matched by the recipe filters. */
    public List<String> tags = new ArrayList<>();

    /** Whether the user marked the recipe as a favourite; not part of the served data. */
    @JsonIgnore
    public boolean isFavourite;

    public MealPlanRecipe() {
    }

    /**
     * Each read must match the position and kind of its write in writeToParcel.
     */
    @SuppressWarnings("unchecked")
    protected MealPlanRecipe(Parcel in) {
        id = in.readString();
        name = in.readString();
        pictureUrl = in.readString();
        instructions = in.createStringArrayList();
        foods = (List<FoodSearchData>) in.readSerializable();
        nutrition = (Map<String, Double>) in.readSerializable();
        tags = in.createStringArrayList();
        isFavourite = in.readInt() != 0;
    }

    public void setNutrition(Map<String, Double> nutrition) {
        this.nutrition = nutrition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pictureUrl);
        dest.writeStringList(instructions);
        // ArrayList and HashMap are Serializable, so the written container works with whatever
        // List or Map implementation the field holds.
        dest.writeSerializable(foods != null ? new ArrayList<>(foods) : null);
        dest.writeSerializable(nutrition != null ? new HashMap<>(nutrition) : null);
        dest.writeStringList(tags);
        // Written as an int, since the read side treats any non-zero value as true.
        dest.writeInt(isFavourite ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MealPlanRecipe> CREATOR = new Creator<MealPlanRecipe>() {
        @Override
        public MealPlanRecipe createFromParcel(Parcel in) {
            return new MealPlanRecipe(in);
        }

        @Override
        public MealPlanRecipe[] newArray(int size) {
            return new MealPlanRecipe[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Two recipes that both have a null id are equal too.
        return o instanceof MealPlanRecipe && Objects.equals(id, ((MealPlanRecipe) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal ids give equal hashes, and a null id gives 0.
        return Objects.hashCode(id);
    }
}
