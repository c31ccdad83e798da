/*
 * Holds typed references to a privacy header layout that is merged into a caller-supplied parent.
 * inflate adds the layout's children directly to that parent and binds the parent, so rootView is
 * the parent, not a view from the layout. bind fetches eight required views in a fixed order: a
 * RelativeLayout, a CheckablesGroup, three XMLTypefaceToggleButton options, a Toolbar, a
 * CenteredCustomFontView accept view and a TextView. The first lookup that returns null ends the
 * search, and a NullPointerException is thrown with that view's resource name. Otherwise the
 * instance is built with all eight views.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceToggleButton;

import hell.layouts.CheckablesGroup;

public final class ViewPrivacyHeaderBinding implements ViewBinding {
    /**
     * The parent that the layout's children were merged into, not a view inflated from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout checkableGroup;

    @NonNull
    public final CheckablesGroup completionFragmentButtons;

    /**
     * The three toggle buttons are looked up independently. This class neither links them nor
     * reads which one is checked.
     */
    @NonNull
    public final XMLTypefaceToggleButton completionFragmentPrivateSettingsFriends;

    @NonNull
    public final XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate;

    @NonNull
    public final XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic;

    /**
     * Typed as the androidx.appcompat Toolbar, so a view with this ID of another Toolbar class
     * throws ClassCastException in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CenteredCustomFontView toolbarAcceptButton;

    @NonNull
    public final TextView toolbarTextview;

    private ViewPrivacyHeaderBinding(@NonNull View rootView,
            @NonNull RelativeLayout checkableGroup,
            @NonNull CheckablesGroup completionFragmentButtons,
            @NonNull XMLTypefaceToggleButton completionFragmentPrivateSettingsFriends,
            @NonNull XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate,
            @NonNull XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic,
            @NonNull Toolbar toolbar, @NonNull CenteredCustomFontView toolbarAcceptButton,
            @NonNull TextView toolbarTextview) {
        this.rootView = rootView;
        this.checkableGroup = checkableGroup;
        this.completionFragmentButtons = completionFragmentButtons;
        this.completionFragmentPrivateSettingsFriends = completionFragmentPrivateSettingsFriends;
        this.completionFragmentPrivateSettingsPrivate = completionFragmentPrivateSettingsPrivate;
        this.completionFragmentPrivateSettingsPublic = completionFragmentPrivateSettingsPublic;
        this.toolbar = toolbar;
        this.toolbarAcceptButton = toolbarAcceptButton;
        this.toolbarTextview = toolbarTextview;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPrivacyHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A merge-style layout cannot be inflated without a parent, so null is rejected up front
        // with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the children to parent. The returned view is not
        // needed because lookups run under parent next.
        inflater.inflate(R.layout.view_privacy_header, parent);
        // Binding against parent means lookups can match any matching view already under that
        // parent, not only the children just added.
        return bind(parent);
    }

    @NonNull
    public static ViewPrivacyHeaderBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        missingId: {
            id = R.id.checkableGroup;
            // Searches the children of rootView, not rootView itself. null means no such view was
            // found.
            RelativeLayout checkableGroup = ViewBindings.findChildViewById(rootView, id);
            if (checkableGroup == null) {
                break missingId;
            }

            id = R.id.completion_fragment_buttons;
            CheckablesGroup completionFragmentButtons = ViewBindings.findChildViewById(rootView, id);
            if (completionFragmentButtons == null) {
                break missingId;
            }

            id = R.id.completion_fragment_private_settings_friends;
            XMLTypefaceToggleButton completionFragmentPrivateSettingsFriends = ViewBindings.findChildViewById(rootView, id);
            if (completionFragmentPrivateSettingsFriends == null) {
                break missingId;
            }

            id = R.id.completion_fragment_private_settings_private;
            XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate = ViewBindings.findChildViewById(rootView, id);
            if (completionFragmentPrivateSettingsPrivate == null) {
                break missingId;
            }

            id = R.id.completion_fragment_private_settings_public;
            XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic = ViewBindings.findChildViewById(rootView, id);
            if (completionFragmentPrivateSettingsPublic == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_accept_button;
            CenteredCustomFontView toolbarAcceptButton = ViewBindings.findChildViewById(rootView, id);
            if (toolbarAcceptButton == null) {
                break missingId;
            }

            id = R.id.toolbar_textview;
            TextView toolbarTextview = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTextview == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded, so every @NonNull field is filled.
            return new ViewPrivacyHeaderBinding(rootView, checkableGroup, completionFragmentButtons,
                    completionFragmentPrivateSettingsFriends, completionFragmentPrivateSettingsPrivate,
                    completionFragmentPrivateSettingsPublic, toolbar, toolbarAcceptButton,
                    toolbarTextview);
        }
        // getResourceName gives the package:type/name form. For example, a missing toolbar yields
        // a message ending in :id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
