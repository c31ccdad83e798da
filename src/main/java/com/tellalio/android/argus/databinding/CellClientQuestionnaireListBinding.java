/*
 * Collects the nine child views of a client questionnaire list cell into typed fields. inflate
 * loads the layout, attaches it to a parent only on request, and delegates to bind. bind checks
 * each id under the root in turn and either builds the binding or throws, naming the first absent
 * view. Instances are created only by bind, so every field refers to a view confirmed present.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * A view binding class for the layout cell_client_questionnaire_list.xml.
 *
 */
public final class CellClientQuestionnaireListBinding implements ViewBinding {
    /**
     * Declared as LinearLayout to match getRoot. bind performs the cast only after the nine
     * lookups, so a wrong root type surfaces as ClassCastException rather than as the missing-view
     * error.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XMLTypefaceTextView answerText;
    @NonNull
    public final CenteredCustomFontView editQuestion;
    @NonNull
    public final RelativeLayout foodLayout;
    @NonNull
    public final LinearLayout innerView;
    @NonNull
    public final RelativeLayout layoutRight;
    @NonNull
    public final RelativeLayout noResult;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final XMLTypefaceTextView questionText;

    private CellClientQuestionnaireListBinding(@NonNull LinearLayout rootView,
            @NonNull XMLTypefaceTextView answerText, @NonNull CenteredCustomFontView editQuestion,
            @NonNull RelativeLayout foodLayout, @NonNull LinearLayout innerView,
            @NonNull RelativeLayout layoutRight, @NonNull RelativeLayout noResult,
            @NonNull RelativeLayout progressLayout, @NonNull ProgressBar progressView,
            @NonNull XMLTypefaceTextView questionText) {
        this.rootView = rootView;
        this.answerText = answerText;
        this.editQuestion = editQuestion;
        this.foodLayout = foodLayout;
        this.innerView = innerView;
        this.layoutRight = layoutRight;
        this.noResult = noResult;
        this.progressLayout = progressLayout;
        this.progressView = progressView;
        this.questionText = questionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellClientQuestionnaireListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root is returned loose, without layout
        // parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellClientQuestionnaireListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater returning the cell root instead of parent. The
        // manual addView below then attaches it, and it needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cell_client_questionnaire_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellClientQuestionnaireListBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break out of the labeled block, it still holds
        // the id that was not found.
        int id;
        missingId: {
            // Checks go in field order and end at the first miss; if editQuestion and questionText
            // are both absent, editQuestion is the one reported.
            id = R.id.answerText;
            XMLTypefaceTextView answerText = ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.editQuestion;
            CenteredCustomFontView editQuestion = ViewBindings.findChildViewById(rootView, id);
            if (editQuestion == null) {
                break missingId;
            }

            id = R.id.foodLayout;
            RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
            if (foodLayout == null) {
                break missingId;
            }

            id = R.id.innerView;
            LinearLayout innerView = ViewBindings.findChildViewById(rootView, id);
            if (innerView == null) {
                break missingId;
            }

            id = R.id.layout_right;
            RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.no_result;
            RelativeLayout noResult = ViewBindings.findChildViewById(rootView, id);
            if (noResult == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progressView;
            ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.questionText;
            XMLTypefaceTextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            // Only reached when no check broke out, so all nine arguments are non-null.
            return new CellClientQuestionnaireListBinding((LinearLayout) rootView, answerText,
                    editQuestion, foodLayout, innerView, layoutRight, noResult, progressLayout,
                    progressView, questionText);
        }
        // Turns the failing id into its package:type/entry resource name, for example one ending
        // in :id/innerView.
        String missingId = rootView.getResources().getResourceName(id);
        // Raising here rather than returning null means no caller receives a binding with missing
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
