/*
 * Binds the fragment_workout_details_new layout to seventeen typed fields plus its
 * ConstraintLayout root, so users of the layout can reach its text views, button, list and
 * containers directly. Creation goes either through inflate, which inflates and then calls bind,
 * or straight through bind on an existing root. bind resolves each ID in field order. It either
 * returns a fully populated object or throws for the first ID it cannot find, so there is no
 * partially bound state.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentWorkoutDetailsNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView averageHR;

  /**
   * Here divider is a LinearLayout, unlike the plain View of the same name in the workout layout
   * binding; each binding follows its own layout's class for the ID.
   */
  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final Button doWorkout;

  @NonNull
  public final LinearLayout equipmentLayout;

  @NonNull
  public final TextView equipmentUsed;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final CenteredCustomFontView fragmentIcon;

  @NonNull
  public final LinearLayout headerDivider;

  @NonNull
  public final LinearLayout hearRateView;

  @NonNull
  public final LinearLayout heartRateContainer;

  @NonNull
  public final TextView heartRateText;

  @NonNull
  public final XMLTypefaceTextView insightLayout;

  @NonNull
  public final LinearLayout insightView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final XMLTypefaceTextView maxHR;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final XMLTypefaceTextView workoutDays;

  /**
   * Private; reached only from bind once every view has been found, and it only stores the
   * references.
   */
  private FragmentWorkoutDetailsNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView averageHR, @NonNull LinearLayout divider,
      @NonNull Button doWorkout, @NonNull LinearLayout equipmentLayout,
      @NonNull TextView equipmentUsed, @NonNull RelativeLayout footerLayout,
      @NonNull CenteredCustomFontView fragmentIcon, @NonNull LinearLayout headerDivider,
      @NonNull LinearLayout hearRateView, @NonNull LinearLayout heartRateContainer,
      @NonNull TextView heartRateText, @NonNull XMLTypefaceTextView insightLayout,
      @NonNull LinearLayout insightView, @NonNull LinearLayout mainView,
      @NonNull XMLTypefaceTextView maxHR, @NonNull RecyclerView recyclerView,
      @NonNull XMLTypefaceTextView workoutDays) {
    this.rootView = rootView;
    this.averageHR = averageHR;
    this.divider = divider;
    this.doWorkout = doWorkout;
    this.equipmentLayout = equipmentLayout;
    this.equipmentUsed = equipmentUsed;
    this.footerLayout = footerLayout;
    this.fragmentIcon = fragmentIcon;
    this.headerDivider = headerDivider;
    this.hearRateView = hearRateView;
    this.heartRateContainer = heartRateContainer;
    this.heartRateText = heartRateText;
    this.insightLayout = insightLayout;
    this.insightView = insightView;
    this.mainView = mainView;
    this.maxHR = maxHR;
    this.recyclerView = recyclerView;
    this.workoutDays = workoutDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is not yet in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the value returned is always the layout root
    // that bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_workout_details_new, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailsNewBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so the failure path can name it.
    int id;
    missingId: {
      id = R.id.averageHR;
      // XMLTypefaceTextView is the app's own class and the assignment casts to it. The layout must
      // use it, or a subclass, for averageHR, and the same applies to insightLayout, maxHR and
      // workoutDays.
      XMLTypefaceTextView averageHR = ViewBindings.findChildViewById(rootView, id);
      if (averageHR == null) {
        break missingId;
      }

      id = R.id.divider;
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.doWorkout;
      Button doWorkout = ViewBindings.findChildViewById(rootView, id);
      if (doWorkout == null) {
        break missingId;
      }

      id = R.id.equipmentLayout;
      LinearLayout equipmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLayout == null) {
        break missingId;
      }

      id = R.id.equipmentUsed;
      TextView equipmentUsed = ViewBindings.findChildViewById(rootView, id);
      if (equipmentUsed == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentIcon;
      // CenteredCustomFontView is also the app's own class and is cast in the same way.
      CenteredCustomFontView fragmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIcon == null) {
        break missingId;
      }

      id = R.id.headerDivider;
      LinearLayout headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // The ID is written hearRateView and is a different view from heartRateContainer; the two
      // are looked up and checked independently.
      id = R.id.hearRateView;
      LinearLayout hearRateView = ViewBindings.findChildViewById(rootView, id);
      if (hearRateView == null) {
        break missingId;
      }

      id = R.id.heartRateContainer;
      LinearLayout heartRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartRateContainer == null) {
        break missingId;
      }

      id = R.id.heartRateText;
      TextView heartRateText = ViewBindings.findChildViewById(rootView, id);
      if (heartRateText == null) {
        break missingId;
      }

      id = R.id.insightLayout;
      XMLTypefaceTextView insightLayout = ViewBindings.findChildViewById(rootView, id);
      if (insightLayout == null) {
        break missingId;
      }

      id = R.id.insightView;
      LinearLayout insightView = ViewBindings.findChildViewById(rootView, id);
      if (insightView == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.maxHR;
      XMLTypefaceTextView maxHR = ViewBindings.findChildViewById(rootView, id);
      if (maxHR == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Only found and stored here. This binding attaches no adapter, so the RecyclerView stays
      // empty until a caller gives it one.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.workoutDays;
      XMLTypefaceTextView workoutDays = ViewBindings.findChildViewById(rootView, id);
      if (workoutDays == null) {
        break missingId;
      }

      // Reached once all seventeen lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentWorkoutDetailsNewBinding((ConstraintLayout) rootView, averageHR, divider,
          doWorkout, equipmentLayout, equipmentUsed, footerLayout, fragmentIcon, headerDivider,
          hearRateView, heartRateContainer, heartRateText, insightLayout, insightView, mainView,
          maxHR, recyclerView, workoutDays);
    }
    // Reached only by a break. The numeric ID is turned into its resource name for the message;
    // for example, a missing doWorkout yields a name ending in id/doWorkout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
