/*
 * Holds an image resource id and five strings describing one program.
 */
package com.tellalio.android.argus.onboardings

data class ProgramDetails(val programImage: Int, val tonedString: String, val weightLossString: String, val gymTextString : String, val programDesc1 : String, val programDesc2 : String)
