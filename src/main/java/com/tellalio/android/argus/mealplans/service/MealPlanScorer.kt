/*
 * Assigns a meal plan by matching a user's numbered answers against answer patterns given for each
 * plan. The constructor parses each plan's pattern strings into ScoreKey lists of question/answer
 * pairs. assignPlan then parses the user's answer string into an array indexed by question number
 * minus one. It returns the first plan that has any pattern whose every pair agrees. Plans are
 * scanned in HashMap order, so when patterns of several plans match, the winner is not set by
 * input order.
 */
package com.tellalio.android.argus.mealplans.service

import com.tellalio.android.argus.mealplans.model.AnsweredQuestion
import com.tellalio.android.argus.mealplans.model.ScoreKey

class MealPlanScorer(answerMap: Map<String, List<String>>) {
    private val answers: Map<String, List<ScoreKey>> = preprocessMap(answerMap)

    fun assignPlan(answers: String): String {
        return findBestMatchingPlan(removeQuestionsFromAnswers(answers))
    }

    private fun findBestMatchingPlan(justAnswers: IntArray): String {
        for ((key, value) in answers) {
            for (scorekey in value) {
                if (planMatchesAnswers(scorekey, justAnswers)) {
                    return key
                }
            }
        }

        // Also reached when no plans were given.
        return DEFAULT_PLAN //if not found, go default
    }

    private fun planMatchesAnswers(scorekey: ScoreKey, justAnswers: IntArray): Boolean {
        for (question in scorekey.answers) {
            // Patterns need not list every question, only the listed ones must agree. For example,
            // pattern (2,3) against answers [1,3] checks index 1, finds 3 and matches. A question
            // number above the array size throws an index exception.
            if (justAnswers[question.questionNumber - 1] != question.answerNumber) {
                return false
            }
        }
        return true;
    }

    /**
     * The position in the array comes from item order, not from any number in the text. Each item
     * keeps what follows its ':' and one more character, so "q1:a2,q2:a3" gives [2,3]. A
     * non-numeric remainder throws NumberFormatException.
     */
    fun removeQuestionsFromAnswers(answers: String): IntArray {
        val justAnswers: Array<String?> =answers.split(",".toRegex()).toTypedArray()
        val justAnswersIntArray = IntArray(justAnswers.size)

        for (i in justAnswers.indices) {
            val answerString = justAnswers[i]
            justAnswersIntArray[i] = answerString!!.substring(answerString.indexOf(':') + 2, answerString.length).toInt()
        }
        return justAnswersIntArray
    }

    fun preprocessAnswer(answer: String): List<AnsweredQuestion> {
        return sortAnswers(answer)
    }

    private fun preprocessMap(answerMap: Map<String, List<String>>): Map<String, List<ScoreKey>> {
        val preprocessedMap: MutableMap<String, MutableList<ScoreKey>> = HashMap()

        for ((key, value) in answerMap) {

            // A plan with no patterns is kept but can never be chosen.
            preprocessedMap[key] = ArrayList<ScoreKey>()
            for ( eachAnswer in value) {
                val answeredQuestions = preprocessAnswer(eachAnswer)
                val scoreKey = ScoreKey(answeredQuestions)
                preprocessedMap[key]!!.add(scoreKey)
            }
        }
        return preprocessedMap
    }

    /**
     * Each comma-separated item is split at ':' and both halves lose their first character before
     * parsing. For example, "q3:a1,q1:a4" gives (1,4),(3,1) after sorting by question number. An
     * item without ':' or with a non-numeric remainder throws.
     */
    private fun sortAnswers(answer: String): List<AnsweredQuestion> {
        val splitByQuestionId: Array<String?> =answer.split(",".toRegex()).toTypedArray()

        val sortedAnswers: MutableList<AnsweredQuestion> = ArrayList<AnsweredQuestion>()

        for (i in splitByQuestionId.indices) {
            val splitByTheQuestion: Array<String?> = splitByQuestionId[i]!!.split(":".toRegex()).toTypedArray()
            val question = splitByTheQuestion[0]!!.trimFirstLetter()
            val answer = splitByTheQuestion[1]!!.trimFirstLetter()

            sortedAnswers.add(
                AnsweredQuestion(question.toInt(), answer.toInt())
            )
        }

        sortedAnswers.sortWith(Comparator<AnsweredQuestion> { o1, o2 -> o1.questionNumber - o2.questionNumber })

        return sortedAnswers
    }

    private fun String.trimFirstLetter(): String {
        return this.substring(1, this.length);
    }

    companion object {
        private const val DEFAULT_PLAN = "mediteranean"
    }

}
