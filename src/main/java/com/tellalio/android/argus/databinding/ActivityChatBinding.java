/*
 * Declares the typed view fields of the activity_chat data-binding layout and the static entry
 * points that create instances; the data-binding runtime picks the implementing class for that
 * layout. Three fields hold nested bindings of included layouts, and the rest are plain views.
 * Every inflate and bind overload without a component argument forwards to its deprecated twin,
 * passing the default component.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.InterceptTouchConstraintLayout;
import com.stfalcon.chatkit.messages.MessagesList;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final ViewChatInfoBannerBinding chatInfoBanner;

  @NonNull
  public final InterceptTouchConstraintLayout container;

  @NonNull
  public final MessageInputBinding input;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MessagesList messagesList;

  @NonNull
  public final ChatBackgroundToolbarBinding toolbar;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass may register
   * listeners for.
   */
  protected ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewChatInfoBannerBinding chatInfoBanner, InterceptTouchConstraintLayout container,
      MessageInputBinding input, ProgressBar loader, MessagesList messagesList,
      ChatBackgroundToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatInfoBanner = chatInfoBanner;
    this.container = container;
    this.input = input;
    this.loader = loader;
    this.messagesList = messagesList;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding class the runtime creates, so it must stay activity_chat
    // for the result to be this type.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the root is neither attached nor given
    // parent layout parameters.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to create for the view; the result is
    // then cast to this type.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
