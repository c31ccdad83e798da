package com.tellalio.android.argus.v3logger

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * One entry of the logger, as a form edits it and the drawer lists it. Entries are equal when they
 * are of the same class and have the same id, so an edited entry replaces its older state in the
 * pending sets.
 */
abstract class CategoryModel : Parcelable {
    abstract val id: String
    abstract var socialModel: SocialModel
    abstract val category: LogCategory

    /** Whether the entry is listed in the drawer by itself. */
    open val shouldBeDisplayed: Boolean
        get() = true

    /** Whether the entry holds enough to be saved. */
    abstract fun isValid(): Boolean

    override fun equals(other: Any?): Boolean =
        other is CategoryModel && other.javaClass == javaClass && other.id == id

    override fun hashCode(): Int = id.hashCode()

    companion object {
        @JvmStatic
        fun newId(): String = UUID.randomUUID().toString()

        @JvmStatic
        fun createEmptyForCategory(category: LogCategory): CategoryModel = when (category.type()) {
            Type.GLUCOSE -> BloodGlucoseModel()
            Type.A1C -> A1CModel()
            Type.BLOOD_PRESSURE -> BloodPressureModel()
            Type.CARBS -> CaloriesModel(null, null, category, false, null, null)
            Type.EXERCISE -> ExerciseModel()
            Type.KETONES -> KetonesModel()
            Type.MEDICINE -> MedicinesListModel(mutableListOf())
            Type.WEIGHT -> WeightModel()
        }
    }
}

/** Time, note, tags and photo of an entry. */
@Parcelize
class SocialModel(
    var timestamp: Long = System.currentTimeMillis(),
    var notes: String? = null,
    var tags: List<String>? = null,
    var imageUrl: String? = null
) : Parcelable

/**
 * An entry that stands for several entries: its pending additions, updates and removals are
 * tracked item by item, and it is not listed in the drawer itself.
 */
abstract class CategoryListModel : CategoryModel() {
    abstract val itemsToAdd: Collection<CategoryModel>
    abstract val itemsToUpdate: Collection<CategoryModel>
    abstract val itemsToRemove: Collection<CategoryModel>

    override val shouldBeDisplayed: Boolean
        get() = false
}
