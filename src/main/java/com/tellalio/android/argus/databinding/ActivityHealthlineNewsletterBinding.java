/*
 * Wraps the newsletter sign-up layout in typed fields for its buttons, checkbox, email field and
 * containers. The inflate overloads create the view tree and pass it to bind. Bind finds eight
 * children by id and takes the root itself as a ninth reference. Each lookup must succeed before
 * the private constructor runs. The first id that is not found stops bind and raises an exception
 * naming that id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Every public field is non-null once the object exists, so callers can use them without null
 * checks.
 */
public final class ActivityHealthlineNewsletterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView actionShowHealthlineNewsletter;

  @NonNull
  public final XMLTypefaceTextView btnContinue;

  @NonNull
  public final XMLTypefaceTextView btnNoThanks;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout continueView;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final LinearLayout healthlineView;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * This field refers to the same object as rootView, since the root view itself carries this id.
   */
  @NonNull
  public final RelativeLayout rootViewAuthentication;

  private ActivityHealthlineNewsletterBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView actionShowHealthlineNewsletter,
      @NonNull XMLTypefaceTextView btnContinue, @NonNull XMLTypefaceTextView btnNoThanks,
      @NonNull CheckBox checkbox, @NonNull LinearLayout continueView,
      @NonNull EditText editTextEmail, @NonNull LinearLayout healthlineView,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout rootViewAuthentication) {
    this.rootView = rootView;
    this.actionShowHealthlineNewsletter = actionShowHealthlineNewsletter;
    this.btnContinue = btnContinue;
    this.btnNoThanks = btnNoThanks;
    this.checkbox = checkbox;
    this.continueView = continueView;
    this.editTextEmail = editTextEmail;
    this.healthlineView = healthlineView;
    this.mainLayout = mainLayout;
    this.rootViewAuthentication = rootViewAuthentication;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthlineNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthlineNewsletterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root layout params suited to that parent type, while
    // attaching stays separate.
    View root = inflater.inflate(R.layout.activity_healthline_newsletter, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it with no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthlineNewsletterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Leaving this block early skips the constructor and falls through to the error report below.
    missingId: {
      id = R.id.action_show_healthline_newsletter;
      // The lookup searches under the root's children, not the root itself, and its result type
      // comes from the variable it is assigned to, so a view of another class under this id throws
      // ClassCastException here.
      XMLTypefaceTextView actionShowHealthlineNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (actionShowHealthlineNewsletter == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      XMLTypefaceTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnNoThanks;
      XMLTypefaceTextView btnNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (btnNoThanks == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.continueView;
      LinearLayout continueView = ViewBindings.findChildViewById(rootView, id);
      if (continueView == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.healthlineView;
      LinearLayout healthlineView = ViewBindings.findChildViewById(rootView, id);
      if (healthlineView == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The child lookups never match the root view itself, so the root's own id is covered by
      // this cast instead of a lookup.
      RelativeLayout rootViewAuthentication = (RelativeLayout) rootView;

      return new ActivityHealthlineNewsletterBinding((RelativeLayout) rootView,
          actionShowHealthlineNewsletter, btnContinue, btnNoThanks, checkbox, continueView,
          editTextEmail, healthlineView, mainLayout, rootViewAuthentication);
    }
    // If for example edit_text_email is absent, the earlier lookups have passed, id holds that id,
    // and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
