package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellQuestionnaireBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final XMLTypefaceTextView healthCondition;
    @NonNull
    public final RelativeLayout mainView;

    private CellQuestionnaireBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull XMLTypefaceTextView healthCondition,
            @NonNull RelativeLayout mainView
    ) {
        this.rootView = rootView;
        this.healthCondition = healthCondition;
        this.mainView = mainView;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull CellQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull CellQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is left to addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View view = inflater.inflate(R.layout.cell_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static @NonNull CellQuestionnaireBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // healthCondition is looked up before mainView, so when both are missing the error
            // names healthCondition.
            id = R.id.healthCondition;
            XMLTypefaceTextView healthCondition = ViewBindings.findChildViewById(rootView, id);
            if (healthCondition == null) {
                break missingId;
            }

            id = R.id.mainView;
            RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException once both lookups have succeeded.
            return new CellQuestionnaireBinding((ConstraintLayout) rootView, healthCondition,
                    mainView);
        }
        // id still holds the failed lookup's value, and getResourceName turns it into the readable
        // name put in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
