/*
 * Binds the insights footer layout, whose root is a single Space with nothing else bound, so
 * inflate and bind yield a thin wrapper around that one view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class FragmentInsightsFooterBinding implements ViewBinding {
    @NonNull
    private final Space rootView;

    /**
     * Same object as the root; both getRoot and this field return the same Space.
     */
    @NonNull
    public final Space insightsFooter;

    private FragmentInsightsFooterBinding(@NonNull Space rootView, @NonNull Space insightsFooter) {
        this.rootView = rootView;
        this.insightsFooter = insightsFooter;
    }

    @Override
    @NonNull
    public Space getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInsightsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_insights_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightsFooterBinding bind(@NonNull View rootView) {
        // The only check is for a null root, since there are no child ids to look up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a Space throws ClassCastException here.
        Space insightsFooter = (Space) rootView;

        return new FragmentInsightsFooterBinding((Space) rootView, insightsFooter);
    }
}
