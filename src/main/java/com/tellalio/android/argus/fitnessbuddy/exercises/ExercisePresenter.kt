/*
 * Drives an exercise list screen. When the view reports new filters, it loads built-in and custom
 * favorites, built-in and custom recents, and the full built-in list, then hands the combined
 * items to the view with a create-exercise item first. Each load merges three RxJava Singles into
 * one Flowable and feeds it to a fresh OnExercisesReceived subscriber, which collects every
 * emitted list and publishes them when the stream completes. Clicks open other screens, and the
 * create path is gated by a premium flag that PremiumStatusHandler keeps current. Filter-driven
 * loads start only after onViewReady, and detachView tears everything down.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.core.R.string.learn_more_text
import com.tellalio.android.argus.core.R.string.no_thanks_text
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.fitnessbuddy.errorHandling.FitnessBuddyAlertDialog
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.CustomExercisesMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.list.CustomExercisesListActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CustomExerciseActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.filterwidget.model.SelectedFilter
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.BaseExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.CreateExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.list.items.ExerciseListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.CustomDBExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.ExerciseFilter
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.CustomWorkoutLoggerObserver
import com.tellalio.android.argus.paid.PaidFeaturesHelper
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.facebook.appevents.AppEventsLogger

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber

import java.util.ArrayList
import java.util.Random

class ExercisePresenter(
    context: Context?,
    view: ExerciseContract.View
) : ExerciseContract.Presenter , PremiumStatusHandler.PremiumWatcher{
    private var context: Context? = context
    private var view: ExerciseContract.View = view
    override var type: String = ""
    private var currentFilters: List<SelectedFilter> = arrayListOf()
    private val randomizer = Random()
    private var subscription = CompositeDisposable()
    private var loadSubscriber: OnExercisesReceived? = null
    private val customDao = CustomDBExerciseDAO.Default()
    /**
     * The constructor dereferences context here, so it must not be null when the presenter is
     * built.
     */
    private val exercisesDataSource:ExercisesDataSource = ExercisesDataSourceImpl(context!!.assets)
    private val customMapper = CustomDBExercisesMapper()
    private val customExerciseMapper = CustomExercisesMapper.Default()
    private val mapper: LoggedExerciseMapper = LoggedExerciseMapperImpl()
    /**
     * Starts false and changes only in update, so create clicks show the upgrade dialog until a
     * premium status arrives that grants access.
     */
    var hasFullAccess = false;

    private fun logFacebookEvent(eventName : String, itemName : String) {
        // With a null context nothing is logged. An empty itemName logs the bare event, and any
        // other value is attached under the "Selection Screen" key.
        context?.let { context ->
            val logger = AppEventsLogger.newLogger(context)

            // Creating parameters for the event
            if(itemName.isNotEmpty()){
                val parameters = Bundle()
                parameters.putString("Selection Screen", itemName)
                logger.logEvent(eventName, parameters)
            }else{
                logger.logEvent(eventName)
            }

        }
    }

    override fun onViewReady() {
        // Paired with removePremiumObserver in onPause, so update only runs while the presenter is
        // registered.
        PremiumStatusHandler.addPremiumObserver(this);
        disposable.add(view.onCreateExerciseClicks.subscribe({
            context?.let { context ->
                if(hasFullAccess) {
                    logFacebookEvent("Custom Exercise entry point", "");
                    // The boolean passed to the next screen is true only when type equals
                    // "Select".
                    CustomExercisesListActivity.start(context, type == "Select")
                }else{
                    upgradeToPremium()
                }
            }
        }, logOnError))

        // Custom items open by remoteId in preview mode, and built-in items open by id in the
        // details screen.
        disposable.add(view.onExerciseItemClicks.subscribe({
            if (it.isCustom) {
                CustomExerciseActivity.startForPreview(context!!, it.exercise.remoteId())
            } else {
                ExerciseDetailsActivity.start(context!!, it.exercise.id(), type == "Select")
            }
        }, logOnError))
        startObservingForFiltersChanged()
    }

    override fun refresh() {
        loadExercises()
    }

    private fun upgradeToPremium() {

        // The dialog cannot be dismissed by back or outside taps, so the user must pick one of the
        // two buttons. "No thanks" just cancels it.
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(R.string.upgrade_to_premium)
            .setCancelable(false)
            .setNegativeButton(no_thanks_text,
                DialogInterface.OnClickListener { dialog, id -> dialog.cancel() })
            .setPositiveButton(learn_more_text,
                DialogInterface.OnClickListener { dialog, id ->
                    logFacebookEvent("AA_Application Premium Select", "CustomExercise")
                    CleverTapEventsLogger()
                    TellalioEventBus.premiumScreenRequested(context!!)
                })
        val alertDialog = builder.create()
        alertDialog.show()
    }

    override fun onPause() {
        PremiumStatusHandler.removePremiumObserver(this)
    }

    override fun update(observable: LooperAwareObservable<PremiumStatus>, data: PremiumStatus) {
        // Access is granted when the status counts as premium or when the whole app is the paid
        // build.
        hasFullAccess = PremiumStatus.isPremium(data) || PaidFeaturesHelper.isPaidApp()
    }

    private fun loadExercises() {
        // Before any filter event, currentFilters is empty, so refresh then loads with no filters.
        filterExercises(currentFilters)
    }

    override fun onExercisesSelected(exercises: List<ExerciseListItem>) {
        // Custom items may hold either a CustomExercise or a CustomDBExercise, and the latter is
        // unmapped first. Any non-custom item must hold an Exercise, or the cast throws
        // ClassCastException.
        CustomWorkoutLoggerObserver.exercisesSelected(exercises.map {
            if (it.isCustom) {
                if (it.exercise is CustomExercise) {
                    mapper.mapToLogged(it.exercise)
                } else {
                    mapper.mapToLogged(customExerciseMapper.unmap(it.exercise as CustomDBExercise))
                }
            } else {
                mapper.mapToLogged(it.exercise as Exercise)
            }
        })
    }

    private fun filterExercises(filters: List<ExerciseFilter>) {
        // CompositeDisposable.remove also disposes the previous subscriber, so an earlier load
        // still in flight cannot append its lists to the new result.
        loadSubscriber?.let { subscription.remove(it) }
        val subscriber = OnExercisesReceived()
        loadSubscriber = subscriber
        // If detachView has already disposed this composite, adding disposes the subscriber at
        // once, and the load never reaches the view.
        subscription.add(subscriber)
        view.showLoading()
        val exercises =
            exercisesDataSource.exercisesByFilters(filters, true).map(ExercisesMapper())
        val favoriteSingle =
            exercisesDataSource.favoriteExercisesByFilters(filters, true).map<List<BaseExerciseListItem>>(
                FavoriteExercisesMapper(
                    context!!
                )
            )
        // The custom DAO is queried directly while the chain is built, not when it is subscribed.
        // An empty result skips the mapper and yields an empty list.
        val customDbExercisesList = customDao.favouriteExercisesByFilters(filters)
        val customFavorites =
            if (customDbExercisesList.isEmpty()) Single.just(listOf<BaseExerciseListItem>())
            else Single.just(customDbExercisesList).map(customMapper)
        val finalFavorites =
            favoriteSingle.mergeWith(customFavorites).flatMap { Flowable.fromIterable(it) }.toList()
                .flatMap {
                    val favoritesTitle = context!!.getString(R.string.favorite_exercise_category_title)
                    addNamedCategory(it, customMapper, favoritesTitle)
                }
        // The merge passes on each of the three lists as its source emits, so the subscriber sees
        // at most three onNext calls.
        val singles = finalFavorites
            .mergeWith(getAllRecent(filters))
            .mergeWith(exercises.toFlowable())
        singles
            .toObservable()
            .compose(SchedulersHelper.computingObservable())
            .toFlowable(BackpressureStrategy.MISSING)
            .subscribe(subscriber)
    }

    private fun getAllRecent(filters: List<ExerciseFilter>): Single<List<BaseExerciseListItem>> {
        val recentSingle =
            exercisesDataSource.selectRecentExercisesByFilters(filters, true).map<List<BaseExerciseListItem>>(RecentExercisesMapper(context!!))
        val recentCustomsList = customDao.recentExercisesByFilters(filters)
        val customRecents =
            if (recentCustomsList.isEmpty()) Single.just(listOf<BaseExerciseListItem>())
            else Single.just(recentCustomsList).map(customMapper)
        // This follows the same pattern as the favorites section: built-in and custom recents are
        // merged, flattened into one list, then titled.
        return recentSingle.mergeWith(customRecents).flatMap {
            Flowable.fromIterable(
                it
            )
        }.toList()
            .flatMap {
                val recentTitle = context!!.getString(R.string.recent_exercise_category_title)
                addNamedCategory(it, customMapper, recentTitle)
            }
    }

    private fun addNamedCategory(
        it: List<BaseExerciseListItem>,
        customMapper: CustomDBExercisesMapper,
        name : String
    ): Single<List<BaseExerciseListItem>> {
        val items = it.toMutableList()
        // The header is added only when the section has items. For example, 3 recents become 4
        // items with the title at index 0, while 0 recents stay empty with no title.
        if( !items.isEmpty())
            items.add(0,customMapper.createNamedCategory(name))
        return Single.just(items.toList())
    }

    private fun startObservingForFiltersChanged() {
        val disposable = object : DisposableObserver<List<SelectedFilter>>() {
            override fun onNext(t: List<SelectedFilter>) {
                // The filters are stored before loading, so later refresh calls reuse the latest
                // selection.
                currentFilters = t
                filterExercises(t)
            }

            override fun onError(e: Throwable) {
                // Under the Rx contract, after onError this observer receives nothing more, so
                // later filter changes trigger no loads.
                view.hideLoading()
                FitnessBuddyAlertDialog(context!!).show()
                Log.e("ExercisePresenter", "Failed to get exercises after filter changed", e)
            }

            override fun onComplete() {
            }
        }
        subscription.add(disposable)
        view.observeFiltersChanged()
            .compose(SchedulersHelper.computingObservable())
            .subscribe(disposable)
    }

    private fun setListItemsWithCreateExerciseItem(items: ArrayList<BaseExerciseListItem>) {
        addCreateExerciseItem(items)
        view.setListItems(items)
    }

    private fun addCreateExerciseItem(items: ArrayList<BaseExerciseListItem>) {
        // The item gets a new random long on every publish, so each rebuilt list holds a fresh
        // value.
        items.add(0, CreateExerciseListItem(randomizer.nextLong()))
    }

    override fun detachView() {
        // The click composite is only cleared and stays usable, whereas subscription is disposed
        // and immediately disposes anything added to it later.
        disposable.clear()
        subscription.dispose()
        // After this, any path that uses context!! throws, so loads and dialogs must not be
        // triggered once the view is detached.
        this.context = null
        this.view = ExerciseContract.View.NULL
    }

    /**
     * Holds the view click subscriptions from onViewReady. It is declared after its first textual
     * use, but it is initialized during construction, before onViewReady can run.
     */
    private val disposable = CompositeDisposable()

    inner class OnExercisesReceived : DisposableSubscriber<List<BaseExerciseListItem>>() {

        // Accumulates across onNext calls. Each load creates a new subscriber, so a list never
        // mixes results from two loads.
        val items: ArrayList<BaseExerciseListItem> = arrayListOf()

        override fun onComplete() {
            view.hideLoading()
            // Publishes only on completion, after prepending the create item. For example,
            // favorites (4), recents (3) and all (20) give 28 items with the create item at index
            // 0.
            setListItemsWithCreateExerciseItem(items)
        }

        override fun onNext(t: List<BaseExerciseListItem>) {
            items.addAll(t)
        }

        override fun onError(e: Throwable) {
            view.hideLoading()
            // The partial items are discarded. The user sees the error dialog and the list keeps
            // whatever it showed before.
            FitnessBuddyAlertDialog(context!!).show()
            Log.e("ExercisePresenter", "Error when loading exercises", e)
        }

    }
}
