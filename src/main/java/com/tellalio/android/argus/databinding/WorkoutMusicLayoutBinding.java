/*
 * Binds the workout_music_layout resource to typed fields in the same way as the other bindings:
 * inflate builds the tree from R.layout.workout_music_layout and passes it to bind, which looks up
 * twenty required child views by ID in a fixed order and hands them, with the root, to the private
 * constructor. Either every lookup succeeds and a binding with all fields set is returned, or the
 * first missing ID is turned into its resource name and thrown as a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Use the static factory methods to create a {@link WorkoutMusicLayoutBinding} instance.
 */
public final class WorkoutMusicLayoutBinding implements ViewBinding {
  /**
   * The root given to bind, cast to RelativeLayout; getRoot returns it and all twenty fields are
   * views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout bottomlayout;

  @NonNull
  public final LinearLayout btmlayout;

  @NonNull
  public final Button btnBuiltIn;

  @NonNull
  public final Button btnOther;

  @NonNull
  public final ImageView highvol;

  /**
   * Filled from R.id.layout, not from an ID named layout_2; bind reads it into the local layout2
   * before passing it to the constructor.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView login;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final ImageView musicforward;

  @NonNull
  public final ImageView musicimg;

  @NonNull
  public final RelativeLayout musiclayout;

  @NonNull
  public final ImageView musicpause;

  @NonNull
  public final ImageView musicprev;

  @NonNull
  public final ImageView novol;

  @NonNull
  public final RelativeLayout otherMusiclayout;

  @NonNull
  public final RelativeLayout titlelayout;

  @NonNull
  public final TextView txtalbum;

  @NonNull
  public final TextView txttitle;

  @NonNull
  public final SeekBar volbar;

  /**
   * Reached only from bind after all twenty lookups succeeded, so no argument here is null; the
   * parameter order must match the argument order in bind's return statement, since several
   * neighbours share a type and a swap would still compile.
   */
  private WorkoutMusicLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RelativeLayout bottomlayout, @NonNull LinearLayout btmlayout,
      @NonNull Button btnBuiltIn, @NonNull Button btnOther, @NonNull ImageView highvol,
      @NonNull LinearLayout layout_2, @NonNull TextView login, @NonNull RelativeLayout mainlayout,
      @NonNull ImageView musicforward, @NonNull ImageView musicimg,
      @NonNull RelativeLayout musiclayout, @NonNull ImageView musicpause,
      @NonNull ImageView musicprev, @NonNull ImageView novol,
      @NonNull RelativeLayout otherMusiclayout, @NonNull RelativeLayout titlelayout,
      @NonNull TextView txtalbum, @NonNull TextView txttitle, @NonNull SeekBar volbar) {
    this.rootView = rootView;
    this.back = back;
    this.bottomlayout = bottomlayout;
    this.btmlayout = btmlayout;
    this.btnBuiltIn = btnBuiltIn;
    this.btnOther = btnOther;
    this.highvol = highvol;
    this.layout_2 = layout_2;
    this.login = login;
    this.mainlayout = mainlayout;
    this.musicforward = musicforward;
    this.musicimg = musicimg;
    this.musiclayout = musiclayout;
    this.musicpause = musicpause;
    this.musicprev = musicprev;
    this.novol = novol;
    this.otherMusiclayout = otherMusiclayout;
    this.titlelayout = titlelayout;
    this.txtalbum = txtalbum;
    this.txttitle = txttitle;
    this.volbar = volbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is consulted for the root's layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching is done by hand with addView, so parent
    // only shapes layout parameters here. A true flag with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.workout_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutMusicLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump straight to the error path; id is reassigned
    // before each lookup so it names the failing view when the break happens.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomlayout;
      RelativeLayout bottomlayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.btmlayout;
      LinearLayout btmlayout = ViewBindings.findChildViewById(rootView, id);
      if (btmlayout == null) {
        break missingId;
      }

      id = R.id.btnBuiltIn;
      Button btnBuiltIn = ViewBindings.findChildViewById(rootView, id);
      if (btnBuiltIn == null) {
        break missingId;
      }

      id = R.id.btnOther;
      Button btnOther = ViewBindings.findChildViewById(rootView, id);
      if (btnOther == null) {
        break missingId;
      }

      id = R.id.highvol;
      ImageView highvol = ViewBindings.findChildViewById(rootView, id);
      if (highvol == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.musicforward;
      ImageView musicforward = ViewBindings.findChildViewById(rootView, id);
      if (musicforward == null) {
        break missingId;
      }

      id = R.id.musicimg;
      ImageView musicimg = ViewBindings.findChildViewById(rootView, id);
      if (musicimg == null) {
        break missingId;
      }

      id = R.id.musiclayout;
      RelativeLayout musiclayout = ViewBindings.findChildViewById(rootView, id);
      if (musiclayout == null) {
        break missingId;
      }

      id = R.id.musicpause;
      ImageView musicpause = ViewBindings.findChildViewById(rootView, id);
      if (musicpause == null) {
        break missingId;
      }

      id = R.id.musicprev;
      ImageView musicprev = ViewBindings.findChildViewById(rootView, id);
      if (musicprev == null) {
        break missingId;
      }

      id = R.id.novol;
      ImageView novol = ViewBindings.findChildViewById(rootView, id);
      if (novol == null) {
        break missingId;
      }

      id = R.id.otherMusiclayout;
      RelativeLayout otherMusiclayout = ViewBindings.findChildViewById(rootView, id);
      if (otherMusiclayout == null) {
        break missingId;
      }

      id = R.id.titlelayout;
      RelativeLayout titlelayout = ViewBindings.findChildViewById(rootView, id);
      if (titlelayout == null) {
        break missingId;
      }

      id = R.id.txtalbum;
      TextView txtalbum = ViewBindings.findChildViewById(rootView, id);
      if (txtalbum == null) {
        break missingId;
      }

      id = R.id.txttitle;
      TextView txttitle = ViewBindings.findChildViewById(rootView, id);
      if (txttitle == null) {
        break missingId;
      }

      id = R.id.volbar;
      // findChildViewById is generic, so the expected class comes from this declaration; a view of
      // another class under R.id.volbar would cause a ClassCastException here instead of the
      // missing-ID error.
      SeekBar volbar = ViewBindings.findChildViewById(rootView, id);
      if (volbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was handed a view that is not a
      // RelativeLayout.
      return new WorkoutMusicLayoutBinding((RelativeLayout) rootView, back, bottomlayout, btmlayout,
          btnBuiltIn, btnOther, highvol, layout2, login, mainlayout, musicforward, musicimg,
          musiclayout, musicpause, musicprev, novol, otherMusiclayout, titlelayout, txtalbum,
          txttitle, volbar);
    }
    // Example: with every view present except btnOther, the first four lookups pass, id stays
    // R.id.btnOther, and the thrown message ends with id/btnOther; any later missing views such as
    // volbar go unreported until this one exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
