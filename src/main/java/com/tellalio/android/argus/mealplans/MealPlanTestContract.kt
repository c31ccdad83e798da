package com.tellalio.android.argus.mealplans

import com.tellalio.android.argus.mealplans.model.Question

/**
 * View and Presenter are paired for the meal plan questionnaire. The presenter drives the view one
 * question at a time.
 */
interface MealPlanTestContract {

    interface View {

        fun setProgressVisible(visible: Boolean)

        fun showQuestions(questions: List<Question>)

        /**
         * page is the zero-based question index. lastAnswerId is the answer chosen earlier for
         * this question, or null if it has not been answered yet.
         */
        fun showQuestion(page: Int, question: Question, lastAnswerId: String?)

        fun finish()

        fun showOfflineError(e: Throwable)
    }

    interface Presenter {
        fun onViewCreated()

        fun onDestroy()

        /**
         * Called when user selects answer on the question view
         */
        fun onQuestionAnswered(question: Question, answerId: String)

        /**
         * Called when user (or system) wants to go back on question view
         * @return true if back operation was consumed, otherwise - false
         */
        fun onBack(): Boolean
    }

}
