/*
 * Binds the tutorial bubble layout to typed fields, so callers reach its arrows, texts and buttons
 * without repeated ID lookups. A caller either calls inflate, which builds the view tree from the
 * layout resource and hands it to bind, or calls bind directly on a tree it already has. bind
 * resolves each child by ID in a fixed order. It either returns a binding with every view set or
 * throws at the first view it cannot find.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ViewTutorialBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bubbleBackground;

  /**
   * bubbleRoot is not looked up by ID; bind casts the root itself into it, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout bubbleRoot;

  @NonNull
  public final XMLTypefaceButton doneButton;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final View emptyView;

  @NonNull
  public final XMLTypefaceButton nextButton;

  @NonNull
  public final XMLTypefaceButton pageIndicator;

  @NonNull
  public final XMLTypefaceTextView subtext;

  @NonNull
  public final XMLTypefaceTextView text;

  @NonNull
  public final ImageView topArrow;

  private ViewTutorialBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bubbleBackground, @NonNull ConstraintLayout bubbleRoot,
      @NonNull XMLTypefaceButton doneButton, @NonNull ImageView downArrow,
      @NonNull View emptyView, @NonNull XMLTypefaceButton nextButton,
      @NonNull XMLTypefaceButton pageIndicator, @NonNull XMLTypefaceTextView subtext,
      @NonNull XMLTypefaceTextView text, @NonNull ImageView topArrow) {
    this.rootView = rootView;
    this.bubbleBackground = bubbleBackground;
    this.bubbleRoot = bubbleRoot;
    this.doneButton = doneButton;
    this.downArrow = downArrow;
    this.emptyView = emptyView;
    this.nextButton = nextButton;
    this.pageIndicator = pageIndicator;
    this.subtext = subtext;
    this.text = text;
    this.topArrow = topArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTutorialBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTutorialBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it only uses parent to build layout params.
    // Attaching happens below through addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_tutorial_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTutorialBubbleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // A null lookup breaks out of this block with id still holding that view's ID. Only a complete
    // set of views reaches the return inside the block.
    missingId: {
      id = R.id.bubbleBackground;
      FrameLayout bubbleBackground = ViewBindings.findChildViewById(rootView, id);
      if (bubbleBackground == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining children are checked.
      ConstraintLayout bubbleRoot = (ConstraintLayout) rootView;

      id = R.id.doneButton;
      XMLTypefaceButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      XMLTypefaceButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      XMLTypefaceButton pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.subtext;
      XMLTypefaceTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      XMLTypefaceTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.topArrow;
      ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      return new ViewTutorialBubbleBinding((ConstraintLayout) rootView, bubbleBackground,
          bubbleRoot, doneButton, downArrow, emptyView, nextButton, pageIndicator, subtext, text,
          topArrow);
    }
    // Example: if downArrow is absent, the bubbleBackground and doneButton lookups pass and the
    // break leaves id equal to R.id.downArrow. The message then ends with that resource name in
    // package:type/entry form. Later views such as topArrow are never checked, so only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
