package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * A view binding for the {@link androidx.constraintlayout.widget.ConstraintLayout} root and a single
 * `welcome` field.
 */
public final class ViewHeartRateMaxZoneInfoPageBinding implements ViewBinding {

    /**
     * The root view of `view_heart_rate_max_zone_info_page.xml`
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * View: R.id.welcome
     */
    @NonNull
    public final XMLTypefaceTextView welcome;

    /**
     * Only bind creates instances, so every field is known to be non-null once the object exists.
     */
    private ViewHeartRateMaxZoneInfoPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull XMLTypefaceTextView welcome) {
        this.rootView = rootView;
        this.welcome = welcome;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate contents of `view_heart_rate_max_zone_info_page.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     */
    @NonNull
    public static ViewHeartRateMaxZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate contents of `view_heart_rate_max_zone_info_page.xml` and return associated binding class
     *
     * @param inflater {@link LayoutInflater}
     * @param parent Parent {@link ViewGroup}
     * @param attachToParent `parent` must be non-null in order for this attribute to successfully attach `view_heart_rate_max_zone_info_page.xml` to previously stated `parent`
     */
    @NonNull
    public static ViewHeartRateMaxZoneInfoPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout_* attributes resolve against it, while false stops
        // the inflater from attaching; attaching happens below only when asked.
        View root = inflater.inflate(R.layout.view_heart_rate_max_zone_info_page, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; the one-argument overload
            // passes null with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind root view defined in `view_heart_rate_max_zone_info_page.xml` as the rootView
     * <p>
     * Currently binds the following defined fields:
     * * {@link #welcome} = R.id.welcome
     *
     * @param rootView View to bind to {@link ViewHeartRateMaxZoneInfoPageBinding}
     */
    @NonNull
    public static ViewHeartRateMaxZoneInfoPageBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break skips the constructor; id then holds the ID of the view that
        // was not found.
        missingId: {
            id = R.id.welcome;
            XMLTypefaceTextView welcome = ViewBindings.findChildViewById(rootView, id);
            if (welcome == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewHeartRateMaxZoneInfoPageBinding((ConstraintLayout) rootView, welcome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
