/*
 * Holds typed references to the views of the activity_with_fragment layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_with_fragment, and those calls choose the concrete subclass that fills the
 * fields. The fields are set once, through the protected constructor, and are final after that.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so
 * callers normally use those.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public abstract class ActivityWithFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  /**
   * loader is the only nullable field: the subclass fills it only when the included loader view
   * was found, wrapping that view in its own binding.
   */
  @Nullable
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  @NonNull
  public final RelativeLayout transparentLayout;

  /**
   * Only subclasses call this; _localFieldCount goes straight to ViewDataBinding, and the view
   * arguments are stored as given without checks.
   */
  protected ActivityWithFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityWithFragmentContainer, ProgressBar activityWithFragmentProgressbar,
      TextView activityWithFragmentToolbarTextview, ViewCenteredLoaderBinding loader,
      RelativeLayout mainLayout, Toolbar mainMenuToolbar, CenteredCustomFontView toolbarDone,
      RelativeLayout transparentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.mainMenuToolbar = mainMenuToolbar;
    this.toolbarDone = toolbarDone;
    this.transparentLayout = transparentLayout;
  }

  @NonNull
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated tree and, when attachToRoot is true, also
    // receives it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds; the generic argument only
    // fixes the return type.
    return ViewDataBinding.<ActivityWithFragmentBinding>inflateInternal(inflater, R.layout.activity_with_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityWithFragmentBinding>inflateInternal(inflater, R.layout.activity_with_fragment, null, false, component);
  }

  public static ActivityWithFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from activity_with_fragment; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from R.layout.activity_with_fragment, because bind resolves
    // the binding class from that layout id.
    return (ActivityWithFragmentBinding)bind(component, view, R.layout.activity_with_fragment);
  }
}
