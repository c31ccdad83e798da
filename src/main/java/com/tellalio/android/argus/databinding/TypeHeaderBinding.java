/*
 * Binds type_header, a LinearLayout whose single required child is the TextView
 * type_header_textview. bind finds that child and returns a binding, or throws a
 * NullPointerException naming the id when the child is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class TypeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeHeaderTextview;

  private TypeHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView typeHeaderTextview) {
    this.rootView = rootView;
    this.typeHeaderTextview = typeHeaderTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.type_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.type_header_textview;
      TextView typeHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (typeHeaderTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here even though the child was found.
      return new TypeHeaderBinding((LinearLayout) rootView, typeHeaderTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
