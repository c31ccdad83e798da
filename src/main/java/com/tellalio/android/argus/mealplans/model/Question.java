/*
 * Read from JSON, skipping unknown fields; choices stay an empty list when the JSON omits them.
 */
package com.tellalio.android.argus.mealplans.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A meal plan test question with its choices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Question implements Serializable {

    public String id;
    public String title;
    public String pictureUrl;
    public List<Answer> choices = new ArrayList<>();
}
