package com.tellalio.android.argus.mealplans.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A choice of a meal plan test question.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Answer implements Serializable {

    public String id;
    public String title;
}
