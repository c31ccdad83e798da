/*
 * Binds the activity_goals layout. It inflates the layout, finds seven required views and keeps
 * them with the LinearLayout root. The views are two text controls, a PageIndicatorView, toolbar
 * parts and a NonSwipableViewPager. Both inflate overloads end in bind, which throws an exception
 * naming the first id it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.tellalio.android.argus.widget.NonSwipableViewPager;
import com.rd.PageIndicatorView;

public final class ActivityGoalsBinding implements ViewBinding {
  /**
   * bind casts the passed root to LinearLayout, so the layout's top element must be a LinearLayout
   * for bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView back;

  @NonNull
  public final XMLTypefaceTextView next;

  /**
   * This type comes from the com.rd package; the view at R.id.pageIndicatorView must be of it, or
   * the assignment in bind fails.
   */
  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  /**
   * Typed as NonSwipableViewPager, so the layout must declare that exact class at R.id.viewpager,
   * not a plain ViewPager.
   */
  @NonNull
  public final NonSwipableViewPager viewpager;

  private ActivityGoalsBinding(@NonNull LinearLayout rootView, @NonNull XMLTypefaceTextView back,
      @NonNull XMLTypefaceTextView next, @NonNull PageIndicatorView pageIndicatorView,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle, @NonNull NonSwipableViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.next = next;
    this.pageIndicatorView = pageIndicatorView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching; the caller is left to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the layout's own root is returned. When attachToParent
    // is true, addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoalsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Views are looked up in field order, and the first null ends the block. For example, a
    // missing toolbar_main is reported even if viewpager is also missing.
    missingId: {
      id = R.id.back;
      XMLTypefaceTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.next;
      XMLTypefaceTextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // Toolbar here is the androidx.appcompat class, so the layout must use that widget at
      // R.id.toolbar_main.
      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      XMLTypefaceTextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NonSwipableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every @NonNull field is set.
      return new ActivityGoalsBinding((LinearLayout) rootView, back, next, pageIndicatorView,
          toolbarBackArrow, toolbarMain, toolbarTextViewTitle, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the name from getResourceName, so the failing id can be read without
    // looking up its number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
