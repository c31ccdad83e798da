/*
 * A single shared service that builds the user's meal plans. It zips the plan list with an
 * id-to-recipe map from DataSource, gives each plan a spec (cached, repaired or newly made) and
 * fills it through FoodPlanGenerator. It writes the filled plans back to the DataSource caches and
 * flags the one matching the profile's suggestion. Other members group recipes by meal type, look
 * up favourites, and write profile changes through TestProfileRepositoryImpl.
 */
package com.tellalio.android.argus.mealplans.service;

import android.content.Context;

import com.tellalio.android.argus.SchedulersHelper;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.broadcast.BroadcastManager;
import com.tellalio.android.argus.mealplans.MealType;
import com.tellalio.android.argus.mealplans.model.MealPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanData;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;
import com.tellalio.android.argus.mealplans.model.MealPlanSpec;
import com.tellalio.android.argus.mealplans.model.MealPlanTest;
import com.tellalio.android.argus.mealplans.repository.DataSource;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public class MealPlansServiceImpl implements MealPlansService {

    public static final int DAYS_IN_PLAN = 7;

    /**
     * Created lazily on the first getInstance call and reused for every later call.
     */
    private static MealPlansServiceImpl instance;

    private final DataSource source;
    private final Context context;
    private final FoodPlanGenerator generator;

    public static MealPlansServiceImpl getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, so the long-lived singleton
            // does not hold on to an activity.
            instance = new MealPlansServiceImpl(context.getApplicationContext());
        }
        return instance;
    }

    private MealPlansServiceImpl(Context context){
        this.context = context;
        source = new DataSource();
        generator = new FoodPlanGenerator();
    }


    @Override
    public Single<MealPlanTest> getMealPlanTest() {
        // Every success is written back to the file cache, including one that came from the file
        // cache itself.
        return source.getMealPlantest().doOnSuccess(source::updateCacheTest);
    }


    @Override
    public Observable<List<MealPlanData>> getMealPlans(UserProfile profile) {
        // Both inputs emit at most once: getMealPlans via firstElement, and createRecipeMap via a
        // seeded reduce that always emits a map, empty if there are no recipes. If no plan list
        // exists, zip completes empty and the final list is empty.
        return Observable.zip(
                                source.getMealPlans(),
                                createRecipeMap(source),
                                (plans, recipes) -> {
                                    for (MealPlan plan : plans) {
                                        MealPlanSpec mealPlanSpec = setupSpec(plan);
                                        generator.fillMealPlanWithRecipes(plan, recipes, DAYS_IN_PLAN, mealPlanSpec);
                                    }
                                    // Writes the filled plans to memory and file, so a later call
                                    // returns them from the memory stage.
                                    source.updateCache(plans, recipes.values());
                                    return plans;
                                })
                        .flatMap(Observable::fromIterable)
                        .map(plan -> setupRecommendedPlan(plan, profile))
                        .map(plan -> (MealPlanData) plan)
                        .toList()
                        .compose(SchedulersHelper.ioSingle())
                        .toObservable();
    }

    private MealPlan setupRecommendedPlan(MealPlan plan, UserProfile profile) {
        // Case-insensitive, so a plan id "Keto" matches a suggestion "keto"; a null suggestion
        // leaves every plan unrecommended.
        plan.recommended = plan.id.equalsIgnoreCase(profile.getSuggestedMealPlan());
        return plan;
    }

    private MealPlanSpec setupSpec(MealPlan plan) {
        MealPlanSpec mealPlanSpec;
        try {
            // blockingFirst blocks the calling thread and throws NoSuchElementException when the
            // cached spec stream completes empty, which sends control to the catch that creates a
            // spec.
            mealPlanSpec = source.getMealPlanSpec(plan.name).blockingFirst();
            if (!generator.isSpecUpToDate(mealPlanSpec)) {
                // The repaired spec replaces the cached one, so the repair runs once until the
                // spec becomes outdated again.
                mealPlanSpec = generator.fixOutdatedSpec(mealPlanSpec, DAYS_IN_PLAN, plan);
                source.cacheSpec(plan.name, mealPlanSpec);
            }
        } catch (NoSuchElementException e) {
            mealPlanSpec = generator.createNewSpec(plan, DAYS_IN_PLAN);
            source.cacheSpec(plan.name, mealPlanSpec);
        }
        return mealPlanSpec;
    }

    private Observable<Map<String, MealPlanRecipe>> createRecipeMap(DataSource source) {
        return (
                source.getRecipes()
                .flatMap(Observable::fromIterable))
                .<Map<String, MealPlanRecipe>>reduce(new HashMap<>(), (map, recipe) -> {
                    // Keyed by recipe id; if two recipes share an id, the later one overwrites the
                    // earlier.
                    map.put(recipe.id, recipe);
                    return map;
                })
                .toObservable();
    }

    @Override
    public Completable setSuggestedPlan(String mealPlanId, UserProfile profile) {
        return Completable.fromCallable(()->{
            profile.setSuggestedMealPlan(mealPlanId);
            // A stored id of "mediteranean" (any case) is rewritten to "mediterranean" before
            // saving. A null id makes requireNonNull throw, which the Completable reports as an
            // error.
            if(Objects.requireNonNull(profile.getSuggestedMealPlan()).equalsIgnoreCase("mediteranean")){
                profile.setSuggestedMealPlan("mediterranean");
            }
            TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
            // The change event is sent only after the profile is saved; setSelectedMealPlan sends
            // none.
            BroadcastManager.sendMealPlanDataChangedEvent(context);
            return true;
        });
    }

    @Override
    public Completable setSelectedMealPlan(String mealPlanId, UserProfile profile) {
        return Completable.fromCallable(()->{
            profile.setSelectedMealPlan(mealPlanId);
            TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
            return true;
        });
    }

    @Override
    public Single<Map<MealType, Set<MealPlanRecipe>>> recipes() {
        // singleOrError fails with NoSuchElementException when no plan list is available.
        return Observable.zip(
                source.getMealPlans(),
                createRecipeMap(source),
                this::assignRecipesToMealTypes)
                .singleOrError();
    }

    private Map<MealType, Set<MealPlanRecipe>> assignRecipesToMealTypes(List<MealPlan> plans, Map<String, MealPlanRecipe> recipeMap) {
        Map<MealType, Set<MealPlanRecipe>> result = new HashMap<MealType, Set<MealPlanRecipe>>();
        for (MealPlan plan : plans) {
            for (Map.Entry<String , List<String>> entry : plan.rawReceipesData.entrySet()) {
                String mealTypeString = entry.getKey();
                List<String> recipeIds = entry.getValue();
                MealType mealType;
                // Keys equal to "DINNER" or "DİNNER" (ignoring case) map to DINNER. Any other key
                // is upper-cased and passed to valueOf, which throws IllegalArgumentException if
                // no MealType matches.
                if(mealTypeString.equalsIgnoreCase("DINNER") || mealTypeString.equalsIgnoreCase("DİNNER")) {
                    mealType = MealType.DINNER;
                } else {
                    mealType = MealType.valueOf(mealTypeString.toUpperCase());
                }
                for (String recipeId : recipeIds) {
                    if (result.get(mealType) == null) {
                        result.put(mealType, new HashSet<>());
                    }
                    // recipeMap.get returns null for an id that has no recipe, and that null goes
                    // into the set. The set keeps a recipe listed in several plans only once,
                    // according to its equality.
                    Objects.requireNonNull(result.get(mealType)).add(recipeMap.get(recipeId));
                }
            }
        }
        return result;
    }

    @Override
    public Single<MealPlanData> getMealPlanById(String mealplanId, UserProfile profile) {
        // Builds and fills every plan, then keeps the first whose id matches case-insensitively.
        // With no match, firstOrError fails with NoSuchElementException.
        return Objects.requireNonNull(getMealPlans(profile))
                .flatMap(Observable::fromIterable)
                .filter(mealplan -> mealplanId.equalsIgnoreCase(mealplan.getId()))
                .firstOrError()
                .compose(SchedulersHelper.ioSingle());
    }

    @Override
    public Single<Set<MealPlanRecipe>> userFavouriteRecipes(UserProfile profile) {
        // Returns early with an empty set, so recipes are never loaded for a profile without
        // favourites.
        if(profile.hasNoFavouriteRecipes()){
            return Single.just(new HashSet<>());
        }
        return createRecipeMap(source)
                .map(recipeMap -> {
                    Set<MealPlanRecipe> recipes = new HashSet<>();
                    for (String recipeId : Objects.requireNonNull(profile.getFavouriteRecipes())) {
                        // Ids not found in the map add null to the result.
                        recipes.add(recipeMap.get(recipeId));
                    }
                    return recipes;
                })
                .firstOrError();
    }

    @Override
    public Completable updateUserFavouriteRecipes(List<String> recipeIds, UserProfile userProfile) {
        // Runs only on subscription, replacing the whole favourite list before saving the profile.
        return Completable.fromAction(()->{
            userProfile.setFavouriteRecipes(recipeIds);
            TestProfileRepositoryImpl.INSTANCE.updateUser(userProfile);
        });
    }
}
