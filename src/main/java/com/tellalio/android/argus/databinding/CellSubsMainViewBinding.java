/*
 * Binds the subscription menu cell layout: a bottom RelativeLayout, lock and main images, a
 * FrameLayout list holder, and calories and MET text views under a RelativeLayout root. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves all six children by id
 * in order and constructs the binding only when none is missing. The first absent id is reported
 * by name in a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellSubsMainViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout btmLayout;
    @NonNull
    public final ImageView lockImg;
    @NonNull
    public final ImageView mainImg;
    @NonNull
    public final FrameLayout menulist;
    @NonNull
    public final TextView workoutCalories;
    @NonNull
    public final TextView workoutMet;

    private CellSubsMainViewBinding(@NonNull RelativeLayout rootView,
                                    @NonNull RelativeLayout btmLayout,
                                    @NonNull ImageView lockImg,
                                    @NonNull ImageView mainImg,
                                    @NonNull FrameLayout menulist,
                                    @NonNull TextView workoutCalories,
                                    @NonNull TextView workoutMet) {
        this.rootView = rootView;
        this.btmLayout = btmLayout;
        this.lockImg = lockImg;
        this.mainImg = mainImg;
        this.menulist = menulist;
        this.workoutCalories = workoutCalories;
        this.workoutMet = workoutMet;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root the binding was built from; the six child fields all sit inside this
        // view.
        return rootView;
    }

    @NonNull
    public static CellSubsMainViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellSubsMainViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; the explicit addView below does the
        // attaching, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.cell_subs_main_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellSubsMainViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups run btmLayout, lockImg, mainImg, menulist, workoutCalories, workoutMet; if
            // lockImg and workoutMet are both missing, the message names lockImg.
            id = R.id.btmLayout;
            RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
            if (btmLayout == null) {
                break missingId;
            }

            id = R.id.lockImg;
            ImageView lockImg = ViewBindings.findChildViewById(rootView, id);
            if (lockImg == null) {
                break missingId;
            }

            id = R.id.mainImg;
            ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
            if (mainImg == null) {
                break missingId;
            }

            id = R.id.menulist;
            FrameLayout menulist = ViewBindings.findChildViewById(rootView, id);
            if (menulist == null) {
                break missingId;
            }

            id = R.id.workoutCalories;
            TextView workoutCalories = ViewBindings.findChildViewById(rootView, id);
            if (workoutCalories == null) {
                break missingId;
            }

            // This lookup is reached only after the five earlier views were all found.
            id = R.id.workoutMet;
            TextView workoutMet = ViewBindings.findChildViewById(rootView, id);
            if (workoutMet == null) {
                break missingId;
            }

            // The root cast happens only after all six lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new CellSubsMainViewBinding((RelativeLayout) rootView, btmLayout, lockImg,
                    mainImg, menulist, workoutCalories, workoutMet);
        }
        // id still holds the value of the failed lookup, which getResourceName turns into the name
        // shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
