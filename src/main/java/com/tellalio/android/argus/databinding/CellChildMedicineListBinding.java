/*
 * Gives typed, ready-found references to the views of one medicine list cell so callers can skip
 * repeated id lookups. Both inflate overloads load the layout and pass the new root to bind. bind
 * looks up nine child views and builds an instance only when every one is present, and it also
 * accepts a view inflated elsewhere. The references are fixed at construction, so a binding stays
 * tied to the view tree it was made from.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
 * A view binding class for the layout cell_child_medicine_list.xml.
 *
 */
public final class CellChildMedicineListBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout only after all lookups
     * succeed, so a root of another type fails at that point with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Every public field is final and is filled only through the private constructor, which bind
     * calls after null-checking each view.
     */
    @NonNull
    public final XMLTypefaceTextView cellMedicineName;
    @NonNull
    public final XMLTypefaceTextView cellMedicineUnits;
    @NonNull
    public final RelativeLayout foodLayout;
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
    @NonNull
    public final CheckBox selectMedicine;

    private CellChildMedicineListBinding(@NonNull LinearLayout rootView,
            @NonNull XMLTypefaceTextView cellMedicineName,
            @NonNull XMLTypefaceTextView cellMedicineUnits, @NonNull RelativeLayout foodLayout,
            @NonNull RelativeLayout layoutRight, @NonNull CenteredCustomFontView next,
            @NonNull RelativeLayout noResult, @NonNull RelativeLayout progressLayout,
            @NonNull ProgressBar progressView, @NonNull CheckBox selectMedicine) {
        this.rootView = rootView;
        this.cellMedicineName = cellMedicineName;
        this.cellMedicineUnits = cellMedicineUnits;
        this.foodLayout = foodLayout;
        this.layoutRight = layoutRight;
        this.next = next;
        this.noResult = noResult;
        this.progressLayout = progressLayout;
        this.progressView = progressView;
        this.selectMedicine = selectMedicine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellChildMedicineListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellChildMedicineListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the layout's own root rather than
        // the parent, while a non-null parent still supplies layout parameters. Attaching is done
        // by hand below, and if attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.cell_child_medicine_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellChildMedicineListBinding bind(@NonNull View rootView) {
        // Keeps the id under test, so a failed lookup leaves the labeled block with id still
        // naming that view, which the message below reports.
        int id;
        missingId: {
            // Checks run in this fixed order and stop at the first miss, so only one absent view
            // is named; with both foodLayout and next missing, the message names foodLayout.
            id = R.id.cell_medicine_name;
            XMLTypefaceTextView cellMedicineName = ViewBindings.findChildViewById(rootView, id);
            if (cellMedicineName == null) {
                break missingId;
            }

            id = R.id.cell_medicine_units;
            XMLTypefaceTextView cellMedicineUnits = ViewBindings.findChildViewById(rootView, id);
            if (cellMedicineUnits == null) {
                break missingId;
            }

            id = R.id.foodLayout;
            RelativeLayout foodLayout = ViewBindings.findChildViewById(rootView, id);
            if (foodLayout == null) {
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

            id = R.id.select_medicine;
            CheckBox selectMedicine = ViewBindings.findChildViewById(rootView, id);
            if (selectMedicine == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view, so the constructor never receives
            // null.
            return new CellChildMedicineListBinding((LinearLayout) rootView, cellMedicineName,
                    cellMedicineUnits, foodLayout, layoutRight, next, noResult, progressLayout,
                    progressView, selectMedicine);
        }
        // getResourceName returns the package:type/entry form, so a missing next view gives a name
        // ending in :id/next.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning means bind never hands back a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
