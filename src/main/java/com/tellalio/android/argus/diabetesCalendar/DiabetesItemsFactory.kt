/*
 * Turns goal settings and check-in values into display rows for a diabetes calendar, exposed
 * through one factory interface whose nested Default implementation reads strings and colors from
 * a Context. Each public builder finds a goal value, first from the goal and otherwise from a
 * constant default, and a progress value. From those it derives a fractional percentage and a
 * "value / goal" subtitle, then fills a DiabetesDataItem. Medicine rows grow into an
 * ExpandableDiabetesDataItem carrying one detail row per medicine plus a closing row. Several
 * builders enable a row only when its timestamp falls on the current day.
 */
package com.tellalio.android.argus.diabetesCalendar

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.diabetesCalendar.model.ClosingItem
import com.tellalio.android.argus.diabetesCalendar.model.CurriculumLessonModel
import com.tellalio.android.argus.diabetesCalendar.model.DetailsItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemCategory
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemSubType
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemType
import com.tellalio.android.argus.diabetesCalendar.model.ExpandableDiabetesDataItem
import com.tellalio.android.argus.goal.AZGoal
import com.tellalio.android.argus.medicines.model.Medicine
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.datetime.DateUtils
import java.util.Date

/**
 * Contract for building calendar rows; callers pass the row id and the timestamp, so id uniqueness
 * and day grouping are up to them.
 */
interface DiabetesItemsFactory {
    fun createMealsItem(id: String, goal: AZGoal, checkinValue: Double, activity: ActivityDefinition?, timestamp: Long): DiabetesDataItem
    fun createMedicineItem(id: String, goal: AZGoal, totalDose: Double, activity: ActivityDefinition?, timestamp: Long, medicineGoals: List<MedicineGoal>): DiabetesDataItem
    fun createStepsItem(id: String, goal: AZGoal, checkinValue: Double, activity: ActivityDefinition?, timestamp: Long): DiabetesDataItem
    fun createBloodPressureItem(id: String, systolic: Int, diastolic: Int, activity: ActivityDefinition?, timestamp: Long, isCompleted: Boolean): DiabetesDataItem
    fun createGlucoseItem(id: String, goal: AZGoal, checkinValue: Double, activity: ActivityDefinition?, timestamp: Long, isCGMConnected: Boolean): DiabetesDataItem
    fun createRestingHeartRateItem(id: String, checkIns: List<ICheckIn>, tags: List<String>,checkinValue: Double, timestamp: Long): DiabetesDataItem
    fun createWeekNameItem(weekNumber: Int): DiabetesDataItem
    fun createWeeklyGoalsHeaderItem(id:String): DiabetesDataItem
    fun createLessonItem(lesson: CurriculumLessonModel, timestamp: Long): DiabetesDataItem
    fun createSetupGoalItem(id:String, timestamp: Long): DiabetesDataItem


    /**
     * The context defaults to the one from AppContextProvider; every title, unit suffix and the
     * resting heart rate color is resolved through it at build time.
     */
    class Default(val context: Context = AppContextProvider.getContext()) : DiabetesItemsFactory{

        /**
         * Fallback goals, used only when AZGoal.value is null; each is truncated to an Int before
         * use.
         */
        companion object {
            private const val DEFAULT_STEPS_ITEM_GOAL_VALUE = 10_000.0
            private const val DEFAULT_MEALS_ITEM_GOAL_VALUE = 3.0
            private const val DEFAULT_GLUCOSE_ITEM_GOAL_VALUE = 5.0
        }

