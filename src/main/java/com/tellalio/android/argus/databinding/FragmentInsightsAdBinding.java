/*
 * Wraps the root of the insights ad layout, a RelativeLayout with no child views bound, so callers
 * get only getRoot. inflate builds the layout and passes it to bind, which checks the root for
 * null and casts it.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class FragmentInsightsAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private FragmentInsightsAdBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInsightsAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_insights_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightsAdBinding bind(@NonNull View rootView) {
        // Unlike the bindings with child lookups, the only failure checked here is a null root,
        // and the message is just the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a RelativeLayout throws ClassCastException on this cast.
        return new FragmentInsightsAdBinding((RelativeLayout) rootView);
    }
}
