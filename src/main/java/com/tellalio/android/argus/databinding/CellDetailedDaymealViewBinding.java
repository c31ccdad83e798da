/*
 * Maps the eight child views of a detailed day-meal cell, including three ImageViews, onto typed
 * fields. The root here is a RelativeLayout, which getRoot returns directly. inflate loads the
 * layout and passes it to bind, which checks every id under the root and builds the binding only
 * when all are found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * A view binding class for the layout cell_detailed_daymeal_view.xml.
 *
 */
public final class CellDetailedDaymealViewBinding implements ViewBinding {
    /**
     * bind casts the given view to RelativeLayout after all lookups succeed, so a root of another
     * type throws ClassCastException even when every child exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Fields are final and are set only by the private constructor from views bind has found, so
     * none is null.
     */
    @NonNull
    public final ImageView breakfast;
    @NonNull
    public final ImageView dinner;
    @NonNull
    public final CenteredCustomFontView favView;
    @NonNull
    public final ImageView lunch;
    @NonNull
    public final LinearLayout mainView;
    @NonNull
    public final LinearLayout mealDetailView;
    @NonNull
    public final XMLTypefaceTextView mealRecipe;
    @NonNull
    public final XMLTypefaceTextView mealType;

    private CellDetailedDaymealViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView breakfast, @NonNull ImageView dinner,
            @NonNull CenteredCustomFontView favView, @NonNull ImageView lunch,
            @NonNull LinearLayout mainView, @NonNull LinearLayout mealDetailView,
            @NonNull XMLTypefaceTextView mealRecipe, @NonNull XMLTypefaceTextView mealType) {
        this.rootView = rootView;
        this.breakfast = breakfast;
        this.dinner = dinner;
        this.favView = favView;
        this.lunch = lunch;
        this.mainView = mainView;
        this.mealDetailView = mealDetailView;
        this.mealRecipe = mealRecipe;
        this.mealType = mealType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellDetailedDaymealViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root comes back detached and without layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellDetailedDaymealViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaching during inflation keeps the returned view as the cell root, and a
        // non-null parent only supplies layout parameters. If attachToParent is true with a null
        // parent, the call fails at addView.
        View root = inflater.inflate(R.layout.cell_detailed_daymeal_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellDetailedDaymealViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; when a view is missing, the break leaves it set to that id
        // for the message.
        int id;
        missingId: {
            // Checks run in field order and stop at the first miss; with lunch and mealType both
            // missing, the message names lunch.
            id = R.id.breakfast;
            ImageView breakfast = ViewBindings.findChildViewById(rootView, id);
            if (breakfast == null) {
                break missingId;
            }

            id = R.id.dinner;
            ImageView dinner = ViewBindings.findChildViewById(rootView, id);
            if (dinner == null) {
                break missingId;
            }

            id = R.id.favView;
            CenteredCustomFontView favView = ViewBindings.findChildViewById(rootView, id);
            if (favView == null) {
                break missingId;
            }

            id = R.id.lunch;
            ImageView lunch = ViewBindings.findChildViewById(rootView, id);
            if (lunch == null) {
                break missingId;
            }

            id = R.id.mainView;
            LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }

            id = R.id.mealDetailView;
            LinearLayout mealDetailView = ViewBindings.findChildViewById(rootView, id);
            if (mealDetailView == null) {
                break missingId;
            }

            id = R.id.mealRecipe;
            XMLTypefaceTextView mealRecipe = ViewBindings.findChildViewById(rootView, id);
            if (mealRecipe == null) {
                break missingId;
            }

            id = R.id.mealType;
            XMLTypefaceTextView mealType = ViewBindings.findChildViewById(rootView, id);
            if (mealType == null) {
                break missingId;
            }

            // All eight views were found, so the constructor gets only non-null arguments.
            return new CellDetailedDaymealViewBinding((RelativeLayout) rootView, breakfast, dinner,
                    favView, lunch, mainView, mealDetailView, mealRecipe, mealType);
        }
        // Yields the package:type/entry name of the failing id, for example one ending in
        // :id/favView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
