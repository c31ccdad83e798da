/*
 * Concrete binding for the dosage-type question layout. It maps a six-slot view array, keeps the
 * fixed-dosage layout as a nested binding, and sets the title from a format string and the
 * medicine name. setMedicineName and changes in the nested binding set bits in mDirtyFlags.
 * executeBindings later snapshots and clears those bits, rewrites the title only when the name bit
 * or the invalidate bit is set, and then runs the nested binding's pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also forward to the nested binding.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public class DialogMedicineDosageTypeQuestionBindingImpl extends DialogMedicineDosageTypeQuestionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1, the inner ConstraintLayout, includes view_fixed_dosage, and its binding lands in
    // slot 3. Together with the root, the title and the two buttons, that makes six slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(1, 
            new String[]{"view_fixed_dosage"},
            new int[]{3},
            new int[]{R.layout.view_fixed_dosage});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yesButton, 4);
    sViewsWithIds.put(R.id.noButton, 5);
  }
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final ConstraintLayout mboundView1;

  public DialogMedicineDosageTypeQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private DialogMedicineDosageTypeQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is one observed local field: the nested fixedDosageView, which onFieldChange receives
    // as local field 0.
    super(bindingComponent, root, 1
        , (ViewFixedDosageBinding) bindings[3]
        , (Button) bindings[5]
        , (XMLTypefaceTextView) bindings[2]
        , (Button) bindings[4]
        );
    setContainedBinding(this.fixedDosageView);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the bit above the two mapped flags. It falls inside the 0x6 mask, so the next
        // pass always rewrites the title.
        mDirtyFlags = 0x4L;
    }
    fixedDosageView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (fixedDosageView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // 9 is the same id setMedicineName passes to notifyPropertyChanged. Any other id returns
      // false.
      if (9 == variableId) {
          setMedicineName((String) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setMedicineName(@Nullable String MedicineName) {
    this.mMedicineName = MedicineName;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    fixedDosageView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFixedDosageView((ViewFixedDosageBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFixedDosageView(ViewFixedDosageBinding FixedDosageView, int fieldId) {
    switch (fieldId) {
      // Only field id 0 is handled. Its bit, 0x1, lies outside the 0x6 mask, so a nested change on
      // its own never rewrites the title.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter called during the pass sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String medicineName = mMedicineName;
    String title1TitleTextViewAndroidStringMedicineDosageTypeQuestionFormatMedicineName = null;

    // Example: after only setMedicineName, the flags are 0x2, and 0x2 & 0x6 = 0x2, so the title is
    // rewritten. After only a nested change, 0x1 & 0x6 = 0, and the title is left alone. A null
    // name is formatted as the text null.
    if ((dirtyFlags & 0x6L) != 0) {
        title1TitleTextViewAndroidStringMedicineDosageTypeQuestionFormatMedicineName = String.format(title.getResources().getString(R.string.medicine_dosage_type_question), medicineName);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.title, title1TitleTextViewAndroidStringMedicineDosageTypeQuestionFormatMedicineName);
    }
    // Runs after the title update, so the nested layout's pending bindings are applied in the same
    // pass.
    executeBindingsOn(fixedDosageView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): fixedDosageView
      flag 1 (0x2L): medicineName
    flag mapping end*/
}
