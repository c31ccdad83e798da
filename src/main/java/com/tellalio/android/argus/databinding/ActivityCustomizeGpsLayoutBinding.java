/*
 * Holds typed references to the views of the activity_customize_gps_layout layout under a
 * RelativeLayout root. It covers a fragment container, a view pager, a settings view and the main
 * toolbar. inflate builds the layout detached, attaches it only when asked, and calls bind. bind
 * resolves each id in order and fails on the first absent one. The container field is the root
 * itself, not a separate child.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

@SuppressWarnings("unchecked")
public final class ActivityCustomizeGpsLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout abstractDynamicGpsInflaterFragmentContainer;

    @NonNull
    public final ViewPager activityCustomizeGpsLayoutViewPager;

    @NonNull
    public final CenteredCustomFontView activityMotionProcessorSettings;

    /**
     * This is the same object as rootView, because bind fills it by casting the root rather than
     * by a child lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final Toolbar toolbarMain;

    private ActivityCustomizeGpsLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout abstractDynamicGpsInflaterFragmentContainer,
            @NonNull ViewPager activityCustomizeGpsLayoutViewPager,
            @NonNull CenteredCustomFontView activityMotionProcessorSettings,
            @NonNull RelativeLayout container, @NonNull Toolbar toolbarMain) {
        this.rootView = rootView;
        this.abstractDynamicGpsInflaterFragmentContainer = abstractDynamicGpsInflaterFragmentContainer;
        this.activityCustomizeGpsLayoutViewPager = activityCustomizeGpsLayoutViewPager;
        this.activityMotionProcessorSettings = activityMotionProcessorSettings;
        this.container = container;
        this.toolbarMain = toolbarMain;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomizeGpsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The parameterless form passes a null parent and no attachment, so the root starts
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomizeGpsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attaching done below by addView. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_customize_gps_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomizeGpsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by break at the first failed lookup, with id still holding
        // that view's resource id.
        missingId: {
            id = R.id.abstract_dynamic_gps_inflater_fragment_container;
            LinearLayout abstractDynamicGpsInflaterFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (abstractDynamicGpsInflaterFragmentContainer == null) {
                break missingId;
            }

            id = R.id.activity_customize_gps_layout_view_pager;
            ViewPager activityCustomizeGpsLayoutViewPager = ViewBindings.findChildViewById(rootView, id);
            if (activityCustomizeGpsLayoutViewPager == null) {
                break missingId;
            }

            id = R.id.activity_motion_processor_settings;
            CenteredCustomFontView activityMotionProcessorSettings = ViewBindings.findChildViewById(rootView, id);
            if (activityMotionProcessorSettings == null) {
                break missingId;
            }

            // No lookup is done for container, so it can never be the missing id. If the root is
            // not a RelativeLayout, this cast throws ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.toolbar_main;
            Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }

            // The root and container arguments refer to the same RelativeLayout.
            return new ActivityCustomizeGpsLayoutBinding((RelativeLayout) rootView,
                    abstractDynamicGpsInflaterFragmentContainer, activityCustomizeGpsLayoutViewPager,
                    activityMotionProcessorSettings, container, toolbarMain);
        }
        // Turns the first absent id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
