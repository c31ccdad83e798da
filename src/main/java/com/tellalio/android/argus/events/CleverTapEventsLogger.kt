/*
 * Turns app actions such as workouts, meals, purchases, heart-rate readings and onboarding steps
 * into named events with key-value maps, and into user-profile updates. Most public methods first
 * check a gate: isFbORIhr, a narrower string comparison, or no check at all. They then drop empty
 * or non-positive inputs where they test for them and join lists into comma-separated strings.
 * Each finished map goes to the private pushEvent or to the public pushProfile. The only state
 * held by an instance is the context and the tracker fields; logCleverTapUserProfileEvents builds
 * a second instance to send the profile.
 */
package com.tellalio.android.argus.events

import android.location.Location
import com.android.billingclient.api.SkuDetails
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.utils.AppContextProvider
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.util.Date

class CleverTapEventsLogger {

    /**
     * Read once when the instance is built. Each new instance also gets its own
     * TellalioEventTracker.
     */
    val context = AppContextProvider.getContext()
    val tellalioEventTracker: TellalioEventTracker = TellalioEventTracker()

    /**
     * Event names and parameter keys live here. Several constants share a string, so one map
     * cannot hold both as separate entries.
     */
    companion object {

        const val GOOGLE_FIT_ENABLED = "Google Fit Enabled"
        // Same string as KEY_CALORIES_QUICK_ADD above, so either constant names the same event.
        const val KEY_CALORIES_QUICK_ADD = "Calories - Quick Add"
        const val CALORIES_QUICK_ADD = "Calories - Quick Add"
        const val ARGUS_WELCOME_INITIATED = "Argus Welcome Initiated"
        const val BLOOD_PRESSURE_ADDED = "Blood Pressure Added"
        const val INSIGHT_REPORT_REQUESTED = "Insight Report Requested"
        const val HEART_RATE_MEASUREMENT_COMPLETE = "Heart Rate Measurement Complete"
        const val HEART_RATE_MEASUREMENT_TAGGED = "Heart Rate Measurement Tagged"
        const val HEARTRATE_MEASUREMENT_CAMERA_ERROR_EVENT = "heartrate_measurement_camera_error"
        const val PRODUCTID = "ProductID"
        const val CARDIO_ACTIVITY_ADDED = "Cardio Activity Added"
        const val SELECTION_SCREEN = "Selection Screen"
        const val HEALTH_PROGRAM_INITIATE = "AA_HealthProgramInitiate"
        const val APPLICATION_PREMIUM_SELECT_EVENT = "AA_Application Premium Select"
        const val BODY_WEIGHT_COMPLETE_EVENT = "Body Weight - Complete"
        const val RATER_OPEN_EVENT = "Rater - Open"
        const val RATER_LEAVE_FEEDBACK_EVENT = "Rater - Leave Feedback"
        const val RATER_RATE_ON_STORE_EVENT = "Rater - Rate on Store"
        const val RATER_SUBMITTED_EVENT = "Rater - Submitted"
        const val KEY_SCREEN = "screen"
        const val KEY_VARIANT = "variant"
        const val ASSIGNED_LESSON_COMPLETE_EVENT = "Assigned Lessons Complete"
        const val TOTAL_LESSONS_COMPLETED_EVENT = "Total Lessons Completed"
        const val WORKOUT_COMPLETE_EVENT = "Workout - Complete"
        const val BLOOD_PRESSURE_GOAL_COMPLETED_EVENT = "BloodPressure Goal Complete"
        const val RESTING_HEART_RATE_GOAL_COMPLETED_EVENT = "Heartrate Resting Goal Complete"
        const val STEP_GOAL_COMPLETE_EVENT = "Step Goal Complete"
        const val GLUCOSE_GOAL_COMPLETE_EVENT = "Glucose Goal Complete"
        const val MEAL_GOAL_COMPLETE_EVENT = "Meal Goal Complete"
        const val WORKOUT_PAUSED_EVENT = "Workout - Paused"
        const val WORKOUT_START_EVENT = "Workout - Start"
        const val ADD_EXERCISE_TO_FAVORITE_EVENT = "Add Exercise to Favorite"
        const val CREATE_CUSTOM_WORKOUT_EVENT = "Create Custom Workout"
        // These four private names are used only by the heart-rate started and completed-new
        // methods, which also send to tellalioEventTracker.
        private const val HEARTRATE_MEASUREMENT_STARTED = "heartrate_measurement_started"
        private const val HEART_RATE_MEASUREMENT_COMPLETE_NEW = "heartrate_measurement_complete"
        private const val KEY_HEARTRATE = "heartrate"
        private const val KEY_MEASUREMENT_DURATION_NEW = "duration"
        const val WORKOUT_PLAN_GOAL_SETUP_EVENT = "Workout Plan - Goal Setup"
        const val WORKOUT_PLAN_DURATION_SETUP_EVENT = "Workout Plan - Duration Setup"
        const val WORKOUT_PLAN_ONBOARDING_START_EVENT = "Workout Plan - Onboarding Start"
        const val HEALTH_CIRCLE_ACTIVITIES_SELECTED = "Health Circle - Activities Selected"
        const val HEALTH_CIRCLE_PROGRAM_SELECTED = "Health Circle - Program Selected"
        const val HEALTH_CIRCLE_START = "Health Circle - Start"
        const val HEALTH_CIRCLE_SELECTED = "Health Circles Selected"
        const val GOAL_SET = "Goal Set"
        const val ONBOARDING_START = "Onboarding - Start"
        // ONBOARDING_START holds the same string, and ONBOARDING_ENDS matches
        // ONBOARDING_END_EVENT.
        const val ONBOARDING_START_EVENT = "Onboarding - Start"
        const val ONBOARDING_END_EVENT = "Onboarding - End"
        const val ONBOARDING_INTRO_EVENT = "Onboarding - Intro"
        const val ONBOARDING_COUNTDOWN_EVENT = "Onboarding - Countdown"
        const val SIGN_UP_EVENT = "Sign Up"
        const val SIGN_IN_EVENT = "Sign In"
        const val PLAN_STARTED_EVENT = "Plan Started"
        const val LESSON_STARTED_EVENT = "Lesson Started"
        const val PROVIDER_CODE_OPEN_EVENT = "Provider Code - Open"
        const val PROVIDER_CODE_PURCHASE_SCREEN = "Provider Code - Purchase Screen"
        const val PROVIDER_CODE_LOCATION_SCREEN = "Provider Code - Location Screen"
        const val PROVIDER_CODE_REDEEMED_EVENT = "Provider Code - Redeemed"
        const val PREMIUM_PAGE_VIEWED_EVENT = "Premium Page Viewed"
        const val PURCHASE_INITIATED_EVENT = "Purchase Initiated"
        const val PURCHASE_COMPLETE_EVENT = "Purchase Complete"
        const val PREMIUM_PAGE_CLOSED_EVENT = "Premium Page Closed"
        const val ONBOARDING_ENDS = "Onboarding - End"
        const val KEY_LOGIN_STARTED = "Login Selected"
        const val KEY_GET_STARTED_SELECTED = "Get Started Selected"
        const val KEY_TELLALIO_USER_ID = "Identity"
        const val KEY_USER_NAME = "Name"
        const val KEY_GENDER = "Gender"
        const val KEY_BIRTHDAY = "DOB"
        const val KEY_WEIGHT_GOAL = "Weight Goal"
        const val KEY_EMAIL = "Email"
        const val KEY_LOGIN_METHOD = "Login Method"
        const val KEY_A1C_ADDED = "A1C Added"
        const val KEY_BLOOD_GLUCOSE_ADDED = "Blood Glucose Added"
        const val KEY_KETONES_ADDED = "Ketones Added"
        const val KEY_MEASUREMENT_DURATION = "Measurement Duration"
        const val KEY_MEASUREMENT_MODE = "Measurement Mode"
        const val KEY_CODE = "Code"
        const val KEY_CUSTOMER_TYPE = "Customer Type"
        const val KEY_TRIAL = "Trial"
        const val KEY_TELLALIO_SCALE = "Tellalio Scale"
        const val KEY_BODY_WEIGHT_COMPLETE = "Body Weight - Complete"
        const val KEY_TIME = "Time(s)"
        const val KEY_WORKOUT_COMPLETION = "Workout Completion (%)"
        const val KEY_WEIGHT = "Weight"
        const val KEY_HEIGHT = "Height"
        const val KEY_MSG_PUSH = "MSG-push"
        const val KEY_MSG_SMS = "MSG-sms"
        const val KEY_MSG_EMAIL = "MSG-email"

        const val KEY_WORKOUT_PLAN_SELECTED = "Workout Plan Selected"
        const val KEY_FITNESS_GOAL = "Fitness Goal"
        const val KEY_WORKOUT_FREQUENCY = "Workout Frequency"
        const val KEY_WORKOUT_DURATION = "Workout duration (Min)"
        const val KEY_GOAL = "Goal"
        const val KEY_ACTIVITIES = "Activities"
        const val HEART_HEALTH = "Heart Health"
        const val KEY_GOAL_TYPE = "Goal Type"
        const val KEY_HEART_RATE_ADDED = "Heart Rate Added"
        const val KEY_EXERCISES = "Exercises"
        const val KEY_EQUIPMENT_USED = "Equipment Used"
        const val KEY_MUSCLE_CATEGORIES = "Muscle Categories"
        const val KEY_PRIMARY_MUSCLE_IDS = "Primary Muscle IDs"
        const val KEY_METHOD = "Method"
        const val KEY_TYPE = "Type"
        const val KEY_DURATION = "Duration"
        // Equal to KEY_TYPE, so a workout type and any other "Type" value overwrite each other in
        // one map.
        const val KEY_WORKOUT_TYPE = "Type"
        const val LIBRARY_WORKOUT_TYPE = "Library"
        const val PREMADE_WORKOUT_NAME = "Premade Workout Name"
        const val WORKOUT_PLAN_TYPE = "Workout Plan"
        const val PREMADE_WORKOUT_TYPE = "Premade"
        const val TIMER_WORKOUT_TYPE = "Workout Timer"
        const val KEY_WORKOUT_NAME = "Workout Name"
        const val KEY_WORKOUT_SELECTION = "Workout selection"
        const val KEY_WORKOUT_PLANS_SELECTION = "Workout Plans Selection"
        const val PREMIUM_SELECTED = "Premium selected"
        const val FREE_CUSTOMER_TYPE = "Free"
        const val PREMIUM_CUSTOMER_TYPE = "Premium"
        const val KEY_STARS_GIVEN = "Stars Given"
        const val KEY_PLAN_NAME = "Plan Name"
        const val KEY_WEEK = "Week"
        const val KEY_DAY = "Day"
        // Used as the map key under which logLessonEvents stores the caller's curriculumId, not as
        // a value.
        const val KEY_CURRICULUM_ID = "diabetes_type2-1"
        const val MEAL_PLAN_PLAN_SELECTED_EVENT = "Meal Plan - Plan Selected"
        const val KEY_LESSON_ID = "Lesson ID"
        const val KEY_PLAN_DURATION_WEEKS = "Plan Duration (Weeks)"
        const val KEY_MEAL_PLAN_SELECTION = "Mealplan Selection"
        const val KEY_CODE_USED = "Code Used"
        const val KEY_LOCATION = "Location"
        const val MEAL_PLAN_RECIPE_LOGGED_EVENT = "Meal Plan - Recipe Logged"
        const val KEY_TAGS = "Tags"
        const val MEAL_PLAN_RECIPE_VIEWED_EVENT = "Meal Plan - Recipe Viewed"
        const val MEAL_PLAN_START_TEST_EVENT = "Meal Plan - Start Test"
        const val MEAL_PLAN_TEST_COMPLETE_EVENT = "Meal Plan - Test Complete"
        const val KEY_RECIPE_NAME = "Recipe Name"
        const val KEY_MEAL = "Meal"
        const val KEY_SUGGESTED_MEALPLAN = "Suggested Mealplan"
        const val PREMIUM_COACH_SELECTED_EVENT = "Premium Coach Selected"
        const val STRIPE_PURCHASE_OPEN_EVENT = "Stripe Purchase Open"
        const val KEY_PRODUCT_NAME = "Product Name"
        const val KEY_PRODUCT_ID = "Product ID"
        const val KEY_SUBSCRIPTION_DURATION = "Subscription Duration"
        const val KEY_PURCHASE_PRICE_LOCAL = "Purchase Price Local"
        const val KEY_CURRENCY = "Currency"
        const val KEY_PURCHASE_REQUIRED = "Purchase Required"
        const val KEY_PURCHASE_PRICE_USD = "Purchase Price USD"
        const val KEY_PRODUCT_REVENUE = "Revenue"
        const val KEY_TOTAL_ITEMS = "Total Items"
        const val KEY_ITEM_FOUND = "Item Found"
        const val CALORIES_FOOD_ITEM_LOGGED = "Calories - Food Item Logged"
        const val CALORIES_BARCODE_SCAN = "Calories - Barcode Scan"
        const val KEY_TELLALIO_APPLICATION = "Tellalio Application"
        // Matched case-sensitively with contains() against product ids to decide whether a
        // purchase counts as a trial.
        const val TRIAL_VALUE = "trial"

        // Onboarding Event
        const val CALORIES_GOAL_SETUP = "Calories Goal Setup - Current and Desired Weight"
        const val CALORIES_GOAL_SETUP_ADDITIONAL_INFO =
            "Calories Goal Setup - Additional Info"
        const val CALORIES_GOAL_SETUP_ACTIVITY_LEVEL =
            "Calories Goal Setup - Activity Level"
        const val CALORIES_GOAL_SETUP_GOAL_CALCULATED =
            "Calories Goal Setup - Goal Calculated"
        const val ONBOARDING_MEASUREMENT_LATER_SCREEN =
            "Onboarding - Measure Later Screen"
        const val ONBOARDING_MEASUREMENT_COMPLETE =
            "Onboarding - First Measurement Complete"
        const val ONBOARDING_MEASURE_SCREEN = "Onboarding - Open Measure Screen"

        // Calories Events
        const val CALORIES_FOOD_SEARCH = "Calories - Food Item Search"
        const val CALORIES_RECIPE_CREATED = "Calories - Recipe Created"
        const val CALORIES_MEAL_CREATED = "Calories - Meal Created"
        const val CALORIES_COPY_MEAL = "Calories - Copy Meal"

        const val NOT_INSULIN = "Not Insulin"

        const val KEY_TOTAL_WORKOUT_COMPLETE_LIFETIME =
            "Total Workout Complete Lifetime"
        const val KEY_TOTAL_WORKOUT_COMPLETED_LAST_SEVEN_DAYS =
            "Total Workout Complete last 7 days"

        const val KEY_INSULIN = "Insulin"
        const val KEY_MEDICINE_ADDED = "Medicine Added"
        const val KEY_BLOOD_PRESSURE_ADDED = "Blood Pressure Added"
        const val KEY_MEDICINE_CREATED = "Medicine Created"

        // Onboarding Starter kit open
        const val ONBOARDING_STARTER_KIT_OPEN_EVENT = "Onboarding - Starter Kit Open"
    }

