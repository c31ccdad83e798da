/*
 * Schedules the exercise tutorial reveal and logs analytics. A timer chain pushes events into a
 * PublishSubject, and a subscription turns each event into View calls that use 250 ms animations;
 * detachView disposes of both.
 */
package com.tellalio.android.argus.tutorial

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.events.FBLogEventsHelper
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ExerciseTutorialPresenter(private var view: ExerciseTutorialContract.View)
    : ExerciseTutorialContract.Presenter {
    private val disposables = CompositeDisposable()
    private val subject = PublishSubject.create<TutorialEvent>()
    private val logger = FBLogEventsHelper(AppContextProvider.getContext())

    private var skipEventParam: String = "4 Log Exercise"

    override fun onSkip() {
        logger.logEvent("Tab1 Tutorial - Skip", mutableMapOf("param" to skipEventParam));
    }

    override fun onViewReady() {
        initTimer()
        // The subject keeps no past events, so this subscription must exist before the first timer
        // fires 1500 ms after initTimer.
        val disposable = subject.compose(SchedulersHelper.computingObservable())
                .subscribe({
                    when (it) {
                        is TutorialEvent.DarkenEvent -> {
                            view.showDimmEffect(250L)
                            view.showSkipButton(250L)
                        }
                        is TutorialEvent.ShowExerciseBubbleEvent -> {
                            view.showLogExerciseBubble(250L)
                        }
                        else -> {}
                    }
                }, logOnError)
        disposables.add(disposable)

        logger.logEvent("Tab1 Tutorial - 4 Log Exercise")
    }

    private fun initTimer() {
        // The darken event fires at about 1500 ms; concatWith starts the second timer only after
        // the first completes, so the bubble event follows about 250 ms later, near 1750 ms.
        val disposable = Observable.timer(1500L, TimeUnit.MILLISECONDS)
                .doOnNext { subject.onNext(TutorialEvent.DarkenEvent) }
                .concatWith(Observable.timer(250L, TimeUnit.MILLISECONDS)
                        .doOnNext { subject.onNext(TutorialEvent.ShowExerciseBubbleEvent) })
                .compose(SchedulersHelper.computingObservable())
                .subscribe({}, logOnError)
        disposables.add(disposable)
    }

    /**
     * Stops pending timers and the subscription; the view reference itself is kept.
     */
    override fun detachView() = disposables.clear()
}
