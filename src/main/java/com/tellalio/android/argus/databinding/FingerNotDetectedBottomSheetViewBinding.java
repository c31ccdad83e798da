/*
 * Holds typed references to the four children of the finger_not_detected_bottom_sheet_view layout,
 * whose root is a ConstraintLayout: two images, for a finger and a phone, and two text views, a
 * subtitle and a title. Both inflate overloads end in bind. bind searches for each child by id and
 * returns a binding only when all four exist; otherwise it throws, naming the first id not found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FingerNotDetectedBottomSheetViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fingerHand;

    @NonNull
    public final ImageView phone;

    @NonNull
    public final XMLTypefaceTextView subtitle;

    @NonNull
    public final XMLTypefaceTextView title;

    /**
     * Private, so a binding is made only by bind once every child has been found.
     */
    private FingerNotDetectedBottomSheetViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView fingerHand, @NonNull ImageView phone,
            @NonNull XMLTypefaceTextView subtitle, @NonNull XMLTypefaceTextView title) {
        this.rootView = rootView;
        this.fingerHand = fingerHand;
        this.phone = phone;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FingerNotDetectedBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller adds the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FingerNotDetectedBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The view is added by hand only when asked, which needs a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.finger_not_detected_bottom_sheet_view, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @NonNull
    public static FingerNotDetectedBottomSheetViewBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // The order is finger_hand, phone, subtitle, title. id is assigned before each search, so
        // a missing phone is reported even if the subtitle is also absent.
        missingId: {
            id = R.id.finger_hand;
            ImageView fingerHand = ViewBindings.findChildViewById(rootView, id);
            if (fingerHand == null) {
                break missingId;
            }

            id = R.id.phone;
            ImageView phone = ViewBindings.findChildViewById(rootView, id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.subtitle;
            XMLTypefaceTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            XMLTypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FingerNotDetectedBottomSheetViewBinding((ConstraintLayout) rootView,
                    fingerHand, phone, subtitle, title);
        }
        // Reports the resource name of the missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
