/*
 * Builds check-ins from logger entries. create turns one entry into a single check-in, chosen by
 * the model's class. It converts glucose to mg/dL, weight to kilograms, exercise minutes to
 * seconds and distance to meters. It then stamps the check-in with the entry's time, notes and
 * tags and the given group, and other model classes give an empty list. updateFoodCheckin instead
 * merges food entries into the existing calorie check-in of a day, fetched through a bound sync
 * service, and saves it asynchronously.
 */
package com.tellalio.android.argus.v3logger

import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.ServingSizeData
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper
import com.tellalio.android.argus.glucose.GlucoseConverter
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.UnitsConversionUtils
import com.tellalio.android.argus.utils.logOnError

/** Turns logger entries into check-ins. */
interface CheckinGenerator {
    /** The check-ins of one entry (none for a kind saved elsewhere), all in the given group. */
    fun create(model: CategoryModel, profile: UserProfile, groupId: String): List<CheckIn>

    /** Adds the foods of the entries to the food check-in of their day and saves it. */
    fun updateFoodCheckin(models: List<CaloriesModel>, profile: UserProfile, groupId: String, timestamp: Long?)
}

class CheckinGeneratorImpl : CheckinGenerator {

    override fun create(model: CategoryModel, profile: UserProfile, groupId: String): List<CheckIn> {
        val checkIn = when (model) {
            is BloodGlucoseModel -> CheckIn("glucose").apply {
                // Glucose is stored in mg/dL.
                val glucose = model.glucose!!
                // The unit is compared ignoring case, so "MMOL/L" is converted too, while any
                // other unit string is taken as already mg/dL.
                value = if (model.glucoseUnit.equals("mmol/L", true)) glucose * GlucoseConverter.MGDL_PER_MMOL else glucose
            }
            is A1CModel -> CheckIn("a1c").apply { value = model.a1c!! }
            is KetonesModel -> CheckIn("ketones").apply { value = model.ketones!! }
            is BloodPressureModel -> CheckIn("bloodpressure").apply {
                // Blood pressure sets no single value: each reading, null or not, goes into a
                // named property.
                setProperty("systolic", model.systolic)
                setProperty("diastolic", model.diastolic)
                setProperty("heartrate", model.hr)
            }
            is WeightModel -> CheckIn("weight").apply {
                // Weight is stored in kilograms.
                val weight = model.weightInUserUnits!!
                // Only imperial entries are converted from pounds, and any other unit is stored as
                // typed.
                value = if (model.weightUnit == UnitsType.IMPERIAL) UnitsConversionUtils.poundsToKilograms(weight) else weight
                setProperty("body_fat", model.bodyFat)
            }
            is ExerciseModel -> {
                val activity = model.activity!!
                CheckIn(activity.type, activity.subtype).apply {
                    // For example, 30 minutes gives 1800.0 seconds, used as both total and active
                    // duration.
                    val seconds = model.durationInMinutes!! * 60.0
                    duration = seconds
                    activeDuration = seconds
                    // The form takes the distance in the user's units (mi or km); it is stored in meters.
                    model.distanceInKm?.let {
                        // Despite its name the field holds miles for imperial users, so 3 becomes
                        // 4828.032 m, and 3 becomes 3000.0 m otherwise; a null distance leaves
                        // distance unset.
                        distance = if (profile.unitsOrDefault == UnitsType.IMPERIAL) it * METERS_PER_MILE else it * 1000.0
                    }
                }
            }
            else -> return emptyList()
        }
        // Runs only for the kinds above, since any other kind has already returned.
        applySocialData(checkIn, model.socialModel)
        checkIn.groupRemoteId = groupId
        return listOf(checkIn)
    }

    override fun updateFoodCheckin(models: List<CaloriesModel>, profile: UserProfile, groupId: String, timestamp: Long?) {
        // Each entry gives its food, or a one-serving food built from its quick-add values;
        // entries with neither are dropped.
        val foods = models.mapNotNull { it.food ?: it.quickAdd?.let(::quickAddFood) }
        if (foods.isEmpty()) return
        // foods is non-empty here, so models has a first element whose time picks the day.
        val day = timestamp ?: models.first().socialModel.timestamp
        val context = AppContextProvider.getContext()
        val helper = CheckinsSyncServiceConnectionHelper(context)
        helper.connect { service, _ ->
            CheckinServiceHelper.getCaloriesCheckin(service!!, day).subscribe({ checkIn ->
                CaloriesManager.updateCheckin(checkIn, foods.groupBy { it.meal ?: DEFAULT_MEAL })
                // The group is set after the foods are merged, so the saved check-in carries this
                // group.
                checkIn.groupRemoteId = groupId
                CheckinSyncServiceAPI.createOrUpdateCheckin(context, checkIn)
                // Unbinding on both success and error releases the service connection however the
                // fetch ends.
                helper.unbindService()
            }, {
                logOnError(it)
                helper.unbindService()
            })
        }
    }

    /** A quick-add entry as a food of one serving, as the calorie diary records it. */
    private fun quickAddFood(quickAdd: QuickAddCarbs): FoodSearchData = FoodSearchData().apply {
        type = "quick"
        name = "Quick Add"
        nutrition = HashMap<String, Double>().apply {
            // Only nutrients the quick-add entry has are put, so missing ones are absent from the
            // map rather than zero.
            quickAdd.calories?.let { put(CaloriesManager.CALORIES, it) }
            quickAdd.carbs?.let { put(CaloriesManager.TOTAL_CARBS, it) }
            quickAdd.fat?.let { put(CaloriesManager.TOTAL_FAT, it) }
            quickAdd.protein?.let { put(CaloriesManager.PROTEIN, it) }
        }
        numberOfServings = CaloriesManager.NUMBER_OF_SERVINGS
        servingSize = ServingSizeData().apply { unit = CaloriesManager.CALORIES_UNIT }
    }

    private fun applySocialData(checkIn: CheckIn, social: SocialModel) {
        checkIn.setTimestamp(social.timestamp)
        checkIn.note = social.notes
        checkIn.tags = social.tags
    }

    companion object {
        private const val METERS_PER_MILE = 1609.344
        /**
         * Foods with no meal are grouped under this meal when merged.
         */
        private const val DEFAULT_MEAL = "snack"
    }
}
