/*
 * Carries the recipes of a day between components as a Parcelable. Any of the three recipes may be
 * null; for example, the plan generator leaves a recipe null when its id is not found.
 */
package com.tellalio.android.argus.mealplans.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The recipes of one day of a meal plan.
 */
public class DayPlan implements Parcelable {

    private MealPlanRecipe breafast;
    private MealPlanRecipe lunch;
    private MealPlanRecipe dinner;

    public DayPlan(MealPlanRecipe breakfast, MealPlanRecipe lunch, MealPlanRecipe dinner) {
        this.breafast = breakfast;
        this.lunch = lunch;
        this.dinner = dinner;
    }

    protected DayPlan(Parcel in) {
        // Reads breafast, lunch and dinner in the order writeToParcel writes them; changing one
        // order without the other mixes up the meals.
        breafast = in.readParcelable(MealPlanRecipe.class.getClassLoader());
        lunch = in.readParcelable(MealPlanRecipe.class.getClassLoader());
        dinner = in.readParcelable(MealPlanRecipe.class.getClassLoader());
    }

    public MealPlanRecipe getBreafast() {
        return breafast;
    }

    public MealPlanRecipe getLunch() {
        return lunch;
    }

    public MealPlanRecipe getDinner() {
        return dinner;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(breafast, flags);
        dest.writeParcelable(lunch, flags);
        dest.writeParcelable(dinner, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild a DayPlan, also when it is nested in another Parcelable.
     */
    public static final Creator<DayPlan> CREATOR = new Creator<DayPlan>() {
        @Override
        public DayPlan createFromParcel(Parcel in) {
            return new DayPlan(in);
        }

        @Override
        public DayPlan[] newArray(int size) {
            return new DayPlan[size];
        }
    };
}
