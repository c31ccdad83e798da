/*
 * Holds typed references to the views of the authentication screen layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which finds sixteen children by id in a
 * fixed order and passes them with the cast root to the private constructor. Binding stops at the
 * first id that is not found and throws an exception carrying that id's resource name, so a
 * constructed instance has all of its fields present. The root returned by getRoot and the child
 * stored as rootViewAuthentication are different views.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.EventEatingWhenDisabledLinearLayout;
import com.tellalio.android.argus.view.LockableScrollView;
import com.tellalio.android.argus.view.XMLTypefaceButton;

import hell.layouts.CheckablesGroup;
import hell.views.CheckableTextView;

public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * The layout's root, reachable through getRoot; not the same view as rootViewAuthentication.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionSignInWithFacebook;

  /**
   * A plain Button, while actionSkip is an XMLTypefaceButton; code that needs the latter's extra
   * behaviour must use actionSkip's type.
   */
  @NonNull
  public final Button actionSignUpDummy;

  @NonNull
  public final XMLTypefaceButton actionSkip;

  @NonNull
  public final CheckablesGroup checkablesGroupAuthenticationTabs;

  @NonNull
  public final LinearLayout containerAuthentication;

  @NonNull
  public final LinearLayout containerAuthenticationPanels;

  @NonNull
  public final LinearLayout containerSignInWithFacebook;

  @NonNull
  public final LinearLayout containerWelcome;

  @NonNull
  public final ImageView googleId;

  /**
   * A child found under its own id, distinct from the private rootView field that holds the
   * layout's root.
   */
  @NonNull
  public final EventEatingWhenDisabledLinearLayout rootViewAuthentication;

  @NonNull
  public final LockableScrollView scrollViewWelcome;

  @NonNull
  public final CheckableTextView textViewSignIn;

  @NonNull
  public final CheckableTextView textViewSignUp;

  @NonNull
  public final Toolbar toolbarMain;

  /**
   * Declared as ViewSwitcher despite the field name, so only ViewSwitcher methods are available
   * through it.
   */
  @NonNull
  public final ViewSwitcher viewAnimatorAuthenticationTabs;

  @NonNull
  public final ViewSwitcher viewSwitcherSignUp;

  /**
   * textViewSignIn and textViewSignUp share a type, as do both ViewSwitcher parameters and the
   * four LinearLayout ones, so swapping positional arguments here or in bind compiles silently and
   * binds the wrong views.
   */
  private ActivityAuthenticationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionSignInWithFacebook, @NonNull Button actionSignUpDummy,
      @NonNull XMLTypefaceButton actionSkip,
      @NonNull CheckablesGroup checkablesGroupAuthenticationTabs,
      @NonNull LinearLayout containerAuthentication,
      @NonNull LinearLayout containerAuthenticationPanels,
      @NonNull LinearLayout containerSignInWithFacebook, @NonNull LinearLayout containerWelcome,
      @NonNull ImageView googleId,
      @NonNull EventEatingWhenDisabledLinearLayout rootViewAuthentication,
      @NonNull LockableScrollView scrollViewWelcome, @NonNull CheckableTextView textViewSignIn,
      @NonNull CheckableTextView textViewSignUp, @NonNull Toolbar toolbarMain,
      @NonNull ViewSwitcher viewAnimatorAuthenticationTabs,
      @NonNull ViewSwitcher viewSwitcherSignUp) {
    this.rootView = rootView;
    this.actionSignInWithFacebook = actionSignInWithFacebook;
    this.actionSignUpDummy = actionSignUpDummy;
    this.actionSkip = actionSkip;
    this.checkablesGroupAuthenticationTabs = checkablesGroupAuthenticationTabs;
    this.containerAuthentication = containerAuthentication;
    this.containerAuthenticationPanels = containerAuthenticationPanels;
    this.containerSignInWithFacebook = containerSignInWithFacebook;
    this.containerWelcome = containerWelcome;
    this.googleId = googleId;
    this.rootViewAuthentication = rootViewAuthentication;
    this.scrollViewWelcome = scrollViewWelcome;
    this.textViewSignIn = textViewSignIn;
    this.textViewSignUp = textViewSignUp;
    this.toolbarMain = toolbarMain;
    this.viewAnimatorAuthenticationTabs = viewAnimatorAuthenticationTabs;
    this.viewSwitcherSignUp = viewSwitcherSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout attributes are not applied as layout
    // params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root is returned and bound, and a supplied
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.action_sign_in_with_facebook;
      // The class to cast to comes from this assignment, so a view found under this id with a
      // different type throws ClassCastException instead of reaching the missing-view path.
      ImageView actionSignInWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (actionSignInWithFacebook == null) {
        break missingId;
      }

      id = R.id.action_sign_up_dummy;
      Button actionSignUpDummy = ViewBindings.findChildViewById(rootView, id);
      if (actionSignUpDummy == null) {
        break missingId;
      }

      id = R.id.action_skip;
      XMLTypefaceButton actionSkip = ViewBindings.findChildViewById(rootView, id);
      if (actionSkip == null) {
        break missingId;
      }

      id = R.id.checkables_group_authentication_tabs;
      CheckablesGroup checkablesGroupAuthenticationTabs = ViewBindings.findChildViewById(rootView, id);
      if (checkablesGroupAuthenticationTabs == null) {
        break missingId;
      }

      id = R.id.container_authentication;
      LinearLayout containerAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (containerAuthentication == null) {
        break missingId;
      }

      id = R.id.container_authentication_panels;
      LinearLayout containerAuthenticationPanels = ViewBindings.findChildViewById(rootView, id);
      if (containerAuthenticationPanels == null) {
        break missingId;
      }

      id = R.id.container_sign_in_with_facebook;
      LinearLayout containerSignInWithFacebook = ViewBindings.findChildViewById(rootView, id);
      if (containerSignInWithFacebook == null) {
        break missingId;
      }

      id = R.id.container_welcome;
      LinearLayout containerWelcome = ViewBindings.findChildViewById(rootView, id);
      if (containerWelcome == null) {
        break missingId;
      }

      id = R.id.google_id;
      ImageView googleId = ViewBindings.findChildViewById(rootView, id);
      if (googleId == null) {
        break missingId;
      }

      id = R.id.root_view_authentication;
      // This lookup searches the root's children, so the id must sit on a descendant of the root,
      // not on the root itself.
      EventEatingWhenDisabledLinearLayout rootViewAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (rootViewAuthentication == null) {
        break missingId;
      }

      id = R.id.scroll_view_welcome;
      LockableScrollView scrollViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewWelcome == null) {
        break missingId;
      }

      id = R.id.text_view_sign_in;
      CheckableTextView textViewSignIn = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignIn == null) {
        break missingId;
      }

      id = R.id.text_view_sign_up;
      CheckableTextView textViewSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignUp == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.view_animator_authentication_tabs;
      ViewSwitcher viewAnimatorAuthenticationTabs = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimatorAuthenticationTabs == null) {
        break missingId;
      }

      id = R.id.view_switcher_sign_up;
      ViewSwitcher viewSwitcherSignUp = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherSignUp == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAuthenticationBinding((RelativeLayout) rootView, actionSignInWithFacebook,
          actionSignUpDummy, actionSkip, checkablesGroupAuthenticationTabs, containerAuthentication,
          containerAuthenticationPanels, containerSignInWithFacebook, containerWelcome, googleId,
          rootViewAuthentication, scrollViewWelcome, textViewSignIn, textViewSignUp, toolbarMain,
          viewAnimatorAuthenticationTabs, viewSwitcherSignUp);
    }
    // Only the first missing view is reported, since id keeps the value tried last: if all views
    // up to googleId are found but rootViewAuthentication is not, the message names
    // root_view_authentication even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
