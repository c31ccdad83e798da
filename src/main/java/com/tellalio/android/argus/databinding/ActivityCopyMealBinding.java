/*
 * Holds typed references to the views of the activity_copy_meal layout under a LinearLayout root:
 * a save view, a toolbar title, a toolbar container, a back arrow and a radio group with four meal
 * radio buttons. inflate builds the layout detached, adds it to the parent only on request, and
 * delegates to bind. bind resolves all nine required ids in a fixed order and throws on the first
 * one it cannot find, so a successfully returned binding has every field non-null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

@SuppressWarnings("unchecked")
public final class ActivityCopyMealBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XMLTypefaceTextView activitySave;

    @NonNull
    public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

    @NonNull
    public final FillingView mainMenuToolbars;

    @NonNull
    public final RadioButton radioButtonBreakfast;

    @NonNull
    public final RadioButton radioButtonDinner;

    @NonNull
    public final RadioButton radioButtonLunch;

    @NonNull
    public final RadioButton radioButtonSnack;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final CenteredCustomFontView toolbarBackArrow;

    private ActivityCopyMealBinding(@NonNull LinearLayout rootView,
            @NonNull XMLTypefaceTextView activitySave,
            @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
            @NonNull FillingView mainMenuToolbars, @NonNull RadioButton radioButtonBreakfast,
            @NonNull RadioButton radioButtonDinner, @NonNull RadioButton radioButtonLunch,
            @NonNull RadioButton radioButtonSnack, @NonNull RadioGroup radioGroup,
            @NonNull CenteredCustomFontView toolbarBackArrow) {
        this.rootView = rootView;
        this.activitySave = activitySave;
        this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
        this.mainMenuToolbars = mainMenuToolbars;
        this.radioButtonBreakfast = radioButtonBreakfast;
        this.radioButtonDinner = radioButtonDinner;
        this.radioButtonLunch = radioButtonLunch;
        this.radioButtonSnack = radioButtonSnack;
        this.radioGroup = radioGroup;
        this.toolbarBackArrow = toolbarBackArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCopyMealBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no parent, so the root is never attached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCopyMealBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent set to false, the parent is used only for layout params; the
        // explicit addView below does the attaching. Passing true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.activity_copy_meal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCopyMealBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any lookup failure jump straight to the error path while id still
        // names the missing view.
        missingId: {
            id = R.id.activity_save;
            XMLTypefaceTextView activitySave = ViewBindings.findChildViewById(rootView, id);
            if (activitySave == null) {
                break missingId;
            }

            id = R.id.activity_with_fragment_toolbar_textview;
            XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
            if (activityWithFragmentToolbarTextview == null) {
                break missingId;
            }

            id = R.id.main_menu_toolbars;
            FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
            if (mainMenuToolbars == null) {
                break missingId;
            }

            id = R.id.radio_button_breakfast;
            // The four radio buttons are fetched from the root one by one, independently of
            // radioGroup, so their lookup does not depend on how they are nested.
            RadioButton radioButtonBreakfast = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonBreakfast == null) {
                break missingId;
            }

            id = R.id.radio_button_dinner;
            RadioButton radioButtonDinner = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDinner == null) {
                break missingId;
            }

            id = R.id.radio_button_lunch;
            RadioButton radioButtonLunch = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonLunch == null) {
                break missingId;
            }

            id = R.id.radio_button_snack;
            RadioButton radioButtonSnack = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonSnack == null) {
                break missingId;
            }

            id = R.id.radio_group;
            // radioGroup is looked up separately from its buttons, so either being absent fails
            // the bind.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.toolbar_back_arrow;
            CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackArrow == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type raises
            // ClassCastException.
            return new ActivityCopyMealBinding((LinearLayout) rootView, activitySave,
                    activityWithFragmentToolbarTextview, mainMenuToolbars, radioButtonBreakfast,
                    radioButtonDinner, radioButtonLunch, radioButtonSnack, radioGroup,
                    toolbarBackArrow);
        }
        // The resource name turns the numeric id of the first absent view into readable text for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
