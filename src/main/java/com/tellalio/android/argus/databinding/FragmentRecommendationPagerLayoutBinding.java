/*
 * Binds the fragment_recommendation_pager_layout views, including a toolbar and a ViewPager, to
 * typed fields on a RelativeLayout root. inflate builds the layout and passes its root to bind,
 * and bind can also wrap a root inflated elsewhere. bind looks up seven child views in a fixed
 * order and either constructs the binding or throws naming the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * A {@link ViewBinding} for {@link R.layout#fragment_recommendation_pager_layout}
 */
public final class FragmentRecommendationPagerLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It must be a RelativeLayout because bind casts it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All public fields are non-null, since the private constructor is called only from bind after
   * every lookup succeeded.
   */
  @NonNull
  public final ImageView discountImg;

  @NonNull
  public final TextView getAllImg;

  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private so that instances come only from bind; it stores the views unchecked in bind's
   * argument order.
   */
  private FragmentRecommendationPagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView discountImg, @NonNull TextView getAllImg,
      @NonNull RelativeLayout progressView, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTextViewTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.discountImg = discountImg;
    this.getAllImg = getAllImg;
    this.progressView = progressView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendationPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendationPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params matching parent but still returns
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_recommendation_pager_layout, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendationPagerLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can report the one that failed.
    int id;
    // The first null result breaks here and skips the rest of the lookups and construction.
    missingId: {
      id = R.id.discountImg;
      // Searches the root's descendants, not the root itself. A view of another class under this
      // id throws ClassCastException on assignment.
      ImageView discountImg = ViewBindings.findChildViewById(rootView, id);
      if (discountImg == null) {
        break missingId;
      }

      id = R.id.getAllImg;
      TextView getAllImg = ViewBindings.findChildViewById(rootView, id);
      if (getAllImg == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      // The Toolbar type here is the androidx appcompat one, so the layout's view under
      // toolbar_main must be that class or a subclass.
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned views. The cast needs a RelativeLayout root.
      return new FragmentRecommendationPagerLayoutBinding((RelativeLayout) rootView, discountImg,
          getAllImg, progressView, toolbarBackArrow, toolbarMain, toolbarTextViewTitle, viewpager);
    }
    // Example: if toolbar_main is absent, four lookups succeed and the fifth breaks with id equal
    // to R.id.toolbar_main, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
