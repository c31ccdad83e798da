/*
 * Binds dialog_edu_lib_welcome, whose ConstraintLayout root contains an ImageView and two
 * TextViews, a title and a subtitle. The inflate overloads build the tree without attaching, add
 * it to parent on request, and pass the root to bind. bind checks the image, then the subtitle,
 * then the title, and throws an exception naming the first one that is absent.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;

public final class DialogEduLibWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogEduLibWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEduLibWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must place the returned root in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEduLibWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the dialog layout's root, not parent.
    View root = inflater.inflate(R.layout.dialog_edu_lib_welcome, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEduLibWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out of the block, skipping the constructor call.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A rootView that is not a ConstraintLayout throws ClassCastException here.
      return new DialogEduLibWelcomeBinding((ConstraintLayout) rootView, image, subtitle, title);
    }
    // Names the id left in id, for example the subtitle's resource name if the image was found and
    // the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
