/*
 * Binds the clock screen layout to twelve typed view fields. These are the start button, four
 * nested layouts, an icon view and six text views for hours, the am/pm marker, alarm time and wake
 * time with their descriptions. inflate creates the tree from R.layout.fragment_clock and always
 * goes through bind. bind resolves every id in a fixed order and builds the holder only when all
 * twelve are present. Otherwise it throws naming the first missing id. The LinearLayout root is
 * kept privately and exposed through getRoot, while the child views are public final fields read
 * directly by callers.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentClockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionAlarmclockStart;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final FrameLayout fClockLayout;

  @NonNull
  public final LinearLayout fClocktimeLayout;

  @NonNull
  public final LinearLayout fWaketimeLayout;

  @NonNull
  public final CenteredCustomFontView soundscapeIcon;

  @NonNull
  public final XMLTypefaceTextView textViewClockAlarmTime;

  @NonNull
  public final XMLTypefaceTextView textViewClockAlarmTimeDescription;

  @NonNull
  public final XMLTypefaceTextView textViewClockHours;

  @NonNull
  public final XMLTypefaceTextView textViewClockPm;

  @NonNull
  public final XMLTypefaceTextView textViewClockWakeTime;

  @NonNull
  public final XMLTypefaceTextView textViewClockWakeupDescription;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * bind passes the views in the same order as the parameters, and swapping two of the same type,
   * such as the text views, would compile but bind the wrong views.
   */
  private FragmentClockBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionAlarmclockStart, @NonNull LinearLayout bottomLayout,
      @NonNull FrameLayout fClockLayout, @NonNull LinearLayout fClocktimeLayout,
      @NonNull LinearLayout fWaketimeLayout, @NonNull CenteredCustomFontView soundscapeIcon,
      @NonNull XMLTypefaceTextView textViewClockAlarmTime,
      @NonNull XMLTypefaceTextView textViewClockAlarmTimeDescription,
      @NonNull XMLTypefaceTextView textViewClockHours, @NonNull XMLTypefaceTextView textViewClockPm,
      @NonNull XMLTypefaceTextView textViewClockWakeTime,
      @NonNull XMLTypefaceTextView textViewClockWakeupDescription) {
    this.rootView = rootView;
    this.actionAlarmclockStart = actionAlarmclockStart;
    this.bottomLayout = bottomLayout;
    this.fClockLayout = fClockLayout;
    this.fClocktimeLayout = fClocktimeLayout;
    this.fWaketimeLayout = fWaketimeLayout;
    this.soundscapeIcon = soundscapeIcon;
    this.textViewClockAlarmTime = textViewClockAlarmTime;
    this.textViewClockAlarmTimeDescription = textViewClockAlarmTimeDescription;
    this.textViewClockHours = textViewClockHours;
    this.textViewClockPm = textViewClockPm;
    this.textViewClockWakeTime = textViewClockWakeTime;
    this.textViewClockWakeupDescription = textViewClockWakeupDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and leaves the result unattached, so the
    // caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done by hand below. That keeps the
    // inflate result as the layout root, which bind expects. It also means a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error code after it. Only
    // a full pass reaches the return inside.
    missingId: {
      id = R.id.action_alarmclock_start;
      Button actionAlarmclockStart = ViewBindings.findChildViewById(rootView, id);
      if (actionAlarmclockStart == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.f_clock_layout;
      FrameLayout fClockLayout = ViewBindings.findChildViewById(rootView, id);
      if (fClockLayout == null) {
        break missingId;
      }

      id = R.id.f_clocktime_layout;
      LinearLayout fClocktimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fClocktimeLayout == null) {
        break missingId;
      }

      id = R.id.f_waketime_layout;
      LinearLayout fWaketimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (fWaketimeLayout == null) {
        break missingId;
      }

      // For example, if only soundscapeIcon is absent, the first five lookups succeed, id is left
      // at R.id.soundscapeIcon, and the break skips all later lookups. The exception then names
      // that id.
      id = R.id.soundscapeIcon;
      CenteredCustomFontView soundscapeIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundscapeIcon == null) {
        break missingId;
      }

      id = R.id.text_view_clock_alarmTime;
      XMLTypefaceTextView textViewClockAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewClockAlarmTime == null) {
        break missingId;
      }

      id = R.id.text_view_clock_alarmTimeDescription;
      XMLTypefaceTextView textViewClockAlarmTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewClockAlarmTimeDescription == null) {
        break missingId;
      }

      id = R.id.text_view_clock_hours;
      XMLTypefaceTextView textViewClockHours = ViewBindings.findChildViewById(rootView, id);
      if (textViewClockHours == null) {
        break missingId;
      }

      id = R.id.text_view_clock_pm;
      XMLTypefaceTextView textViewClockPm = ViewBindings.findChildViewById(rootView, id);
      if (textViewClockPm == null) {
        break missingId;
      }

      id = R.id.text_view_clock_wakeTime;
      XMLTypefaceTextView textViewClockWakeTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewClockWakeTime == null) {
        break missingId;
      }

      id = R.id.text_view_clock_wakeupDescription;
      XMLTypefaceTextView textViewClockWakeupDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewClockWakeupDescription == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast requires the layout root
      // to be a LinearLayout and throws ClassCastException otherwise.
      return new FragmentClockBinding((LinearLayout) rootView, actionAlarmclockStart, bottomLayout,
          fClockLayout, fClocktimeLayout, fWaketimeLayout, soundscapeIcon, textViewClockAlarmTime,
          textViewClockAlarmTimeDescription, textViewClockHours, textViewClockPm,
          textViewClockWakeTime, textViewClockWakeupDescription);
    }
    // id here is the one assigned just before the failed lookup, so the message identifies exactly
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
