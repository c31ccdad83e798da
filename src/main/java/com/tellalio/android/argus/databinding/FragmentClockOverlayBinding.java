/*
 * Binds the clock overlay layout, a FrameLayout root holding two image buttons for info and
 * settings and one icon view, to typed fields. inflate creates the tree from
 * R.layout.fragment_clock_overlay and hands it to bind. bind looks up the three ids in order and
 * either returns a holder with all three views or throws naming the first one absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class FragmentClockOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageButtonInfo;

  @NonNull
  public final ImageButton imageButtonSettings;

  @NonNull
  public final CenteredCustomFontView imageGoPremium;

  private FragmentClockOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton imageButtonInfo, @NonNull ImageButton imageButtonSettings,
      @NonNull CenteredCustomFontView imageGoPremium) {
    this.rootView = rootView;
    this.imageButtonInfo = imageButtonInfo;
    this.imageButtonSettings = imageButtonSettings;
    this.imageGoPremium = imageGoPremium;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it afterwards if requested,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_clock_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order info, settings, premium decides which id is reported when more than one
      // is missing from the layout.
      id = R.id.image_button_info;
      ImageButton imageButtonInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonInfo == null) {
        break missingId;
      }

      id = R.id.image_button_settings;
      ImageButton imageButtonSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonSettings == null) {
        break missingId;
      }

      id = R.id.image_go_premium;
      CenteredCustomFontView imageGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (imageGoPremium == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout for this cast to succeed; another root type throws
      // ClassCastException.
      return new FragmentClockOverlayBinding((FrameLayout) rootView, imageButtonInfo,
          imageButtonSettings, imageGoPremium);
    }
    // getResourceName yields the full resource name of the id left over from the failed lookup,
    // which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
