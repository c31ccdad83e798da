/*
 * Drives the logger tutorial. onViewReady loads exercise 212 from the asset data source, maps it
 * to a logged exercise with an empty series, and hands it to the view. It then schedules the
 * animations and logs an analytics event. Timers push events into a PublishSubject, and a second
 * subscription turns each event into a view call. Both subscriptions live in one
 * CompositeDisposable, which detachView clears while swapping in a no-op view.
 */
package com.tellalio.android.argus.tutorial

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.FBLogEventsHelper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.logOnError
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class LoggerTutorialPresenter(view: LoggerTutorialContract.View) : LoggerTutorialContract.Presenter {
  /**
   * Kept as a var so detachView can replace it with the NULL view.
   */
  private var view: LoggerTutorialContract.View = view

  private val disposables = CompositeDisposable()

  /**
   * Does not replay events, so only events emitted after the subscription at the bottom of
   * startAnimations are delivered. The 1500 ms delay leaves that subscription in place first.
   */
  private val subject = PublishSubject.create<TutorialEvent>()
  private val logger = FBLogEventsHelper(AppContextProvider.getContext())

  override fun onViewReady() {
    getSampleExercise()
    startAnimations()
    logger.logEvent("Tab1 Tutorial - 5 Finish Exercise")
  }

  override fun onSkip() {
    logger.logEvent("Tab1 Tutorial - Skip", mutableMapOf("param" to "5 Finish Exercise"))
  }

  override fun onDone() {
    logger.logEvent("Tab1 Tutorial - Skip", mutableMapOf("param" to "Done"))
  }

  private fun startAnimations() {
    // concatWith starts the 250 ms timer only after the first completes. Darkening therefore
    // begins at about 1500 ms and lasts 250 ms, and the bubbles start at about 1750 ms and finish
    // near 2150 ms.
    disposables.add(
            Observable.timer(1500, TimeUnit.MILLISECONDS)
                    .compose(SchedulersHelper.computingObservable())
                    .doOnNext {
                      subject.onNext(TutorialEvent.DarkenEvent)
                    }
                    .concatWith(
                            Observable.timer(250, TimeUnit.MILLISECONDS)
                                    .compose(SchedulersHelper.computingObservable())
                                    .doOnNext {
                                      subject.onNext(TutorialEvent.ShowBubblesEvent)
                                    }
                    ).subscribe()
    )

    disposables.add(subject
            .compose(SchedulersHelper.computingObservable())
            .subscribe({ event ->
              when (event) {
                is TutorialEvent.DarkenEvent -> {
                  view.showDarkenAnimation(250)
                }
                is TutorialEvent.ShowBubblesEvent -> {
                  view.showBubbles(400)
                }
                else -> {}
              }
            }, logOnError))
  }

  private fun getSampleExercise() {
    val context = AppContextProvider.getContext()
    val datasource: ExercisesDataSource = ExercisesDataSourceImpl(context.assets)
    // If no exercise has this id, the logger stays empty but the animations still run.
    val exercise = datasource.selectById(212);
    exercise?.let {
      val loggedExercise = LoggedExerciseMapperImpl().mapToLogged(it)
      loggedExercise.addEmptySeries()
      view.showExercise(loggedExercise)
    }
  }

  override fun detachView() {
    view = LoggerTutorialContract.View.NULL
    // Disposes both timers and the event subscription, so a detached presenter issues no further
    // view calls.
    disposables.clear()
  }
}
