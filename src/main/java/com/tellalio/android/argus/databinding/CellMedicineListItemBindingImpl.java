/*
 * Binds the medicine list cell layout with data binding and keeps one included plus/minus value
 * layout in step with it. The public constructor has mapBindings walk the view tree once and fill
 * a 13-slot array, using the static include and id tables. The private constructor passes those
 * slots to the superclass and registers the included binding as a child. Two dirty bits record
 * what is pending. invalidateAll and field changes set the bits and request a rebind.
 * executeBindings consumes the bits, sets the child's vertical value margin from a dimension
 * resource on a full rebind, and then runs the child's own bindings.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.BR;
import com.tellalio.android.argus.R;

/**
 * Adds the dirty-flag bookkeeping and the rebind logic to the view fields its superclass declares.
 */
public class CellMedicineListItemBindingImpl extends CellMedicineListItemBinding {

    /**
     * Tells mapBindings which slot holds an included layout and which layout it inflates.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots, so mapBindings can place views that it finds by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table has 13 slots, the same count passed to mapBindings. Slot 1, the container,
        // gets one included layout, placed at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"view_plus_minus_value"},
            new int[] {3},
            new int[] {R.layout.view_plus_minus_value});
        // Covers slots 4 to 12. Slots 0 to 3 are filled as the root, views found by tag, or the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.medicineNameDosageContainer, 4);
        sViewsWithIds.put(R.id.cell_medicine_name, 5);
        sViewsWithIds.put(R.id.cell_medicine_flexible_dosage, 6);
        sViewsWithIds.put(R.id.cell_medicine_update_your_dosage, 7);
        sViewsWithIds.put(R.id.disableEditLayout, 8);
        sViewsWithIds.put(R.id.menuButtonLayout, 9);
        sViewsWithIds.put(R.id.menuButton, 10);
        sViewsWithIds.put(R.id.separator, 11);
        sViewsWithIds.put(R.id.darkenLayout, 12);
    }
    // views
    private final android.widget.FrameLayout boundFrame;
    /**
     * Stays null when the tree has nothing in slot 2. Otherwise it is bound straight from that
     * view, not through the include table.
     */
    @Nullable
    private final com.tellalio.android.argus.databinding.ItemSwipeDeleteBackgroundBinding swipeDeleteBackgroundBinding;

    public CellMedicineListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Every field below is read from the returned array by its slot index, so slot numbers
        // here must match the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CellMedicineListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. It matches the single case handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.tellalio.android.argus.databinding.ViewPlusMinusValueBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.view.View) bindings[11]
            );
        // Clears the tag that was left on this view for mapping, now that the view is held in a
        // field.
        this.cellMedicineDosage.setTag(null);
        // Registering the child routes its change events into onFieldChange as local field 0.
        setContainedBinding(this.cellMedicineFixedDosage);
        this.swipeDeleteBackgroundBinding = bindings[2] != null ? com.tellalio.android.argus.databinding.ItemSwipeDeleteBackgroundBinding.bind((android.view.View) bindings[2]) : null;
        this.boundFrame = (android.widget.FrameLayout) bindings[0];
        this.boundFrame.setTag(null);
        // Ties this binding to root, so the binding can later be found from the view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings applies the margin.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2. The full
                // rebind covers it, because the child's bindings run on every pass.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its own bindings all rerun, not only this binding's
        // margin.
        cellMedicineFixedDosage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has dirty bits or if the child still has unapplied
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cellMedicineFixedDosage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled while storing nothing, because executeBindings
        // reads no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        cellMedicineFixedDosage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is watched. Any other id returns false and
        // causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCellMedicineFixedDosage((com.tellalio.android.argus.databinding.ViewPlusMinusValueBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCellMedicineFixedDosage(com.tellalio.android.argus.databinding.ViewPlusMinusValueBinding CellMedicineFixedDosage, int fieldId) {
        // Only an all-fields change from the child marks bit 0. A single-property change returns
        // false.
        if (fieldId == BR._all) {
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
        // Takes a snapshot of the flags and clears them under the lock. Bits set while binding
        // runs are kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float verticalValueMargin = 0f;

        // The margin is read only on a full rebind. For example, after onFieldChange sets 0x1,
        // dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so the resource lookup and the setter are
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
                verticalValueMargin = getRoot().getResources().getDimension(R.dimen.cell_medicine_fixed_dosage_vertical_value_margin);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.cellMedicineFixedDosage.setVerticalValueMargin(verticalValueMargin);
        }
        // Runs the child's pending bindings on every pass, whichever bits were set.
        executeBindingsOn(cellMedicineFixedDosage);
    }
    // bit 0 (0x1L): cellMedicineFixedDosage changed, bit 1 (0x2L): full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
