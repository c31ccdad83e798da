/*
 * Binds the sign-up layout to typed references for its 15 child views and its FrameLayout root.
 * Both inflate overloads end in bind, so bind is the single place that checks the layout. It finds
 * each view by ID in a fixed order and stops at the first one that is missing. That view's
 * resource name then goes into a NullPointerException, so no partly filled binding is ever
 * returned. The references include two custom view types from the app's view package, and the
 * lookup fails at runtime if the layout uses a different class for those IDs.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Holds one final reference per bound view; they are fixed at construction and never reassigned.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * The top-level FrameLayout, returned by getRoot and also stored in containerSignUp.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionShowDisclaimer;

  @NonNull
  public final TextView actionShowHealthlineNewsletter;

  @NonNull
  public final TextView actionShowProviderCodeText;

  @NonNull
  public final LinearLayout actionSignIn;

  /**
   * Two separate CheckBox fields exist, checkbox and providerCheckBox; each is found by its own
   * ID, so they are two different views in the layout.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Assigned from the root itself in bind, not found by ID, so it is the same view as rootView.
   */
  @NonNull
  public final FrameLayout containerSignUp;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextRepeatPassword;

  @NonNull
  public final LinearLayout healthlineView;

  /**
   * Typed as the app's XMLTypefaceTextView; the layout's nextbtn element must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final ProgressBar progressBarSignUp;

  @NonNull
  public final LinearLayout provideCodeView;

  @NonNull
  public final CheckBox providerCheckBox;

  @NonNull
  public final LinearLayout signUpForm;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private FragmentSignUpBinding(@NonNull FrameLayout rootView,
      @NonNull Button actionShowDisclaimer, @NonNull TextView actionShowHealthlineNewsletter,
      @NonNull TextView actionShowProviderCodeText, @NonNull LinearLayout actionSignIn,
      @NonNull CheckBox checkbox, @NonNull FrameLayout containerSignUp,
      @NonNull EditText editTextEmail, @NonNull EditText editTextPassword,
      @NonNull EditText editTextRepeatPassword, @NonNull LinearLayout healthlineView,
      @NonNull XMLTypefaceTextView nextbtn, @NonNull ProgressBar progressBarSignUp,
      @NonNull LinearLayout provideCodeView, @NonNull CheckBox providerCheckBox,
      @NonNull LinearLayout signUpForm) {
    this.rootView = rootView;
    this.actionShowDisclaimer = actionShowDisclaimer;
    this.actionShowHealthlineNewsletter = actionShowHealthlineNewsletter;
    this.actionShowProviderCodeText = actionShowProviderCodeText;
    this.actionSignIn = actionSignIn;
    this.checkbox = checkbox;
    this.containerSignUp = containerSignUp;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.editTextRepeatPassword = editTextRepeatPassword;
    this.healthlineView = healthlineView;
    this.nextbtn = nextbtn;
    this.progressBarSignUp = progressBarSignUp;
    this.provideCodeView = provideCodeView;
    this.providerCheckBox = providerCheckBox;
    this.signUpForm = signUpForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are dropped by LayoutInflater, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the inflated root; parent, if given, only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws before any binding
    // happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id always holds
    // the ID of the lookup that just ran.
    missingId: {
      id = R.id.action_show_disclaimer;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // ID; the result is cast to the declared type on assignment.
      Button actionShowDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (actionShowDisclaimer == null) {
        break missingId;
      }

      id = R.id.action_show_healthline_newsletter;
      TextView actionShowHealthlineNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (actionShowHealthlineNewsletter == null) {
        break missingId;
      }

      id = R.id.action_show_provider_code_text;
      TextView actionShowProviderCodeText = ViewBindings.findChildViewById(rootView, id);
      if (actionShowProviderCodeText == null) {
        break missingId;
      }

      id = R.id.action_sign_in;
      LinearLayout actionSignIn = ViewBindings.findChildViewById(rootView, id);
      if (actionSignIn == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Cast after five lookups have already run, so a non-FrameLayout root with those five views
      // present fails here with ClassCastException.
      FrameLayout containerSignUp = (FrameLayout) rootView;

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_repeat_password;
      EditText editTextRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextRepeatPassword == null) {
        break missingId;
      }

      id = R.id.healthlineView;
      LinearLayout healthlineView = ViewBindings.findChildViewById(rootView, id);
      if (healthlineView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      // A view with this ID that is not an XMLTypefaceTextView throws ClassCastException here, not
      // the missing-view exception.
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.progress_bar_sign_up;
      ProgressBar progressBarSignUp = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSignUp == null) {
        break missingId;
      }

      id = R.id.provideCodeView;
      LinearLayout provideCodeView = ViewBindings.findChildViewById(rootView, id);
      if (provideCodeView == null) {
        break missingId;
      }

      id = R.id.providerCheckBox;
      CheckBox providerCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (providerCheckBox == null) {
        break missingId;
      }

      id = R.id.sign_up_form;
      LinearLayout signUpForm = ViewBindings.findChildViewById(rootView, id);
      if (signUpForm == null) {
        break missingId;
      }

      // The constructor gets rootView and containerSignUp as the same object, once as the cast
      // root and once as the local variable.
      return new FragmentSignUpBinding((FrameLayout) rootView, actionShowDisclaimer,
          actionShowHealthlineNewsletter, actionShowProviderCodeText, actionSignIn, checkbox,
          containerSignUp, editTextEmail, editTextPassword, editTextRepeatPassword, healthlineView,
          nextbtn, progressBarSignUp, provideCodeView, providerCheckBox, signUpForm);
    }
    // Example: if healthlineView is absent, the lookups up to edit_text_repeat_password succeed,
    // id is then R.id.healthlineView, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
