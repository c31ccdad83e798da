package com.tellalio.android.argus.mealplans.model;

import java.util.List;

/**
 * The answers, sorted by question, that together pick a meal plan.
 */
public class ScoreKey {

    public final List<AnsweredQuestion> answers;

    public ScoreKey(List<AnsweredQuestion> answers) {
        this.answers = answers;
    }
}
