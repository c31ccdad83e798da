/*
 * Keeps the video player screen's three child bindings in step with one view model and one
 * lifecycle owner. setViewModel stores the model, sets a dirty bit and requests a rebind.
 * executeBindings then hands that same model to all three children and runs their bindings. The
 * children are also observed: a whole-object change in any of them sets that child's own bit
 * through onFieldChange. mDirtyFlags is the shared state: setters and change callbacks OR bits
 * into it under the object lock, and executeBindings takes a copy and zeroes it before reading.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.exercises.BR;
import com.tellalio.android.argus.exercises.R;

/**
 * Binding for the video player screen: the player view and three included layouts (portrait
 * controls, landscape controls and the pause overlay), each of which receives viewModel.
 */
public class FragmentVideoPlayerBindingImpl extends FragmentVideoPlayerBinding  {

    /**
     * Tells mapBindings where the included layouts sit in the 5-slot bindings array, so each child
     * binding is created and placed in its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the videoView id to slot 4, so mapBindings stores the player view there; the private
     * constructor reads it back from bindings[4].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three includes sit directly under the root (slot 0) and take slots 1 to 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The three arrays are parallel: landscape controls go to slot 1, portrait controls to
        // slot 2 and the pause overlay to slot 3, which is the order the constructor casts them
        // in.
        sIncludes.setIncludes(0,
            new String[] {"view_video_player_controls_landscape", "view_video_player_controls_potrait", "view_workout_player_pause"},
            new int[] {1, 2, 3},
            new int[] {R.layout.view_video_player_controls_landscape,
                R.layout.view_video_player_controls_potrait,
                R.layout.view_workout_player_pause});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoView, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The pause overlay binding is not passed to the base constructor, so this class keeps its own
     * reference for invalidation, lifecycle and execution.
     */
    @NonNull
    private final com.tellalio.android.argus.exercises.databinding.ViewWorkoutPlayerPauseBinding mboundView3;

    /**
     * mapBindings walks root once and fills the array with the root layout, the three child
     * bindings and the player view, which the private constructor then unpacks.
     */
    public FragmentVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 controlsPortrait, 1 controlsLandscape, 2 the pause overlay.
        super(bindingComponent, root, 3
            , (com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsLandscapeBinding) bindings[1]
            , (com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsPotraitBinding) bindings[2]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
            );
        // Links each child binding to this one as its container; all three children, including
        // mboundView3 below, are linked the same way.
        setContainedBinding(this.controlsLandscape);
        setContainedBinding(this.controlsPortrait);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root view once it has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.tellalio.android.argus.exercises.databinding.ViewWorkoutPlayerPauseBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        // Ties this binding to the root view so a later bind on the same view can find it.
        setRootTag(root);
        // The first pass is forced here, so the children receive the view model even if it is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with bit 0x10 only; because executeBindings tests 0x18, this
                // alone makes the model be handed down again, while the children are invalidated
                // by their own calls below.
                mDirtyFlags = 0x10L;
        }
        controlsPortrait.invalidateAll();
        controlsLandscape.invalidateAll();
        mboundView3.invalidateAll();
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding or any of the three children has dirty
            // flags; the checks stop at the first one found.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controlsPortrait.hasPendingBindings()) {
            return true;
        }
        if (controlsLandscape.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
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
            // Bit 0x8 is one of the two bits executeBindings tests, so the new model reaches the
            // children on the next pass.
            mDirtyFlags |= 0x8L;
        }
        // Lets anything observing this binding's viewModel property react before the rebind runs.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to all three children, so they observe with the same lifecycle as
        // the parent.
        super.setLifecycleOwner(lifecycleOwner);
        controlsPortrait.setLifecycleOwner(lifecycleOwner);
        controlsLandscape.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any unknown id returns false, so no dirty bit is set for it.
        switch (localFieldId) {
            case 0 :
                return onChangeControlsPortrait((com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsPotraitBinding) object, fieldId);
            case 1 :
                return onChangeControlsLandscape((com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsLandscapeBinding) object, fieldId);
            case 2 :
                return onChangeMboundView3((com.tellalio.android.argus.exercises.databinding.ViewWorkoutPlayerPauseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeControlsPortrait(com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsPotraitBinding ControlsPortrait, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true; a change to a single
        // property of the child returns false and is left to the child itself.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeControlsLandscape(com.tellalio.android.argus.exercises.databinding.ViewVideoPlayerControlsLandscapeBinding ControlsLandscape, int fieldId) {
        // Same rule as the portrait case, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMboundView3(com.tellalio.android.argus.exercises.databinding.ViewWorkoutPlayerPauseBinding MboundView3, int fieldId) {
        // Same rule again, with bit 0x4 for the pause overlay.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing happen in one locked step, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel viewModel = mViewModel;

        // 0x18 is viewModel (0x8) together with the invalidateAll bit (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            // Example: after setViewModel the flags are 0x8, and 0x8 & 0x18 = 0x8, so all three
            // children get the model. Flags of only 0x1, from a portrait change, give 0 here and
            // skip this step.
            this.controlsLandscape.setViewModel(viewModel);
            this.controlsPortrait.setViewModel(viewModel);
            this.mboundView3.setViewModel(viewModel);
        }
        // The children are executed on every pass in portrait, landscape, pause order, whichever
        // bits were set.
        executeBindingsOn(controlsPortrait);
        executeBindingsOn(controlsLandscape);
        executeBindingsOn(mboundView3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controlsPortrait
        flag 1 (0x2L): controlsLandscape
        flag 2 (0x4L): mboundView3
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
