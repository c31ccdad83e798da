/*
 * Binds type_edit_text, a LinearLayout row with a Button, an EditText and a CenteredCustomFontView
 * icon. bind looks up the button and the edit text, takes the root itself as the edit-text layout,
 * then looks up the icon, and builds the binding only if every step succeeds. The root therefore
 * appears in two fields: getRoot() and expandableChildRowNewsfeedEdittextLayout.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class TypeEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText expandableChildRowNewsfeedEditText;

  @NonNull
  public final LinearLayout expandableChildRowNewsfeedEdittextLayout;

  @NonNull
  public final CenteredCustomFontView expandableChildRowNewsfeedIcon;

  private TypeEditTextBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull EditText expandableChildRowNewsfeedEditText,
      @NonNull LinearLayout expandableChildRowNewsfeedEdittextLayout,
      @NonNull CenteredCustomFontView expandableChildRowNewsfeedIcon) {
    this.rootView = rootView;
    this.button = button;
    this.expandableChildRowNewsfeedEditText = expandableChildRowNewsfeedEditText;
    this.expandableChildRowNewsfeedEdittextLayout = expandableChildRowNewsfeedEdittextLayout;
    this.expandableChildRowNewsfeedIcon = expandableChildRowNewsfeedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater for layout params only. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.type_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are tried as button, edit text, then icon; the first one that returns null is the id
      // named in the error.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.expandable_child_row_newsfeed_edit_text;
      EditText expandableChildRowNewsfeedEditText = ViewBindings.findChildViewById(rootView, id);
      if (expandableChildRowNewsfeedEditText == null) {
        break missingId;
      }

      // This cast runs between lookups. If the root is not a LinearLayout, ClassCastException is
      // thrown before the icon is looked up, so a missing icon would not be reported in that case.
      LinearLayout expandableChildRowNewsfeedEdittextLayout = (LinearLayout) rootView;

      id = R.id.expandable_child_row_newsfeed_icon;
      CenteredCustomFontView expandableChildRowNewsfeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableChildRowNewsfeedIcon == null) {
        break missingId;
      }

      return new TypeEditTextBinding((LinearLayout) rootView, button, expandableChildRowNewsfeedEditText, expandableChildRowNewsfeedEdittextLayout, expandableChildRowNewsfeedIcon);
    }
    // Builds the message from the last id tried, which is the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
