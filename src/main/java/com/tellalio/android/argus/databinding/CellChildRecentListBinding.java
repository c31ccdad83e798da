/*
 * Binds the twelve child views of a recent list cell to typed public fields in one pass. inflate
 * loads the layout, adds it to a parent only on request, and always finishes in bind. bind checks
 * each view id under the given root and constructs the binding only if none is missing. Because
 * the constructor is private and the fields are final, every instance comes from bind and keeps
 * pointing at the same view tree.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * A view binding class for the layout cell_child_recent_list.xml.
 *
 */
public final class CellChildRecentListBinding implements ViewBinding {
    /**
     * getRoot exposes this as a LinearLayout. The cast in bind happens after all lookups, so a
     * root of any other type passes the id checks and then fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field is assigned once by the constructor from a view that bind has already found, so
     * none of them is null on a built instance.
     */
    @NonNull
    public final CheckBox addFoodMultiselect;
    @NonNull
    public final LinearLayout caloriesDetail;
    @NonNull
    public final XMLTypefaceTextView cellRecentCalories;
    @NonNull
    public final XMLTypefaceTextView cellRecentLunchDetails;
    @NonNull
    public final XMLTypefaceTextView cellRecentLunchType;
    @NonNull
    public final RelativeLayout foodLayout;
    /**
     * Typed as a plain TextView rather than XMLTypefaceTextView, so only TextView methods are
     * available on it without a cast.
     */
    @NonNull
    public final TextView iconImportant;
    @NonNull
    public final RelativeLayout layoutRight;
    @NonNull
    public final CenteredCustomFontView next;
    @NonNull
    public final RelativeLayout noResult;
    @NonNull
    public final RelativeLayout progressLayout;
    @NonNull
    public final ProgressBar progressView;

    private CellChildRecentListBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox addFoodMultiselect, @NonNull LinearLayout caloriesDetail,
            @NonNull XMLTypefaceTextView cellRecentCalories,
            @NonNull XMLTypefaceTextView cellRecentLunchDetails,
            @NonNull XMLTypefaceTextView cellRecentLunchType, @NonNull RelativeLayout foodLayout,
            @NonNull TextView iconImportant, @NonNull RelativeLayout layoutRight,
            @NonNull CenteredCustomFontView next, @NonNull RelativeLayout noResult,
            @NonNull RelativeLayout progressLayout, @NonNull ProgressBar progressView) {
        this.rootView = rootView;
        this.addFoodMultiselect = addFoodMultiselect;
        this.caloriesDetail = caloriesDetail;
        this.cellRecentCalories = cellRecentCalories;
        this.cellRecentLunchDetails = cellRecentLunchDetails;
        this.cellRecentLunchType = cellRecentLunchType;
        this.foodLayout = foodLayout;
        this.iconImportant = iconImportant;
        this.layoutRight = layoutRight;
        this.next = next;
        this.noResult = noResult;
        this.progressLayout = progressLayout;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellChildRecentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no container, so the root has no parent-derived layout parameters and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellChildRecentListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, which keeps its return value as the cell's root,
        // and a non-null parent only provides layout parameters. A true attachToParent needs a
        // non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.cell_child_recent_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellChildRecentListBinding bind(@NonNull View rootView) {
        // Tracks the id of the current check, so that breaking out of the labeled block carries
        // the failing id to the error path.
        int id;
        missingId: {
            // Lookups follow the field order and stop at the first absent view; for example, if
            // icon_important and progressView are both missing, only icon_important is reported
            // because it is checked first.
            id = R.id.add_food_multiselect;
            CheckBox addFoodMultiselect = ViewBindings.findChildViewById(rootView, id);
            if (addFoodMultiselect == null) {
                break missingId;
            }

            id = R.id.caloriesDetail;
            LinearLayout caloriesDetail = ViewBindings.findChildViewById(rootView, id);
            if (caloriesDetail == null) {
                break missingId;
            }

            id = R.id.cell_recent_calories;
            XMLTypefaceTextView cellRecentCalories = ViewBindings.findChildViewById(rootView, id);
            if (cellRecentCalories == null) {
                break missingId;
            }

            id = R.id.cell_recent_lunch_details;
            XMLTypefaceTextView cellRecentLunchDetails = ViewBindings.findChildViewById(rootView, id);
            if (cellRecentLunchDetails == null) {
                break missingId;
            }

            id = R.id.cell_recent_lunch_type;
            XMLTypefaceTextView cellRecentLunchType = ViewBindings.findChildViewById(rootView, id);
            if (cellRecentLunchType == null) {
                break missingId;
            }

            id = R.id.foodLayout;
            RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
            if (foodLayout == null) {
                break missingId;
            }

            id = R.id.icon_important;
            TextView iconImportant = ViewBindings.findChildViewById(rootView, id);
            if (iconImportant == null) {
                break missingId;
            }

            id = R.id.layout_right;
            RelativeLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = R.id.next;
            CenteredCustomFontView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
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

            // All twelve checks have passed by this point, so every constructor argument is
            // non-null.
            return new CellChildRecentListBinding((LinearLayout) rootView, addFoodMultiselect,
                    caloriesDetail, cellRecentCalories, cellRecentLunchDetails,
                    cellRecentLunchType, foodLayout, iconImportant, layoutRight, next, noResult,
                    progressLayout, progressView);
        }
        // Converts the numeric id to its package:type/entry name, such as one ending in
        // :id/caloriesDetail, so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception takes the place of a null return, so a caller either gets a complete
        // binding or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
