/*
 * Keeps the portrait video player controls in step with a VideoPlayerViewModel. Each of the
 * model's ten observable fields owns one bit in mDirtyFlags, and so do the model reference and a
 * full-rebind marker. Setting the model, or a change notice from a registered observable, sets the
 * matching bit and requests a rebind. executeBindings then takes and clears the bits under the
 * object's lock, rereads only the dirty observables and re-registers listeners on them. It then
 * writes their values into the text, visibility and segmented progress views. The next and finish
 * buttons share one click path that forwards to onNext or onFinishPlayback on whatever model is
 * set when the click happens.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.exercises.BR;

/**
 * Besides binding, this class is the listener for its two click callbacks, which call back into
 * _internalCallbackOnClick with their source id.
 */
public class ViewVideoPlayerControlsPotraitBindingImpl extends ViewVideoPlayerControlsPotraitBinding implements com.tellalio.android.argus.exercises.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings gets no include or id table and fills the ten slots
     * only from the layout's own bound views.
     */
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

    /**
     * Maps the hierarchy under root into a ten-element array, one slot per bound view, and hands
     * it to the private constructor.
     */
    public ViewVideoPlayerControlsPotraitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass field expects. Slot 0 is the root
     * ConstraintLayout and slots 1 to 9 are the named controls. A layout whose views differ in
     * type would fail here with ClassCastException.
     */
    private ViewVideoPlayerControlsPotraitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[2]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[3]
            , (com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar) bindings[9]
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[7]
            , (com.tellalio.android.argus.view.XMLTypefaceButton) bindings[8]
            );
        // Clears the marker tags on the bound views; the root instead gets this binding attached
        // through setRootTag, so the binding can later be found from the root view.
        this.exerciseName.setTag(null);
        this.exerciseReps.setTag(null);
        this.finishExerciseButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextExercise.setTag(null);
        this.nextExerciseButton.setTag(null);
        this.nextText.setTag(null);
        this.segmentedProgressBarPortait.setTag(null);
        this.workoutTimer.setTag(null);
        this.workoutTimerWarmupMarker.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.tellalio.android.argus.exercises.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.tellalio.android.argus.exercises.generated.callback.OnClickListener(this, 2);
        // Runs last in the constructor, after both callbacks exist, because the first pass
        // attaches them under bit 0x800.
        invalidateAll();
    }

    /**
     * Only bit 0x800 is set, yet every read block still runs, because each block's mask includes
     * 0x800. For example, 0x800 & 0xc01 is 0x800, not zero. This bit on its own is also what
     * reattaches the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Returns true while any change is recorded but not yet applied. executeBindings resets the
     * flags to zero as it starts.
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
     * Accepts only BR.viewModel. Any other id returns false, telling the caller the variable was
     * not taken. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x400, which every read mask shares, so the next pass rereads all ten observables
     * from the new model and moves the registrations onto them. With a null model, every read
     * falls back to null, false or 0.
     */
    @Override
    public void setViewModel(@Nullable com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passes to updateRegistration, running from 0
     * for currentExerciseCounter to 9 for currentSegment. The matching handler decides whether the
     * change dirties its bit, and a true result lets a rebind be scheduled. Unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentExerciseCounter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowNext((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsWarmup((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelSegmentsCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelCanFinish((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelHasNextExercise((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelNextExercise((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelTotalDurationTimerText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCurrentExerciseName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCurrentSegment((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * These observable types announce a new value with BR._all, so only that id marks bit 0x1. Any
     * other property id returns false and causes no rebind.
     */
    private boolean onChangeViewModelCurrentExerciseCounter(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentExerciseCounter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only the visibility of nextExerciseButton.
     */
    private boolean onChangeViewModelShowNext(androidx.databinding.ObservableBoolean ViewModelShowNext, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives two views at once: the workout timer and the warmup marker.
     */
    private boolean onChangeViewModelIsWarmup(androidx.databinding.ObservableBoolean ViewModelIsWarmup, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 pushes a new segment count to the progress bar.
     */
    private boolean onChangeViewModelSegmentsCount(androidx.databinding.ObservableInt ViewModelSegmentsCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes the visibility of the finish button.
     */
    private boolean onChangeViewModelCanFinish(androidx.databinding.ObservableBoolean ViewModelCanFinish, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes the visibility of nextExercise and nextText together.
     */
    private boolean onChangeViewModelHasNextExercise(androidx.databinding.ObservableBoolean ViewModelHasNextExercise, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 refreshes only the nextExercise text; its visibility follows hasNextExercise.
     */
    private boolean onChangeViewModelNextExercise(androidx.databinding.ObservableField<java.lang.String> ViewModelNextExercise, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 refreshes only the workoutTimer text; its visibility follows isWarmup.
     */
    private boolean onChangeViewModelTotalDurationTimerText(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalDurationTimerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is tested through mask 0xd00, which is 0x800, 0x400 and 0x100 combined.
     */
    private boolean onChangeViewModelCurrentExerciseName(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentExerciseName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 is tested through mask 0xe00, so it updates the completed segment without touching
     * the segment count.
     */
    private boolean onChangeViewModelCurrentSegment(androidx.databinding.ObservableInt ViewModelCurrentSegment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives during this pass sets a
     * fresh bit and is applied in the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or an observable is null: null
        // text, false visibility flags, and 0 for counts and segments.
        java.lang.String viewModelCurrentExerciseCounterGet = null;
        boolean viewModelShowNextGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelSegmentsCountGet = 0;
        com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel viewModel = mViewModel;
        java.lang.String viewModelNextExerciseGet = null;
        boolean viewModelCanFinishGet = false;
        boolean viewModelIsWarmupGet = false;
        java.lang.String viewModelTotalDurationTimerTextGet = null;
        java.lang.String viewModelCurrentExerciseNameGet = null;
        boolean viewModelHasNextExerciseGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelNextExercise = null;
        androidx.databinding.ObservableInt viewModelSegmentsCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentSegmentGet = 0;
        int viewModelIsWarmupViewVisibleViewInvisible = 0;
        androidx.databinding.ObservableInt viewModelCurrentSegment = null;
        androidx.databinding.ObservableBoolean viewModelCanFinish = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentExerciseCounter = null;
        androidx.databinding.ObservableBoolean viewModelHasNextExercise = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTotalDurationTimerText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrentExerciseName = null;
        androidx.databinding.ObservableBoolean viewModelIsWarmup = null;
        boolean viewModelIsWarmupTimerVisible = false;
        androidx.databinding.ObservableBoolean viewModelShowNext = null;

        // 0xfff covers bits 0 to 11, so any recorded change enters the read phase. Inside, each
        // block tests its own bit together with 0x400 (model) and 0x800 (full rebind).
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentExerciseCounter
                        viewModelCurrentExerciseCounter = viewModel.getCurrentExerciseCounter();
                    }
                    // Listens on the observable now in slot 0 and drops any earlier one. Passing
                    // null when there is no model removes the old listener, so the previous
                    // model's field no longer triggers rebinds.
                    updateRegistration(0, viewModelCurrentExerciseCounter);


                    if (viewModelCurrentExerciseCounter != null) {
                        // read viewModel.currentExerciseCounter.get()
                        viewModelCurrentExerciseCounterGet = viewModelCurrentExerciseCounter.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNext
                        viewModelShowNext = viewModel.getShowNext();
                    }
                    updateRegistration(1, viewModelShowNext);


                    if (viewModelShowNext != null) {
                        // read viewModel.showNext.get()
                        viewModelShowNextGet = viewModelShowNext.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isWarmup
                        viewModelIsWarmup = viewModel.isWarmup();
                    }
                    updateRegistration(2, viewModelIsWarmup);


                    if (viewModelIsWarmup != null) {
                        // read viewModel.isWarmup.get()
                        viewModelIsWarmupGet = viewModelIsWarmup.get();
                    }
                // Records the branch taken in the local copy: bit 0x2000 when warmup is true and
                // 0x1000 when it is false, matching flags 13 and 12 of the mapping.
                if((dirtyFlags & 0xc04L) != 0) {
                    if(viewModelIsWarmupGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isWarmup.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelIsWarmupViewVisibleViewInvisible = ((viewModelIsWarmupGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read !viewModel.isWarmup.get()
                    viewModelIsWarmupTimerVisible = !viewModelIsWarmupGet;
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.segmentsCount
                        viewModelSegmentsCount = viewModel.getSegmentsCount();
                    }
                    updateRegistration(3, viewModelSegmentsCount);


                    // ObservableInt.get returns a primitive, so when the observable is missing,
                    // the count simply stays 0.
                    if (viewModelSegmentsCount != null) {
                        // read viewModel.segmentsCount.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelSegmentsCountGet = viewModelSegmentsCount.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.canFinish
                        viewModelCanFinish = viewModel.getCanFinish();
                    }
                    updateRegistration(4, viewModelCanFinish);


                    if (viewModelCanFinish != null) {
                        // read viewModel.canFinish.get()
                        viewModelCanFinishGet = viewModelCanFinish.get();
                    }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNextExercise
                        viewModelHasNextExercise = viewModel.getHasNextExercise();
                    }
                    updateRegistration(5, viewModelHasNextExercise);


                    if (viewModelHasNextExercise != null) {
                        // read viewModel.hasNextExercise.get()
                        viewModelHasNextExerciseGet = viewModelHasNextExercise.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextExercise
                        viewModelNextExercise = viewModel.getNextExercise();
                    }
                    updateRegistration(6, viewModelNextExercise);


                    if (viewModelNextExercise != null) {
                        // read viewModel.nextExercise.get()
                        viewModelNextExerciseGet = viewModelNextExercise.get();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalDurationTimerText
                        viewModelTotalDurationTimerText = viewModel.getTotalDurationTimerText();
                    }
                    updateRegistration(7, viewModelTotalDurationTimerText);


                    if (viewModelTotalDurationTimerText != null) {
                        // read viewModel.totalDurationTimerText.get()
                        viewModelTotalDurationTimerTextGet = viewModelTotalDurationTimerText.get();
                    }
            }
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentExerciseName
                        viewModelCurrentExerciseName = viewModel.getCurrentExerciseName();
                    }
                    updateRegistration(8, viewModelCurrentExerciseName);


                    if (viewModelCurrentExerciseName != null) {
                        // read viewModel.currentExerciseName.get()
                        viewModelCurrentExerciseNameGet = viewModelCurrentExerciseName.get();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentSegment
                        viewModelCurrentSegment = viewModel.getCurrentSegment();
                    }
                    updateRegistration(9, viewModelCurrentSegment);


                    if (viewModelCurrentSegment != null) {
                        // read viewModel.currentSegment.get()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentSegmentGet = viewModelCurrentSegment.get();
                    }
            }
        }
        // From here each view is written only when a bit behind its value is in the snapshot. For
        // example, a change to currentExerciseName alone (0x100) sets the exerciseName text and
        // leaves every other view untouched.
        if ((dirtyFlags & 0xd00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exerciseName, viewModelCurrentExerciseNameGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exerciseReps, viewModelCurrentExerciseCounterGet);
        }
        // The listeners depend on no model value, since the callbacks read the model at click
        // time. They are therefore attached only on a full rebind, not on every model change.
        if ((dirtyFlags & 0x800L) != 0) {

            this.finishExerciseButton.setOnClickListener(mCallback5);
            this.nextExerciseButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.finishExerciseButton, viewModelCanFinishGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextExercise, viewModelNextExerciseGet);
        }
        // One flag governs both views, so nextExercise and nextText are always shown or hidden
        // together.
        if ((dirtyFlags & 0xc20L) != 0) {

            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.nextExercise, viewModelHasNextExerciseGet);
            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.nextText, viewModelHasNextExerciseGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.nextExerciseButton, viewModelShowNextGet);
        }
        // The current segment and the segment count both go to the same progress bar. When the
        // model changes or a full rebind runs, both blocks run, current segment first and then
        // count.
        if ((dirtyFlags & 0xe00L) != 0) {

            com.tellalio.android.argus.new_workoutplayer.VideoPlayerFragmentKt.segmentCompletedAction(this.segmentedProgressBarPortait, androidxDatabindingViewDataBindingSafeUnboxViewModelCurrentSegmentGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            com.tellalio.android.argus.new_workoutplayer.SegmentBarBindingsKt.setSegments(this.segmentedProgressBarPortait, androidxDatabindingViewDataBindingSafeUnboxViewModelSegmentsCountGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutTimer, viewModelTotalDurationTimerTextGet);
        }
        // The timer and the marker use opposite sides of isWarmup. With isWarmup true, the marker
        // is VISIBLE and the timer gets isVisible(false). With false, the marker turns INVISIBLE,
        // which keeps its layout space, and the timer gets true.
        if ((dirtyFlags & 0xc04L) != 0) {

            com.tellalio.android.argus.databinding.CustomBindingsKt.isVisible(this.workoutTimer, viewModelIsWarmupTimerVisible);
            this.workoutTimerWarmupMarker.setVisibility(viewModelIsWarmupViewVisibleViewInvisible);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Attached to finishExerciseButton; its source id 2 selects onFinishPlayback.
     */
    private final android.view.View.OnClickListener mCallback5;


    /**
     * Entry point for both click listeners. Reading the model once means the null check and the
     * call see the same object even if setViewModel runs in between. With no model a click does
     * nothing, and source ids other than 1 and 2 are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel viewModel = mViewModel;



        switch(sourceId) {
            // Source 1 comes from mCallback4, attached to nextExerciseButton.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onNext();
                }
                break;
            }
            // Source 2 comes from mCallback5, attached to finishExerciseButton.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFinishPlayback();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentExerciseCounter
        flag 1 (0x2L): viewModel.showNext
        flag 2 (0x4L): viewModel.isWarmup
        flag 3 (0x8L): viewModel.segmentsCount
        flag 4 (0x10L): viewModel.canFinish
        flag 5 (0x20L): viewModel.hasNextExercise
        flag 6 (0x40L): viewModel.nextExercise
        flag 7 (0x80L): viewModel.totalDurationTimerText
        flag 8 (0x100L): viewModel.currentExerciseName
        flag 9 (0x200L): viewModel.currentSegment
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): full rebind (click listeners)
        flag 12 (0x1000L): viewModel.isWarmup.get() is false
        flag 13 (0x2000L): viewModel.isWarmup.get() is true
    flag mapping end*/
}
