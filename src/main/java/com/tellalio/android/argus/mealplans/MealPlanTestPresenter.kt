/*
 * Drives a step-by-step questionnaire. onViewCreated loads the test off the main thread, sizes the
 * answer array, builds the scorer and hands all questions to the view. Each answer is stored at
 * questionIndex and advances it, and onBack steps it back. Once the index reaches the question
 * count, the answers are joined into a string, scored into a plan and saved to the user's profile.
 * onViewCreated must succeed before any answer or back call, since test and answers are set only
 * in its success path. Every subscription goes into one composite, which onDestroy disposes after
 * dropping view and context.
 */
package com.tellalio.android.argus.mealplans

import android.content.Context
import android.widget.Toast
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.broadcast.BroadcastManager
import com.tellalio.android.argus.mealplans.model.MealPlanTest
import com.tellalio.android.argus.mealplans.model.Question
import com.tellalio.android.argus.mealplans.service.MealPlanScorer
import com.tellalio.android.argus.mealplans.service.MealPlansServiceImpl
import com.tellalio.android.argus.utils.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

class MealPlanTestPresenter(
        view: MealPlanTestContract.View?,
        context: Context?) : MealPlanTestContract.Presenter {

    private var view: MealPlanTestContract.View? = view
    private var context: Context? = context

    private val composite = CompositeDisposable()
    private val service: MealPlansServiceImpl = MealPlansServiceImpl.getInstance(context)

    private var test: MealPlanTest? = null
    private var scorer: MealPlanScorer? = null

    /**
     * Index of the question being shown, from 0 up to the question count; reaching the count means
     * every question has been answered.
     */
    private var questionIndex = 0
    /**
     * One slot per question, null until answered; a value kept from an earlier pass is handed to
     * the view when that question is shown again.
     */
    private lateinit var answers: Array<String?>


    override fun onViewCreated() {
        view!!.setProgressVisible(true)
        val subscription = service.mealPlanTest!!
                .compose(SchedulersHelper.ioSingle<MealPlanTest>())
                .subscribeWith(object : DisposableSingleObserver<MealPlanTest>() {

                    override fun onSuccess(test: MealPlanTest) {
                        initializeAnswers(test)

                        view!!.setProgressVisible(false)
                        view!!.showQuestions(test.questions)
                    }

                    override fun onError(e: Throwable) {
                        Log.e("Failed to fetch test", e)
                        view!!.setProgressVisible(false)
                        view!!.showOfflineError(e)
                    }
                })

        composite.add(subscription)
    }

    private fun initializeAnswers(test: MealPlanTest) {
        this.test = test
        this.answers = Array(test.questions.size) { null }
        this.scorer = MealPlanScorer(test.scoring)
    }

    override fun onQuestionAnswered(question: Question, answerId: String) {
        // skip in case answers are exceeded (e.g. has already been completed)
        if (questionIndex != test!!.questions.size) {
            // With 3 questions and questionIndex 2, the answer goes into slot 2 and the index
            // becomes 3, which equals the count and triggers completion; a later call skips
            // storing but still reaches completion again.
            answers[questionIndex++] = answerId
        }
        if (questionIndex == test!!.questions.size) {
            onTestCompleted()
        } else {
            view!!.showQuestion(questionIndex, test!!.questions[questionIndex], answers[questionIndex])
        }
    }

    override fun onBack(): Boolean {
        if (questionIndex == 0) {
            return false
        }

        questionIndex--
        view!!.showQuestion(questionIndex, test!!.questions[questionIndex], answers[questionIndex]!!)

        return true
    }

    private fun onTestCompleted() {
        try {
            // The plan is assigned synchronously, so an exception thrown while scoring lands in
            // the catch below rather than in the observer.
            val plan = scorer!!.assignPlan(createAnswersString())
            val obs = TestProfileRepositoryImpl.getUser().flatMapCompletable { profile -> service.setSuggestedPlan(plan, profile) }.compose(SchedulersHelper.ioCompletable())
            val subscription = obs.subscribeWith(object : DisposableCompletableObserver() {
                override fun onComplete() {
                    BroadcastManager.sendMealPlanDataChangedEvent(context!!)
                    view!!.finish()
                }

                override fun onError(e: Throwable) {
                    Toast.makeText(context, "Failed to assign plan", Toast.LENGTH_LONG).show()
                    e.printStackTrace()
                }
            })

            composite.add(subscription)

        } catch (ex: Exception) {
            Toast.makeText(context, "Failed to assign plan", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * For answers a and b this returns "q1:a,q2:b": each entry is numbered from 1 and followed by
     * a comma, then the trailing comma is removed.
     */
    private fun createAnswersString(): String {
        val builder = StringBuilder()
        for ((i, answer) in answers.withIndex()) {
            val number = i + 1 // Start from 1
            val formattedAnswer = String.format("q%d:%s,", number, answer)
            builder.append(formattedAnswer)
        }

        // Delete last comma
        builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }

    override fun onDestroy() {
        view = null
        context = null
        composite.dispose()
    }
}
