/*
 * Analytics event names and parameter values for the five-stage tutorial: stage names are logged
 * as each stage begins, and the skip values record which stage the user left from.
 */
package com.tellalio.android.argus.tutorial

object TutorialLogEvents {
    /**
     * Key under which the current skip stage is sent with the skip event.
     */
    const val PARAM = "param"

    const val TUTORIAL_STAGE_1 = "Tab1 Tutorial - 1 Filter Button"
    const val TUTORIAL_STAGE_2 = "Tab1 Tutorial - 2 Filter Expanded"
    const val TUTORIAL_STAGE_3 = "Tab1 Tutorial - 3 Select Exercise"
    const val TUTORIAL_STAGE_4 = "Tab1 Tutorial - 4 Log Exercise"
    const val TUTORIAL_STAGE_5 = "Tab1 Tutorial - 5 Finish Exercise"

    const val TUTORIAL_START = "Tab1 Tutorial - Start"

    const val TUTORIAL_SKIP_BUTTON_EVENT_NAME = "Tab1 Tutorial - Skip"
    const val TUTORIAL_SKIP_PARAM_FILTER = "1 Filter Button"
    const val TUTORIAL_SKIP_PARAM_FILTER_EXPANDED = "2 Filter"
    const val TUTORIAL_SKIP_PARAM_SELECT_EXERCISE = "3 Select Exercise"
    const val TUTORIAL_SKIP_PARAM_LOG_EXERCISE = "4 Log Exercise"
    const val TUTORIAL_SKIP_PARAM_FINISH_EXERCISE = "5 Finish Exercise"
    const val TUTORIAL_SKIP_PARAM_DONE = "Done"
}
