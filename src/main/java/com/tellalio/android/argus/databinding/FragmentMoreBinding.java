/*
 * Binds the fragment_more layout, a LinearLayout root holding four required child views, into
 * public final fields. inflate produces the layout's root and passes it to bind. bind looks up
 * each child by id in order and either constructs the binding or throws with the first missing
 * id's resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Root returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewTellalioLogo;

  @NonNull
  public final LinearLayout listSlidermenuLeft;

  @NonNull
  public final Space spacer;

  @NonNull
  public final XMLTypefaceTextView textViewVersion;

  /**
   * Private; bind supplies every view only after each lookup succeeded.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewTellalioLogo, @NonNull LinearLayout listSlidermenuLeft,
      @NonNull Space spacer, @NonNull XMLTypefaceTextView textViewVersion) {
    this.rootView = rootView;
    this.imageViewTellalioLogo = imageViewTellalioLogo;
    this.listSlidermenuLeft = listSlidermenuLeft;
    this.spacer = spacer;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root even when a parent is given; the parent
    // only lends layout parameters.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    if (attachToParent) {
      // parent must not be null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching rootView's children, so a break leaves id at the
    // first missing view; for example, if spacer is absent, id becomes R.id.spacer and
    // text_view_version is not checked.
    missingId: {
      id = R.id.image_view_tellalio_logo;
      ImageView imageViewTellalioLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTellalioLogo == null) {
        break missingId;
      }

      id = R.id.list_slidermenu_left;
      LinearLayout listSlidermenuLeft = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenuLeft == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text_view_version;
      XMLTypefaceTextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentMoreBinding((LinearLayout) rootView, imageViewTellalioLogo,
          listSlidermenuLeft, spacer, textViewVersion);
    }
    // Converts the failing id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
