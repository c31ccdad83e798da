/*
 * Binds a dialog layout's views to two variables, a medicine name and a last dosage taken, and
 * drives an included input-field binding alongside them. Each setter stores its value, sets one
 * bit in mDirtyFlags under this object's lock and asks for a rebind. executeBindings later takes
 * and clears those bits and recomputes only the texts whose bits are set. Bit 0x8 is present from
 * the start and after every invalidateAll, so the unit hint, which depends on no variable, is
 * written then and not on ordinary updates. The nested binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogMedicineFlexibleDosageInputBindingImpl extends DialogMedicineFlexibleDosageInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight binding slots in all. The view at slot 1 holds an include of
        // view_dialog_input_field whose binding goes into slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_dialog_input_field"},
            new int[] {3},
            new int[] {com.tellalio.android.argus.R.layout.view_dialog_input_field});
        // Views that have ids but no expressions are mapped to slots 4 to 7 so that mapBindings
        // can put them into the array for the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tellalio.android.argus.R.id.lastDosageTakenLayout, 4);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.title, 5);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.doneButton, 6);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.cancelButton, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public DialogMedicineFlexibleDosageInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an 8-entry array indexed by the slot
        // numbers set up in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogMedicineFlexibleDosageInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, which is the included binding;
        // onFieldChange receives it as localFieldId 0. The slots handed over are 7 cancel, 6 done,
        // 3 the included binding, 4 the layout, 2 the text view and 5 the title.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[6]
            , (com.tellalio.android.argus.databinding.ViewDialogInputFieldBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[5]
            );
        // Registers the included binding as a child, so its changes reach onFieldChange and it
        // takes part in this binding's lifecycle.
        setContainedBinding(this.flexibleDosageInput);
        // The tags only served to locate these views during mapBindings; clearing them frees the
        // views' tags for other uses.
        this.lastDosageTakenTextView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes the title, the hint and the
        // unit hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, not an OR. It replaces the all-ones starting value with only
                // 0x8, and the setters later OR their own bits on top of it.
                mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated too, so it also recomputes everything on the next
        // pass.
        flexibleDosageInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here, even when this
        // binding's own flags are clear.
        if (flexibleDosageInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 9 and 7 go to the typed setters, and any other id returns false with no
        // state changed. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // 9: medicineName, 7: lastDosageTaken
        if (9 == variableId) {
            setMedicineName((java.lang.String) variable);
        }
        else if (7 == variableId) {
            setLastDosageTaken((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedicineName(@Nullable java.lang.String MedicineName) {
        // The field is stored before the bit is raised, so a pass that sees bit 0x2 also reads the
        // new name.
        this.mMedicineName = MedicineName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Informs any property-change listeners of id 9 before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setLastDosageTaken(@Nullable java.lang.Integer LastDosageTaken) {
        // Bit 0x4 tells the next pass to rebuild only the last-dosage hint.
        this.mLastDosageTaken = LastDosageTaken;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included binding, so both observe under one lifecycle.
        flexibleDosageInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeFlexibleDosageInput((com.tellalio.android.argus.databinding.ViewDialogInputFieldBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlexibleDosageInput(com.tellalio.android.argus.databinding.ViewDialogInputFieldBinding FlexibleDosageInput, int fieldId) {
        // fieldId 0 stands for a change to the whole object. It records bit 0x1, and returning
        // true tells the caller that a rebind is needed.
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
        // The flags are copied and zeroed under the lock. A setter that runs during this pass then
        // sets bits for the next pass, and none of them are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String medicineNameJavaLangStringStringFormatAndroidContentResourcesGetStringComTellalioAndroidArgusRStringMedicineDosageQuestionAndroidDatabindingObservableFieldsGetMedicineName = null;
        java.lang.Integer lastDosageTaken = mLastDosageTaken;
        java.lang.String medicineName = mMedicineName;
        java.lang.String lastDosageTakenTextViewResourcesGetStringComTellalioAndroidArgusCoreRStringXUnitsLastDosageTakenJavaLangStringStringFormat = null;

        // 0xa is 0x2 or 0x8. After only setMedicineName, the flags are 0x2, so 0x2 & 0xa is
        // nonzero and the title is rebuilt, while 0x2 & 0xc is 0 and the dosage hint is left
        // alone.
        long dirtyFlagsForFlexibleDosageInput = dirtyFlags & 0xaL;
        if (dirtyFlagsForFlexibleDosageInput != 0) {
                // Formats the medicine_dosage_question resource with the medicine name as its one
                // argument, using the root's resources.
                medicineNameJavaLangStringStringFormatAndroidContentResourcesGetStringComTellalioAndroidArgusRStringMedicineDosageQuestionAndroidDatabindingObservableFieldsGetMedicineName = java.lang.String.format(getRoot().getResources().getString(com.tellalio.android.argus.R.string.medicine_dosage_question), (java.lang.Object)medicineName);
        }
        // 0xc is 0x4 or 0x8, so the hint is rebuilt when lastDosageTaken changes or on a full
        // invalidation.
        long dirtyFlagsForLastDosageTakenTextView = dirtyFlags & 0xcL;
        if (dirtyFlagsForLastDosageTakenTextView != 0) {
            lastDosageTakenTextViewResourcesGetStringComTellalioAndroidArgusCoreRStringXUnitsLastDosageTakenJavaLangStringStringFormat = java.lang.String.format(lastDosageTakenTextView.getResources().getString(com.tellalio.android.argus.core.R.string.x_units), (java.lang.Object)lastDosageTaken);
        }
        // The units hint is a fixed resource string, so it is set only when 0x8 is present,
        // meaning the first pass or after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            flexibleDosageInput.setHint(getRoot().getResources().getString(com.tellalio.android.argus.core.R.string.units));
        }
        if (dirtyFlagsForFlexibleDosageInput != 0) {
            this.flexibleDosageInput.setTitle(medicineNameJavaLangStringStringFormatAndroidContentResourcesGetStringComTellalioAndroidArgusRStringMedicineDosageQuestionAndroidDatabindingObservableFieldsGetMedicineName);
        }
        if (dirtyFlagsForLastDosageTakenTextView != 0) {
            this.lastDosageTakenTextView.setHint(lastDosageTakenTextViewResourcesGetStringComTellalioAndroidArgusCoreRStringXUnitsLastDosageTakenJavaLangStringStringFormat);
        }
        // Runs the included binding's own pending work after its title and hint have been set
        // above.
        executeBindingsOn(flexibleDosageInput);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): FlexibleDosageInput
        flag 1 (0x2L): medicineName
        flag 2 (0x4L): lastDosageTaken
        flag 3 (0x8L): null
    flag mapping end*/
}
