/*
 * Turns an inflated fragment_body_map view tree into one object that holds typed, final references
 * to its root LinearLayout and to twenty-nine views beneath it: twenty-five ImageViews, a Button,
 * a ConstraintLayout, a CenteredCustomFontView and an XMLTypefaceTextView. Both inflate overloads
 * hand the inflated root to bind. bind looks up every required id in a fixed order and calls the
 * private constructor only after all lookups succeed, so a binding exists only when every view was
 * found. If an id is absent, bind throws a NullPointerException naming that id instead of
 * returning a partly filled binding. The object keeps no other state, and callers reach the layout
 * through getRoot and the public fields.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Instances come only from bind, because the constructor is private; each field is assigned once
 * there and never changes afterwards.
 */
public final class FragmentBodyMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract with the
   * narrower LinearLayout return type; bind casts the given view to LinearLayout before it is
   * stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abductors;

  @NonNull
  public final ImageView abductors1;

  @NonNull
  public final ImageView ancle;

  @NonNull
  public final ImageView biceps;

  @NonNull
  public final Button bodyMapConfirm;

  /**
   * A ConstraintLayout found by id below the root; it is a different view from rootView, which is
   * the LinearLayout at the top of the tree.
   */
  @NonNull
  public final ConstraintLayout bodyMapRoot;

  @NonNull
  public final CenteredCustomFontView close;

  @NonNull
  public final ImageView fitnessBodyMap;

  @NonNull
  public final XMLTypefaceTextView floatingMuscleNameLabel;

  @NonNull
  public final ImageView forearms;

  @NonNull
  public final ImageView frontDeltoids;

  @NonNull
  public final ImageView gastrocnemius;

  @NonNull
  public final ImageView glutes;

  @NonNull
  public final ImageView hamstring;

  @NonNull
  public final ImageView hipFlexor;

  @NonNull
  public final ImageView lateralDeltoids;

  @NonNull
  public final ImageView latissimusDorsi;

  @NonNull
  public final ImageView lowerBack;

  @NonNull
  public final ImageView neck;

  @NonNull
  public final ImageView obliques;

  @NonNull
  public final ImageView pectorails;

  @NonNull
  public final ImageView quadriceps;

  @NonNull
  public final ImageView rearDeltoids;

  @NonNull
  public final ImageView rectusAbdominis;

  @NonNull
  public final ImageView rotatorCuff;

  @NonNull
  public final ImageView solus;

  @NonNull
  public final ImageView trapezius;

  @NonNull
  public final ImageView triceps;

  @NonNull
  public final ImageView wristFlexors;

  /**
   * Stores the views in the same order bind finds them and performs no checks, so the non-null
   * promise on every field depends on bind having rejected each null lookup first.
   */
  private FragmentBodyMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView abductors,
      @NonNull ImageView abductors1, @NonNull ImageView ancle, @NonNull ImageView biceps,
      @NonNull Button bodyMapConfirm, @NonNull ConstraintLayout bodyMapRoot,
      @NonNull CenteredCustomFontView close, @NonNull ImageView fitnessBodyMap,
      @NonNull XMLTypefaceTextView floatingMuscleNameLabel, @NonNull ImageView forearms,
      @NonNull ImageView frontDeltoids, @NonNull ImageView gastrocnemius, @NonNull ImageView glutes,
      @NonNull ImageView hamstring, @NonNull ImageView hipFlexor,
      @NonNull ImageView lateralDeltoids, @NonNull ImageView latissimusDorsi,
      @NonNull ImageView lowerBack, @NonNull ImageView neck, @NonNull ImageView obliques,
      @NonNull ImageView pectorails, @NonNull ImageView quadriceps, @NonNull ImageView rearDeltoids,
      @NonNull ImageView rectusAbdominis, @NonNull ImageView rotatorCuff, @NonNull ImageView solus,
      @NonNull ImageView trapezius, @NonNull ImageView triceps, @NonNull ImageView wristFlexors) {
    this.rootView = rootView;
    this.abductors = abductors;
    this.abductors1 = abductors1;
    this.ancle = ancle;
    this.biceps = biceps;
    this.bodyMapConfirm = bodyMapConfirm;
    this.bodyMapRoot = bodyMapRoot;
    this.close = close;
    this.fitnessBodyMap = fitnessBodyMap;
    this.floatingMuscleNameLabel = floatingMuscleNameLabel;
    this.forearms = forearms;
    this.frontDeltoids = frontDeltoids;
    this.gastrocnemius = gastrocnemius;
    this.glutes = glutes;
    this.hamstring = hamstring;
    this.hipFlexor = hipFlexor;
    this.lateralDeltoids = lateralDeltoids;
    this.latissimusDorsi = latissimusDorsi;
    this.lowerBack = lowerBack;
    this.neck = neck;
    this.obliques = obliques;
    this.pectorails = pectorails;
    this.quadriceps = quadriceps;
    this.rearDeltoids = rearDeltoids;
    this.rectusAbdominis = rectusAbdominis;
    this.rotatorCuff = rotatorCuff;
    this.solus = solus;
    this.trapezius = trapezius;
    this.triceps = triceps;
    this.wristFlexors = wristFlexors;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a fragment or activity
   * adds to its hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to produce layout
   * params and the view is attached nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static FragmentBodyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or parent.addView throws a
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentBodyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, and bind can cast it; a non-null parent still supplies the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_body_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose tree contains every id below; each id is searched among
   * the descendants of rootView.
   */
  @NonNull
  public static FragmentBodyMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in 'id'.
    int id;
    // Lookups run in this fixed order and stop at the first null. For example, if glutes and neck
    // were both missing, the break would happen with id holding R.id.glutes, and neck would never
    // be searched.
    missingId: {
      id = R.id.abductors;
      // findChildViewById returns a generic type, so each assignment casts implicitly; a view with
      // the right id but an incompatible class throws ClassCastException here instead of breaking
      // out with null.
      ImageView abductors = ViewBindings.findChildViewById(rootView, id);
      if (abductors == null) {
        break missingId;
      }

      id = R.id.abductors1;
      ImageView abductors1 = ViewBindings.findChildViewById(rootView, id);
      if (abductors1 == null) {
        break missingId;
      }

      id = R.id.ancle;
      ImageView ancle = ViewBindings.findChildViewById(rootView, id);
      if (ancle == null) {
        break missingId;
      }

      id = R.id.biceps;
      ImageView biceps = ViewBindings.findChildViewById(rootView, id);
      if (biceps == null) {
        break missingId;
      }

      id = R.id.bodyMapConfirm;
      Button bodyMapConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bodyMapConfirm == null) {
        break missingId;
      }

      id = R.id.bodyMapRoot;
      ConstraintLayout bodyMapRoot = ViewBindings.findChildViewById(rootView, id);
      if (bodyMapRoot == null) {
        break missingId;
      }

      id = R.id.close;
      CenteredCustomFontView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.fitness_body_map;
      ImageView fitnessBodyMap = ViewBindings.findChildViewById(rootView, id);
      if (fitnessBodyMap == null) {
        break missingId;
      }

      id = R.id.floatingMuscleNameLabel;
      XMLTypefaceTextView floatingMuscleNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatingMuscleNameLabel == null) {
        break missingId;
      }

      id = R.id.forearms;
      ImageView forearms = ViewBindings.findChildViewById(rootView, id);
      if (forearms == null) {
        break missingId;
      }

      id = R.id.front_deltoids;
      ImageView frontDeltoids = ViewBindings.findChildViewById(rootView, id);
      if (frontDeltoids == null) {
        break missingId;
      }

      id = R.id.gastrocnemius;
      ImageView gastrocnemius = ViewBindings.findChildViewById(rootView, id);
      if (gastrocnemius == null) {
        break missingId;
      }

      id = R.id.glutes;
      ImageView glutes = ViewBindings.findChildViewById(rootView, id);
      if (glutes == null) {
        break missingId;
      }

      id = R.id.hamstring;
      ImageView hamstring = ViewBindings.findChildViewById(rootView, id);
      if (hamstring == null) {
        break missingId;
      }

      id = R.id.hip_flexor;
      ImageView hipFlexor = ViewBindings.findChildViewById(rootView, id);
      if (hipFlexor == null) {
        break missingId;
      }

      id = R.id.lateral_deltoids;
      ImageView lateralDeltoids = ViewBindings.findChildViewById(rootView, id);
      if (lateralDeltoids == null) {
        break missingId;
      }

      id = R.id.latissimus_dorsi;
      ImageView latissimusDorsi = ViewBindings.findChildViewById(rootView, id);
      if (latissimusDorsi == null) {
        break missingId;
      }

      id = R.id.lower_back;
      ImageView lowerBack = ViewBindings.findChildViewById(rootView, id);
      if (lowerBack == null) {
        break missingId;
      }

      id = R.id.neck;
      ImageView neck = ViewBindings.findChildViewById(rootView, id);
      if (neck == null) {
        break missingId;
      }

      id = R.id.obliques;
      ImageView obliques = ViewBindings.findChildViewById(rootView, id);
      if (obliques == null) {
        break missingId;
      }

      id = R.id.pectorails;
      ImageView pectorails = ViewBindings.findChildViewById(rootView, id);
      if (pectorails == null) {
        break missingId;
      }

      id = R.id.quadriceps;
      ImageView quadriceps = ViewBindings.findChildViewById(rootView, id);
      if (quadriceps == null) {
        break missingId;
      }

      id = R.id.rear_deltoids;
      ImageView rearDeltoids = ViewBindings.findChildViewById(rootView, id);
      if (rearDeltoids == null) {
        break missingId;
      }

      id = R.id.rectus_abdominis;
      ImageView rectusAbdominis = ViewBindings.findChildViewById(rootView, id);
      if (rectusAbdominis == null) {
        break missingId;
      }

      id = R.id.rotator_cuff;
      ImageView rotatorCuff = ViewBindings.findChildViewById(rootView, id);
      if (rotatorCuff == null) {
        break missingId;
      }

      id = R.id.solus;
      ImageView solus = ViewBindings.findChildViewById(rootView, id);
      if (solus == null) {
        break missingId;
      }

      id = R.id.trapezius;
      ImageView trapezius = ViewBindings.findChildViewById(rootView, id);
      if (trapezius == null) {
        break missingId;
      }

      id = R.id.triceps;
      ImageView triceps = ViewBindings.findChildViewById(rootView, id);
      if (triceps == null) {
        break missingId;
      }

      id = R.id.wrist_flexors;
      ImageView wristFlexors = ViewBindings.findChildViewById(rootView, id);
      if (wristFlexors == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups returned non-null; the cast to LinearLayout is
      // the last check and throws ClassCastException for any other root type.
      return new FragmentBodyMapBinding((LinearLayout) rootView, abductors, abductors1, ancle,
          biceps, bodyMapConfirm, bodyMapRoot, close, fitnessBodyMap, floatingMuscleNameLabel,
          forearms, frontDeltoids, gastrocnemius, glutes, hamstring, hipFlexor, lateralDeltoids,
          latissimusDorsi, lowerBack, neck, obliques, pectorails, quadriceps, rearDeltoids,
          rectusAbdominis, rotatorCuff, solus, trapezius, triceps, wristFlexors);
    }
    // Maps the int id left by the break back to its resource name in package:id/entry form, e.g.
    // one ending in id/front_deltoids when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, so a layout that lacks one of these ids is caught
    // before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