    /**
     * Builds a workout-complete event, then bumps the lifetime workout profile property through
     * logWorkoutCompleteLifeTime. Every optional field is left out when empty or not positive,
     * while heartRateAdded is always sent. Example: exercisesName ["Squat", "Lunge"] and
     * workoutTime 0 gives Exercises "Squat, Lunge" and no Duration key.
     */
    fun logWorkoutCompleteEvent(
        eventName: String, workoutType: String,
        workoutTime: Long, exercisesName: ArrayList<String>,
        equipmentArray: ArrayList<String>,
        muscleArray: ArrayList<String>,
        primaryMuscleIDS: ArrayList<String>,
        workoutDuration: Double, heartRateAdded: Boolean
    ) {

        if (isFbORIhr) {
            var eventsParameters: MutableMap<String, Any>
            eventsParameters = hashMapOf()
            if (workoutType.isNotEmpty())
                eventsParameters[KEY_WORKOUT_TYPE] = workoutType
            if (workoutTime > 0L)
                eventsParameters[KEY_DURATION] = workoutTime
            if (exercisesName.isNotEmpty())
                eventsParameters[KEY_EXERCISES] = exercisesName.joinToString()
            if (equipmentArray.isNotEmpty())
                eventsParameters[KEY_EQUIPMENT_USED] = equipmentArray.joinToString()
            if (muscleArray.isNotEmpty())
                eventsParameters[KEY_MUSCLE_CATEGORIES] = muscleArray.joinToString()
            if (primaryMuscleIDS.isNotEmpty())
                // Unlike the other lists, primary muscle ids go in as the list object itself and
                // are not joined into a string.
                eventsParameters[KEY_PRIMARY_MUSCLE_IDS] = primaryMuscleIDS
            if (workoutDuration > 0)
                eventsParameters[KEY_WORKOUT_COMPLETION] = workoutDuration
            // Sent even when false, so the event always carries this key.
            eventsParameters[KEY_HEART_RATE_ADDED] = heartRateAdded

            pushEvent(eventName, eventsParameters)

            // Runs only after the event push, so each completed workout produces one event
            // followed by one profile update.
            logWorkoutCompleteLifeTime()
        }
    }

