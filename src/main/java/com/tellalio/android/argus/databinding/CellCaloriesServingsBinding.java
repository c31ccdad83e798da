/*
 * Holds the views of one inflated cell_calories_servings layout. Its LinearLayout root contains an
 * EditText, three XMLTypefaceTextView labels, two Buttons, a horizontal RecyclerView and several
 * layout containers. The two inflate overloads produce the tree, and bind resolves its twelve
 * children by id in a fixed order. bind passes them to the private constructor only when none is
 * missing. Callers then use the public final fields directly, and each field refers to the live
 * view in the tree.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellCaloriesServingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText cellNumberservingCount;

  @NonNull
  public final XMLTypefaceTextView cellServingCount;

  @NonNull
  public final XMLTypefaceTextView cellServingSize;

  @NonNull
  public final XMLTypefaceTextView cellServingsNumber;

  @NonNull
  public final Button decimalBtn;

  @NonNull
  public final RelativeLayout emptyview;

  @NonNull
  public final Button fractionBtn;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  /**
   * This field is bound to the view with id R.id.layout, not an id spelled like the field.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final RelativeLayout numberservingLayout;

  @NonNull
  public final RelativeLayout servingLayout;

  @NonNull
  public final LinearLayout servingview;

  private CellCaloriesServingsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText cellNumberservingCount, @NonNull XMLTypefaceTextView cellServingCount,
      @NonNull XMLTypefaceTextView cellServingSize, @NonNull XMLTypefaceTextView cellServingsNumber,
      @NonNull Button decimalBtn, @NonNull RelativeLayout emptyview, @NonNull Button fractionBtn,
      @NonNull RecyclerView horizontalRecyclerView, @NonNull LinearLayout layout_2,
      @NonNull RelativeLayout numberservingLayout, @NonNull RelativeLayout servingLayout,
      @NonNull LinearLayout servingview) {
    this.rootView = rootView;
    this.cellNumberservingCount = cellNumberservingCount;
    this.cellServingCount = cellServingCount;
    this.cellServingSize = cellServingSize;
    this.cellServingsNumber = cellServingsNumber;
    this.decimalBtn = decimalBtn;
    this.emptyview = emptyview;
    this.fractionBtn = fractionBtn;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.layout_2 = layout_2;
    this.numberservingLayout = numberservingLayout;
    this.servingLayout = servingLayout;
    this.servingview = servingview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellCaloriesServingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the returned root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCaloriesServingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachToRoot stays false and the
    // optional addView below does the attaching. That call throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cell_calories_servings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCaloriesServingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each check stores the id before searching, so on a break id names exactly the view that
    // failed. For example, if decimalBtn is missing, the four text views before it were found and
    // the error names decimalBtn.
    missingId: {
      id = R.id.cell_numberserving_count;
      EditText cellNumberservingCount = ViewBindings.findChildViewById(rootView, id);
      if (cellNumberservingCount == null) {
        break missingId;
      }

      id = R.id.cell_serving_count;
      XMLTypefaceTextView cellServingCount = ViewBindings.findChildViewById(rootView, id);
      if (cellServingCount == null) {
        break missingId;
      }

      id = R.id.cell_serving_size;
      XMLTypefaceTextView cellServingSize = ViewBindings.findChildViewById(rootView, id);
      if (cellServingSize == null) {
        break missingId;
      }

      id = R.id.cell_servings_number;
      XMLTypefaceTextView cellServingsNumber = ViewBindings.findChildViewById(rootView, id);
      if (cellServingsNumber == null) {
        break missingId;
      }

      id = R.id.decimalBtn;
      Button decimalBtn = ViewBindings.findChildViewById(rootView, id);
      if (decimalBtn == null) {
        break missingId;
      }

      id = R.id.emptyview;
      RelativeLayout emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }

      id = R.id.fractionBtn;
      Button fractionBtn = ViewBindings.findChildViewById(rootView, id);
      if (fractionBtn == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      // The local is layout2 and the field is layout_2, but the id looked up is R.id.layout, so
      // the layout's view must keep that id for bind to succeed.
      id = R.id.layout;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.numberservingLayout;
      RelativeLayout numberservingLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberservingLayout == null) {
        break missingId;
      }

      id = R.id.servingLayout;
      RelativeLayout servingLayout = ViewBindings.findChildViewById(rootView, id);
      if (servingLayout == null) {
        break missingId;
      }

      id = R.id.servingview;
      LinearLayout servingview = ViewBindings.findChildViewById(rootView, id);
      if (servingview == null) {
        break missingId;
      }

      // The twelve found views go to the constructor in its parameter order; the cast requires the
      // layout root to be a LinearLayout.
      return new CellCaloriesServingsBinding((LinearLayout) rootView, cellNumberservingCount,
          cellServingCount, cellServingSize, cellServingsNumber, decimalBtn, emptyview, fractionBtn,
          horizontalRecyclerView, layout2, numberservingLayout, servingLayout, servingview);
    }
    // Reached only through a break. The resource name is read from the root's Resources because id
    // alone is just an int.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the exception type used for a missing view, and its message carries
    // the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
