/*
 * Holds typed references to the three child views of a meal-plan instruction cell, which has a
 * RelativeLayout root. inflate loads the layout and hands it to bind. bind finds each view by id
 * and, if one is absent, throws with the first id it cannot find instead of building a partial
 * binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * A view binding class for the layout cell_detailed_mealplan_instructions.xml.
 *
 */
public final class CellDetailedMealplanInstructionsBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout only once all three lookups succeed, so a different
     * root type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CenteredCustomFontView iconCode;
    @NonNull
    public final XMLTypefaceTextView instructionText;
    @NonNull
    public final RelativeLayout titleRow;

    private CellDetailedMealplanInstructionsBinding(@NonNull RelativeLayout rootView,
            @NonNull CenteredCustomFontView iconCode,
            @NonNull XMLTypefaceTextView instructionText, @NonNull RelativeLayout titleRow) {
        this.rootView = rootView;
        this.iconCode = iconCode;
        this.instructionText = instructionText;
        this.titleRow = titleRow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellDetailedMealplanInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no container, the root is returned unattached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellDetailedMealplanInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the cell root; with attachToParent
        // true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.cell_detailed_mealplan_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellDetailedMealplanInstructionsBinding bind(@NonNull View rootView) {
        // Keeps the id of the current check, so a break out of the labeled block carries the
        // missing id to the message.
        int id;
        missingId: {
            // The order iconCode, instructionText, title_row decides which id is reported; if the
            // last two are both missing, instructionText is named.
            id = R.id.iconCode;
            CenteredCustomFontView iconCode = ViewBindings.findChildViewById(rootView, id);
            if (iconCode == null) {
                break missingId;
            }

            id = R.id.instructionText;
            XMLTypefaceTextView instructionText = ViewBindings.findChildViewById(rootView, id);
            if (instructionText == null) {
                break missingId;
            }

            id = R.id.title_row;
            RelativeLayout titleRow = ViewBindings.findChildViewById(rootView, id);
            if (titleRow == null) {
                break missingId;
            }

            return new CellDetailedMealplanInstructionsBinding((RelativeLayout) rootView, iconCode,
                    instructionText, titleRow);
        }
        // Converts the id to its package:type/entry name, such as one ending in :id/title_row.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
