/*
 * Binds the bp_insights_list_item layout: a LinearLayout root plus thirteen typed child views.
 * Among them are two ImageButtons, two CenteredCustomFontViews, three
 * CenteredCustomFontViewWithText views and four XMLTypefaceTextViews. Every instance is created by
 * bind, either directly with an existing root or through the inflate methods, which inflate the
 * layout first. bind fetches each child by id in field order and stops at the first missing one
 * with a NullPointerException naming it, so a returned instance always has every field filled.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class BpInsightsListItemBinding implements ViewBinding {
  /**
   * Root of the inflated item; kept private and exposed only through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton checkableNote;

  @NonNull
  public final ImageButton imgGoTo;

  @NonNull
  public final CenteredCustomFontView listviewInsightsSleepReportActivityIcon;

  @NonNull
  public final CenteredCustomFontView listviewInsightsSleepReportHexIcon;

  @NonNull
  public final FrameLayout sleeptimeIconsContainer;

  /**
   * bind requires the view found under R.id.space to be an XMLTypefaceTextView or a subclass of
   * it.
   */
  @NonNull
  public final XMLTypefaceTextView space;

  @NonNull
  public final CenteredCustomFontViewWithText tagElement1;

  @NonNull
  public final CenteredCustomFontViewWithText tagElement2;

  @NonNull
  public final CenteredCustomFontViewWithText tagElementMore;

  @NonNull
  public final RelativeLayout tagsView;

  @NonNull
  public final XMLTypefaceTextView textViewDescription;

  @NonNull
  public final XMLTypefaceTextView textViewSubtitle;

  @NonNull
  public final XMLTypefaceTextView textViewTitle;

  /**
   * Stores the views bind found. Because it is private, no caller can build an instance with null
   * or partly resolved views.
   */
  private BpInsightsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton checkableNote, @NonNull ImageButton imgGoTo,
      @NonNull CenteredCustomFontView listviewInsightsSleepReportActivityIcon,
      @NonNull CenteredCustomFontView listviewInsightsSleepReportHexIcon,
      @NonNull FrameLayout sleeptimeIconsContainer, @NonNull XMLTypefaceTextView space,
      @NonNull CenteredCustomFontViewWithText tagElement1,
      @NonNull CenteredCustomFontViewWithText tagElement2,
      @NonNull CenteredCustomFontViewWithText tagElementMore, @NonNull RelativeLayout tagsView,
      @NonNull XMLTypefaceTextView textViewDescription,
      @NonNull XMLTypefaceTextView textViewSubtitle, @NonNull XMLTypefaceTextView textViewTitle) {
    this.rootView = rootView;
    this.checkableNote = checkableNote;
    this.imgGoTo = imgGoTo;
    this.listviewInsightsSleepReportActivityIcon = listviewInsightsSleepReportActivityIcon;
    this.listviewInsightsSleepReportHexIcon = listviewInsightsSleepReportHexIcon;
    this.sleeptimeIconsContainer = sleeptimeIconsContainer;
    this.space = space;
    this.tagElement1 = tagElement1;
    this.tagElement2 = tagElement2;
    this.tagElementMore = tagElementMore;
    this.tagsView = tagsView;
    this.textViewDescription = textViewDescription;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same LinearLayout on every call; this is the view to place in a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with a null parent and no attaching, so the root's layout_
   * attributes are not turned into layout params.
   */
  @NonNull
  public static BpInsightsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpInsightsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which keeps its return value the item root. When
    // a parent is given, it is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.bp_insights_list_item, parent, false);
    // Attaching by hand requires a non-null parent; passing true with null throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpInsightsListItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // reported after it.
    int id;
    missingId: {
      // Lookups run in this fixed order. With checkable_note and img_go_to present but the
      // activity icon missing, id ends at R.id.listview_insights_sleep_report_activity_icon. Only
      // that name is reported, even if later views are also absent.
      id = R.id.checkable_note;
      ImageButton checkableNote = ViewBindings.findChildViewById(rootView, id);
      if (checkableNote == null) {
        break missingId;
      }

      id = R.id.img_go_to;
      ImageButton imgGoTo = ViewBindings.findChildViewById(rootView, id);
      if (imgGoTo == null) {
        break missingId;
      }

      id = R.id.listview_insights_sleep_report_activity_icon;
      CenteredCustomFontView listviewInsightsSleepReportActivityIcon = ViewBindings.findChildViewById(rootView, id);
      if (listviewInsightsSleepReportActivityIcon == null) {
        break missingId;
      }

      id = R.id.listview_insights_sleep_report_hex_icon;
      CenteredCustomFontView listviewInsightsSleepReportHexIcon = ViewBindings.findChildViewById(rootView, id);
      if (listviewInsightsSleepReportHexIcon == null) {
        break missingId;
      }

      id = R.id.sleeptime_icons_container;
      FrameLayout sleeptimeIconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimeIconsContainer == null) {
        break missingId;
      }

      id = R.id.space;
      // The XMLTypefaceTextView type is checked here by the implicit cast. A view of another class
      // under this id throws ClassCastException, not the missing-view exception.
      XMLTypefaceTextView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tag_element1;
      CenteredCustomFontViewWithText tagElement1 = ViewBindings.findChildViewById(rootView, id);
      if (tagElement1 == null) {
        break missingId;
      }

      id = R.id.tag_element2;
      CenteredCustomFontViewWithText tagElement2 = ViewBindings.findChildViewById(rootView, id);
      if (tagElement2 == null) {
        break missingId;
      }

      id = R.id.tag_element_more;
      CenteredCustomFontViewWithText tagElementMore = ViewBindings.findChildViewById(rootView, id);
      if (tagElementMore == null) {
        break missingId;
      }

      // tagsView is resolved after the three tag elements, and each is searched from rootView. The
      // tag elements therefore need not sit inside tagsView for bind to succeed.
      id = R.id.tagsView;
      RelativeLayout tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      XMLTypefaceTextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      XMLTypefaceTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      XMLTypefaceTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views. The cast throws ClassCastException
      // if the root passed in is not a LinearLayout.
      return new BpInsightsListItemBinding((LinearLayout) rootView, checkableNote, imgGoTo,
          listviewInsightsSleepReportActivityIcon, listviewInsightsSleepReportHexIcon,
          sleeptimeIconsContainer, space, tagElement1, tagElement2, tagElementMore, tagsView,
          textViewDescription, textViewSubtitle, textViewTitle);
    }
    // Builds the message from the resource name of the id that failed. When only the title is
    // missing, the name has the form package:id/text_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
