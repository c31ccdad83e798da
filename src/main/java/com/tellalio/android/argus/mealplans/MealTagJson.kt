/*
 * Meal tag read from JSON by Jackson: the name gives the lowercase filter value, an inverse above
 * zero marks the tag inverted, and an empty display name falls back to the name.
 */
package com.tellalio.android.argus.mealplans

import com.tellalio.android.argus.utils.TextUtils
import com.fasterxml.jackson.annotation.JsonProperty

class MealTagJson : MealTag {

    var mealIdentifier: String? = null
    var displayName: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var inverse: Int = 0
    @JvmField
    @field:JsonProperty("private")
    var privateNumber: Int = 0

    override fun isInverted(): Boolean {
        return inverse > 0
    }

    override fun filterValue(): String {
        return name!!.toLowerCase()
    }

    override fun displayName(): String? {
        return if (TextUtils.isEmpty(displayName)) {
            name
        } else displayName
    }
}
