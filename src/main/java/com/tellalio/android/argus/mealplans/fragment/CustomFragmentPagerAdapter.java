package com.tellalio.android.argus.mealplans.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tellalio.android.argus.mealplans.model.DayPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Pages of recipe pictures: either the meals of one day of a plan (breakfast, lunch, dinner) or
 * the recipes of one meal type.
 */
public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final DayPlan dayPlan;
    private final String mealType;
    private final List<MealPlanRecipe> recipes;
    private final AddRemoveFavouriteItem favouriteListener;
    private final int count;

    /** Pages 0 to count - 1 of the day: breakfast, lunch, dinner. */
    public CustomFragmentPagerAdapter(FragmentManager fm, DayPlan dayPlan, int count) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.dayPlan = dayPlan;
        this.count = count;
        this.mealType = null;
        this.recipes = null;
        this.favouriteListener = null;
    }

    /** One page per recipe of the meal type, at most count pages. */
    public CustomFragmentPagerAdapter(FragmentManager fm, String mealType, Collection<MealPlanRecipe> recipes,
                                      int count, AddRemoveFavouriteItem favouriteListener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.dayPlan = null;
        this.mealType = mealType;
        this.recipes = new ArrayList<>(recipes);
        this.count = Math.min(count, this.recipes.size());
        this.favouriteListener = favouriteListener;
    }

    @Override
    public Fragment getItem(int position) {
        if (recipes != null) {
            return HorizontalImageFragment.newInstance(mealType, recipes.get(position), favouriteListener);
        }
        return HorizontalImageFragment.newInstance(position, dayPlan);
    }

    @Override
    public int getCount() {
        return count;
    }
}
