/*
 * Binds the fragment_gps_custom_keyboard_element layout, which has an icon and a name label inside
 * a RelativeLayout root. bind looks up the icon and the name by id, then reuses the root itself as
 * the parent field instead of searching for it. It passes all of them to the private constructor.
 * As a result the root and the parent field are the same object, reachable through both getRoot
 * and the public field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentGpsCustomKeyboardElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView fragmentGpsCustomKeyboardElementIcon;

  @NonNull
  public final TextView fragmentGpsCustomKeyboardElementName;

  /**
   * Same object as rootView; bind sets it from the root, not through a lookup.
   */
  @NonNull
  public final RelativeLayout fragmentGpsCustomKeyboardElementParent;

  private FragmentGpsCustomKeyboardElementBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView fragmentGpsCustomKeyboardElementIcon,
      @NonNull TextView fragmentGpsCustomKeyboardElementName,
      @NonNull RelativeLayout fragmentGpsCustomKeyboardElementParent) {
    this.rootView = rootView;
    this.fragmentGpsCustomKeyboardElementIcon = fragmentGpsCustomKeyboardElementIcon;
    this.fragmentGpsCustomKeyboardElementName = fragmentGpsCustomKeyboardElementName;
    this.fragmentGpsCustomKeyboardElementParent = fragmentGpsCustomKeyboardElementParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGpsCustomKeyboardElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentGpsCustomKeyboardElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gps_custom_keyboard_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpsCustomKeyboardElementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fragment_gps_custom_keyboard_element_icon;
      CenteredCustomFontView fragmentGpsCustomKeyboardElementIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsCustomKeyboardElementIcon == null) {
        break missingId;
      }

      id = R.id.fragment_gps_custom_keyboard_element_name;
      TextView fragmentGpsCustomKeyboardElementName = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGpsCustomKeyboardElementName == null) {
        break missingId;
      }

      // The parent field is the root itself, and findChildViewById only looks below the root, so
      // the root is cast rather than looked up. This step cannot fail for a missing id; it fails
      // only with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout fragmentGpsCustomKeyboardElementParent = (RelativeLayout) rootView;

      return new FragmentGpsCustomKeyboardElementBinding((RelativeLayout) rootView,
          fragmentGpsCustomKeyboardElementIcon, fragmentGpsCustomKeyboardElementName,
          fragmentGpsCustomKeyboardElementParent);
    }
    // Reached only when the icon or name lookup returned null. id then holds that view's id; for
    // example, it is the name's id if only the label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
