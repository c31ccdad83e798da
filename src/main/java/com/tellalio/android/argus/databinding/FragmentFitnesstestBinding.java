/*
 * Resolves a ListView, an app Toolbar, a back-arrow view and a title TextView from a
 * RelativeLayout-rooted layout into public fields. inflate builds the tree and hands it to bind.
 * bind looks up the four children in a fixed order and either builds the binding or throws with
 * the resource name of the first id it could not find.
 */
package com.tellalio.android.argus.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentFitnesstestBinding implements ViewBinding {
    private final android.widget.RelativeLayout rootView;

    //region Child views
    public final android.widget.ListView listviewWorkoutFitnessworkout;
    /**
     * Typed as the project's own view class, so the layout element with id toolbar_back_arrow must
     * be of that class for bind to succeed.
     */
    public final com.tellalio.android.argus.view.CenteredCustomFontView toolbarBackArrow;
    public final androidx.appcompat.widget.Toolbar toolbarMain;
    public final android.widget.TextView toolbarTextViewTitle;
    //endregion

    private FragmentFitnesstestBinding(
            android.widget.RelativeLayout rootView
            , android.widget.ListView listviewWorkoutFitnessworkout
            , com.tellalio.android.argus.view.CenteredCustomFontView toolbarBackArrow
            , androidx.appcompat.widget.Toolbar toolbarMain
            , android.widget.TextView toolbarTextViewTitle) {
        this.rootView = rootView;
        this.listviewWorkoutFitnessworkout = listviewWorkoutFitnessworkout;
        this.toolbarBackArrow = toolbarBackArrow;
        this.toolbarMain = toolbarMain;
        this.toolbarTextViewTitle = toolbarTextViewTitle;
    }

    @Override
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentFitnesstestBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout parameters. The add happens
     * afterwards, and only when attachToParent is true, in which case parent must not be null.
     */
    public static FragmentFitnesstestBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_fitnesstest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFitnesstestBinding bind(android.view.View view) {
        // Leaves the block with the id of the first missing child view
        int id;
        // Lookups run from the list to the title. Example: if listview_workout_fitnessworkout is
        // found but toolbar_main and toolbar_text_view_title are both missing, the break fires at
        // toolbar_main and only that id is reported.
        missingId: {
            id = R.id.listview_workout_fitnessworkout;
            android.widget.ListView listviewWorkoutFitnessworkout = ViewBindings.findChildViewById(view, id);
            if (listviewWorkoutFitnessworkout == null) {
                break missingId;
            }

            id = R.id.toolbar_back_arrow;
            // The lookup's generic result is cast on assignment. An element of a different class
            // under this id therefore throws ClassCastException here instead of reaching the null
            // check.
            com.tellalio.android.argus.view.CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(view, id);
            if (toolbarBackArrow == null) {
                break missingId;
            }

            id = R.id.toolbar_main;
            androidx.appcompat.widget.Toolbar toolbarMain = ViewBindings.findChildViewById(view, id);
            if (toolbarMain == null) {
                break missingId;
            }

            id = R.id.toolbar_text_view_title;
            android.widget.TextView toolbarTextViewTitle = ViewBindings.findChildViewById(view, id);
            if (toolbarTextViewTitle == null) {
                break missingId;
            }
            // Reached only with all four children non-null. The root must be a RelativeLayout, or
            // this cast throws ClassCastException.
            return new FragmentFitnesstestBinding(
                    (android.widget.RelativeLayout) view

                    , listviewWorkoutFitnessworkout
                    , toolbarBackArrow
                    , toolbarMain
                    , toolbarTextViewTitle

            );
        }
        // Converts the integer id left by the break into its full resource name, for example one
        // ending in id/toolbar_main, for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
