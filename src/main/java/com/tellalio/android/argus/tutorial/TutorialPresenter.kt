/*
 * Drives the first-tab tutorial. onViewReady starts a delayed timer chain and subscribes to a
 * PublishSubject, and each timer step pushes a TutorialEvent that the subscription maps to view
 * animation calls. The view triggers later stages through onSecondStageRequested and
 * onThirdStageRequested, which log the stage, update the skip parameter and start their own
 * timers. Every subscription goes into one CompositeDisposable, so detachView cancels all pending
 * steps at once and swaps in a null view. onSkip reports the stage last entered.
 */
package com.tellalio.android.argus.tutorial

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.events.FBLogEventsHelper
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class TutorialPresenter(private var view: TutorialContract.View) : TutorialContract.Presenter {

    /**
     * Holds every timer and the subject subscription; it is cleared rather than disposed, so it
     * can still accept new subscriptions afterwards.
     */
    private val disposables = CompositeDisposable()
    /**
     * Carries timer steps to the view handler; a PublishSubject delivers only to subscribers
     * present at emission time and replays nothing.
     */
    private val eventsSubject: PublishSubject<TutorialEvent> = PublishSubject.create()
    private val logger = FBLogEventsHelper(AppContextProvider.getContext())

    /**
     * Stage name sent with the skip event; it starts at stage one and advances as later stages
     * begin.
     */
    private var skipEventParam : String = TutorialLogEvents.TUTORIAL_SKIP_PARAM_FILTER

    override fun detachView() {
        // Cancels pending timers so that no delayed step reaches the view after detach.
        disposables.clear()
        view = TutorialContract.View.NULL
    }

    override fun onSkip() {
        logger.logEvent(TutorialLogEvents.TUTORIAL_SKIP_BUTTON_EVENT_NAME, mutableMapOf<String, String>(
                TutorialLogEvents.PARAM to skipEventParam
        ))
    }

    override fun onViewReady() {
        // The first emission comes only after 1500 ms, so the subscription made on the next line
        // is in place before anything goes through the subject.
        initializeTimer()
        subscribeForTimerEvents()
        logger.logEvent(TutorialLogEvents.TUTORIAL_START)
        logger.logEvent(TutorialLogEvents.TUTORIAL_STAGE_1)
    }

    /*
     Filter button clicked:
        1) filter button click effect
        2) filters expand, then the expanded menu bubble is shown
     */
    override fun onSecondStageRequested() {
        logger.logEvent(TutorialLogEvents.TUTORIAL_STAGE_2)
        skipEventParam = TutorialLogEvents.TUTORIAL_SKIP_PARAM_FILTER_EXPANDED
        // Hide current bubble
        view.hideFilterBubble(showControlsAnimationTime)
        // Filter click effect
        view.showFilterButtonClickEffect(buttonClickAnimationTime)

        // Expansion starts at 400 × 1.5 = 600 ms, leaving time for the bubble hide and the click
        // effect to play.
        Observable.timer((showControlsAnimationTime * 1.5).toLong(), TimeUnit.MILLISECONDS)
                .doOnNext {
                    Log.d(LOG_TAG, "ExpandFiltersEvent")
                    eventsSubject.onNext(TutorialEvent.ExpandFiltersEvent)
                }
                .concatWith(Observable.timer((expandFilterMenuAnimationTime * 4).toLong(), TimeUnit.MILLISECONDS)
                        .doOnNext {
                            Log.d(LOG_TAG, "ShowExpandedMenuBubbleEvent")
                            eventsSubject.onNext(TutorialEvent.ShowExpandedMenuBubbleEvent)
                        }
                ).compose(SchedulersHelper.computingObservable())
                .subscribe({
                    Log.d(LOG_TAG, "Stage 2 stream ended")
                }, logOnError)
                .let { disposables.add(it) }
    }

    /*
     Closes the filters panel, then shows the fake list item with its bubble
     */
    override fun onThirdStageRequested() {
        logger.logEvent(TutorialLogEvents.TUTORIAL_STAGE_3)
        skipEventParam = TutorialLogEvents.TUTORIAL_SKIP_PARAM_SELECT_EXERCISE
        view.hideExpandedFiltersBubble(showControlsAnimationTime)
        view.closeFiltersPanel(showControlsAnimationTime)

        // Waits 400 × 2 = 800 ms so the bubble hide and the panel close can finish before the fake
        // list item appears.
        Observable.timer((showControlsAnimationTime * 2), TimeUnit.MILLISECONDS)
                .compose(SchedulersHelper.computingObservable())
                .subscribe({
                    // Calls the view directly in the subscriber rather than going through the
                    // subject.
                    view.showFakeListItem(showControlsAnimationTime)
                    view.showListItemBubble(showControlsAnimationTime)
                }, logOnError)
                .let { disposables.add(it) }

    }

    /**
     * Emits DarkenEvent at 1500 ms, then ShowFilterBubbleEvent 250 ms later at 1750 ms, once the
     * dim animation has run.
     */
    private fun initializeTimer() {
        Observable
                .timer(initialDelay, TimeUnit.MILLISECONDS)
                .compose(SchedulersHelper.computingObservable())
                .doOnNext {
                    Log.d(LOG_TAG, "on next, darken event")
                    eventsSubject.onNext(TutorialEvent.DarkenEvent)
                }
                .concatWith(Observable.timer(dimmEffectDuration, TimeUnit.MILLISECONDS)
                        .doOnNext {
                            Log.d(LOG_TAG, "on next, show controls")
                            eventsSubject.onNext(TutorialEvent.ShowFilterBubbleEvent)
                        })
                .subscribe({
                    Log.d(LOG_TAG, "Stream ended")
                }, logOnError)
                .let {
                    disposables.add(it)
                }

    }

    /**
     * The subject's only consumer in this class; it reads view when each event is handled, so
     * after detachView any late call reaches the NULL view.
     */
    private fun subscribeForTimerEvents() {
        eventsSubject
                .compose(SchedulersHelper.computingObservable())
                .subscribe({ event ->
                    when (event) {
                        is TutorialEvent.DarkenEvent -> {
                            view.showDarkenAnimation(dimmEffectDuration)
                            view.setFilterButtonVisible(true)
                        }
                        is TutorialEvent.ShowFilterBubbleEvent -> {
                            view.showSkipButton(showControlsAnimationTime)
                            view.showFilterBubble(showControlsAnimationTime)
                        }
                        is TutorialEvent.ExpandFiltersEvent -> {
                            view.expandFilters()
                        }
                        is TutorialEvent.ShowExpandedMenuBubbleEvent -> {
                            view.showExpandedMenuBubble(showControlsAnimationTime)
                        }
                        else -> {}
                    }
                }, logOnError)
                .let(disposables::add)
    }
}
