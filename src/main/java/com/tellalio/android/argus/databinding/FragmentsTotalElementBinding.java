/*
 * Binds the fragments_total_element layout into one holder: a RelativeLayout root, caption, total
 * value and right arrow text views, and an included separator. bind resolves the separator first
 * and wraps it in its own InsightsTotalsHorizontalLineSeparatorBinding, so the separator field
 * gives typed access to that nested layout rather than to a bare view. The text views are then
 * looked up, and a missing one stops binding with an exception naming its id.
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

public final class FragmentsTotalElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InsightsTotalsHorizontalLineSeparatorBinding separator;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final TextView txtRightArrow;

  @NonNull
  public final TextView txtTotalValue;

  private FragmentsTotalElementBinding(@NonNull RelativeLayout rootView,
      @NonNull InsightsTotalsHorizontalLineSeparatorBinding separator,
      @NonNull TextView txtCaption, @NonNull TextView txtRightArrow,
      @NonNull TextView txtTotalValue) {
    this.rootView = rootView;
    this.separator = separator;
    this.txtCaption = txtCaption;
    this.txtRightArrow = txtRightArrow;
    this.txtTotalValue = txtTotalValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentsTotalElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentsTotalElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragments_total_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentsTotalElementBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.separator;
      // Only the included layout's root view is found here; it is typed as a plain View because
      // its structure belongs to the nested binding.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }
      // The nested bind runs before txt_caption and the others are looked up. Any exception it
      // raises surfaces first, and those later lookups never happen.
      InsightsTotalsHorizontalLineSeparatorBinding binding_separator = InsightsTotalsHorizontalLineSeparatorBinding.bind(separator);

      id = R.id.txt_caption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
        break missingId;
      }

      id = R.id.txt_right_arrow;
      TextView txtRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (txtRightArrow == null) {
        break missingId;
      }

      id = R.id.txt_total_value;
      TextView txtTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalValue == null) {
        break missingId;
      }

      // Receives the nested binding object, not the separator view found above.
      return new FragmentsTotalElementBinding((RelativeLayout) rootView, binding_separator,
          txtCaption, txtRightArrow, txtTotalValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
