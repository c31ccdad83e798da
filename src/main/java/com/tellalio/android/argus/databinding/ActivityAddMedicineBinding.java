/*
 * Binds the add-medicine screen layout to typed fields: toolbar arrow and done views, a name
 * EditText, a radio group and five radio buttons, a horizontal RecyclerView, a scroll view,
 * separator layouts and container layouts. A caller either calls inflate, which builds the
 * RelativeLayout tree from the layout resource and passes it to bind, or calls bind directly on an
 * existing tree. bind resolves twenty-three child views by ID in a fixed order. The first null
 * lookup aborts with a NullPointerException naming that view's resource; otherwise one constructor
 * call stores them all.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityAddMedicineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); unlike the other fields it is never looked up by ID but taken
   * from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityWithFragmentArrow;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final XMLTypefaceTextView cellRecentLunchType;

  @NonNull
  public final RelativeLayout emptyview;

  /**
   * Only the view itself is bound; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final EditText medicineName;

  @NonNull
  public final RelativeLayout menulist;

  @NonNull
  public final RadioButton radioButtonMg;

  @NonNull
  public final RadioButton radioButtonPills;

  @NonNull
  public final RadioButton radioButtonPuffs;

  @NonNull
  public final RadioButton radioButtonSuppositories;

  @NonNull
  public final RadioButton radioButtonUnits;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView scrollView;

  /**
   * separater and separator come from two distinct IDs and are bound to two different
   * LinearLayouts. Removing either ID from the layout makes bind fail.
   */
  @NonNull
  public final LinearLayout separater;

  @NonNull
  public final LinearLayout separator;

  @NonNull
  public final LinearLayout separator1;

  @NonNull
  public final LinearLayout separator2;

  @NonNull
  public final LinearLayout separator3;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  @NonNull
  public final TextView uparrow;

  /**
   * Found by ID among the root's children like every other field, so it is not the root held in
   * rootView.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Private, so every instance comes from bind, which has null-checked all twenty-three children
   * before calling it. The constructor itself copies the references without further checks.
   */
  private ActivityAddMedicineBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView activityWithFragmentArrow,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull XMLTypefaceTextView cellRecentLunchType, @NonNull RelativeLayout emptyview,
      @NonNull RecyclerView horizontalRecyclerView, @NonNull FillingView mainMenuToolbars,
      @NonNull EditText medicineName, @NonNull RelativeLayout menulist,
      @NonNull RadioButton radioButtonMg, @NonNull RadioButton radioButtonPills,
      @NonNull RadioButton radioButtonPuffs, @NonNull RadioButton radioButtonSuppositories,
      @NonNull RadioButton radioButtonUnits, @NonNull RadioGroup radioGroup,
      @NonNull ScrollView scrollView, @NonNull LinearLayout separater,
      @NonNull LinearLayout separator, @NonNull LinearLayout separator1,
      @NonNull LinearLayout separator2, @NonNull LinearLayout separator3,
      @NonNull CenteredCustomFontView toolbarDone, @NonNull TextView uparrow,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.activityWithFragmentArrow = activityWithFragmentArrow;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.cellRecentLunchType = cellRecentLunchType;
    this.emptyview = emptyview;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.mainMenuToolbars = mainMenuToolbars;
    this.medicineName = medicineName;
    this.menulist = menulist;
    this.radioButtonMg = radioButtonMg;
    this.radioButtonPills = radioButtonPills;
    this.radioButtonPuffs = radioButtonPuffs;
    this.radioButtonSuppositories = radioButtonSuppositories;
    this.radioButtonUnits = radioButtonUnits;
    this.radioGroup = radioGroup;
    this.scrollView = scrollView;
    this.separater = separater;
    this.separator = separator;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.toolbarDone = toolbarDone;
    this.uparrow = uparrow;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching and uses parent only to build layout params.
    // The manual addView below therefore requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMedicineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    // Each null lookup breaks out of this labeled block with id naming the view that failed.
    // Falling off the end is impossible, because the block's last statement returns.
    missingId: {
      id = R.id.activity_with_fragment_arrow;
      // The order of these lookups decides which ID is reported when more than one view is
      // missing.
      CenteredCustomFontView activityWithFragmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentArrow == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.cell_recent_lunch_type;
      XMLTypefaceTextView cellRecentLunchType = ViewBindings.findChildViewById(rootView, id);
      if (cellRecentLunchType == null) {
        break missingId;
      }

      id = R.id.emptyview;
      RelativeLayout emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.medicineName;
      EditText medicineName = ViewBindings.findChildViewById(rootView, id);
      if (medicineName == null) {
        break missingId;
      }

      id = R.id.menulist;
      RelativeLayout menulist = ViewBindings.findChildViewById(rootView, id);
      if (menulist == null) {
        break missingId;
      }

      // The five radio buttons are each looked up directly from the root, so each is required even
      // though they are bound separately from the group.
      id = R.id.radio_button_mg;
      RadioButton radioButtonMg = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMg == null) {
        break missingId;
      }

      id = R.id.radio_button_pills;
      RadioButton radioButtonPills = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPills == null) {
        break missingId;
      }

      id = R.id.radio_button_puffs;
      RadioButton radioButtonPuffs = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPuffs == null) {
        break missingId;
      }

      id = R.id.radio_button_suppositories;
      RadioButton radioButtonSuppositories = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSuppositories == null) {
        break missingId;
      }

      id = R.id.radio_button_units;
      RadioButton radioButtonUnits = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUnits == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separater;
      LinearLayout separater = ViewBindings.findChildViewById(rootView, id);
      if (separater == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      LinearLayout separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      LinearLayout separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      LinearLayout separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      CenteredCustomFontView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
        break missingId;
      }

      id = R.id.uparrow;
      TextView uparrow = ViewBindings.findChildViewById(rootView, id);
      if (uparrow == null) {
        break missingId;
      }

      id = R.id.view;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twenty-three lookups pass, so a wrongly
      // typed root surfaces as ClassCastException only when every child exists.
      return new ActivityAddMedicineBinding((RelativeLayout) rootView, activityWithFragmentArrow,
          activityWithFragmentToolbarTextview, cellRecentLunchType, emptyview, horizontalRecyclerView,
          mainMenuToolbars, medicineName, menulist, radioButtonMg, radioButtonPills, radioButtonPuffs,
          radioButtonSuppositories, radioButtonUnits, radioGroup, scrollView, separater, separator,
          separator1, separator2, separator3, toolbarDone, uparrow, view);
    }
    // Example: if radio_button_puffs is missing, the ten lookups from activity_with_fragment_arrow
    // through radio_button_pills succeed. The next one breaks with id equal to
    // R.id.radio_button_puffs, and its full resource name is appended to the message. The views
    // after it, from radio_button_suppositories to view, are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
