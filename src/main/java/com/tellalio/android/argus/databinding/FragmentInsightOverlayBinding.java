/*
 * Binds the views of the insight overlay layout to typed fields, so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * end in bind, or hands an already inflated root to bind directly. bind looks up each required
 * child by id in a fixed order, stops at the first one not found and throws with its resource
 * name. When every view is found, it builds one immutable instance holding all of them. The root
 * must be a RelativeLayout, and the transparent field is that same root object rather than a
 * separate child.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentInsightOverlayBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it holds the same object as transparent.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final AppCompatImageView arrow1;

    @NonNull
    public final Button generateReport;

    @NonNull
    public final LinearLayout learnMore;

    @NonNull
    public final RelativeLayout learnMorehint;

    @NonNull
    public final RelativeLayout mealplanTestHint;

    @NonNull
    public final RelativeLayout measurementTooltipView;

    @NonNull
    public final LinearLayout measurementView;

    @NonNull
    public final RelativeLayout nextBtnView;

    @NonNull
    public final XMLTypefaceTextView nextbtn;

    /**
     * Refers to the root view itself, so changing it changes the whole overlay rather than one
     * child.
     */
    @NonNull
    public final RelativeLayout transparent;

    @NonNull
    public final AppCompatImageView upArrow;

    /**
     * Private so instances come only from bind, which has already checked that every argument was
     * found and is non-null.
     */
    private FragmentInsightOverlayBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView arrow1,
            @NonNull Button generateReport, @NonNull LinearLayout learnMore,
            @NonNull RelativeLayout learnMorehint, @NonNull RelativeLayout mealplanTestHint,
            @NonNull RelativeLayout measurementTooltipView, @NonNull LinearLayout measurementView,
            @NonNull RelativeLayout nextBtnView, @NonNull XMLTypefaceTextView nextbtn,
            @NonNull RelativeLayout transparent, @NonNull AppCompatImageView upArrow) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.generateReport = generateReport;
        this.learnMore = learnMore;
        this.learnMorehint = learnMorehint;
        this.mealplanTestHint = mealplanTestHint;
        this.measurementTooltipView = measurementTooltipView;
        this.measurementView = measurementView;
        this.nextBtnView = nextBtnView;
        this.nextbtn = nextbtn;
        this.transparent = transparent;
        this.upArrow = upArrow;
    }

    /**
     * Narrows the interface's View return type to RelativeLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInsightOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout parameters are not built for any
        // container and the view stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout parameters suited to that
        // parent while keeping attachment as a separate step below.
        View root = inflater.inflate(R.layout.fragment_insight_overlay, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw, so a half-built binding is never returned from here.
        return bind(root);
    }

    @NonNull
    public static FragmentInsightOverlayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.arrow;
            // Lookups run in field order. If arrow and arrow1 are found but generateReport is not,
            // id still holds R.id.generateReport at the break, so the error names that view and
            // the later ones are never checked.
            AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.arrow1;
            AppCompatImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }

            id = R.id.generateReport;
            Button generateReport = ViewBindings.findChildViewById(rootView, id);
            if (generateReport == null) {
                break missingId;
            }

            id = R.id.learnMore;
            LinearLayout learnMore = ViewBindings.findChildViewById(rootView, id);
            if (learnMore == null) {
                break missingId;
            }

            id = R.id.learnMorehint;
            RelativeLayout learnMorehint = ViewBindings.findChildViewById(rootView, id);
            if (learnMorehint == null) {
                break missingId;
            }

            id = R.id.mealplanTestHint;
            RelativeLayout mealplanTestHint = ViewBindings.findChildViewById(rootView, id);
            if (mealplanTestHint == null) {
                break missingId;
            }

            id = R.id.measurementTooltipView;
            RelativeLayout measurementTooltipView = ViewBindings.findChildViewById(rootView, id);
            if (measurementTooltipView == null) {
                break missingId;
            }

            id = R.id.measurementView;
            LinearLayout measurementView = ViewBindings.findChildViewById(rootView, id);
            if (measurementView == null) {
                break missingId;
            }

            id = R.id.nextBtnView;
            RelativeLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
            if (nextBtnView == null) {
                break missingId;
            }

            id = R.id.nextbtn;
            XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
            if (nextbtn == null) {
                break missingId;
            }

            // The root itself fills this field, so it is cast instead of searched for and has no
            // missing-id check. A root that is not a RelativeLayout fails here with a
            // ClassCastException before upArrow is looked up.
            RelativeLayout transparent = (RelativeLayout) rootView;

            id = R.id.upArrow;
            AppCompatImageView upArrow = ViewBindings.findChildViewById(rootView, id);
            if (upArrow == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again for the private
            // rootView field.
            return new FragmentInsightOverlayBinding((RelativeLayout) rootView, arrow, arrow1,
                    generateReport, learnMore, learnMorehint, mealplanTestHint, measurementTooltipView, measurementView, nextBtnView, nextbtn, transparent, upArrow);
        }
        // The message carries the full resource name of the first missing view, such as
        // "com.tellalio.android.argus:id/arrow".
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException at inflate or bind time, not later
        // when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
