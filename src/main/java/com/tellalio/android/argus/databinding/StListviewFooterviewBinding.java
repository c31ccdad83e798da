/*
 * View binding for the st_listview_footerview layout: a LinearLayout root with two duration text
 * views, minus and plus containers, a separator view, a volume SeekBar and a custom-font button.
 * inflate inflates without attaching, optionally adds the root to the parent, and calls bind. bind
 * looks up all seven children in a fixed order and throws a NullPointerException naming the first
 * ID that returns no view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class StListviewFooterviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout minus;

  @NonNull
  public final LinearLayout plus;

  /**
   * Typed as a plain View, so any kind of view under this ID satisfies the binding.
   */
  @NonNull
  public final View separater;

  @NonNull
  public final SeekBar settingsVolume;

  @NonNull
  public final CenteredCustomFontView settingsVolumeLeftBtn;

  private StListviewFooterviewBinding(@NonNull LinearLayout rootView, @NonNull TextView duration,
      @NonNull TextView durationText, @NonNull LinearLayout minus, @NonNull LinearLayout plus,
      @NonNull View separater, @NonNull SeekBar settingsVolume,
      @NonNull CenteredCustomFontView settingsVolumeLeftBtn) {
    this.rootView = rootView;
    this.duration = duration;
    this.durationText = durationText;
    this.minus = minus;
    this.plus = plus;
    this.separater = separater;
    this.settingsVolume = settingsVolume;
    this.settingsVolumeLeftBtn = settingsVolumeLeftBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to bind.
    return rootView;
  }

  @NonNull
  public static StListviewFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StListviewFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds the root to parent only when attachToParent is true; parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.st_listview_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StListviewFooterviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If both duration and plus are missing, for example, the
      // message names duration.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.minus;
      LinearLayout minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      LinearLayout plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.separater;
      // No cast is needed beyond View, so this lookup fails only when the ID is absent.
      View separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      id = R.id.settings_volume;
      // A view of another class under this ID throws ClassCastException instead of reaching the
      // missing-ID path.
      SeekBar settingsVolume = ViewBindings.findChildViewById(rootView, id);
      if (settingsVolume == null) {
        break missingId;
      }

      id = R.id.settings_volume_leftBtn;
      CenteredCustomFontView settingsVolumeLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsVolumeLeftBtn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws ClassCastException.
      return new StListviewFooterviewBinding((LinearLayout) rootView, duration, durationText, minus,
          plus, separater, settingsVolume, settingsVolumeLeftBtn);
    }
    // id is left at the ID whose lookup failed and becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
