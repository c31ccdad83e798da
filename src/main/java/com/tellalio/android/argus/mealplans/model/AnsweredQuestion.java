package com.tellalio.android.argus.mealplans.model;

/**
 * An answer of a scoring key: the 1-based question and answer numbers.
 */
public class AnsweredQuestion {

    public final int questionNumber;
    public final int answerNumber;

    public AnsweredQuestion(int questionNumber, int answerNumber) {
        this.questionNumber = questionNumber;
        this.answerNumber = answerNumber;
    }
}
