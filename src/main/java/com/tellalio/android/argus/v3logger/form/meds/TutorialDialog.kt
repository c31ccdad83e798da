/*
 * Fixed cycle of tutorial steps in which next() follows declaration order and wraps from
 * CREATE_NEW_MEDICINE back to LOG_YOUR_USUAL_DOSE. isLast is true only for that final step.
 */
package com.tellalio.android.argus.v3logger.form.meds

enum class TutorialDialog {
    LOG_YOUR_USUAL_DOSE {
        override fun next(): TutorialDialog = ENTER_YOUR_CUSTOM_DOSE
    },
    ENTER_YOUR_CUSTOM_DOSE {
        override fun next(): TutorialDialog = TAP_SAVE_TO_SAVE_YOUR_MEDS
    },
    TAP_SAVE_TO_SAVE_YOUR_MEDS {
        override fun next(): TutorialDialog = TAP_3_DOTS_TO_EDIT_MED
    },
    TAP_3_DOTS_TO_EDIT_MED {
        override fun next(): TutorialDialog = CREATE_NEW_MEDICINE
    },
    CREATE_NEW_MEDICINE {
        override fun next(): TutorialDialog = LOG_YOUR_USUAL_DOSE

        override fun isLast(): Boolean = true
    };

    open fun isLast() = false

    abstract fun next(): TutorialDialog
}
