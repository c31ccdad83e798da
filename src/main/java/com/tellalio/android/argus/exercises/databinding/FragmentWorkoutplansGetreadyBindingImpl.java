/*
 * Keeps the get-ready screen's views in step with a StartWorkoutViewModel's five ObservableBoolean
 * properties, and writes the warm-up switch back into the model. Changes arrive through
 * setViewModel or onFieldChange. Each of these only sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * affected properties, re-registers their listeners and pushes the values into the views. The
 * switch's inverse listener closes the loop by copying the checked state into warmupEnabled.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.tellalio.android.argus.databinding.CustomBindingsKt;
import com.tellalio.android.argus.exercises.BR;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.new_workoutplayer.StartWorkoutViewModel;

public class FragmentWorkoutplansGetreadyBindingImpl extends FragmentWorkoutplansGetreadyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lookup table from view id to slot index in the array that mapBindings fills, covering slots
     * 7 to 21; slots 0 to 6 are located without this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_menu_toolbars, 7);
        sViewsWithIds.put(R.id.toolbar_back_arrow, 8);
        sViewsWithIds.put(R.id.activity_with_fragment_toolbar_textview, 9);
        sViewsWithIds.put(R.id.audioText, 10);
        sViewsWithIds.put(R.id.musicLayout, 11);
        sViewsWithIds.put(R.id.musicText, 12);
        sViewsWithIds.put(R.id.musicArrow, 13);
        sViewsWithIds.put(R.id.warmUpLayout, 14);
        sViewsWithIds.put(R.id.warmUp, 15);
        sViewsWithIds.put(R.id.space, 16);
        sViewsWithIds.put(R.id.normalText, 17);
        sViewsWithIds.put(R.id.eqiupmentContainer, 18);
        sViewsWithIds.put(R.id.dumbell, 19);
        sViewsWithIds.put(R.id.bench, 20);
        sViewsWithIds.put(R.id.towel, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    /**
     * Nullable because the constructor only builds it when slot 6 holds a view.
     */
    @Nullable
    private final com.tellalio.android.argus.exercises.databinding.ViewProgressBinding mboundView51;
    // listeners
    private InverseBindingListener switchCompatandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the switch's checked state changes and copies it into
        // viewModel.getWarmupEnabled(); with no view model, or no ObservableBoolean from it, the
        // change is dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of viewModel.getWarmupEnabled()
            //         is viewModel.getWarmupEnabled().set((boolean) callbackArg_0)
            boolean callbackArg_0 = switchCompat.isChecked();
            // localize variables for thread safety
            // viewModel.getWarmupEnabled()
            androidx.databinding.ObservableBoolean viewModelWarmupEnabled = null;
            // viewModel
            StartWorkoutViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getWarmupEnabled() != null
            boolean viewModelWarmupEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelWarmupEnabled = viewModel.getWarmupEnabled();

                viewModelWarmupEnabledJavaLangObjectNull = (viewModelWarmupEnabled) != (null);
                if (viewModelWarmupEnabledJavaLangObjectNull) {




                    // When the value actually changes, the ObservableBoolean notifies, which comes
                    // back as onFieldChange case 4 and sets bit 0x10, so the next executeBindings
                    // pushes the same value to the switch.
                    viewModelWarmupEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 22-entry array (indices 0 to 21) with the
     * bound views, then hands that array to the private constructor.
     */
    public FragmentWorkoutplansGetreadyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutplansGetreadyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots and matches local field ids 0 to 4 used by
        // updateRegistration and onFieldChange; the other arguments pick the superclass's view
        // fields out of the slot array by index.
        super(bindingComponent, root, 5
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[9]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[10]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.tellalio.android.argus.view.FillingView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[12]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[1]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[17]
            , (android.widget.Space) bindings[16]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[8]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[21]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            );
        // Clears the tags that let mapBindings locate these bound views.
        this.customWorkoutStartButton.setTag(null);
        this.mainLayout.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        // Slot 6 is the root of the included progress layout; it is wrapped in its own
        // ViewProgressBinding only when present.
        this.mboundView51 = (bindings[6] != null) ? com.tellalio.android.argus.exercises.databinding.ViewProgressBinding.bind((android.view.View) bindings[6]) : null;
        this.nextbtn.setTag(null);
        this.startWorkoutPanel.setTag(null);
        this.switchCompat.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings pass fills every view and attaches
        // the switch listener.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing them: 0x40 alone is enough, because every property
     * mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) includes it, so all five properties
     * are re-read and the switch listener is set again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still waiting for executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StartWorkoutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 is part of every property mask, so a new model, or null, makes the next pass read
     * all five properties from it and move the listener registrations to its observables; with
     * null every read stays false and each view receives false.
     */
    @Override
    public void setViewModel(@Nullable StartWorkoutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Dirty-bit layout: local field 0 nextButtonEnabled sets 0x1, 1 nextButtonVisible 0x2, 2
     * showStartWorkout 0x4, 3 showProgress 0x8, 4 warmupEnabled 0x10; 0x20 is the viewModel
     * variable and 0x40 full invalidation. Unknown ids return false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNextButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNextButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelShowStartWorkout((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelShowProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelWarmupEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all), which is how ObservableBoolean reports a set,
     * marks the bit; any other field id is ignored and returns false. The four handlers below
     * follow the same rule.
     */
    private boolean onChangeViewModelNextButtonEnabled(androidx.databinding.ObservableBoolean ViewModelNextButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextButtonVisible(androidx.databinding.ObservableBoolean ViewModelNextButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowStartWorkout(androidx.databinding.ObservableBoolean ViewModelShowStartWorkout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableBoolean ViewModelShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWarmupEnabled(androidx.databinding.ObservableBoolean ViewModelWarmupEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: if only nextButtonVisible changed, the snapshot is 0x2. It passes the 0x7f test and
     * only the 0x62 mask, so just that property is read, re-registered and applied to nextbtn,
     * while the other views keep their current state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelNextButtonEnabled
        androidx.databinding.ObservableBoolean viewModelNextButtonEnabled = null;
        // viewModel
        StartWorkoutViewModel viewModel = mViewModel;
        // viewModelNextButtonVisible
        androidx.databinding.ObservableBoolean viewModelNextButtonVisible = null;
        // viewModelWarmupEnabled
        androidx.databinding.ObservableBoolean viewModelWarmupEnabled = null;
        // viewModelShowStartWorkout.get()
        boolean viewModelShowStartWorkoutGet = false;
        // viewModelShowProgress
        androidx.databinding.ObservableBoolean viewModelShowProgress = null;
        // viewModelNextButtonVisible.get()
        boolean viewModelNextButtonVisibleGet = false;
        // viewModelShowProgress.get()
        boolean viewModelShowProgressGet = false;
        // viewModelShowStartWorkout
        androidx.databinding.ObservableBoolean viewModelShowStartWorkout = null;
        // viewModelWarmupEnabled.get()
        boolean viewModelWarmupEnabledGet = false;
        // viewModelNextButtonEnabled.get()
        boolean viewModelNextButtonEnabledGet = false;

        // 0x7f covers all seven bits; nothing is read unless at least one is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNextButtonEnabled()
                        viewModelNextButtonEnabled = viewModel.getNextButtonEnabled();
                    }
                    // Re-registers slot 0 on whatever observable the model now returns, which
                    // drops the listener on the previous one; a null value just unregisters.
                    updateRegistration(0, viewModelNextButtonEnabled);


                    // Without a model or observable the local keeps its default false, and that is
                    // the value applied below.
                    if (viewModelNextButtonEnabled != null) {
                        // read viewModel.getNextButtonEnabled().get()
                        viewModelNextButtonEnabledGet = viewModelNextButtonEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNextButtonVisible()
                        viewModelNextButtonVisible = viewModel.getNextButtonVisible();
                    }
                    updateRegistration(1, viewModelNextButtonVisible);


                    if (viewModelNextButtonVisible != null) {
                        // read viewModel.getNextButtonVisible().get()
                        viewModelNextButtonVisibleGet = viewModelNextButtonVisible.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowStartWorkout()
                        viewModelShowStartWorkout = viewModel.getShowStartWorkout();
                    }
                    updateRegistration(2, viewModelShowStartWorkout);


                    if (viewModelShowStartWorkout != null) {
                        // read viewModel.getShowStartWorkout().get()
                        viewModelShowStartWorkoutGet = viewModelShowStartWorkout.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getShowProgress()
                        viewModelShowProgress = viewModel.getShowProgress();
                    }
                    updateRegistration(3, viewModelShowProgress);


                    if (viewModelShowProgress != null) {
                        // read viewModel.getShowProgress().get()
                        viewModelShowProgressGet = viewModelShowProgress.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getWarmupEnabled()
                        viewModelWarmupEnabled = viewModel.getWarmupEnabled();
                    }
                    updateRegistration(4, viewModelWarmupEnabled);


                    if (viewModelWarmupEnabled != null) {
                        // read viewModel.getWarmupEnabled().get()
                        viewModelWarmupEnabledGet = viewModelWarmupEnabled.get();
                    }
            }
        }
        // The apply phase uses the same masks as the read phase, so a value only reaches a view
        // when it was read in this pass; both the start button and the panel follow
        // showStartWorkout.
        if ((dirtyFlags & 0x64L) != 0) {

            CustomBindingsKt.isVisible(this.customWorkoutStartButton, viewModelShowStartWorkoutGet);
            CustomBindingsKt.isVisible(this.startWorkoutPanel, viewModelShowStartWorkoutGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            CustomBindingsKt.isVisible(this.mboundView5, viewModelShowProgressGet);
        }
        // customWorkoutStartButton takes its enabled state from nextButtonEnabled, independent of
        // the visibility set above.
        if ((dirtyFlags & 0x61L) != 0) {

            this.customWorkoutStartButton.setEnabled(viewModelNextButtonEnabledGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            CustomBindingsKt.isVisible(this.nextbtn, viewModelNextButtonVisibleGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The adapter skips the set when the switch already has that state, so an unchanged
            // value does not fire the inverse listener again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchCompat, viewModelWarmupEnabledGet);
        }
        // Only a full invalidation (0x40) installs the inverse listener, so it is attached at
        // construction and after invalidateAll, not on every property change.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchCompat, (null), switchCompatandroidCheckedAttrChanged);
        }
    }
}
