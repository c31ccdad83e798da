/*
 * Declares the typed handle for the chat_background_toolbar layout. It holds the back-arrow and
 * title views found when the layout is bound, stores the rightImage and text variables, and offers
 * static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.chat_background_toolbar,
 * and the overloads without a component fill in DataBindingUtil.getDefaultComponent(). Storing a
 * variable and scheduling the view refresh is left to the subclass, while the getters here only
 * read the fields back.
 */
package com.tellalio.android.argus.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the chat_background_toolbar layout. The views are fixed at construction;
 * ChatBackgroundToolbarBindingImpl sets the variables.
 */
public abstract class ChatBackgroundToolbarBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and never reassigned; the subclass passes in the view it
   * mapped into slot 3.
   */
  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * Only the back arrow and the title are public here; the image at the right end is held
   * privately by the subclass.
   */
  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  /**
   * Null until setRightImage has run; the subclass hands the stored drawable, null included, to
   * the image view as it is.
   */
  @Bindable
  protected Drawable mRightImage;

  @Bindable
  protected String mText;

  protected ChatBackgroundToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CenteredCustomFontView toolbarBackArrow, XMLTypefaceTextView toolbarTextViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  public abstract void setRightImage(@Nullable Drawable rightImage);

  @Nullable
  public Drawable getRightImage() {
    return mRightImage;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * Uses the default binding component and passes root and attachToRoot straight on to the
   * four-argument overload.
   */
  @NonNull
  public static ChatBackgroundToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBackgroundToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatBackgroundToolbarBinding>inflateInternal(inflater, R.layout.chat_background_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ChatBackgroundToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBackgroundToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must add it
    // to a view tree.
    return ViewDataBinding.<ChatBackgroundToolbarBinding>inflateInternal(inflater, R.layout.chat_background_toolbar, null, false, component);
  }

  @NonNull
  public static ChatBackgroundToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBackgroundToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the generic binding that ViewDataBinding.bind returns
    // is cast to this type.
    return (ChatBackgroundToolbarBinding)bind(component, view, R.layout.chat_background_toolbar);
  }
}
