/*
 * Gives typed access to seventeen views of R.layout.completion_bodyweight_fragment, whose root
 * must be a LinearLayout. inflate builds the tree and hands its root to bind. bind fetches sixteen
 * of the views by id in a fixed order and takes the seventeenth, container, directly from the
 * root. It either returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find. The private constructor is called only from bind and just stores the
 * references, so fields are set once and never null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.HexImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.tellalio.android.argus.view.XMLTypefaceToggleButton;

import hell.layouts.CheckablesGroup;

import org.apmem.tools.layouts.FlowLayout;

public final class CompletionBodyweightFragmentBinding implements ViewBinding {
  /**
   * The same object as container, so getRoot() and container are interchangeable; getRoot returns
   * it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout completionActivityTagContainer;

  @NonNull
  public final CenteredCustomFontView completionActivityTagIcon;

  @NonNull
  public final TextView completionActivityTagTextview;

  @NonNull
  public final CheckablesGroup completionFragmentButtons;

  @NonNull
  public final XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate;

  @NonNull
  public final XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic;

  @NonNull
  public final FlowLayout completionTagGridview;

  /**
   * Not found by id: bind sets it to the root view itself, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView fragmentNoteAddNote;

  @NonNull
  public final HexImageView fragmentNoteWithPhotoAvatar;

  @NonNull
  public final XMLTypefaceTextView fragmentNoteWithPhotoTextview;

  @NonNull
  public final RelativeLayout tabsView;

  @NonNull
  public final ViewSwitcher tagCompletionViewSwitcher;

  @NonNull
  public final CenteredCustomFontView toolbarAcceptButton;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final ViewPager viewPagerMotionProcessorLauncher;

  /**
   * Receives root and container as separate arguments, though bind passes the same LinearLayout
   * for both.
   */
  private CompletionBodyweightFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout completionActivityTagContainer,
      @NonNull CenteredCustomFontView completionActivityTagIcon,
      @NonNull TextView completionActivityTagTextview,
      @NonNull CheckablesGroup completionFragmentButtons,
      @NonNull XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate,
      @NonNull XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic,
      @NonNull FlowLayout completionTagGridview, @NonNull LinearLayout container,
      @NonNull TextView fragmentNoteAddNote,
      @NonNull HexImageView fragmentNoteWithPhotoAvatar,
      @NonNull XMLTypefaceTextView fragmentNoteWithPhotoTextview, @NonNull RelativeLayout tabsView,
      @NonNull ViewSwitcher tagCompletionViewSwitcher,
      @NonNull CenteredCustomFontView toolbarAcceptButton, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle, @NonNull ViewPager viewPagerMotionProcessorLauncher) {
    this.rootView = rootView;
    this.completionActivityTagContainer = completionActivityTagContainer;
    this.completionActivityTagIcon = completionActivityTagIcon;
    this.completionActivityTagTextview = completionActivityTagTextview;
    this.completionFragmentButtons = completionFragmentButtons;
    this.completionFragmentPrivateSettingsPrivate = completionFragmentPrivateSettingsPrivate;
    this.completionFragmentPrivateSettingsPublic = completionFragmentPrivateSettingsPublic;
    this.completionTagGridview = completionTagGridview;
    this.container = container;
    this.fragmentNoteAddNote = fragmentNoteAddNote;
    this.fragmentNoteWithPhotoAvatar = fragmentNoteWithPhotoAvatar;
    this.fragmentNoteWithPhotoTextview = fragmentNoteWithPhotoTextview;
    this.tabsView = tabsView;
    this.tagCompletionViewSwitcher = tagCompletionViewSwitcher;
    this.toolbarAcceptButton = toolbarAcceptButton;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.viewPagerMotionProcessorLauncher = viewPagerMotionProcessorLauncher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletionBodyweightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletionBodyweightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the layout root, not the parent, which is what bind
    // requires; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.completion_bodyweight_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletionBodyweightFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.completion_activity_tag_container;
      // Each lookup assigns to its declared type, so a view holding the right id but the wrong
      // class throws ClassCastException rather than reaching the missing-id report.
      RelativeLayout completionActivityTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (completionActivityTagContainer == null) {
        break missingId;
      }

      id = R.id.completion_activity_tag_icon;
      CenteredCustomFontView completionActivityTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (completionActivityTagIcon == null) {
        break missingId;
      }

      id = R.id.completion_activity_tag_textview;
      TextView completionActivityTagTextview = ViewBindings.findChildViewById(rootView, id);
      if (completionActivityTagTextview == null) {
        break missingId;
      }

      id = R.id.completion_fragment_buttons;
      CheckablesGroup completionFragmentButtons = ViewBindings.findChildViewById(rootView, id);
      if (completionFragmentButtons == null) {
        break missingId;
      }

      id = R.id.completion_fragment_private_settings_private;
      // This toggle and the next share a type and differ only by id, so a swap of the two ids in
      // the layout goes unnoticed here.
      XMLTypefaceToggleButton completionFragmentPrivateSettingsPrivate = ViewBindings.findChildViewById(rootView, id);
      if (completionFragmentPrivateSettingsPrivate == null) {
        break missingId;
      }

      id = R.id.completion_fragment_private_settings_public;
      XMLTypefaceToggleButton completionFragmentPrivateSettingsPublic = ViewBindings.findChildViewById(rootView, id);
      if (completionFragmentPrivateSettingsPublic == null) {
        break missingId;
      }

      id = R.id.completion_tag_gridview;
      FlowLayout completionTagGridview = ViewBindings.findChildViewById(rootView, id);
      if (completionTagGridview == null) {
        break missingId;
      }

      // The root is cast here, between lookups. If the root is not a LinearLayout, bind throws
      // ClassCastException after the first seven views are found and before the last nine are
      // checked. A missing view among the first seven still yields the NullPointerException first.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups resume; id is reassigned before each one so that a break reports the right name.
      id = R.id.fragment_note_add_note;
      TextView fragmentNoteAddNote = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteAddNote == null) {
        break missingId;
      }

      id = R.id.fragment_note_with_photo_avatar;
      HexImageView fragmentNoteWithPhotoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteWithPhotoAvatar == null) {
        break missingId;
      }

      id = R.id.fragment_note_with_photo_textview;
      XMLTypefaceTextView fragmentNoteWithPhotoTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNoteWithPhotoTextview == null) {
        break missingId;
      }

      id = R.id.tabsView;
      RelativeLayout tabsView = ViewBindings.findChildViewById(rootView, id);
      if (tabsView == null) {
        break missingId;
      }

      id = R.id.tag_completion_view_switcher;
      ViewSwitcher tagCompletionViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (tagCompletionViewSwitcher == null) {
        break missingId;
      }

      id = R.id.toolbar_accept_button;
      CenteredCustomFontView toolbarAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAcceptButton == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.view_pager_motion_processor_launcher;
      ViewPager viewPagerMotionProcessorLauncher = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMotionProcessorLauncher == null) {
        break missingId;
      }

      // Casts rootView once more; by this point it is known to be a LinearLayout and is the same
      // object already held by container.
      return new CompletionBodyweightFragmentBinding((LinearLayout) rootView,
          completionActivityTagContainer, completionActivityTagIcon, completionActivityTagTextview,
          completionFragmentButtons, completionFragmentPrivateSettingsPrivate,
          completionFragmentPrivateSettingsPublic, completionTagGridview, container,
          fragmentNoteAddNote, fragmentNoteWithPhotoAvatar, fragmentNoteWithPhotoTextview, tabsView,
          tagCompletionViewSwitcher, toolbarAcceptButton, toolbarMain, toolbarTextViewTitle,
          viewPagerMotionProcessorLauncher);
    }
    // Reached only by a break, so id is the first of the sixteen lookups to return null; for
    // example, a layout lacking the pager is named in
    // package:id/view_pager_motion_processor_launcher form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
