package com.tellalio.android.argus.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The client (health) questionnaire: its questions in order, the start screen texts and whether
 * the user has completed it.
 */
public class ClientQuestionnaireModel {

    private List<GlucoseQuestion> data = new ArrayList<>();
    @SerializedName("GetStarted")
    private GlucoseGetStartedModel getStarted;
    private boolean isCompleted;

    public List<GlucoseQuestion> getData() {
        return data;
    }

    public GlucoseGetStartedModel getGetStarted() {
        return getStarted;
    }

    public boolean isCompleted() {
        return isCompleted;
    }
}
