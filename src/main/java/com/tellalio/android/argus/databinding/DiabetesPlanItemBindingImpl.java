/*
 * Concrete binding for the plan item. The constructor has mapBindings walk the inflated tree into
 * an 11-slot array, passes the slots to the parent constructor, and keeps the root and the
 * included text container itself. The layout binds no variables or expressions, so the dirty-flag
 * cycle only marks the binding invalid and clears that mark when executeBindings runs.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public class DiabetesPlanItemBindingImpl extends DiabetesPlanItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 3 to 10 are views found by id. Slots 0 to 2, the root, the card shadow view and the
    // included text container, come from the tags the layout places on those views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.showDetailsButton, 3);
    sViewsWithIds.put(R.id.cardShadowShapeView, 4);
    sViewsWithIds.put(R.id.progressLayout, 5);
    sViewsWithIds.put(R.id.itemIcon, 6);
    sViewsWithIds.put(R.id.completionIndicator, 7);
    sViewsWithIds.put(R.id.itemDotView, 8);
    sViewsWithIds.put(R.id.gb_cell_dot1, 9);
    sViewsWithIds.put(R.id.gb_cell_dot2, 10);
  }
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final TextContainerLayoutBinding mboundView1;

  public DiabetesPlanItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private DiabetesPlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The show-details binding is created only if mapBindings found a view for slot 3.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[7]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[8]
        , (CenteredCustomFontView) bindings[6]
        , (LinearLayout) bindings[5]
        , (bindings[3] != null) ? DiabetesShowDetailsButtonBinding.bind((View) bindings[3]) : null
        );
    this.cardShadowView.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (bindings[2] != null) ? TextContainerLayoutBinding.bind((View) bindings[2]) : null;
    // Stores this binding as the root's tag so that later lookups on the root view return it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because the layout has no variables. Any nonzero value keeps
        // hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // The layout declares no variables, so nothing is stored, and the result is true for every
      // id.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      default: 
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
