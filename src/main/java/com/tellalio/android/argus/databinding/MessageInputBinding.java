/*
 * Gives typed access to the message_input layout: a CenteredCustomFontView named attachmentButton,
 * the EditText for the message and an ImageView named messageSendButton. It carries no bindable
 * variables, so its only state is these three view references, fixed in the constructor. The
 * inflate overloads create the layout through the data-binding library, with or without a parent,
 * and the bind overloads wrap a view tree that already exists.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * Data-binding base for the message_input layout. The views are fixed at construction;
 * MessageInputBindingImpl sets the variables.
 */
public abstract class MessageInputBinding extends ViewDataBinding {
  @NonNull
  public final CenteredCustomFontView attachmentButton;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageView messageSendButton;

  protected MessageInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenteredCustomFontView attachmentButton, EditText messageInput, ImageView messageSendButton) {
    // _localFieldCount is passed through unchanged; this class defines no observable fields of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentButton = attachmentButton;
    this.messageInput = messageInput;
    this.messageSendButton = messageSendButton;
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root the attachToRoot flag has no effect, and a detached tree is returned.
    return ViewDataBinding.<MessageInputBinding>inflateInternal(inflater, R.layout.message_input, root, attachToRoot, component);
  }

  @NonNull
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MessageInputBinding>inflateInternal(inflater, R.layout.message_input, null, false, component);
  }

  @NonNull
  public static MessageInputBinding bind(@NonNull View view) {
    // Looks up the binding for an existing view tree using the default component; the view must
    // come from message_input.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageInputBinding)bind(component, view, R.layout.message_input);
  }
}
