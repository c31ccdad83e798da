/*
 * Sets out the split between the tutorial screen and its presenter. View lists the visibility and
 * animation steps a screen carries out, with durations passed through to the animations in
 * milliseconds. Presenter adds two stage requests to a skip hook and the shared base presenter.
 * View.NULL lets a view reference point at an object whose calls do nothing.
 */
package com.tellalio.android.argus.tutorial

import com.tellalio.android.argus.common.BasePresenter

interface TutorialContract {
    interface View {
        fun showSkipButton(showControlsAnimationTime: Long)
        fun showDarkenAnimation(durationMs: Long)
        fun showFilterBubble(showControlsAnimationTime: Long)
        fun setFilterButtonVisible(visible: Boolean)
        fun showExpandedMenuBubble(duration: Long)
        fun expandFilters()
        fun closeFiltersPanel(duration: Long)
        fun hideExpandedFiltersBubble(duration: Long)
        fun showFilterButtonClickEffect(duration: Long)
        fun showListItemBubble(duration: Long)
        fun hideFilterBubble(duration: Long)
        fun showFakeListItem(duration: Long)

        companion object {
            // Every method has an empty body, so any call through NULL has no effect and returns
            // normally.
            val NULL: View = object : View {
                override fun showSkipButton(showControlsAnimationTime: Long) {}
                override fun showDarkenAnimation(durationMs: Long) {}
                override fun showFilterBubble(showControlsAnimationTime: Long) {}
                override fun setFilterButtonVisible(visible: Boolean) {}
                override fun showExpandedMenuBubble(duration: Long) {}
                override fun expandFilters() {}
                override fun closeFiltersPanel(duration: Long) {}
                override fun hideExpandedFiltersBubble(duration: Long) {}
                override fun showFilterButtonClickEffect(duration: Long) {}
                override fun showListItemBubble(duration: Long) {}
                override fun hideFilterBubble(duration: Long) {}
                override fun showFakeListItem(duration: Long) {}
            }
        }
    }

    /**
     * onSkip is what TutorialActivity calls just before finishing when the skip button is tapped.
     */
    interface BaseTutorialPresenter : BasePresenter {
        fun onSkip()
    }

    /**
     * TutorialActivity calls these from the next buttons of the filter bubble and the expanded
     * filters bubble.
     */
    interface Presenter : BaseTutorialPresenter {
        fun onSecondStageRequested()
        fun onThirdStageRequested()
    }
}
