/*
 * Binds the fragment_add_or_edit_medicine layout, where a RelativeLayout root contains a
 * ScrollView with id scrollView. Because the scroll view is a child rather than the root, bind
 * searches the children for it. When it is missing, bind throws a NullPointerException naming the
 * id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentAddOrEditMedicineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child of the root, not the root itself; getRoot returns the enclosing RelativeLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentAddOrEditMedicineBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_or_edit_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditMedicineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollView;
      // A view with id scrollView that is not a ScrollView fails here with ClassCastException.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentAddOrEditMedicineBinding((RelativeLayout) rootView, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only scrollView is looked up, so this message always names that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