        /**
         * Counts meals against a goal of goal.value or 3; a value of 2 against the default gives
         * subtitle "2 / 3" and percentage 0.6667. The percentage is not capped, so 4 meals gives
         * 1.333. The row is always enabled.
         */
        override fun createMealsItem(id: String, goal: AZGoal, checkinValue: Double, activity: ActivityDefinition?, timestamp: Long): DiabetesDataItem{
            val goalValue = calculateGoalValue(goal, DEFAULT_MEALS_ITEM_GOAL_VALUE)
            val goalPercentage = calculateGoalPercentage(checkinValue, goalValue)
            val subTitle = createGoalSubTitle(checkinValue.toInt(), goalValue)
            return DiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.GOAL,
                subType = DiabetesDataItemSubType.CONSUMED_CALORIES,
                category = DiabetesDataItemCategory.WEEK,
                title = "Meals Logged",
                subTitle = subTitle,
                iconName = activity?.icon,
                color = activity?.iconColor,
                goalPercentage = goalPercentage,
                isCompleted = false,
                folder = null,
                timestamp = timestamp,
                isEnabled = true
            )
        }

        /**
         * Builds an expandable row whose goal is the sum of every medicine's maximum doses,
         * truncated to Int.
         */
        override fun createMedicineItem(id: String, goal: AZGoal, totalDose: Double, activity: ActivityDefinition?, timestamp: Long, medicineGoals: List<MedicineGoal>): DiabetesDataItem {
            // For two medicines with maxima 2.0 and 1.5 the sum is 3.5, which becomes goal 3 after
            // toInt.
            val goalValue = medicineGoals.sumByDouble{
                it.maxTimesDoseTaken
            }.toInt()
            // The percentage caps each medicine at its own maximum before summing, so an extra
            // dose of one medicine cannot make up for a missed dose of another.
            val goalPercentage = calculateGoalPercentage(medicineGoals, goalValue)
            // The subtitle shows the caller's totalDose, not the capped sum, so it can read "3 /
            // 4" while the percentage is 0.5. With A taken 3 of max 2 and B taken 0 of max 2, the
            // capped sum is 2 + 0 = 2 out of 4.
            val subTitle = createGoalSubTitle(totalDose.toInt(), goalValue)
            val title = context.getString(R.string.medicine_logged)
            val color = activity?.iconColor
            // Detail rows follow medicine name order; Kotlin's sortedBy places null names first.
            val detailsList = createMedicineDetailsItemList(medicineGoals.sortedBy { it.medicine.name }, color, goalPercentage, timestamp)
            val closingItem = ClosingItem(createClosingItemId(id), color, false, goalPercentage, timestamp)
            // The closing row always goes last, after every medicine detail row.
            val detailsWithClosingItem: List<DetailsItem> = detailsList + closingItem
            return ExpandableDiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.GOAL,
                subType = DiabetesDataItemSubType.MEDICINE,
                category = DiabetesDataItemCategory.WEEK,
                title = title,
                subTitle = subTitle,
                iconName = activity?.icon,
                color = color,
                goalPercentage = goalPercentage,
                isCompleted = false,
                timestamp = timestamp,
                folder = null,
                isEnabled = true,
                detailsItems = detailsWithClosingItem
            )
        }

        /**
         * Drops medicines without an id, so the non-null assertion on the id in
         * createMedicineDetailsItem holds for every goal passed on.
         */
        private fun createMedicineDetailsItemList(medicineGoals: List<MedicineGoal>, color: Int?, goalPercentage: Float, timestamp: Long) =
                medicineGoals.filter{ it.medicine.id != null }.map { createMedicineDetailsItem(it, color, goalPercentage, timestamp) }


        /**
         * Every detail row repeats the whole row's goal percentage but shows its own taken and
         * maximum dose counts. A medicine with an id but a null name throws on the name assertion.
         */
        private fun createMedicineDetailsItem(medicineGoal: MedicineGoal, color: Int?, goalPercentage: Float, timestamp: Long): DetailsItem =
                DetailsItem(
                        id = createDetailsItemId(medicineGoal)!!,
                        type = DiabetesDataItemType.DETAILS,
                        subType = DiabetesDataItemSubType.MEDICINE,
                        title = medicineGoal.medicine.name!!,
                        goalPercentage = goalPercentage,
                        timestamp = timestamp,
                        isEnabled = false,
                        color = color,
                        goalValue = medicineGoal.maxTimesDoseTaken,
                        value = medicineGoal.timesDoseTaken)

        /**
         * Derives the closing row id from the parent, so "med" yields "med_CLOSING".
         */
        private fun createClosingItemId(id: String) = "${id}_CLOSING"

        private fun createDetailsItemId(medicineGoal: MedicineGoal): String? = medicineGoal.medicine.id

        /**
         * When a CGM is connected, the goal and check-in value are ignored and a fixed,
         * full-progress row is built. Otherwise the count is measured against goal.value or 5.
         */
        override fun createGlucoseItem(id: String, goal: AZGoal, checkinValue: Double, activity: ActivityDefinition?, timestamp: Long, isCGMConnected: Boolean): DiabetesDataItem =
                if(isCGMConnected)
                    createGCMConnectedGlucoseItem(id, activity, timestamp)
                else
                    createGlucoseItem(id, checkinValue, calculateGoalValue(goal, DEFAULT_GLUCOSE_ITEM_GOAL_VALUE), activity, timestamp)

        /**
         * Takes its value and tags from the first check-in tagged "resting"; if none exists, the
         * goal value stays 0 and the passed-in tags are used.
         */
        override fun createRestingHeartRateItem(id: String, checkIns: List<ICheckIn>, tags: List<String>, checkinValue: Double, timestamp: Long): DiabetesDataItem {
            val restingTagCheckin: ICheckIn? = getFirstRestingTagCheckin(checkIns)
            var goalValue = 0
            var restingTags = tags

            // A matching check-in replaces both the caller's tags and the zero value, so its
            // numeric value is truncated. For example, 62.8 shows as 62.
            if(restingTagCheckin != null){
                goalValue = restingTagCheckin.value.toInt()
                restingTags = restingTagCheckin.tags
            }
            // Progress is all or nothing: 1 only when a non-zero value exists and a tag matches
            // "resting". With no resting check-in the value is 0, so the result is 0 whatever tags
            // were passed.
            val goalPercentage = calculatedGoalPercentageForRestingHeartRate(goalValue != 0, restingTags)

            val subTitle = createRestingHeartRateGoalSubTitle(goalValue)
            // Unlike the other goal rows, the color comes from a fixed resource, and the icon name
            // is a fixed string instead of coming from an activity.
            val color = ContextCompat.getColor(context, R.color.diabetes_item_resting_heart_rate_color)
            return DiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.GOAL,
                subType = DiabetesDataItemSubType.HEART_RATE,
                category = DiabetesDataItemCategory.WEEK,
                title = context.getString(R.string.resting_heart_rate),
                subTitle = subTitle,
                iconName = "heartrate2",
                color = color,
                goalPercentage = goalPercentage,
                isCompleted = false,
                folder = null,
                timestamp = timestamp,
                isEnabled = true
            )
        }

        /**
         * Scans check-ins in list order and returns the first one with any tag equal to "resting",
         * ignoring case; returns null for an empty list or no match.
         */
        private fun getFirstRestingTagCheckin(checkIns: List<ICheckIn>): ICheckIn? {
            for(checkIn in checkIns){
                val tags = checkIn.notNullTags()
                // Skips check-ins with no tags; the inner loop would also fall through on them.
                if(tags.isEmpty()) continue
                for(tag in tags){
                    if(tag.equals("resting", true)) return checkIn
                }
            }
            return null
        }

        /**
         * Lesson rows copy their id, title, completion and folder from the lesson; progress is
         * fixed at 0 and the color is a constant.
         */
        override fun createLessonItem(lesson: CurriculumLessonModel, timestamp: Long): DiabetesDataItem =
                DiabetesDataItem(
                        id = lesson.lessonId,
                        type = DiabetesDataItemType.LESSON,
                        subType = DiabetesDataItemSubType.NONE,
                        category = DiabetesDataItemCategory.WEEK,
                        title = lesson.title,
                        subTitle = null,
                        iconName = "smart-food-2",
                        color = Color.parseColor("#3a2ad1"),
                        goalPercentage = 0f,
                        isCompleted = lesson.isCompleted,
                        folder = lesson.folder,
                        timestamp = timestamp,
                        isEnabled = true
                )

        /**
         * Setup rows are enabled only when the timestamp is on the same day as now, as judged by
         * DateUtils.isSameDay.
         */
        override fun createSetupGoalItem(id: String, timestamp: Long):DiabetesDataItem =
                DiabetesDataItem(
                        id = id,
                        type = DiabetesDataItemType.SETUP,
                        subType = DiabetesDataItemSubType.NONE,
                        category = DiabetesDataItemCategory.WEEK,
                        title = context.getString(R.string.setup_goal_diabetes_item_title),
                        subTitle = null,
                        iconName = "goal2",
                        color = Color.parseColor("#fd9414"),
                        goalPercentage = 0f,
                        isCompleted = false,
                        folder = null,
                        timestamp = timestamp,
                        isEnabled = shouldItemBeEnabled(timestamp)
                )

        /**
         * Header for the weekly-goals section; it carries no timestamp, icon or color.
         */
        override fun createWeeklyGoalsHeaderItem(id:String): DiabetesDataItem {
            return DiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.CATEGORY_HEADER,
                subType = DiabetesDataItemSubType.NONE,
                category = DiabetesDataItemCategory.WEEKLY_GOAL,
                title = context.getString(R.string.weekly_goals_diabetes_item_title),
                subTitle = null,
                iconName = null,
                color = null,
                goalPercentage = 0f,
                isCompleted = false,
                folder = null,
                timestamp = null,
                isEnabled = true
            )
        }

        /**
         * Week numbers above 0 are formatted into a numbered title, so 3 gives the week-number
         * string with 3 filled in. Zero or a negative number falls back to a generic week title.
         * Either way the id is the number as text, e.g. "3" or "0".
         */
        override fun createWeekNameItem(weekNumber: Int): DiabetesDataItem{
            val title = if(weekNumber > 0)
                // String.format uses the device's default locale when filling the number.
                String.format(context.getString(R.string.week_number_diabetes_item_title), weekNumber)
            else
                context.getString(R.string.week_name_diabetes_item_title)
            return createWeekNameItem(weekNumber.toString(), title)
        }

        /**
         * Shared builder for week headers: category WEEK, no timestamp, and a constant icon and
         * color.
         */
        private fun createWeekNameItem(id: String, title: String): DiabetesDataItem =
                DiabetesDataItem(
                        id = id,
                        type = DiabetesDataItemType.CATEGORY_HEADER,
                        subType = DiabetesDataItemSubType.NONE,
                        category = DiabetesDataItemCategory.WEEK,
                        title = title,
                        subTitle = null,
                        iconName = "smart-food-2",
                        color = Color.parseColor("#E14152"),
                        goalPercentage = 0f,
                        isCompleted = false,
                        folder = null,
                        timestamp = null,
                        isEnabled = true
                )

        /**
         * Delegates unchanged to the private builder.
         */
        override fun createBloodPressureItem(id: String, systolic: Int, diastolic: Int, activity: ActivityDefinition?, timestamp: Long, isCompleted: Boolean) =
            createBloodPressureItemInner(id, systolic, diastolic, activity, timestamp, isCompleted)


        /**
         * The subtitle shows both readings with the unit; 120 and 80 give "120 / 80" plus the
         * unit. The progress is 1 or 0 from the isCompleted argument. The row sits in the
         * weekly-goal category and is enabled only on the current day.
         */
        private fun createBloodPressureItemInner(id: String, systolic: Int, diastolic: Int, activity: ActivityDefinition?, timestamp: Long, isCompleted: Boolean) : DiabetesDataItem {
            val subTitle = createBloodPressureGoalSubTitle(systolic, diastolic)
            val goalPercentage = calculateGoalPercentage(isCompleted)

            return DiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.GOAL,
                subType = DiabetesDataItemSubType.BLOOD_PRESSURE,
                category = DiabetesDataItemCategory.WEEKLY_GOAL,
                title = context.getString(R.string.blood_pressure_diabetes_item_title),
                subTitle = subTitle,
                iconName = activity?.icon,
                color = activity?.iconColor,
                goalPercentage = goalPercentage,
                isCompleted = false,
                folder = null,
                timestamp = timestamp,
                isEnabled = shouldItemBeEnabled(timestamp)
            )
        }

        /**
         * Steps fall back to a 10,000 goal. 7,500 steps against it give "7500 / 10000" and 0.75.
         */
        override fun createStepsItem(id:String, goal: AZGoal, checkinValue: Double, activity: ActivityDefinition?, timestamp: Long): DiabetesDataItem {
            val goalValue = calculateGoalValue(goal, DEFAULT_STEPS_ITEM_GOAL_VALUE)
            return createStepsItem(id, checkinValue, goalValue, activity, timestamp)
        }

        /**
         * Non-CGM glucose row: the check-in count over the goal, with both values truncated to Int
         * for the subtitle.
         */
        private fun createGlucoseItem(id: String, checkinValue: Double, goalValue: Int, activity: ActivityDefinition?, checkinDaysTimestamp: Long): DiabetesDataItem{
            val subTitle = createGoalSubTitle(checkinValue.toInt(), goalValue)
            val goalPercentage = calculateGoalPercentage(checkinValue, goalValue)
            val title = createGlucoseItemTitle()

            return DiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.GOAL,
                subType = DiabetesDataItemSubType.GLUCOSE,
                category = DiabetesDataItemCategory.WEEK,
                title = title,
                subTitle = subTitle,
                iconName = activity?.icon,
                color = activity?.iconColor,
                goalPercentage = goalPercentage,
                isCompleted = false,
                folder = null,
                timestamp = checkinDaysTimestamp,
                isEnabled = true
            )
        }

        /**
         * A CGM supplies readings continuously, so progress is fixed at 1 and the subtitle is a
         * fixed string rather than a count.
         */
        private fun createGCMConnectedGlucoseItem(id: String, activity: ActivityDefinition?, checkinDaysTimestamp: Long): DiabetesDataItem {
            val title = createGlucoseItemTitle()
            val subTitle = context.getString(R.string.glucose_diabetes_item_subtitle)

            return DiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.GOAL,
                subType = DiabetesDataItemSubType.GLUCOSE,
                category = DiabetesDataItemCategory.WEEK,
                title = title,
                subTitle = subTitle,
                iconName = activity?.icon,
                color = activity?.iconColor,
                goalPercentage = 1f,
                isCompleted = false,
                folder = null,
                timestamp = checkinDaysTimestamp,
                isEnabled = true
            )
        }

        /**
         * Both glucose variants share this title, so they look the same apart from subtitle and
         * progress.
         */
        private fun createGlucoseItemTitle() = context.getString(R.string.glucose_diabetes_item_title)

            /**
             * Unlike meals and glucose, step rows are enabled only when their timestamp is today.
             */
            private fun createStepsItem(id: String, checkinValue: Double, goalValue: Int, activity: ActivityDefinition?, checkinDaysTimestamp: Long): DiabetesDataItem {
            val goalPercentage = calculateGoalPercentage(checkinValue, goalValue)
            val subTitle = createGoalSubTitle(checkinValue.toInt(), goalValue)
            val title = context.getString(R.string.daily_steps_diabetes_item_title)
            return DiabetesDataItem(
                id = id,
                type = DiabetesDataItemType.GOAL,
                subType = DiabetesDataItemSubType.STEPS,
                category = DiabetesDataItemCategory.WEEK,
                title = title,
                subTitle = subTitle,
                iconName = activity?.icon,
                color = activity?.iconColor,
                goalPercentage = goalPercentage,
                isCompleted = false,
                folder = null,
                timestamp = checkinDaysTimestamp,
                isEnabled = shouldItemBeEnabled(checkinDaysTimestamp)
            )
        }

        /**
         * Null goal values take the default; the result is truncated, not rounded, so 7.9 becomes
         * 7.
         */
        private fun calculateGoalValue(goal: AZGoal, defaultGoalValue: Double) = (goal.value ?: defaultGoalValue).toInt()

        /**
         * Value and goal are both Ints here, so fractional check-ins such as 2.6 show as 2.
         */
        private fun createGoalSubTitle(value: Int, goalValue: Int) = "$value / $goalValue"

        private fun createRestingHeartRateGoalSubTitle(value: Int) = "$value ${context.getString(R.string.heart_rate_unit)}"

        /**
         * Both readings at zero mean nothing was recorded, and a dash stands in for the numbers;
         * otherwise the goal subtitle format is reused for systolic and diastolic.
         */
        private fun createBloodPressureGoalSubTitle(systolic: Int, diastolic: Int) =
                if(systolic == 0 && diastolic == 0)
                    "- ${context.getString(R.string.blood_pressure_unit)}"
                else
                    createGoalSubTitle(systolic, diastolic) + " ${context.getString(R.string.blood_pressure_unit)}"

        /**
         * Sums each medicine's taken count, capped at its own maximum, and divides by the caller's
         * goal, which was already truncated.
         */
        private fun calculateGoalPercentage(medicineGoals: List<MedicineGoal>, goalValue: Int): Float {
            val value = medicineGoals.sumByDouble { medicineGoal ->
                minOf(medicineGoal.timesDoseTaken, medicineGoal.maxTimesDoseTaken)
            }
            return calculateGoalPercentage(value, goalValue)
        }

        /**
         * Returns 1 only if some tag equals "resting", ignoring case, and isCompleted is true. An
         * empty tag list gives 0.
         */
        private fun calculatedGoalPercentageForRestingHeartRate(isCompleted: Boolean, tags: List<String>): Float{
            for(tag in tags){
                if(tag.equals("resting", true)){
                    return if(isCompleted) 1f else 0f
                }
            }
            return 0f

        }

        /**
         * Compares the timestamp, read as epoch milliseconds, with the clock at call time, so the
         * same inputs can give a different result after midnight.
         */
        private fun shouldItemBeEnabled(timestamp: Long): Boolean{
            val widgetDate = Date(timestamp)
            val today = Date()
            return DateUtils.isSameDay(widgetDate, today)
        }

        /**
         * Plain float division with no clamping, so results can exceed 1. The Int goal is widened
         * to Float first, so 2.0 over 3 gives 0.6667 rather than 0.
         */
        private fun calculateGoalPercentage(value: Double, goalValue: Int) = (value).toFloat() / goalValue

        /**
         * Binary progress for goals that are either met or not.
         */
        private fun calculateGoalPercentage(isCompleted: Boolean) = if(isCompleted) 1f else 0f

    }

    /**
     * Pairs a medicine with its taken and maximum dose counts. Both counts are var, so they can
     * change after creation, and equality and hashing follow their current values.
     */
    data class MedicineGoal(val medicine: Medicine, var timesDoseTaken: Double, var maxTimesDoseTaken: Double) {
        /**
         * Labels the fields dosageTakenValue and goalValue in log output, not by their property
         * names.
         */
        override fun toString() = "MedicineGoal(medicine=$medicine, dosageTakenValue=$timesDoseTaken, goalValue=$maxTimesDoseTaken)"
    }
}