    /**
     * Pause event. The elapsed time goes under KEY_TIME ("Time(s)"), not KEY_DURATION, and both
     * values are left out when zero or negative.
     */
    fun logWorkoutPauseEvent(
        eventName: String,
        workoutTime: Long, workoutDuration: Double
    ) {

        if (isFbORIhr) {
            var eventsParameters: MutableMap<String, Any>
            eventsParameters = hashMapOf()
            if (workoutTime > 0L)
                eventsParameters[KEY_TIME] = workoutTime
            if (workoutDuration > 0)
                eventsParameters[KEY_WORKOUT_COMPLETION] = workoutDuration

            pushEvent(eventName, eventsParameters)
        }
    }

    /**
     * Sends the tags joined with ", "; an empty list gives an empty string rather than leaving the
     * key out.
     */
    fun logGluscoseBuddyEvent(eventName: String, tags: List<String>) {

        if (isFbORIhr) pushEvent(
            eventName,
            mapOf(KEY_TAGS to tags.joinToString())
        )
    }

    /**
     * The method and type keys are left out when blank, but duration is always sent as text with a
     * unit suffix.
     */
    fun logExerciseEvent(
        eventName: String, methodName: String,
        type: String, duration: Int, heartRate: Boolean
    ) {

        if (isFbORIhr) {
            val eventParameters = hashMapOf<String, Any>()
            if (methodName.isNotEmpty())
                eventParameters[KEY_METHOD] = methodName
            if (type.isNotEmpty())
                eventParameters[KEY_TYPE] = type
            // Example: duration 30 becomes "30 Min"; duration 0 still becomes "0 Min".
            eventParameters[KEY_DURATION] = "$duration Min"
            eventParameters[KEY_HEART_RATE_ADDED] = heartRate

            pushEvent(eventName, eventParameters)
        }
    }

