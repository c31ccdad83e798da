package com.tellalio.android.argus.mealplans.service;

import com.tellalio.android.argus.mealplans.MealTag;

import java.util.List;

import io.reactivex.Single;

/**
 * The recipe tags the user can filter recipes by.
 */
public interface MealTagService {

    Single<List<MealTag>> tags();
}
