/*
 * Binds fragment_edu_lib, a ConstraintLayout root holding a discover Button, a saved-articles
 * control built from a ConstraintLayout with a bookmark icon and a title, and a ViewPager2.
 * inflate builds the tree detached, optionally adds it to parent, and passes it to bind. bind
 * resolves the five children by id in a fixed order and throws an exception naming the first id it
 * cannot find. No adapter is set on the pager here; that is left to the caller.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentEduLibBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button discoverButton;

  /**
   * A ConstraintLayout rather than a Button; its icon and title are bound as separate fields
   * below.
   */
  @NonNull
  public final ConstraintLayout savedArticlesButton;

  /**
   * The icon and title are looked up under rootView by id, not inside savedArticlesButton, so they
   * need only be somewhere in this layout.
   */
  @NonNull
  public final CenteredCustomFontView savedArticlesButtonBookmarkIcon;

  @NonNull
  public final TextView savedArticlesButtonTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentEduLibBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button discoverButton, @NonNull ConstraintLayout savedArticlesButton,
      @NonNull CenteredCustomFontView savedArticlesButtonBookmarkIcon,
      @NonNull TextView savedArticlesButtonTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.discoverButton = discoverButton;
    this.savedArticlesButton = savedArticlesButton;
    this.savedArticlesButtonBookmarkIcon = savedArticlesButtonBookmarkIcon;
    this.savedArticlesButtonTitle = savedArticlesButtonTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEduLibBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEduLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, which bind expects.
    View root = inflater.inflate(R.layout.fragment_edu_lib, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEduLibBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups, each breaking out of the block on null with id left at the failing one.
    missingId: {
      id = R.id.discoverButton;
      Button discoverButton = ViewBindings.findChildViewById(rootView, id);
      if (discoverButton == null) {
        break missingId;
      }

      id = R.id.savedArticlesButton;
      ConstraintLayout savedArticlesButton = ViewBindings.findChildViewById(rootView, id);
      if (savedArticlesButton == null) {
        break missingId;
      }

      id = R.id.savedArticlesButtonBookmarkIcon;
      CenteredCustomFontView savedArticlesButtonBookmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (savedArticlesButtonBookmarkIcon == null) {
        break missingId;
      }

      id = R.id.savedArticlesButtonTitle;
      TextView savedArticlesButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (savedArticlesButtonTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentEduLibBinding((ConstraintLayout) rootView, discoverButton,
          savedArticlesButton, savedArticlesButtonBookmarkIcon, savedArticlesButtonTitle,
          viewPager);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
