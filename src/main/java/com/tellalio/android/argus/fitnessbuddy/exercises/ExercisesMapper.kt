/*
 * Turns a list of exercises into the flat item list of an exercise screen, and works as an RxJava
 * Function so it can sit in a stream. apply walks a sorted copy of the input once. It adds a
 * category item the first time each category name appears, and one group item per distinct base
 * name, with every exercise nested under its group as a sub-item. A second pass then replaces
 * groups with standalone items: only single-member groups, or every group, depending on the
 * constructor flag. The second pass reads the groups map filled by the first, so the passes must
 * run in that order.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.exercises.list.ExerciseItemViewType
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.BaseExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.CategoryNameListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseGroupListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import io.reactivex.functions.Function
import java.util.Random

/**
 * replaceSingleItemGroupsWithItems chooses which second pass runs; addCategoryItem set to false
 * suppresses every category item.
 */
open class ExercisesMapper(val replaceSingleItemGroupsWithItems: Boolean = true,
                           val addCategoryItem: Boolean = true): Function<List<Exercise>, List<BaseExerciseListItem>> {
    /**
     * Only used to offset the ids of category and group items.
     */
    private val randomizer = Random()

    // Text between the parentheses of an exercise name
    private val SUB_ITEM_NAME_GETTING_REGEX = "(?<=\\()(.*)(?=\\))"
    // Opening parenthesis and everything after it
    private val GROUP_NAME_GETTING_REGEX = "\\(.*\$"

    override fun apply(exercises: List<Exercise>): List<BaseExerciseListItem> {
        // Built fresh on each call, so no grouping state carries over between calls.
        val groups = HashMap<String, ExerciseGroupListItem>()
        val exerciseListItems = createExerciseListItems(exercises, groups)
        if (replaceSingleItemGroupsWithItems) {
            replaceSingleItemGroupsWithItems(groups, exerciseListItems)
        } else {
            replaceAllGroupsWithItems(groups, exerciseListItems)
        }
        return exerciseListItems
    }

    /**
     * Each sub-item is inserted at the group's old index, so later ones push earlier ones down:
     * sub-items [A, B] end up in the list as B, A. indexOf finds the group because the first pass
     * put that same object into the list.
     */
    private fun replaceAllGroupsWithItems(groups: HashMap<String, ExerciseGroupListItem>,
                                          exerciseListItems: ArrayList<BaseExerciseListItem>) {
        groups.values.forEach { group ->
            val groupPosition = exerciseListItems.indexOf(group)
            exerciseListItems.removeAt(groupPosition)
            group.subItems.forEach { subItem: ExerciseListItem ->
                val exercise = subItem.exercise
                val imagePath = createImagePath(exercise.name)
                exerciseListItems.add(groupPosition,
                        createNonNestedItem(exercise, createNonNestedItemTitle(group, subItem), imagePath))
            }
        }
    }

    /**
     * Groups with two or more sub-items stay in place as group items holding their nested
     * sub-items.
     */
    private fun replaceSingleItemGroupsWithItems(groups: HashMap<String, ExerciseGroupListItem>,
                                                 exerciseListItems: ArrayList<BaseExerciseListItem>) {
        groups.values.forEach { group ->
            if (group.subItems.size == 1) {
                val subItem = group.subItems[0]
                val exercise = subItem.exercise
                val imagePath = createImagePath(exercise.name)
                val groupPosition = exerciseListItems.indexOf(group)
                exerciseListItems.removeAt(groupPosition)
                exerciseListItems.add(groupPosition,
                        createNonNestedItem(exercise, createNonNestedItemTitle(group, subItem), imagePath))
            }
        }
    }

    private fun createExerciseListItems(exercises: List<Exercise>, groups: HashMap<String, ExerciseGroupListItem>):
            ArrayList<BaseExerciseListItem> {
        val categories = HashSet<String>()
        val exerciseListItems = ArrayList<BaseExerciseListItem>()
        // Copies before sorting so the caller's list keeps its order; Exercise's natural ordering
        // decides the list order.
        val sortedExercises = ArrayList(exercises)
        sortedExercises.sort()
        sortedExercises.forEach { exercise ->
            val exerciseName = exercise.name
            val imagePath = createImagePath(exerciseName)
            // The category check runs before grouping, so a new category item lands ahead of the
            // first group in it.
            tryAddCategoryToListItems(categories, exercise, exerciseListItems)
            groupExercise(exerciseName, groups, exercise, imagePath,
                    exerciseListItems)
        }
        return exerciseListItems
    }

    /**
     * The !! holds because tryAddGroupToListItems has just made sure the key exists. Exercises
     * that share a base name join one group even if they are not adjacent.
     */
    protected open fun groupExercise(exerciseName: String, groups: HashMap<String, ExerciseGroupListItem>,
                                     exercise: Exercise, image: String, exerciseListItems: ArrayList<BaseExerciseListItem>) {
        val groupName = getGroupName(exerciseName)
        tryAddGroupToListItems(groups, groupName, exercise, image,
                exerciseListItems)
        addSubItemToLastGroup(exercise, image, groups[groupName]!!)
    }

    /**
     * Example: group "SQUAT" and exercise "Squat (Barbell)" give "SQUAT", a line separator, then
     * "(BARBELL)". A name without parentheses gives just the group title.
     */
    private fun createNonNestedItemTitle(groupListItem: ExerciseGroupListItem, subItem: ExerciseListItem): String {
        val subItemNameResult = SUB_ITEM_NAME_GETTING_REGEX.toRegex().find((subItem.exercise.name))
        if (addSubItemWithSubItemName(subItemNameResult))
            return groupListItem.title + System.getProperty("line.separator") +
                    "(" + subItem.title.toUpperCase() + ")"
        return groupListItem.title
    }

    /**
     * Example: "Bench_Press (Incline)" loses "(Incline)", is trimmed to "Bench_Press", and becomes
     * "BENCH, PRESS". A name with no "(" stays whole and forms its own group.
     */
    private fun getGroupName(name: String): String {
        return replaceUnderscoreWithSemicolon(GROUP_NAME_GETTING_REGEX.toRegex()
                .replaceFirst(name, "").trim()).toUpperCase()
    }

    private fun createImagePath(name: String) =
            "https://cdn.example/static/app_images/img_v5.0/$name-a.jpg"

    /**
     * The sub-item title is the text inside the parentheses or, if there are none, the whole name.
     * The regex is greedy, so "A (b) (c)" yields "b) (c".
     */
    private fun addSubItemToLastGroup(exercise: Exercise,
                                      imagePath: String, group: ExerciseGroupListItem) {

        val subItemNameResult = SUB_ITEM_NAME_GETTING_REGEX.toRegex().find((exercise.name))
        if (addSubItemWithSubItemName(subItemNameResult)) {
            val subItem = replaceUnderscoreWithSemicolon(subItemNameResult!!.value)
            group.subItems.add(createNestedItem(exercise, subItem, imagePath))
        } else {
            val subItem = replaceUnderscoreWithSemicolon(exercise.name)
            group.subItems.add(createNestedItem(exercise, subItem, imagePath))
        }
    }

    private fun createNestedItem(exercise: Exercise, subItemTitle: String, imagePath: String) = createItem(
            exercise, subItemTitle, imagePath, 3)

    private fun createItem(exercise: Exercise, subItemTitle: String, imagePath: String, @ExerciseItemViewType.Type viewType: Int): ExerciseListItem =
            ExerciseListItem(exercise.id,
                subItemTitle,
                createDescription = false,
                image = imagePath,
                viewType = viewType,
                exercise = exercise)


    /**
     * Used only for items that replace a group; unlike nested items it also sets expandDrawable.
     */
    private fun createNonNestedItem(exercise: ExerciseAccess, subItemTitle: String,
                                    imagePath: String) =
            ExerciseListItem(exercise.id(),
                    subItemTitle,
                    createDescription = false,
                    image = imagePath,
                    viewType = 4,
                    exercise = exercise,
                    expandDrawable = R.drawable.exercise_group_item_background_closed)

    /**
     * A group enters the list where its first exercise falls in sorted order; later exercises with
     * the same base name only join its sub-items.
     */
    private fun tryAddGroupToListItems(groups: HashMap<String, ExerciseGroupListItem>,
                                       groupName: String, exercise: Exercise, imagePath: String,
                                       exerciseListItems: ArrayList<BaseExerciseListItem>) {
        if (canAddGroup(groups, groupName)) {
            val group = createGroup(exercise, groupName, imagePath)
            exerciseListItems.add(group)
            groups[groupName] = group
        }
    }

    private fun canAddGroup(groups: HashMap<String, ExerciseGroupListItem>, groupName: String) =
            !groups.containsKey(groupName)

    /**
     * The name is computed even when addCategoryItem is false; the set keeps one item per distinct
     * name.
     */
    private fun tryAddCategoryToListItems(categories: HashSet<String>, exercise: Exercise, exerciseListItems: ArrayList<BaseExerciseListItem>) {
        val categoryName = createCategoryName(exercise)
        if (canAddCategory(categories, categoryName)) {
            val category = createCategory(exercise, categoryName)
            categories.add(categoryName)
            exerciseListItems.add(category)
        }
    }

    /**
     * Defaults to the upper-cased first character of the name; subclasses override it to put
     * exercises under other headings.
     */
    protected open fun createCategoryName(exercise: Exercise): String {
        return exercise.name[0].toString().toUpperCase()
    }

    private fun canAddCategory(categories: HashSet<String>, categoryName: String) =
            addCategoryItem && !categories.contains(categoryName)

    /**
     * The id is the exercise id plus a random long, which wraps on Long overflow.
     */
    private fun createCategory(exercise: Exercise, categoryName: String) =
            CategoryNameListItem(exercise.id + randomizer.nextLong(), categoryName)

    private fun createGroup(exercise: Exercise, groupName: String, imagePath: String) =
            ExerciseGroupListItem(exercise.id + randomizer.nextLong(), groupName,
                    imagePath, isCustom = false)

    /**
     * Replaces each "_" with ", ", e.g. "Bench_Press" becomes "Bench, Press".
     */
    private fun replaceUnderscoreWithSemicolon(string: String): String =
            string.replace("_", ", ")

    /**
     * A match means the exercise name had text inside parentheses.
     */
    private fun addSubItemWithSubItemName(subItemNameResult: MatchResult?): Boolean {
        return subItemNameResult != null
    }
}