    /**
     * Workout type is always sent. The name key depends on the type, and the plan selection is
     * added only for plan workouts.
     */
    fun logWorkoutStartEvent(
        eventName: String, workoutType: String, workoutName: String,
        workoutSelection: String, workoutPlanSelection: String
    ) {

        if (isFbORIhr) {
            val eventsParameters = hashMapOf<String, Any>()

            // Example: workoutType "Premade" stores the name under "Premade Workout Name", and any
            // other type stores it under "Workout Name". An empty name is left out either way.
            val workoutNameKey =
                if (workoutType == PREMADE_WORKOUT_TYPE) PREMADE_WORKOUT_NAME else KEY_WORKOUT_NAME
            eventsParameters[KEY_WORKOUT_TYPE] = workoutType
            if (workoutName.isNotEmpty())
                eventsParameters[workoutNameKey] = workoutName

            if (workoutSelection.isNotEmpty())
                eventsParameters[KEY_WORKOUT_SELECTION] = workoutSelection

            // For "Workout Plan" workouts the plan selection is added even when it is an empty
            // string.
            if (workoutType == WORKOUT_PLAN_TYPE)
                eventsParameters[KEY_WORKOUT_PLANS_SELECTION] = workoutPlanSelection

            pushEvent(eventName, eventsParameters)
        }
    }

