/*
 * Closed set of timed tutorial steps that the presenter pushes through its subject and turns into
 * view animation calls.
 */
package com.tellalio.android.argus.tutorial

sealed class TutorialEvent {
    object DarkenEvent : TutorialEvent()
    object ShowFilterBubbleEvent : TutorialEvent()
    object ExpandFiltersEvent : TutorialEvent()
    object ShowExpandedMenuBubbleEvent : TutorialEvent()
    object ShowBubblesEvent : TutorialEvent()
    object ShowExerciseBubbleEvent : TutorialEvent()
}
