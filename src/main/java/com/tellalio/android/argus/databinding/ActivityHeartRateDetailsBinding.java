/*
 * Gives typed access to the heart rate details screen: a toolbar and back button, a rainbow chart
 * with its info icon, a graph fragment container, an article carousel with dotted tabs, a note
 * editor, and a tag chip group. Both inflate overloads inflate the layout and then call bind. Bind
 * checks nineteen child ids one by one and builds the holder only when all are present. Callers
 * use the public final fields for those views and getRoot for the ConstraintLayout at the top.
 * Bind throws on the first missing id, so a holder never has a null field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.HeartRateDetailsRainbowView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

/**
 * The object only holds references; it does not listen to or change any of these views.
 */
public final class ActivityHeartRateDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 articlesCarousel;

  @NonNull
  public final TextView articlesCarouselTitle;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TabLayout dottedTabLayout;

  @NonNull
  public final TextView emptyTagView;

  /**
   * This is only the container view; whatever fragment goes into it is added elsewhere.
   */
  @NonNull
  public final FragmentContainerView graphFragmentContainer;

  @NonNull
  public final RelativeLayout heartRateValueAndDateContainer;

  @NonNull
  public final ConstraintLayout noteContainer;

  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final EditText noteView;

  /**
   * HeartRateDetailsRainbowView is an app view class; bind only checks that a view of that type is
   * found under this id.
   */
  @NonNull
  public final HeartRateDetailsRainbowView rainbowView;

  @NonNull
  public final ConstraintLayout rainbowViewContainer;

  @NonNull
  public final CenteredCustomFontView rainbowViewInfoIcon;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as a plain View, so any view class under this id passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout tagsContainer;

  @NonNull
  public final CenteredCustomFontView tagsIcon;

  @NonNull
  public final ChipGroup tagsView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameter order must match the argument order used in bind, because several parameters
   * share a type and a swap would still compile, for example noteContainer and tagsContainer,
   * which are both ConstraintLayout.
   */
  private ActivityHeartRateDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 articlesCarousel, @NonNull TextView articlesCarouselTitle,
      @NonNull ImageView backButton, @NonNull TabLayout dottedTabLayout,
      @NonNull TextView emptyTagView, @NonNull FragmentContainerView graphFragmentContainer,
      @NonNull RelativeLayout heartRateValueAndDateContainer, @NonNull ConstraintLayout noteContainer,
      @NonNull ImageView noteIcon, @NonNull EditText noteView,
      @NonNull HeartRateDetailsRainbowView rainbowView,
      @NonNull ConstraintLayout rainbowViewContainer,
      @NonNull CenteredCustomFontView rainbowViewInfoIcon, @NonNull ScrollView scrollView,
      @NonNull View separator, @NonNull ConstraintLayout tagsContainer,
      @NonNull CenteredCustomFontView tagsIcon, @NonNull ChipGroup tagsView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.articlesCarousel = articlesCarousel;
    this.articlesCarouselTitle = articlesCarouselTitle;
    this.backButton = backButton;
    this.dottedTabLayout = dottedTabLayout;
    this.emptyTagView = emptyTagView;
    this.graphFragmentContainer = graphFragmentContainer;
    this.heartRateValueAndDateContainer = heartRateValueAndDateContainer;
    this.noteContainer = noteContainer;
    this.noteIcon = noteIcon;
    this.noteView = noteView;
    this.rainbowView = rainbowView;
    this.rainbowViewContainer = rainbowViewContainer;
    this.rainbowViewInfoIcon = rainbowViewInfoIcon;
    this.scrollView = scrollView;
    this.separator = separator;
    this.tagsContainer = tagsContainer;
    this.tagsIcon = tagsIcon;
    this.tagsView = tagsView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so that the addView below is the only place the root is added
    // to a parent.
    View root = inflater.inflate(R.layout.activity_heart_rate_details, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; a null parent would make this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The nineteen checks share one id variable, so after a break it holds the id that failed and
    // nothing later is looked up.
    missingId: {
      id = R.id.articlesCarousel;
      // The search covers the root's children and everything below them, so a nested view is found
      // as long as it is somewhere under the root.
      ViewPager2 articlesCarousel = ViewBindings.findChildViewById(rootView, id);
      if (articlesCarousel == null) {
        break missingId;
      }

      id = R.id.articlesCarouselTitle;
      TextView articlesCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (articlesCarouselTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dottedTabLayout;
      TabLayout dottedTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (dottedTabLayout == null) {
        break missingId;
      }

      id = R.id.emptyTagView;
      TextView emptyTagView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTagView == null) {
        break missingId;
      }

      id = R.id.graphFragmentContainer;
      FragmentContainerView graphFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphFragmentContainer == null) {
        break missingId;
      }

      id = R.id.heartRateValueAndDateContainer;
      RelativeLayout heartRateValueAndDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartRateValueAndDateContainer == null) {
        break missingId;
      }

      id = R.id.noteContainer;
      ConstraintLayout noteContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteContainer == null) {
        break missingId;
      }

      id = R.id.noteIcon;
      ImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
      if (noteIcon == null) {
        break missingId;
      }

      id = R.id.noteView;
      EditText noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.rainbowView;
      HeartRateDetailsRainbowView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.rainbowViewContainer;
      ConstraintLayout rainbowViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (rainbowViewContainer == null) {
        break missingId;
      }

      id = R.id.rainbowViewInfoIcon;
      CenteredCustomFontView rainbowViewInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (rainbowViewInfoIcon == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      // Because separator is a plain View, only a missing id can stop bind at this step.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tagsContainer;
      ConstraintLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.tagsIcon;
      CenteredCustomFontView tagsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagsIcon == null) {
        break missingId;
      }

      id = R.id.tagsView;
      ChipGroup tagsView = ViewBindings.findChildViewById(rootView, id);
      if (tagsView == null) {
        break missingId;
      }

      // Toolbar is the last check; getting past it means all nineteen lookups have returned a
      // view.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityHeartRateDetailsBinding((ConstraintLayout) rootView, articlesCarousel,
          articlesCarouselTitle, backButton, dottedTabLayout, emptyTagView, graphFragmentContainer,
          heartRateValueAndDateContainer, noteContainer, noteIcon, noteView, rainbowView,
          rainbowViewContainer, rainbowViewInfoIcon, scrollView, separator, tagsContainer, tagsIcon,
          tagsView, toolbar);
    }
    // If for example tagsView is absent, the earlier seventeen lookups have passed, id holds
    // R.id.tagsView, and getResourceName turns it into the full package:id/tagsView name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
