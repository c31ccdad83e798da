/*
 * Holds typed references to a workout feedback layout rooted at a RelativeLayout: four
 * RelativeLayout containers, three TextViews, one ImageView and two Spinners. inflate builds the
 * tree without attaching it, optionally adds it to a parent, and passes the new root to bind. bind
 * looks up the ten children in the alphabetical order of their IDs and throws a
 * NullPointerException naming the first one it cannot find. After all ten are found, it casts the
 * root to RelativeLayout and builds the instance.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class WorkoutFeedbackLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as TextView, so callers get only TextView methods for this view.
     */
    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final RelativeLayout continuelayout;

    @NonNull
    public final TextView hardtxt;

    @NonNull
    public final ImageView imgcontinue;

    @NonNull
    public final RelativeLayout reps;

    @NonNull
    public final TextView repscount;

    /**
     * The two Spinners, repsspinner and spinner, are separate views with separate IDs and must not
     * be confused when adapters or listeners are attached.
     */
    @NonNull
    public final Spinner repsspinner;

    @NonNull
    public final RelativeLayout secondlayout;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final RelativeLayout toplayout;

    private WorkoutFeedbackLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnContinue, @NonNull RelativeLayout continuelayout,
            @NonNull TextView hardtxt, @NonNull ImageView imgcontinue, @NonNull RelativeLayout reps,
            @NonNull TextView repscount, @NonNull Spinner repsspinner,
            @NonNull RelativeLayout secondlayout, @NonNull Spinner spinner,
            @NonNull RelativeLayout toplayout) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.continuelayout = continuelayout;
        this.hardtxt = hardtxt;
        this.imgcontinue = imgcontinue;
        this.reps = reps;
        this.repscount = repscount;
        this.repsspinner = repsspinner;
        this.secondlayout = secondlayout;
        this.spinner = spinner;
        this.toplayout = toplayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot derive layout params from the root's layout
        // attributes, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, and parent only shapes the layout params. Attaching happens
        // below, if it is requested.
        View root = inflater.inflate(R.layout.workout_feedback_layout, parent, false);
        if (attachToParent) {
            // parent is @Nullable, so attachToParent true with a null parent throws
            // NullPointerException here, after inflation.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutFeedbackLayoutBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID of the
        // lookup that failed.
        int id;
        missingId: {
            id = R.id.btnContinue;
            // Only children of rootView are searched. A view with this ID but a class other than
            // TextView throws ClassCastException on assignment instead of returning null.
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.continuelayout;
            RelativeLayout continuelayout = ViewBindings.findChildViewById(rootView, id);
            if (continuelayout == null) {
                break missingId;
            }

            id = R.id.hardtxt;
            TextView hardtxt = ViewBindings.findChildViewById(rootView, id);
            if (hardtxt == null) {
                break missingId;
            }

            id = R.id.imgcontinue;
            ImageView imgcontinue = ViewBindings.findChildViewById(rootView, id);
            if (imgcontinue == null) {
                break missingId;
            }

            id = R.id.reps;
            RelativeLayout reps = ViewBindings.findChildViewById(rootView, id);
            if (reps == null) {
                break missingId;
            }

            id = R.id.repscount;
            TextView repscount = ViewBindings.findChildViewById(rootView, id);
            if (repscount == null) {
                break missingId;
            }

            id = R.id.repsspinner;
            Spinner repsspinner = ViewBindings.findChildViewById(rootView, id);
            if (repsspinner == null) {
                break missingId;
            }

            id = R.id.secondlayout;
            RelativeLayout secondlayout = ViewBindings.findChildViewById(rootView, id);
            if (secondlayout == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.toplayout;
            RelativeLayout toplayout = ViewBindings.findChildViewById(rootView, id);
            if (toplayout == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all ten lookups succeed, so a root of
            // another type throws ClassCastException rather than the missing-view error.
            return new WorkoutFeedbackLayoutBinding((RelativeLayout) rootView, btnContinue,
                    continuelayout, hardtxt, imgcontinue, reps, repscount, repsspinner,
                    secondlayout, spinner, toplayout);
        }
        // getResourceName gives the package:type/name form. For example, a missing spinner yields
        // a message ending in :id/spinner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
