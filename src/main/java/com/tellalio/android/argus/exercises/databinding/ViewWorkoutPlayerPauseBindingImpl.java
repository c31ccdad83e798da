/*
 * Binds a pause overlay layout to a VideoPlayerViewModel: the root's visibility follows the
 * model's paused ObservableBoolean, and three buttons forward taps to onPauseToggle, onFinishEarly
 * and onSettings. Changes are recorded as bits in mDirtyFlags under a lock. requestRebind then
 * leads to executeBindings, which snapshots and clears the bits and updates only the views those
 * bits cover. setViewModel marks the model bit, a change on paused marks the paused bit through
 * onFieldChange, and invalidateAll marks the bit that also attaches the click listeners. Taps
 * arrive through OnClickListener wrappers, which call _internalCallbackOnClick with their numeric
 * source id.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.exercises.BR;

public class ViewWorkoutPlayerPauseBindingImpl extends ViewWorkoutPlayerPauseBinding implements com.tellalio.android.argus.exercises.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.tellalio.android.argus.view.XMLTypefaceButton mboundView1;
    @NonNull
    private final com.tellalio.android.argus.view.XMLTypefaceButton mboundView3;
    // click callbacks
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ViewWorkoutPlayerPauseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array indexed 0 to 3, which the
        // private constructor then splits into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewWorkoutPlayerPauseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as local id 0 for viewModel.paused in
        // updateRegistration and onFieldChange; bindings[2] becomes the inherited endWorkoutButton
        // field.
        super(bindingComponent, root, 1
            , (com.tellalio.android.argus.view.XMLTypefaceButton) bindings[2]
            );
        this.endWorkoutButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.tellalio.android.argus.view.XMLTypefaceButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.tellalio.android.argus.view.XMLTypefaceButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.tellalio.android.argus.exercises.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.tellalio.android.argus.exercises.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.tellalio.android.argus.exercises.generated.callback.OnClickListener(this, 2);
        // Marks the initial pass, so the first executeBindings both reads paused and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because executeBindings treats any of the low
                // three bits as a reason to re-read paused, and 0x4 also triggers listener setup.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves state untouched and returns
        // false, so the caller knows the variable does not belong to this binding.
        if (BR.viewModel == variableId) {
            setViewModel((com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting only bit 0x2 still re-reads paused and re-registers the observer for the new
            // model, since executeBindings tests against 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPaused((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPaused(androidx.databinding.ObservableBoolean ViewModelPaused, int fieldId) {
        // ObservableBoolean reports its changes as BR._all, so this is how toggling paused sets
        // bit 0x1 and returns true to request a rebind; other field ids are ignored.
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
        // Copying and zeroing the flags inside the lock means a change that lands while the views
        // are being updated sets fresh bits and gets its own later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel viewModel = mViewModel;
        boolean viewModelPausedBoolean0 = false;
        androidx.databinding.ObservableBoolean viewModelPaused = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.paused
                    viewModelPaused = viewModel.getPaused();
                }
                // Moves the slot-0 observer to the current paused object, or drops it when the
                // model or its field is null, so a replaced model's field no longer triggers
                // rebinds here.
                updateRegistration(0, viewModelPaused);


                // With a null model or null field the value stays false, and the root is handed
                // false for visibility.
                if (viewModelPaused != null) {
                    // read viewModel.paused.get()
                    viewModelPausedBoolean0 = viewModelPaused.get();
                }
        }
        // Listeners are attached only on an invalidateAll pass; they need no refresh when the
        // model changes, because each tap reads mViewModel at tap time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.endWorkoutButton.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.mboundView0, viewModelPausedBoolean0);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel viewModel = mViewModel;



        // mViewModel is read once into a local, so a concurrent setViewModel cannot swap it
        // between the null check and the call; a tap with no model set does nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSettings();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPauseToggle();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFinishEarly();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.paused
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
