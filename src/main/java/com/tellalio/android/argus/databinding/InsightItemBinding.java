/*
 * Inflates or binds the insight_item layout and exposes its ConstraintLayout root plus six
 * children (title, subtitle, a tags container and three tag views) as typed fields. Both inflate
 * overloads call bind, which resolves each child by ID in a fixed order and builds the binding
 * only when all six are found; otherwise it throws an exception naming the first missing ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontViewWithText;

public final class InsightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CenteredCustomFontViewWithText tagElement1;

  @NonNull
  public final CenteredCustomFontViewWithText tagElement2;

  @NonNull
  public final CenteredCustomFontViewWithText tagElementMore;

  /**
   * Looked up by the tagsView ID, so the layout keeps this camel-case ID while the tag children
   * use snake-case IDs.
   */
  @NonNull
  public final RelativeLayout tagsView;

  @NonNull
  public final TextView title;

  private InsightItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle,
      @NonNull CenteredCustomFontViewWithText tagElement1,
      @NonNull CenteredCustomFontViewWithText tagElement2,
      @NonNull CenteredCustomFontViewWithText tagElementMore, @NonNull RelativeLayout tagsView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.tagElement1 = tagElement1;
    this.tagElement2 = tagElement2;
    this.tagElementMore = tagElementMore;
    this.tagsView = tagsView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.insight_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Order is subtitle, the three tag views, tagsView, then title, so if tag_element2 and title
    // are both missing the message names tag_element2.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // All three tag views share the type CenteredCustomFontViewWithText, so each needs its own
      // ID in the layout to be told apart.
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so another root type throws ClassCastException
      // after all six lookups have passed.
      return new InsightItemBinding((ConstraintLayout) rootView, subtitle, tagElement1, tagElement2,
          tagElementMore, tagsView, title);
    }
    // getResourceName turns the last ID tried, the one that came back null, into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
