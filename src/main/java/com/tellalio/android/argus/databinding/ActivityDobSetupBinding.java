/*
 * Holds typed references to the six child views of the activity_dob_setup layout plus its
 * RelativeLayout root. Both inflate overloads end in bind, and bind can also take a view inflated
 * elsewhere. bind looks up every child and builds the object only when all are found; otherwise it
 * throws. The fields are final, so a binding stays tied to the view tree it was built from.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityDobSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dob;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final TextView skip;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  private ActivityDobSetupBinding(@NonNull RelativeLayout rootView, @NonNull EditText dob,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout nextBtnView,
      @NonNull XMLTypefaceTextView nextbtn, @NonNull TextView skip,
      @NonNull CenteredCustomFontView toolbarBackArrow) {
    this.rootView = rootView;
    this.dob = dob;
    this.mainLayout = mainLayout;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.skip = skip;
    this.toolbarBackArrow = toolbarBackArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDobSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDobSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it, while attaching
    // happens below. With true, inflate would return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.activity_dob_setup, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDobSetupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is left at the first null lookup, so id still holds the failing id for the message
    // below. A full pass returns from inside the block.
    missingId: {
      id = R.id.dob;
      EditText dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nextBtnView;
      LinearLayout nextBtnView = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnView == null) {
        break missingId;
      }

      id = R.id.nextbtn;
      XMLTypefaceTextView nextbtn = ViewBindings.findChildViewById(rootView, id);
      if (nextbtn == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a RelativeLayout, else it throws
      // ClassCastException.
      return new ActivityDobSetupBinding((RelativeLayout) rootView, dob, mainLayout, nextBtnView,
          nextbtn, skip, toolbarBackArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
