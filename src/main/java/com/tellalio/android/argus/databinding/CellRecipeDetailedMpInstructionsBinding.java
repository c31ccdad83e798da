/*
 * Binds the recipe instruction cell layout, giving typed access to its bullets text, icon image,
 * instruction text and title row under a RelativeLayout root. The inflate overloads inflate the
 * layout and pass the result to bind. bind resolves the four children by id one after another and
 * returns a binding only when every lookup succeeds. Otherwise the first missing id is reported
 * through a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellRecipeDetailedMpInstructionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView bullets;
    @NonNull
    public final ImageView iconCode;
    @NonNull
    public final XMLTypefaceTextView instructionText;
    @NonNull
    public final RelativeLayout titleRow;

    private CellRecipeDetailedMpInstructionsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView bullets,
            @NonNull ImageView iconCode,
            @NonNull XMLTypefaceTextView instructionText,
            @NonNull RelativeLayout titleRow
    ) {
        this.rootView = rootView;
        this.bullets = bullets;
        this.iconCode = iconCode;
        this.instructionText = instructionText;
        this.titleRow = titleRow;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull CellRecipeDetailedMpInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull CellRecipeDetailedMpInstructionsBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false here means the parent only shapes the layout params; the view joins the parent
        // only through the addView call, which needs a non-null parent when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.cell_recipe_detailed_mp_instructions, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static @NonNull CellRecipeDetailedMpInstructionsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Checked in the order bullets, iconCode, instructionText, title_row; if iconCode and
            // title_row are both absent, the message names iconCode, because the block exits at
            // the first null.
            id = R.id.bullets;
            TextView bullets = ViewBindings.findChildViewById(rootView, id);
            if (bullets == null) {
                break missingId;
            }

            id = R.id.iconCode;
            ImageView iconCode = ViewBindings.findChildViewById(rootView, id);
            if (iconCode == null) {
                break missingId;
            }

            id = R.id.instructionText;
            XMLTypefaceTextView instructionText = ViewBindings.findChildViewById(rootView, id);
            if (instructionText == null) {
                break missingId;
            }

            // The id resource is title_row while the field is titleRow, so a search for the field
            // name will not find the id in the layout.
            id = R.id.title_row;
            RelativeLayout titleRow = ViewBindings.findChildViewById(rootView, id);
            if (titleRow == null) {
                break missingId;
            }

            // The root is cast only after all four lookups, so a wrong root type shows up as
            // ClassCastException only when every child exists.
            return new CellRecipeDetailedMpInstructionsBinding((RelativeLayout) rootView, bullets,
                    iconCode, instructionText, titleRow);
        }
        // Reached only by a break, with id left at the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
