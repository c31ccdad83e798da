/*
 * Holds the three views of the single-row amount layout, so callers can set the glyph, prefix and
 * amount through typed fields. Both inflate overloads inflate the row and hand its root to bind.
 * bind looks up the icon, then the prefix, then the value, and throws a NullPointerException
 * naming the first id that is missing. The icon field is typed as the project's
 * CenteredCustomFontView, so the layout's view with that id must be of that class.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * Binding for view_lifecoin_amount_simple: an icon glyph, a prefix and an amount in one row.
 */
public final class ViewLifecoinAmountSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredCustomFontView lifecoinAmountIcon;

  @NonNull
  public final TextView lifecoinAmountPrefix;

  @NonNull
  public final TextView lifecoinAmountValue;

  private ViewLifecoinAmountSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView lifecoinAmountIcon, @NonNull TextView lifecoinAmountPrefix,
      @NonNull TextView lifecoinAmountValue) {
    this.rootView = rootView;
    this.lifecoinAmountIcon = lifecoinAmountIcon;
    this.lifecoinAmountPrefix = lifecoinAmountPrefix;
    this.lifecoinAmountValue = lifecoinAmountValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifecoinAmountSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifecoinAmountSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_lifecoin_amount_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLifecoinAmountSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a null result breaks out of the block with id still set
    // to that lookup.
    missingId: {
      // Snake_case layout ids such as lifecoin_amount_icon map to the camelCase fields.
      id = R.id.lifecoin_amount_icon;
      CenteredCustomFontView lifecoinAmountIcon = ViewBindings.findChildViewById(rootView, id);
      if (lifecoinAmountIcon == null) {
        break missingId;
      }

      id = R.id.lifecoin_amount_prefix;
      TextView lifecoinAmountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (lifecoinAmountPrefix == null) {
        break missingId;
      }

      id = R.id.lifecoin_amount_value;
      TextView lifecoinAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (lifecoinAmountValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewLifecoinAmountSimpleBinding((LinearLayout) rootView, lifecoinAmountIcon,
          lifecoinAmountPrefix, lifecoinAmountValue);
    }
    // Builds the message from the resource's full name, so a missing value view reports a name
    // ending in id/lifecoin_amount_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