    /**
     * Short overload that sends only the exercise name; the longer overload below adds equipment,
     * muscles and a single primary muscle id.
     */
    fun logAddExerciseToFavEvent(eventName: String, exerciseName: String) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(KEY_EXERCISES to exerciseName)
            )
        }
    }

    /**
     * All four keys are always present. Empty lists are joined into empty strings rather than
     * being left out.
     */
    fun logAddExerciseToFavEvent(
        eventName: String, exerciseName: String, equipmentArray:
        ArrayList<String>, muscleArray: ArrayList<String>, primaryMuscleID: String
    ) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(
                    KEY_EXERCISES to exerciseName,
                    KEY_EQUIPMENT_USED to equipmentArray.joinToString(),
                    KEY_MUSCLE_CATEGORIES to muscleArray.joinToString(),
                    KEY_PRIMARY_MUSCLE_IDS to primaryMuscleID
                )
            )
        }
    }

    /**
     * Unlike logWorkoutCompleteEvent, every list here is joined, primary muscle ids included, and
     * empty lists still produce their keys.
     */
    fun logCreateCustomWorkoutEvent(
        eventName: String, exercisesName: ArrayList<String>,
        equipmentArray: ArrayList<String>, muscleArray: ArrayList<String>,
        primaryMuscleIDS: ArrayList<String>
    ) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(
                    KEY_EXERCISES to exercisesName.joinToString(),
                    KEY_EQUIPMENT_USED to equipmentArray.joinToString(),
                    KEY_MUSCLE_CATEGORIES to muscleArray.joinToString(),
                    KEY_PRIMARY_MUSCLE_IDS to primaryMuscleIDS.joinToString()
                )
            )
        }
    }

    /**
     * Passes a caller-built map through unchanged behind the isFbORIhr gate; logEvent below does
     * the same without the gate.
     */
    fun logEvents(eventName: String, eventsParameters: Map<String, Any>) {
        if (isFbORIhr) {
            pushEvent(eventName, eventsParameters)
        }
    }

    fun logAZBVariantsEvent(eventName: String, variantName: String) {
        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(KEY_VARIANT to variantName)
            )
        }
    }

    /**
     * Has no gate, so the sign-up method is pushed on every call.
     */
    fun logSignUpEvent(eventName: String, signUpMethod: String) {

        pushEvent(
            eventName,
            mapOf(KEY_METHOD to signUpMethod)
        )

    }

    fun logRaterSubmittedEvent(eventName: String, ratingCount: Int) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(KEY_STARS_GIVEN to ratingCount)
            )
        }
    }

    fun logBodyWeightEvent(eventName: String, isTellalioScaleUsed: Boolean) {

        if (isFbORIhr) {

            pushEvent(
                eventName,
                mapOf(KEY_TELLALIO_SCALE to isTellalioScaleUsed)
            )
        }
    }

    /**
     * One call produces two pushes: the event with the plan length in weeks, then a profile flag
     * marking that a workout plan was selected.
     */
    fun logWorkoutPlanDurationSetupEvents(eventName: String, workoutPlanWeeks: Int) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(KEY_PLAN_DURATION_WEEKS to workoutPlanWeeks)
            )
            pushProfile(
                mapOf(
                    KEY_WORKOUT_PLAN_SELECTED to true
                )
            )
        }
    }

    /**
     * The given map becomes the profile update as is, so its keys must already be the profile
     * property names wanted.
     */
    fun logAppsFlyersConversionData(conservationData: Map<String, Any>) {
        if (isFbORIhr) {
            pushProfile(
                conservationData
            )
        }
    }

    /**
     * Sends goal, frequency and optional duration as an event, then stores the fitness goal on the
     * profile as the same string.
     */
    fun logWorkoutPlanGoalSetupEvents(eventName: String, userProfile: UserProfile) {

        if (isFbORIhr) {
            val eventsParameters = hashMapOf<String, Any>()
            eventsParameters[KEY_GOAL] = userProfile.fitnessGoal.toString()
            eventsParameters[KEY_WORKOUT_FREQUENCY] =
                userProfile.workoutFrequency.toString()
            // A null planDuration leaves the duration key out; otherwise the value is divided by
            // 60 before sending.
            userProfile.planDuration?.let {
                eventsParameters[KEY_WORKOUT_DURATION] = it / 60
            }

            pushEvent(eventName, eventsParameters)

            pushProfile(
                mapOf(
                    KEY_FITNESS_GOAL to userProfile.fitnessGoal.toString()
                )
            )
        }
    }

    /**
     * Pushes the fixed value 1 under the lifetime key on each call. The stored result depends on
     * how pushProfile treats repeated values.
     */
    private fun logWorkoutCompleteLifeTime() {
        if (isFbORIhr) {
            pushProfile(
                mapOf(
                    KEY_TOTAL_WORKOUT_COMPLETE_LIFETIME to 1

                )
            )
        }
    }

    fun logOnBoardingIntroEvents(
        eventName: String, loginSelected: Boolean,
        getStartedSelected: Boolean
    ) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(
                    KEY_LOGIN_STARTED to loginSelected,
                    KEY_GET_STARTED_SELECTED to getStartedSelected
                )
            )
        }
    }

    fun logMealPlanRecipeEvents(eventName: String, recipeName: String, meal: String) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(
                    KEY_RECIPE_NAME to recipeName, KEY_MEAL to meal
                )
            )
        }
    }

    fun logTestMealPlanCompletedEvents(eventName: String, planName: String) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(KEY_SUGGESTED_MEALPLAN to planName)
            )
        }
    }

    /**
     * The chosen plan name is pushed twice: as an event under "Plan Name" and as a profile
     * property under "Mealplan Selection".
     */
    fun logMealPlanSelectedEvents(eventName: String, planName: String) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(KEY_PLAN_NAME to planName)
            )

            pushProfile(
                mapOf(KEY_MEAL_PLAN_SELECTION to planName)
            )
        }
    }

    /**
     * Despite its name, eventsParameters is one string, stored under the "Selection Screen" key.
     */
    fun logPremiumPageEvents(eventName: String, eventsParameters: String) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(SELECTION_SCREEN to eventsParameters)
            )
        }
    }

    /**
     * Product id, period, localized price and currency code are read from the SkuDetails of the
     * billing library; only productName comes from the caller.
     */
    fun logPurchaseInitiatedEvents(
        eventName: String, productName: String,
        skuDetails: SkuDetails
    ) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(
                    KEY_PRODUCT_NAME to productName,
                    KEY_PRODUCT_ID to skuDetails.sku,
                    KEY_SUBSCRIPTION_DURATION to skuDetails.subscriptionPeriod,
                    KEY_PURCHASE_PRICE_LOCAL to skuDetails.price,
                    KEY_CURRENCY to skuDetails.priceCurrencyCode
                )
            )
        }
    }

    /**
     * Records the purchase event, then marks the profile as Premium with the product id and a
     * trial flag taken from that id.
     */
    fun logPurchaseCompletedEvents(
        eventName: String, productId: String, productPrice:
        String, usdPrice: String, revenue: Double, productCurrency: String
    ) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(
                    KEY_PRODUCT_ID to productId,
                    KEY_PURCHASE_PRICE_LOCAL to productPrice,
                    KEY_PURCHASE_PRICE_USD to usdPrice,
                    KEY_PRODUCT_REVENUE to revenue,
                    KEY_CURRENCY to productCurrency
                )
            )

            // Example: "premium_trial_monthly" gives true, while "Premium_Trial" gives false
            // because contains() is case-sensitive here.
            val isTrial = productId.contains(TRIAL_VALUE)
            pushProfile(
                mapOf(
                    KEY_CUSTOMER_TYPE to PREMIUM_CUSTOMER_TYPE,
                    KEY_PRODUCT_ID to productId,
                    KEY_TRIAL to isTrial
                )
            )
        }
    }

    /**
     * A null list becomes an empty string, so the tags key is always present on the event.
     */
    fun logBloodPressureEvent(tags: List<String>?) {

        if (isFbORIhr)
            pushEvent(
                BLOOD_PRESSURE_ADDED,
                mapOf(
                    KEY_TAGS to (tags ?: emptyList()).joinToString()
                )
            )

    }

    /**
     * Counts items across all meals and lists the meal keys with their first letter capitalized.
     * Example: {"breakfast": 2 items, "lunch": 1 item} gives Meal "Breakfast, Lunch" and Total
     * Items 3; an empty map gives "" and 0.
     */
    fun logCalorieFoodLogEvent(selectedFood: HashMap<String, List<FoodSearchData>>) {

        if (isFbORIhr) {
            val meals = ArrayList<String>()
            var itemCount = 0
            // Iteration follows HashMap order, so the meal names may not appear in the order they
            // were added.
            for ((key, value) in selectedFood) {
                meals.add(key.capitalize())
                itemCount += value.size
            }

            pushEvent(
                CALORIES_FOOD_ITEM_LOGGED,
                mapOf(
                    KEY_MEAL to meals.joinToString(),
                    KEY_TOTAL_ITEMS to itemCount
                )
            )
        }
    }

    fun logCalorieBarCodeEvent(itemFound: Boolean) {

        if (isFbORIhr) pushEvent(
            CALORIES_BARCODE_SCAN,
            mapOf(KEY_ITEM_FOUND to itemFound)
        )
    }

    fun logOnUserLogin(userEmail: String) {
        val eventsParameters = mapOf(KEY_EMAIL to userEmail, KEY_MSG_PUSH to true)
    }

    fun logLocation(location: Location) {
        isFbORIhr
    }

    /**
     * Builds one profile update. Blank strings, non-positive numbers and a null birthday are
     * left out. The three message opt-ins are always set to true.
     */
    fun logProfileEvent(
        customerType: String, trail: Boolean, tellalioUserId:
        String, userName: String, userProfileGender: String,
        userProfileBirthday: Date?, userProfileWeight: Double,
        userProfileHeight: String, userWeightGoal: Double
    ) {

        val eventsParameters = hashMapOf<String, Any>()
        eventsParameters[KEY_CUSTOMER_TYPE] = customerType
        // Customer type, trial flag and user id are always set, even when the strings are empty.
        eventsParameters[KEY_TRIAL] = trail
        eventsParameters[KEY_TELLALIO_USER_ID] = tellalioUserId
        if (userName.isNotEmpty())
            eventsParameters[KEY_USER_NAME] = userName

        if (userProfileGender.isNotEmpty())
            eventsParameters[KEY_GENDER] = userProfileGender

        // The caller passes null when the profile has no birthday.
        if (userProfileBirthday != null)
            eventsParameters[KEY_BIRTHDAY] = userProfileBirthday

        if (userProfileWeight > 0.0)
            eventsParameters[KEY_WEIGHT] = userProfileWeight

        if (userProfileHeight.isNotEmpty())
            eventsParameters[KEY_HEIGHT] = userProfileHeight

        if (userWeightGoal > 0.0)
            eventsParameters[KEY_WEIGHT_GOAL] = userWeightGoal

        eventsParameters[KEY_MSG_EMAIL] = true
        eventsParameters[KEY_MSG_PUSH] = true
        eventsParameters[KEY_MSG_SMS] = true

        pushProfile(eventsParameters)
    }

    /**
     * No gate: the code is written to the profile on each call.
     */
    fun logProviderCodeUsedEvent(promoCode: String) {

        pushProfile(
            mapOf(KEY_CODE_USED to promoCode)
        )
    }

    /**
     * Stores the fixed value 1 under the event-name constant, used here as a profile key.
     */
    fun logTotalLessonsCompletedEvent() {

        pushProfile(
            mapOf(TOTAL_LESSONS_COMPLETED_EVENT to 1)
        )
    }


    /**
     * Every field is sent as given, including empty strings. A null birthday is left out.
     */
    fun logBasicProfileEvent(
        customerType: String, userName: String,
        userProfileGender: String, userProfileBirthday: Date?
    ) {

        if (isFbORIhr) {
            // The base map always holds all four keys, empty strings included. Adding the one-item
            // list appends the birthday only when it is non-null, so a null birthday leaves no
            // key.
            pushProfile(
                mapOf(
                    KEY_CUSTOMER_TYPE to customerType,
                    KEY_USER_NAME to userName,
                    KEY_GENDER to userProfileGender,
                    KEY_MSG_PUSH to true
                ) + listOfNotNull(userProfileBirthday?.let { KEY_BIRTHDAY to it })
            )
        }
    }

    /**
     * Ungated profile write of how the user logged in.
     */
    fun logGeneralEventFromUserProfile(loginMethod: String) {

        pushProfile(
            mapOf(KEY_LOGIN_METHOD to loginMethod)
        )
    }

    /**
     * Single-key profile update of the customer type behind the isFbORIhr gate.
     */
    fun logProfile(customerType: String) {

        if (isFbORIhr) {
            val eventsParameters = hashMapOf<String, Any>()
            eventsParameters[KEY_CUSTOMER_TYPE] = customerType
            pushProfile(eventsParameters)
        }
    }

    /**
     * Profile update of the trial flag alone; the parameter name trail stands for the same flag as
     * KEY_TRIAL.
     */
    fun logTrialEvent(trail: Boolean) {

        if (isFbORIhr) {
            pushProfile(
                mapOf(KEY_TRIAL to trail)
            )
        }
    }

    /**
     * Generic ungated overload: any key and value become a one-entry profile update.
     */
    fun logProfile(key: String, value: Any) {

        pushProfile(
            mapOf(key to value)
        )
    }

    /**
     * All three values are required here, so unlike logProfileEvent nothing is left out for empty
     * or missing input.
     */
    fun logProfile(height: String, birthday: Date, gender: String) {

        if (isFbORIhr) {
            pushProfile(
                mapOf(
                    KEY_HEIGHT to height,
                    KEY_BIRTHDAY to birthday,
                    KEY_GENDER to gender
                )
            )
        }
    }

    /**
     * Goes through the generic logProfile(key, value) overload, so the isFbORIhr check here is the
     * only gate.
     */
    fun logWorkoutCountDuringCurrentWeek(count: Int) {

        if (isFbORIhr) {
            // The count is sent as text. Example: 4 is stored as "4", not as a number.
            logProfile(KEY_TOTAL_WORKOUT_COMPLETED_LAST_SEVEN_DAYS, count.toString())
        }
    }

    /**
     * Gated by a single comparison that differs from isFbORIhr; the methods below that use the
     * same test share its outcome.
     */
    fun logOnBoardingEvents(eventName: String) {

        if ("FB".equals("ihr", true)) {
            pushEvent(eventName)
        }
    }

    fun logOnBoardingStarterkitOpen(eventName: String) {

        if ("FB".equals("ihr", true)) {
            pushEvent(eventName)
        }
    }


    fun insightReportRequestedEvent(eventName: String, type: String) {

        if ("FB".equals("ihr", true)) {
            pushEvent(
                eventName,
                mapOf(KEY_TYPE to type)
            )
        }
    }

    fun logHealthCircleEvent(eventName: String) {

        if ("FB".equals("ihr", true)) {
            pushEvent(eventName)
        }
    }

    fun logHealthSelectedProgramEvents(eventName: String, type: String) {

        if ("FB".equals("ihr", true)) {
            pushEvent(
                eventName,
                mapOf(KEY_TYPE to type)
            )
        }
    }

    /**
     * Ungated; the error details go under the literal key "exception" rather than a companion
     * constant.
     */
    fun logHeartRateMeasurementCameraError(details: String) {
        pushEvent(
            HEARTRATE_MEASUREMENT_CAMERA_ERROR_EVENT,
            mapOf(Pair("exception", details))
        )
    }

    fun logHealthActivitiesSelectedEvents(eventName: String, activity: String) {

        if ("FB".equals("ihr", true)) {
            pushEvent(
                eventName,
                mapOf(KEY_ACTIVITIES to activity)
            )
        }
    }

    fun logGoalTypeEvents(eventName: String, activity: String) {

        if ("FB".equals("ihr", true)) {
            pushEvent(
                eventName,
                mapOf(KEY_GOAL_TYPE to activity)
            )
        }
    }

    fun logArgusWelcomeInitiatedEvent(eventName: String) {
        if ("FB".equals("ihr", true)) {
            pushEvent(eventName)
        }
    }

    /**
     * Ungated; duration and mode are sent under the older "Measurement Duration" and "Measurement
     * Mode" keys, not the newer heart-rate keys.
     */
    fun logHeartRateMeasurementCompleteEvent(measurementDuartion: Long, measurementMode: String) {
        pushEvent(
            HEART_RATE_MEASUREMENT_COMPLETE,
            mapOf(
                KEY_MEASUREMENT_DURATION to measurementDuartion,
                KEY_MEASUREMENT_MODE to measurementMode
            )
        )
    }

    /**
     * Recorded both through the Tellalio tracker and as a pushed event under the same name.
     */
    fun logHeartRateMeasurementStartedEvent() {
        tellalioEventTracker.track(HEARTRATE_MEASUREMENT_STARTED)
        pushEvent(HEARTRATE_MEASUREMENT_STARTED)
    }

    /**
     * Builds one map and sends it two ways: as a Gson JsonObject to tellalioEventTracker, then as
     * a plain map to pushEvent.
     */
    fun logHeartRateMeasurementCompletedNewEvent(heartrate: Double, duration: Double) {
        val data = mapOf(
            KEY_HEARTRATE to heartrate,
            KEY_MEASUREMENT_DURATION_NEW to duration
        )
        // Pretty printing affects only string output, not the JSON tree built on the next line.
        val gson = GsonBuilder().setPrettyPrinting().create()
        // A Map is serialized as a JSON object, which makes this cast hold. Example: heartrate
        // 72.0 and duration 30.0 give {"heartrate":72.0,"duration":30.0}.
        val jsonObject = gson.toJsonTree(data) as JsonObject
        tellalioEventTracker.track(HEART_RATE_MEASUREMENT_COMPLETE_NEW, jsonObject)
        pushEvent(
            HEART_RATE_MEASUREMENT_COMPLETE_NEW,
            data
        )
    }

    /**
     * Uses toString() instead of joinToString(). Example: ["rest", "sitting"] is sent as "[rest,
     * sitting]" with brackets, unlike the other tag events.
     */
    fun logHeartRateMeasurementTaggedEvent(tags: List<String>) {

        if ("FB".equals("ihr", true)) {
            pushEvent(
                HEART_RATE_MEASUREMENT_TAGGED,
                mapOf(KEY_TAGS to tags.toString())
            )
        }
    }

    /**
     * A getter with no backing field, so the four case-insensitive comparisons run on every
     * access. Most methods use it as their only gate.
     */
    private val isFbORIhr: Boolean
        get() = ("FB".equals("FB", true)
                || "FB".equals("FB+", true)
                || "FB".equals("ihr", true)
                || "FB".equals("GB", true))

    /**
     * Uses its own two-part gate rather than isFbORIhr; logLessonEvents below uses the same one.
     */
    fun logStartPlanEvent(eventName: String, type: String) {

        if ("FB".equals("ihr", true) || "FB".equals("GB", true)) {
            pushEvent(
                eventName,
                mapOf(KEY_TYPE to type)
            )
        }
    }

    /**
     * Week and day are sent as numbers. The curriculum id goes under the KEY_CURRICULUM_ID string
     * as its key.
     */
    fun logLessonEvents(eventName: String, week: Int, day: Int, lessonId: String, curriculumId: String) {

        if ("FB".equals("ihr", true) || "FB".equals("GB", true)) {
            pushEvent(
                eventName,
                mapOf(
                    KEY_WEEK to week,
                    KEY_DAY to day,
                    KEY_LESSON_ID to lessonId,
                    KEY_CURRICULUM_ID to curriculumId
                )
            )
        }
    }

    /**
     * Gated by a single comparison against "GB", independent of isFbORIhr.
     */
    fun logProviderCodeEvent(eventName: String, selectionScreen: String) {
        if ("FB".equals("GB", true)) {
            pushEvent(
                eventName,
                mapOf(SELECTION_SCREEN to selectionScreen)
            )
        }

    }

    /**
     * Profile properties are sent only for a logged-in user whose profile has an id. Null fields
     * fall back to "" or 0.0 and the birthday stays null; logProfileEvent then omits them.
     */
    fun logCleverTapUserProfileEvents(userProfile: UserProfile) {
        // Makes a separate logger instance for the final call. Construction reads the app context
        // again and creates a new tellalioEventTracker.
        val mCleverTapClass = CleverTapEventsLogger()
        if (SessionController.isUserLoggedIn()) {
            val userProfileGender = userProfile.gender?.stringValue ?: ""
            val userProfileBirthday = userProfile.birthday
            val weightGoal = getWeightGoal(userProfile)
            val userName = userProfile.firstName ?: ""
            // Premium status is read from UserProfile itself, not from the userProfile argument.
            val premiumStatus = UserProfile.premiumStatus
            var customerType = FREE_CUSTOMER_TYPE
            var trail = false
            // Only a status whose isPremium is exactly true switches to Premium. A null status or
            // false keeps Free with the trial flag off.
            if (premiumStatus?.isPremium == true) {
                customerType = PREMIUM_CUSTOMER_TYPE

                val assets = premiumStatus.assets
                assets?.let {
                    // Only the first asset is checked. An empty list, a null id or an empty id all
                    // leave the trial flag false.
                    val productId: String? = if (assets.isNotEmpty()) assets[0].productId else null
                    trail = if (productId.isNullOrEmpty()) false else productId.contains(TRIAL_VALUE)
                }
            }
            // Formats to two decimals with the default locale. Example: 175.5 gives "175.50", or
            // "175,50" in locales that use a decimal comma; a null height gives "" and is then
            // left out.
            val userHeightString = if (userProfile.height != null) String.format("%.2f", userProfile.height) else ""

            // Without an id nothing is sent, even for a logged-in user.
            if (userProfile.id != null) {
                mCleverTapClass.logProfileEvent(
                    customerType, trail, userProfile.id!!,
                    userName,
                    userProfileGender,
                    userProfileBirthday,
                    userProfile.weight ?: 0.0,
                    userHeightString,
                    weightGoal
                )
            }
        }
    }

    /**
     * Returns the weight goal value, or 0.0 when the goal is missing or its value is null;
     * logProfileEvent then leaves 0.0 out.
     */
    private fun getWeightGoal(userProfile: UserProfile): Double {
        return if (userProfile.containsGoal("weight")) {
            userProfile.getGoal("weight")?.value ?: 0.0
        } else {
            0.0
        }
    }

    /**
     * Sends the insulin type under KEY_INSULIN; callers can pass the NOT_INSULIN constant.
     */
    fun logMedicineCreatedEvent(eventName: String,insulinType:String) {

        if (isFbORIhr) {
            pushEvent(
                eventName,
                mapOf(KEY_INSULIN to insulinType)
            )
        }
    }


    fun logStripePurchaseOpen() {
        pushEvent(STRIPE_PURCHASE_OPEN_EVENT)
    }

    fun logPremiumCoachSelected() {
        pushEvent(PREMIUM_COACH_SELECTED_EVENT)
    }

    /**
     * Ungated pass-through for an event with no parameters.
     */
    fun logEvent(eventName: String) {
        pushEvent(eventName)
    }

    /**
     * Ungated counterpart of logEvents: the map is pushed with no isFbORIhr check.
     */
    fun logEvent(eventName: String, eventsParameters: Map<String, Any>) {
        pushEvent(eventName, eventsParameters)
    }

    private fun pushEvent(name: String) {
    }

    private fun pushEvent(eventName: String, eventsParameters: Map<String, Any>) {
    }

    fun pushProfile(profileUpdate: Map<String, Any>) {
    }
}
