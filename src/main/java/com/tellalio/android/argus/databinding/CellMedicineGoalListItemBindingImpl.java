/*
 * Binds a list cell whose ConstraintLayout includes the view_plus_minus_value layout, exposed as
 * the inherited cellMedicineDosage binding, next to the separator, selected_checkmark,
 * cell_medicine_name and cell_medicine_units views. The constructor has mapBindings fill eight
 * view slots, wraps them, and calls invalidateAll. executeBindings then applies a dimension to the
 * included binding and runs that binding's own pending work. A single long, mDirtyFlags, guarded
 * by synchronized(this), records what needs rebinding: 0x2 for full invalidation and 0x1 for
 * changes reported by cellMedicineDosage.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

public class CellMedicineGoalListItemBindingImpl extends CellMedicineGoalListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight is the length of the Object[] that mapBindings fills and must match the 8 passed
        // in the constructor; setIncludes says slot 1 includes view_plus_minus_value, whose
        // binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_plus_minus_value"},
            new int[] {3},
            new int[] {com.tellalio.android.argus.R.layout.view_plus_minus_value});
        sViewsWithIds = new SparseIntArray();
        // These map view IDs to slots 4 to 7, which the private constructor casts in the order
        // separator, checkmark, name, units.
        sViewsWithIds.put(com.tellalio.android.argus.R.id.separator, 4);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.selected_checkmark, 5);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.cell_medicine_name, 6);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.cell_medicine_units, 7);
    }
    @Nullable
    private final ItemSwipeDeleteBackgroundBinding mboundView0;
    @NonNull
    private final FrameLayout mboundView01;
    @NonNull
    private final ConstraintLayout mboundView1;

    public CellMedicineGoalListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CellMedicineGoalListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the count of observed local fields; cellMedicineDosage is local
        // field 0, as handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.tellalio.android.argus.databinding.ViewPlusMinusValueBinding) bindings[3]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[6]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[7]
            , (hell.views.CheckableImageView) bindings[5]
            , (android.view.View) bindings[4]
            );
        setContainedBinding(this.cellMedicineDosage);
        // the swipe background layout may be absent
        android.view.View view0 = (android.view.View) bindings[2];
        this.mboundView0 = view0 != null ? ItemSwipeDeleteBackgroundBinding.bind(view0) : null;
        this.mboundView01 = (FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This call overwrites the initial all-ones mDirtyFlags with 0x2 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        cellMedicineDosage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cellMedicineDosage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variableId and stores nothing, reporting every variable as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cellMedicineDosage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCellMedicineDosage((com.tellalio.android.argus.databinding.ViewPlusMinusValueBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCellMedicineDosage(com.tellalio.android.argus.databinding.ViewPlusMinusValueBinding CellMedicineDosage, int fieldId) {
        // Sets flag 0x1 only when fieldId is 0; any other field ID returns false and leaves
        // mDirtyFlags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // work below sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction dirtyFlags is 0x2, so 0x2 & 0x2 is nonzero and the
        // margin is set; after a later dosage change dirtyFlags is 0x1, 0x1 & 0x2 is 0, and only
        // executeBindingsOn runs.
        if ((dirtyFlags & 0x2L) != 0) {
            cellMedicineDosage.setVerticalValueMargin(getRoot().getResources().getDimension(R.dimen.cell_medicine_goal_dosage_vertical_value_margin));
        }
        executeBindingsOn(cellMedicineDosage);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cellMedicineDosage
        flag 1 (0x2L): null
    flag mapping end*/
}
