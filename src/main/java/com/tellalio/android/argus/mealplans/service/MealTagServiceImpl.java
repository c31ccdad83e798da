/*
 * Fetches the recipe tag metadata from the URL in the meal plan database description, or from a
 * built-in URL, and returns only tags whose privateNumber is 0.
 */
package com.tellalio.android.argus.mealplans.service;

import com.tellalio.android.argus.api.MealPlanApiFactory;
import com.tellalio.android.argus.mealplans.MealTag;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.azb_models.AZBRecipeDatabaseDescription;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class MealTagServiceImpl implements MealTagService {

    private static final String TAGS_URL = "https://cdn.mealplans.example/static/assets/cm-meal-plans/mealplan_json/MealPlanRecipes_metadata_v2.json";

    @Override
    public Single<List<MealTag>> tags() {
        String url;
        AZBRecipeDatabaseDescription mealPlanDbDis = AZB.getMealPlanDatabaseDescription();
        // Both the description and its metaDataUrl must be non-null for it to be used; otherwise
        // the built-in URL applies.
        if (mealPlanDbDis != null && mealPlanDbDis.metaDataUrl != null) {
            url = mealPlanDbDis.metaDataUrl;
        } else {
            url = TAGS_URL;
        }

        return MealPlanApiFactory.getMealPlanAPi().getTags(url)
                .toObservable()
                .flatMap(mealTagsData -> Observable.fromIterable(mealTagsData.tags))
                .filter(mealTagJson -> mealTagJson.privateNumber == 0)
                .map(mealTagJson -> (MealTag) mealTagJson)
                .toList();
    }

    public static MealTagService newInstance() {
        return new MealTagServiceImpl();
    }
}
