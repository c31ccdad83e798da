package com.tellalio.android.argus.v3logger

import android.os.Parcelable
import com.tellalio.android.argus.api.model.ActivityDefinition
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.medicines.model.GoalMedicineWrapper
import com.tellalio.android.argus.medicines.model.Medicine
import kotlinx.parcelize.Parcelize

@Parcelize
class BloodGlucoseModel(
    var glucose: Double? = null,
    var glucoseUnit: String = "mg/dL",
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryModel() {
    override val category: LogCategory get() = LogCategoryImpl.BLOOD_GLUCOSE
    override fun isValid() = glucose != null
}

@Parcelize
class A1CModel(
    var a1c: Double? = null,
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryModel() {
    override val category: LogCategory get() = LogCategoryImpl.A1C
    override fun isValid() = a1c != null
}

@Parcelize
class BloodPressureModel(
    var systolic: Int? = null,
    var diastolic: Int? = null,
    var hr: Int? = null,
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryModel() {
    override val category: LogCategory get() = LogCategoryImpl.BLOOD_PRESSURE
    override fun isValid() = systolic != null && diastolic != null && hr != null
}

@Parcelize
class KetonesModel(
    var ketones: Double? = null,
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryModel() {
    override val category: LogCategory get() = LogCategoryImpl.ARGUS_KETONES
    override fun isValid() = ketones != null
}

/** Weight typed in the units of [weightUnit]; body fat in percent. */
@Parcelize
class WeightModel(
    var weightInUserUnits: Double? = null,
    var bodyFat: Double? = null,
    var weightUnit: UnitsType = UnitsType.DEFAULT,
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryModel() {
    override val category: LogCategory get() = LogCategoryImpl.ARGUS_WEIGHT
    override fun isValid() = weightInUserUnits != null
}

@Parcelize
class ExerciseModel(
    var activity: ActivityDefinition? = null,
    var durationInMinutes: Int? = null,
    var distanceInKm: Double? = null,
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryModel() {
    override val category: LogCategory get() = LogCategoryImpl.EXERCISES

    override fun isValid(): Boolean = activity != null && durationInMinutes != null &&
            ("distance" != activity?.aggregationQuantity || distanceInKm != null)

    /** A new entry (own id) with the same values and a copy of the social data. */
    fun copy(): ExerciseModel = ExerciseModel(
        activity, durationInMinutes, distanceInKm,
        socialModel = SocialModel(socialModel.timestamp, socialModel.notes, socialModel.tags, socialModel.imageUrl)
    )
}

/** Calories, carbs, fat and protein typed in by hand. */
@Parcelize
class QuickAddCarbs(
    var calories: Double? = null,
    var carbs: Double? = null,
    var fat: Double? = null,
    var protein: Double? = null
) : Parcelable

/** A food entry: either quick-add values or one food from search or barcode. */
@Parcelize
class CaloriesModel(
    override val category: LogCategory,
    val isEdited: Boolean,
    var quickAdd: QuickAddCarbs?,
    var food: FoodSearchData?,
    override val id: String,
    override var socialModel: SocialModel
) : CategoryModel() {

    /** A missing id or social data gets a new one. */
    constructor(
        id: String?, socialModel: SocialModel?, category: LogCategory, isEdited: Boolean,
        quickAdd: QuickAddCarbs?, food: FoodSearchData?
    ) : this(category, isEdited, quickAdd, food, id ?: newId(), socialModel ?: SocialModel())

    override fun isValid(): Boolean =
        food != null || (quickAdd?.calories != null && quickAdd?.carbs != null)
}

/** One medicine with the dose to log; entries of the same medicine are equal. */
@Parcelize
class MedicineModel(
    val medicine: Medicine,
    var dose: Double?,
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryModel() {

    constructor(dosage: Double?, medicine: Medicine) : this(medicine, dosage)

    override val category: LogCategory get() = LogCategoryImpl.MEDICINE

    override fun isValid() = dose != null

    /** A medicine saved before doses were fixed or flexible has no dosage type yet. */
    fun needsDosageUpdate(): Boolean = !GoalMedicineWrapper(medicine).hasDosageType()

    override fun equals(other: Any?): Boolean = other is MedicineModel && other.medicine == medicine

    override fun hashCode(): Int = medicine.hashCode()

    companion object {
        /** The entry whose medicine name equals the tag, if any. */
        @JvmStatic
        fun getBy(medicines: List<MedicineModel>, tag: Any?): MedicineModel? =
            medicines.firstOrNull { it.medicine.name == tag }

        @JvmStatic
        fun allMedicinesHaveDoses(medicines: List<MedicineModel>): Boolean = medicines.all { it.dose != null }
    }
}

/** The medicine form: the listed medicines and the changes made to them. */
@Parcelize
class MedicinesListModel(
    val medicines: MutableList<MedicineModel>,
    override val itemsToAdd: LinkedHashSet<MedicineModel> = LinkedHashSet(),
    override val itemsToUpdate: LinkedHashSet<MedicineModel> = LinkedHashSet(),
    override val itemsToRemove: LinkedHashSet<MedicineModel> = LinkedHashSet(),
    override val id: String = newId(),
    override var socialModel: SocialModel = SocialModel()
) : CategoryListModel() {

    override val category: LogCategory get() = LogCategoryImpl.MEDICINE

    override fun isValid() = true

    fun addModelToAdd(model: MedicineModel) {
        forget(model)
        itemsToAdd.add(model)
    }

    /** A medicine still to be added stays an addition, with its new values. */
    fun addModelToUpdate(model: MedicineModel) {
        val pendingAddition = itemsToAdd.contains(model)
        forget(model)
        if (pendingAddition) itemsToAdd.add(model) else itemsToUpdate.add(model)
    }

    /** A medicine only added here is just dropped; one that exists is removed on save. */
    fun addModelToRemove(model: MedicineModel) {
        val pendingAddition = itemsToAdd.contains(model)
        forget(model)
        if (!pendingAddition) itemsToRemove.add(model)
    }

    fun removeMedicineById(id: String) {
        medicines.removeAll { it.medicine.id == id }
        itemsToAdd.removeAll { it.medicine.id == id }
        itemsToUpdate.removeAll { it.medicine.id == id }
    }

    private fun forget(model: MedicineModel) {
        itemsToAdd.remove(model)
        itemsToUpdate.remove(model)
        itemsToRemove.remove(model)
    }
}
