/*
 * Binds the sign-in layout to typed view references, so callers do not look views up by ID
 * themselves. A caller either inflates the layout through one of the inflate overloads or passes
 * an existing root to bind, and both routes end in bind. bind looks up every required child by ID,
 * in a fixed order, and stops at the first one that is absent. It then throws with that view's
 * resource name, so a binding object only exists when all of its views were found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * The layout's top-level FrameLayout, returned by getRoot; containerSignIn holds this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionForgotPassword;

  /**
   * Not looked up by ID: bind assigns the root view itself here, so this is always the same
   * instance as rootView.
   */
  @NonNull
  public final FrameLayout containerSignIn;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final ProgressBar progressBarSignIn;

  @NonNull
  public final LinearLayout signIn;

  @NonNull
  public final LinearLayout signInForm;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSignInBinding(@NonNull FrameLayout rootView, @NonNull Button actionForgotPassword,
      @NonNull FrameLayout containerSignIn, @NonNull EditText editTextEmail,
      @NonNull EditText editTextPassword, @NonNull ProgressBar progressBarSignIn,
      @NonNull LinearLayout signIn, @NonNull LinearLayout signInForm) {
    this.rootView = rootView;
    this.actionForgotPassword = actionForgotPassword;
    this.containerSignIn = containerSignIn;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.progressBarSignIn = progressBarSignIn;
    this.signIn = signIn;
    this.signInForm = signInForm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root element's layout_* attributes, so the
    // caller must set layout params before adding the view anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new root and not the parent; a non-null
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the first
    // missing view, and control falls through to the throw after the block.
    missingId: {
      id = R.id.action_forgot_password;
      Button actionForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (actionForgotPassword == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a FrameLayout fails with
      // ClassCastException here instead of the missing-view message.
      FrameLayout containerSignIn = (FrameLayout) rootView;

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

      id = R.id.progress_bar_sign_in;
      ProgressBar progressBarSignIn = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSignIn == null) {
        break missingId;
      }

      id = R.id.sign_in;
      LinearLayout signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_in_form;
      LinearLayout signInForm = ViewBindings.findChildViewById(rootView, id);
      if (signInForm == null) {
        break missingId;
      }

      return new FragmentSignInBinding((FrameLayout) rootView, actionForgotPassword,
          containerSignIn, editTextEmail, editTextPassword, progressBarSignIn, signIn, signInForm);
    }
    // For example, if only edit_text_password is absent, id still holds R.id.edit_text_password,
    // and the message ends with that view's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
