/*
 * Builds the ordered list of AddCheckinData input fields that the add-check-in screen shows,
 * either blank for one check-in type or filled from existing check-ins. Both public methods use
 * the same private factories, so each field's key, property, unit hint and display name is set in
 * one place. Glucose values from check-ins pass through GlucoseConverter with the user's profile
 * before they are stored.
 */
package com.tellalio.android.argus.addmulticheckin.ui

import com.tellalio.android.argus.R
import com.tellalio.android.argus.addmulticheckin.model.AddCheckinData
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.glucose.GlucoseConverter

class AddCheckinUiFieldsConfigurator {
    /**
     * Any type string without a branch, including null, falls through and returns an empty list.
     * Glucose adds a carbs field after the glucose field, so both are entered together.
     */
    fun configureForType(type: String?, profile: UserProfile):List<AddCheckinData> {
        val dataList = mutableListOf<AddCheckinData>()
        when (type) {
            "bloodpressure" -> {
                dataList.addAll(createBloodPressureData())
            }
            "a1c" -> {
                dataList.add(createA1CData())
            }
            "ketones" -> {
                dataList.add(createKetonesData())
            }
            "consumedcalories" -> {
                dataList.add(createCarbsData())
            }
            "glucose" -> {
                dataList.add(createGlucoseData(profile))
                dataList.add(createCarbsData())
            }
        }
        return dataList
    }

    private fun createKetonesData(): AddCheckinData {
        return AddCheckinData(
            "ketones",
            "value",
            "argus-ketones",
            true,
            false
        ).apply {
            name = "Ketones"
            hintId = R.string.glucose_unit
        }
    }

    private fun createA1CData(): AddCheckinData {
        return AddCheckinData(
            "a1c",
            "value",
            "water",
            true
        ).apply {
            name = "A1C"
            hintId = R.string.a1c_unit
        }
    }

    /**
     * The order matters: configureForCheckinTypes writes systolic, diastolic and heart rate into
     * indices 0, 1 and 2 of this list.
     */
    private fun createBloodPressureData(): List<AddCheckinData> {
        val list = mutableListOf<AddCheckinData>()
        list += AddCheckinData(
            "bloodpressure",
            "systolic",
            "GB-bloodpressure",
            true
        ).apply {
            name = "Systolic"
            hintId = R.string.blood_pressure_unit
        }
        list += AddCheckinData(
            "bloodpressure",
            "diastolic",
            "GB-bloodpressure",
            true
        ).apply {
            name = "Diastolic"
            hintId = R.string.blood_pressure_unit
        }
        list += AddCheckinData(
            "bloodpressure",
            "heartrate",
            "argus-heart-rate",
            true
        ).apply {
            name = "Heart Rate"
            hintId = R.string.heart_rate_unit
        }
        return list
    }

    /**
     * The hint resource comes from GlucoseConverter and depends on the profile's glucose unit
     * setting, not on a fixed string.
     */
    private fun createGlucoseData(profile: UserProfile): AddCheckinData {
        return AddCheckinData(
            "glucose",
            "value",
            "argus-GB-glucose2",
            true
        ).apply {
            name = "Glucose"
            hintId = GlucoseConverter.setupUnitHint(profile.glucoseUnitsOrDefault)
        }
    }

    /**
     * Only three arguments are passed here, so the remaining constructor parameters keep their
     * defaults.
     */
    private fun createCarbsData(): AddCheckinData {
        return AddCheckinData(
            "consumedcalories",
            "totalCarbs",
            "argus-GB-carbs",
        ).apply {
            name = "Carbs"
            hintId = R.string.carbs_unit
        }
    }

    /**
     * Each check-in gets the same fields that configureForType builds, with its value filled in.
     * Types without a branch here, consumedcalories included, are skipped, so the result can be
     * shorter than the input. Glucose also gets no carbs field on this path.
     */
    fun configureForCheckinTypes(
        iCheckIns: List<ICheckIn>,
        profile: UserProfile
    ): List<AddCheckinData> {
        val list = mutableListOf<AddCheckinData>()

        iCheckIns.forEach {
            when (it.type) {
                "bloodpressure" -> {
                    val bpList = createBloodPressureData()
                    // These casts throw when a property is null or not a Number, so each blood
                    // pressure check-in must carry all three properties.
                    bpList[0].value = it.getProperty("systolic") as Number
                    bpList[1].value = it.getProperty("diastolic") as Number
                    bpList[2].value = it.getProperty("heartrate") as Number
                    list.addAll(bpList)
                }
                "ketones" -> {
                    val item = createKetonesData()
                    item.value = it.value
                    list += item
                }
                "a1c" -> {
                    val item = createA1CData()
                    item.value = it.value
                    list += item
                }
                "glucose" -> {
                    val item = createGlucoseData(profile)

                    // The raw server value is converted for the profile and passed through
                    // formatGlucose before it is stored, so the field holds the converted figure,
                    // not the server one.
                    val value = java.lang.Double.valueOf(GlucoseConverter.formatGlucose(
                        GlucoseConverter.convertFromServerValue(it.value, profile)))
                    item.value = value.toDouble()

                    item.hintId = GlucoseConverter.setupUnitHint(profile.glucoseUnitsOrDefault)
                    list += item
                }
            }
        }
        return list
    }
}
