/*
 * Gives typed access to the eleven views of the lessons_book_item layout: a CardView container
 * with an inner ConstraintLayout, three ImageViews, two LinearLayouts, two XMLTypefaceTextViews, a
 * CircularProgressBar and a CenteredCustomFontView. The class holds no bindable variables, so all
 * it offers is the fixed set of view references taken in the constructor. The static inflate
 * methods create the view tree through the data-binding library, and the bind methods wrap a tree
 * that was already inflated.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the lessons_book_item layout. The views are fixed at construction;
 * LessonsBookItemBindingImpl sets the variables.
 */
public abstract class LessonsBookItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView completionIndicator;

  @NonNull
  public final CardView containerView;

  @NonNull
  public final ConstraintLayout containerViewChild;

  @NonNull
  public final ImageView gbCellDot1;

  @NonNull
  public final ImageView gbCellDot2;

  @NonNull
  public final LinearLayout itemDotView;

  @NonNull
  public final XMLTypefaceTextView itemTitle;

  @NonNull
  public final CenteredCustomFontView lockButton;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final XMLTypefaceTextView progressText;

  /**
   * Several arguments share a type (three ImageViews, two LinearLayouts, two
   * XMLTypefaceTextViews), so a call that passes them in the wrong order still compiles but wires
   * the wrong views. The order must follow this parameter list.
   */
  protected LessonsBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView completionIndicator, CardView containerView, ConstraintLayout containerViewChild,
      ImageView gbCellDot1, ImageView gbCellDot2, LinearLayout itemDotView,
      XMLTypefaceTextView itemTitle, CenteredCustomFontView lockButton,
      CircularProgressBar progressBar, LinearLayout progressLayout,
      XMLTypefaceTextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.completionIndicator = completionIndicator;
    this.containerView = containerView;
    this.containerViewChild = containerViewChild;
    this.gbCellDot1 = gbCellDot1;
    this.gbCellDot2 = gbCellDot2;
    this.itemDotView = itemDotView;
    this.itemTitle = itemTitle;
    this.lockButton = lockButton;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
  }

  @NonNull
  public static LessonsBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps this overload equal to the deprecated four-argument form
    // it calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonsBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the returned root is already added to root; otherwise the caller
    // must add it.
    return ViewDataBinding.<LessonsBookItemBinding>inflateInternal(inflater, R.layout.lessons_book_item, root, attachToRoot, component);
  }

  @NonNull
  public static LessonsBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonsBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes have no parent to build layout
    // parameters from.
    return ViewDataBinding.<LessonsBookItemBinding>inflateInternal(inflater, R.layout.lessons_book_item, null, false, component);
  }

  @NonNull
  public static LessonsBookItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LessonsBookItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result; the view must have been inflated from lessons_book_item for the
    // lookup to succeed.
    return (LessonsBookItemBinding)bind(component, view, R.layout.lessons_book_item);
  }
}
