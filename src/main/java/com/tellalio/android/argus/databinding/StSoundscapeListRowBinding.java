/*
 * Binds the list-row layout to typed fields. The inflate overloads build the view tree from
 * R.layout.st_soundscape_list_row and pass its root to bind. bind looks up eleven child views by
 * ID and hands them, with the root, to the private constructor. Every field is final, so a binding
 * stays tied to the one tree it was made from. If any required child is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

/**
 * A view binding class for the following layouts:
 * st_soundscape_list_row.xml
 * */
public final class StSoundscapeListRowBinding implements ViewBinding {
  /**
   * Root of the inflated row; bind casts the view it receives to RelativeLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout downloadView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView musicImg;

  /**
   * playPauseDownloadBtn and premiumCrown share the custom view type but are found by separate
   * IDs, so each field refers to its own view.
   */
  @NonNull
  public final CenteredCustomFontView playPauseDownloadBtn;

  @NonNull
  public final CenteredCustomFontView premiumCrown;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbChoice;

  @NonNull
  public final View separater;

  @NonNull
  public final View separater1;

  @NonNull
  public final TextView textDescreption;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private StSoundscapeListRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout downloadView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView musicImg, @NonNull CenteredCustomFontView playPauseDownloadBtn,
      @NonNull CenteredCustomFontView premiumCrown, @NonNull ProgressBar progressBar,
      @NonNull RadioButton rbChoice, @NonNull View separater, @NonNull View separater1,
      @NonNull TextView textDescreption, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.downloadView = downloadView;
    this.frameLayout = frameLayout;
    this.musicImg = musicImg;
    this.playPauseDownloadBtn = playPauseDownloadBtn;
    this.premiumCrown = premiumCrown;
    this.progressBar = progressBar;
    this.rbChoice = rbChoice;
    this.separater = separater;
    this.separater1 = separater1;
    this.textDescreption = textDescreption;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StSoundscapeListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StSoundscapeListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the row's own root rather than the
    // parent, which is what bind needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.st_soundscape_list_row, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StSoundscapeListRowBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that when a lookup fails and the block is left
    // early, it still names the missing view.
    int id;
    missingId: {
      // Lookups run in field order, and the first missing ID is the one reported; for example, if
      // both music_img and text_title are absent, the error names music_img.
      id = R.id.downloadView;
      // findChildViewById searches the root's descendants; its generic result is cast to this
      // local's type, so a view of the wrong class carrying this ID throws ClassCastException.
      LinearLayout downloadView = ViewBindings.findChildViewById(rootView, id);
      if (downloadView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.music_img;
      ImageView musicImg = ViewBindings.findChildViewById(rootView, id);
      if (musicImg == null) {
        break missingId;
      }

      id = R.id.play_pause_download_btn;
      CenteredCustomFontView playPauseDownloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (playPauseDownloadBtn == null) {
        break missingId;
      }

      id = R.id.premium_crown;
      CenteredCustomFontView premiumCrown = ViewBindings.findChildViewById(rootView, id);
      if (premiumCrown == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_Choice;
      RadioButton rbChoice = ViewBindings.findChildViewById(rootView, id);
      if (rbChoice == null) {
        break missingId;
      }

      id = R.id.separater;
      View separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      id = R.id.separater1;
      View separater1 = ViewBindings.findChildViewById(rootView, id);
      if (separater1 == null) {
        break missingId;
      }

      id = R.id.text_descreption;
      TextView textDescreption = ViewBindings.findChildViewById(rootView, id);
      if (textDescreption == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have found a view.
      return new StSoundscapeListRowBinding((RelativeLayout) rootView, downloadView, frameLayout,
          musicImg, playPauseDownloadBtn, premiumCrown, progressBar, rbChoice, separater,
          separater1, textDescreption, textTitle);
    }
    // Turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
