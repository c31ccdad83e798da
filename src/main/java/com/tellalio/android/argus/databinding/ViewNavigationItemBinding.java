/*
 * Holds typed references to the views of a navigation item layout whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree without attaching it, optionally
 * add it to the given parent, and pass the new root to bind. bind finds four required children by
 * ID in order and throws a NullPointerException naming the first one it cannot find. Only after
 * all four are found does it cast rootView to ConstraintLayout and build the instance.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ViewNavigationItemBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot can return it without a cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout iconContainer;

    @NonNull
    public final CenteredCustomFontView navigationItemIcon;

    @NonNull
    public final ImageView navigationItemIconDrawable;

    @NonNull
    public final TextView navigationItemText;

    private ViewNavigationItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout iconContainer,
            @NonNull CenteredCustomFontView navigationItemIcon,
            @NonNull ImageView navigationItemIconDrawable, @NonNull TextView navigationItemText) {
        this.rootView = rootView;
        this.iconContainer = iconContainer;
        this.navigationItemIcon = navigationItemIcon;
        this.navigationItemIconDrawable = navigationItemIconDrawable;
        this.navigationItemText = navigationItemText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewNavigationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater cannot turn the root's layout attributes into layout
        // params, and the view is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. parent is used only so the inflater can create layout
        // params that suit the parent's type; attaching happens separately below.
        View root = inflater.inflate(R.layout.view_navigation_item, parent, false);
        if (attachToParent) {
            // parent is @Nullable, so calling with attachToParent true and a null parent throws
            // NullPointerException here, after inflation has already happened.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewNavigationItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each field name is the camel-case form of its ID, whether the ID uses underscores
            // (navigation_item_icon) or is already camel case (iconContainer).
            id = R.id.iconContainer;
            ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.navigation_item_icon;
            CenteredCustomFontView navigationItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemIcon == null) {
                break missingId;
            }

            id = R.id.navigationItemIconDrawable;
            ImageView navigationItemIconDrawable = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemIconDrawable == null) {
                break missingId;
            }

            id = R.id.navigation_item_text;
            TextView navigationItemText = ViewBindings.findChildViewById(rootView, id);
            if (navigationItemText == null) {
                break missingId;
            }

            // The cast runs only after all four children were found, so a rootView that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            return new ViewNavigationItemBinding((ConstraintLayout) rootView, iconContainer,
                    navigationItemIcon, navigationItemIconDrawable, navigationItemText);
        }
        // The failed ID is turned into its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
