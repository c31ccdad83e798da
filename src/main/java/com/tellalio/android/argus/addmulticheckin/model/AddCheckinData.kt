/*
 * Holds one add-check-in row: type, value type, icon and flags. Each instance gets a random UUID.
 * Value and hintId start at 0, while name and units start null.
 */
package com.tellalio.android.argus.addmulticheckin.model

import java.util.UUID

class AddCheckinData @JvmOverloads constructor(
    val checkinType: String,
    val valueType: String,
    val icon: String,
    val required: Boolean = false,
    val showIcon: Boolean = false
) {
    val uuid: UUID

    @JvmField
    var name: String? = null
    @JvmField
    var value: Number

    @JvmField
    var hintId: Int
    var units: String? = null

    init {
        uuid = UUID.randomUUID()
        value = 0
        hintId = 0
    }
}
