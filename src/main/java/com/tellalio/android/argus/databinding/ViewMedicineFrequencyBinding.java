/*
 * Holds typed references to the views of the medicine frequency layout, which is merged into a
 * caller-supplied parent and has no root view of its own. inflate adds the layout's children
 * straight into that parent and then hands the parent to bind, so the parent becomes rootView.
 * bind looks up six required children by ID in a fixed order and stops at the first one it cannot
 * find, reporting that view's resource name in a NullPointerException. Only when every lookup
 * succeeds does it build the instance through the private constructor.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewMedicineFrequencyBinding implements ViewBinding {
    /**
     * The view the children were found under. After inflate this is the parent passed in, not a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final XMLTypefaceTextView frequencyTitle;

    @NonNull
    public final Spinner frequencyValue;

    /**
     * Guidelines are invisible position markers for a ConstraintLayout, and exposing them lets
     * callers move the guides at runtime.
     */
    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline5;

    @NonNull
    public final SwitchCompat trackingSwitch;

    @NonNull
    public final XMLTypefaceTextView trackingTitle;

    private ViewMedicineFrequencyBinding(@NonNull View rootView,
            @NonNull XMLTypefaceTextView frequencyTitle, @NonNull Spinner frequencyValue,
            @NonNull Guideline guideline4, @NonNull Guideline guideline5,
            @NonNull SwitchCompat trackingSwitch, @NonNull XMLTypefaceTextView trackingTitle) {
        this.rootView = rootView;
        this.frequencyTitle = frequencyTitle;
        this.frequencyValue = frequencyValue;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.trackingSwitch = trackingSwitch;
        this.trackingTitle = trackingTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMedicineFrequencyBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A merge-style layout has nowhere to put its children without a parent, so a null parent
        // fails here with the message "parent" instead of failing later inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new children to parent. Its return value is not
        // kept because the children are looked up under parent on the next line.
        inflater.inflate(R.layout.view_medicine_frequency, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewMedicineFrequencyBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the ID
        // of the lookup that failed.
        int id;
        missingId: {
            id = R.id.frequencyTitle;
            // The lookup searches the children of rootView, not rootView itself. If the view found
            // has a class other than the declared type, the assignment throws ClassCastException
            // rather than returning null.
            XMLTypefaceTextView frequencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (frequencyTitle == null) {
                break missingId;
            }

            id = R.id.frequencyValue;
            Spinner frequencyValue = ViewBindings.findChildViewById(rootView, id);
            if (frequencyValue == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.guideline5;
            Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
            if (guideline5 == null) {
                break missingId;
            }

            id = R.id.trackingSwitch;
            SwitchCompat trackingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (trackingSwitch == null) {
                break missingId;
            }

            id = R.id.trackingTitle;
            XMLTypefaceTextView trackingTitle = ViewBindings.findChildViewById(rootView, id);
            if (trackingTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view, so every field meets its @NonNull
            // annotation.
            return new ViewMedicineFrequencyBinding(rootView, frequencyTitle, frequencyValue,
                    guideline4, guideline5, trackingSwitch, trackingTitle);
        }
        // getResourceName turns the numeric ID into its package:type/name form. For example, if
        // the trackingSwitch lookup fails, the message ends in :id/trackingSwitch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
