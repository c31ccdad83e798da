package com.tellalio.android.argus.tutorial

/**
 * A screen hosting a tutorial overlay that its fragments can switch.
 */
interface TutorialContainer {
    fun enableTutorialMode(turnOn: Boolean)

    fun tutorialFocusSaveButton(focus: Boolean)
}
