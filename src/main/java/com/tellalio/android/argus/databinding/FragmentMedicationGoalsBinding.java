/*
 * Binds the five views of the fragment_medication_goals layout under a LinearLayout root: three
 * custom-font texts, a RelativeLayout and a SeekBar. Either inflate overload passes the new view
 * to bind. bind looks the five views up in order and throws a NullPointerException naming the
 * first one missing; otherwise it returns an instance of final references.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMedicationGoalsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, set once in the constructor and never null after bind returns.
   */
  @NonNull
  public final XMLTypefaceTextView addMedication;

  @NonNull
  public final RelativeLayout addMedicationLayout;

  @NonNull
  public final XMLTypefaceTextView glucoseValue;

  @NonNull
  public final XMLTypefaceTextView noTrackMedicine;

  @NonNull
  public final SeekBar seekBar;

  private FragmentMedicationGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView addMedication, @NonNull RelativeLayout addMedicationLayout,
      @NonNull XMLTypefaceTextView glucoseValue, @NonNull XMLTypefaceTextView noTrackMedicine,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.addMedication = addMedication;
    this.addMedicationLayout = addMedicationLayout;
    this.glucoseValue = glucoseValue;
    this.noTrackMedicine = noTrackMedicine;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedicationGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedicationGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout root, with layout params from parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_medication_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedicationGoalsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept in id for the error message.
    int id;
    // A null lookup breaks to the throw with id naming that view, e.g. R.id.glucoseValue if the
    // first two views were found and this one was not.
    missingId: {
      id = R.id.addMedication;
      XMLTypefaceTextView addMedication = ViewBindings.findChildViewById(rootView, id);
      if (addMedication == null) {
        break missingId;
      }

      id = R.id.addMedicationLayout;
      RelativeLayout addMedicationLayout = ViewBindings.findChildViewById(rootView, id);
      if (addMedicationLayout == null) {
        break missingId;
      }

      id = R.id.glucoseValue;
      XMLTypefaceTextView glucoseValue = ViewBindings.findChildViewById(rootView, id);
      if (glucoseValue == null) {
        break missingId;
      }

      id = R.id.noTrackMedicine;
      XMLTypefaceTextView noTrackMedicine = ViewBindings.findChildViewById(rootView, id);
      if (noTrackMedicine == null) {
        break missingId;
      }

      // R.id.seekBar is the same constant the meal goals binding uses; each binding searches only
      // under its own root, so the shared ID picks the seek bar of the layout being bound.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentMedicationGoalsBinding((LinearLayout) rootView, addMedication,
          addMedicationLayout, glucoseValue, noTrackMedicine, seekBar);
    }
    // getResourceName maps the failing int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
