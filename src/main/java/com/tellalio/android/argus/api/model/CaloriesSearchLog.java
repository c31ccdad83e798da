/*
 * Record of one food search: the term, the meal it was for and the result count; the no-argument
 * constructor leaves all three null.
 */
package com.tellalio.android.argus.api.model;

/**
 * A food search the user made, logged to v2/food/searchterm.
 */
public class CaloriesSearchLog {

    private String term;
    private String meal;
    private Integer results;

    public CaloriesSearchLog() {
    }

    public CaloriesSearchLog(String term, String meal, Integer results) {
        this.term = term;
        this.meal = meal;
        this.results = results;
    }

    public String getTerm() {
        return term;
    }

    public String getMeal() {
        return meal;
    }

    public Integer getResults() {
        return results;
    }
}
