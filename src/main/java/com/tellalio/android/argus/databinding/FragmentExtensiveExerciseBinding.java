/*
 * Wraps a RelativeLayout-rooted layout that exposes no child views, so the binding carries only
 * its root. Both inflate overloads end in bind, which checks for null and casts.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class FragmentExtensiveExerciseBinding implements ViewBinding {

    private final RelativeLayout rootView;

    private FragmentExtensiveExerciseBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the layout's root attributes are not applied, and the caller has to
     * attach the returned root.
     */
    public static FragmentExtensiveExerciseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static FragmentExtensiveExerciseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_extensive_exercise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, a null view is the only failure tested. A view that is not a
     * RelativeLayout throws ClassCastException at the cast instead.
     */
    public static FragmentExtensiveExerciseBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FragmentExtensiveExerciseBinding((RelativeLayout) view);
    }
}
