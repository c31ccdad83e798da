/*
 * Binds the views of the fragment_recipes layout to typed fields, with a RelativeLayout root.
 * inflate builds the layout and hands its root to bind. bind can also be called on a root that is
 * already inflated. bind looks up thirteen child views in a fixed order and either returns a
 * binding holding all of them or throws with the first missing id. No field changes after
 * construction.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * A {@link ViewBinding} for {@link R.layout#fragment_recipes}
 */
public final class FragmentRecipesBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot. bind casts the root to RelativeLayout, so the layout's
   * top element must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is non-null once an instance exists, because the only constructor call is in
   * bind, after every lookup has succeeded.
   */
  @NonNull
  public final Button addIngradient;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final EditText cellRecipeName;

  @NonNull
  public final EditText cellServingCount;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final XMLTypefaceTextView lblTotalCalories;

  @NonNull
  public final XMLTypefaceTextView lblTotalCarbs;

  @NonNull
  public final XMLTypefaceTextView lblTotalFat;

  @NonNull
  public final XMLTypefaceTextView lblTotalProtien;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout separater5;

  @NonNull
  public final RelativeLayout servingLayout;

  @NonNull
  public final XMLTypefaceTextView textName;

  /**
   * Private, so bind is the single entry point. It copies the thirteen views and the root in the
   * exact order bind supplies them.
   */
  private FragmentRecipesBinding(@NonNull RelativeLayout rootView, @NonNull Button addIngradient,
      @NonNull LinearLayout bottomLayout, @NonNull EditText cellRecipeName,
      @NonNull EditText cellServingCount, @NonNull RelativeLayout headerLayout,
      @NonNull XMLTypefaceTextView lblTotalCalories, @NonNull XMLTypefaceTextView lblTotalCarbs,
      @NonNull XMLTypefaceTextView lblTotalFat, @NonNull XMLTypefaceTextView lblTotalProtien,
      @NonNull ListView listview, @NonNull LinearLayout separater5,
      @NonNull RelativeLayout servingLayout, @NonNull XMLTypefaceTextView textName) {
    this.rootView = rootView;
    this.addIngradient = addIngradient;
    this.bottomLayout = bottomLayout;
    this.cellRecipeName = cellRecipeName;
    this.cellServingCount = cellServingCount;
    this.headerLayout = headerLayout;
    this.lblTotalCalories = lblTotalCalories;
    this.lblTotalCarbs = lblTotalCarbs;
    this.lblTotalFat = lblTotalFat;
    this.lblTotalProtien = lblTotalProtien;
    this.listview = listview;
    this.separater5 = separater5;
    this.servingLayout = servingLayout;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no container layout params and is not attached; the caller
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent while
    // returning the root itself.
    View root = inflater.inflate(R.layout.fragment_recipes, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path can name whichever one failed.
    int id;
    // The first null lookup breaks out of this block and skips the later lookups and the
    // constructor.
    missingId: {
      id = R.id.add_ingradient;
      // Searches the root's descendants, not the root, and returns null if absent. A view of a
      // different class under this id throws ClassCastException on assignment.
      Button addIngradient = ViewBindings.findChildViewById(rootView, id);
      if (addIngradient == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cell_recipe_name;
      EditText cellRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (cellRecipeName == null) {
        break missingId;
      }

      id = R.id.cell_serving_count;
      EditText cellServingCount = ViewBindings.findChildViewById(rootView, id);
      if (cellServingCount == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lblTotalCalories;
      XMLTypefaceTextView lblTotalCalories = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCalories == null) {
        break missingId;
      }

      id = R.id.lblTotalCarbs;
      XMLTypefaceTextView lblTotalCarbs = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCarbs == null) {
        break missingId;
      }

      id = R.id.lblTotalFat;
      XMLTypefaceTextView lblTotalFat = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalFat == null) {
        break missingId;
      }

      id = R.id.lblTotalProtien;
      XMLTypefaceTextView lblTotalProtien = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalProtien == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.separater5;
      LinearLayout separater5 = ViewBindings.findChildViewById(rootView, id);
      if (separater5 == null) {
        break missingId;
      }

      id = R.id.servingLayout;
      RelativeLayout servingLayout = ViewBindings.findChildViewById(rootView, id);
      if (servingLayout == null) {
        break missingId;
      }

      id = R.id.textName;
      XMLTypefaceTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast requires a RelativeLayout root.
      return new FragmentRecipesBinding((RelativeLayout) rootView, addIngradient, bottomLayout,
          cellRecipeName, cellServingCount, headerLayout, lblTotalCalories, lblTotalCarbs,
          lblTotalFat, lblTotalProtien, listview, separater5, servingLayout, textName);
    }
    // Example: if listview is absent, nine lookups succeed and the tenth breaks with id equal to
    // R.id.listview, so the message ends with that id's full name, in the form
    // package:id/listview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
