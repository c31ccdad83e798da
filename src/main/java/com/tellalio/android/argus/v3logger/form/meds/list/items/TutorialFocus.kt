/*
 * Three tutorial focus states: normal, focused and darkened.
 */
package com.tellalio.android.argus.v3logger.form.meds.list.items

enum class TutorialFocus {
    NORMAL, FOCUSED, DARKENED
}
