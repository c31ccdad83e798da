/*
 * Typed holder for the fragment_profile layout: fifteen views, including a CircleImageView,
 * several image and text views and the RelativeLayout rows around them, plus one nullable
 * DiabetesCalendarViewModel variable. The subclass locates every view and passes it to the
 * constructor, which stores each one in a public final field. setViewModel is abstract and
 * getViewModel returns the stored model. All inflate and bind overloads target the
 * fragment_profile layout id, and the component-less forms fill in DataBindingUtil's default
 * component.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Data-binding base for the fragment_profile layout. The views are fixed at construction;
 * FragmentProfileBindingImpl sets the variables.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so fragments use the views directly, and each reference stays
   * the one passed at construction.
   */
  @NonNull
  public final XMLTypefaceTextView diabetesTools;

  @NonNull
  public final RelativeLayout goalLayout;

  @NonNull
  public final FrameLayout goalsFrame;

  @NonNull
  public final ImageView healthRecordImg;

  @NonNull
  public final RelativeLayout healthRecordLayout;

  @NonNull
  public final ImageView lessonBookImg;

  @NonNull
  public final RelativeLayout lessonLayout;

  @NonNull
  public final ImageView medicationImg;

  @NonNull
  public final RelativeLayout medicationLayout;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout profileView;

  @NonNull
  public final ImageView reminderImage;

  @NonNull
  public final RelativeLayout reminderLayout;

  @NonNull
  public final XMLTypefaceTextView text;

  @NonNull
  public final XMLTypefaceTextView userprofileName;

  /**
   * The subclass's setViewModel writes this field, and it is null before that.
   */
  @Bindable
  protected DiabetesCalendarViewModel mViewModel;

  /**
   * The parameters follow the fields in alphabetical order of their names. Four are ImageView,
   * five are RelativeLayout and three are XMLTypefaceTextView, so a subclass that reordered
   * arguments of the same type would compile yet bind the wrong view.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XMLTypefaceTextView diabetesTools, RelativeLayout goalLayout, FrameLayout goalsFrame,
      ImageView healthRecordImg, RelativeLayout healthRecordLayout, ImageView lessonBookImg,
      RelativeLayout lessonLayout, ImageView medicationImg, RelativeLayout medicationLayout,
      CircleImageView profileImage, LinearLayout profileView, ImageView reminderImage,
      RelativeLayout reminderLayout, XMLTypefaceTextView text,
      XMLTypefaceTextView userprofileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diabetesTools = diabetesTools;
    this.goalLayout = goalLayout;
    this.goalsFrame = goalsFrame;
    this.healthRecordImg = healthRecordImg;
    this.healthRecordLayout = healthRecordLayout;
    this.lessonBookImg = lessonBookImg;
    this.lessonLayout = lessonLayout;
    this.medicationImg = medicationImg;
    this.medicationLayout = medicationLayout;
    this.profileImage = profileImage;
    this.profileView = profileView;
    this.reminderImage = reminderImage;
    this.reminderLayout = reminderLayout;
    this.text = text;
    this.userprofileName = userprofileName;
  }

  /**
   * The subclass implements this method, and it decides how a new model is pushed to the views.
   */
  public abstract void setViewModel(@Nullable DiabetesCalendarViewModel viewModel);

  @Nullable
  public DiabetesCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // It adds DataBindingUtil's default component and delegates to the deprecated four-argument
    // form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_profile; the framework picks the binding class
    // by the layout id given here.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
