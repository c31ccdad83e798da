/*
 * Binds one insights list row: it inflates the insights_list_item layout, finds its thirteen
 * required child views by ID and holds them in final fields, so callers do not repeat lookups.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor, so
 * every instance comes from bind. bind needs a LinearLayout root with every listed ID present
 * beneath it. The first ID it cannot find stops binding with a NullPointerException naming that
 * resource. An instance holds nothing but the view references fixed when it was built.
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

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the row through
 * getRoot. The public fields are final and set once, so a binding stays tied to the view tree it
 * was built from.
 */
public final class InsightsListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete LinearLayout
   * type.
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

  @NonNull
  public final XMLTypefaceTextView space;

  /**
   * tagElement1, tagElement2 and tagElementMore are three separate views. All three must be in the
   * layout for bind to succeed.
   */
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
   * Private, so bind is the only way to build an instance. It stores the references without
   * checking them and relies on bind having rejected every null first.
   */
  private InsightsListItemBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is returned
   * detached.
   */
  @NonNull
  public static InsightsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params suited to
    // that parent type. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.insights_list_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required ID is missing the exception is thrown with
    // the row already added to parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a view inflated elsewhere from the same layout. It performs one
   * lookup per field, in a fixed order.
   */
  @NonNull
  public static InsightsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the ID searched last. Example: if checkable_note is found but img_go_to is not, the
    // break leaves id equal to R.id.img_go_to, and the remaining eleven IDs are never searched.
    missingId: {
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
      // if rootView is not a LinearLayout.
      return new InsightsListItemBinding((LinearLayout) rootView, checkableNote, imgGoTo,
          listviewInsightsSleepReportActivityIcon, listviewInsightsSleepReportHexIcon,
          sleeptimeIconsContainer, space, tagElement1, tagElement2, tagElementMore, tagsView,
          textViewDescription, textViewSubtitle, textViewTitle);
    }
    // Reachable only through a break, so id is always the ID that failed. getResourceName turns
    // that number into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
