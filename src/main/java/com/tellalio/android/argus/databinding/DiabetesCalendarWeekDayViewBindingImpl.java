/*
 * Data binding for one day cell of a week calendar: it holds four variables (whether the day is
 * current, its name text, its completion percentage and its day number) and pushes them into the
 * day's views. Each setter stores its value, sets its own dirty bit, reports the property change
 * and requests a rebind. executeBindings later takes and clears those bits under a lock and
 * updates only the views fed by dirty variables. Bits 0x1, 0x2, 0x4 and 0x8 belong to the four
 * variables in that order, and 0x10 marks a full invalidation.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.tellalio.android.argus.R;

public class DiabetesCalendarWeekDayViewBindingImpl extends DiabetesCalendarWeekDayViewBinding  {

    /**
     * Both are null: the layout has no included layouts and maps no views by ID.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root view; its background shows whether this is the current day.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Shows the completion percentage as progress.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView mboundView4;

    public DiabetesCalendarWeekDayViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects the five tagged views into an array; the private
        // constructor reads slots 0 to 4 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiabetesCalendarWeekDayViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.dayName.setTag(null);
        this.dayNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces a first full binding so every view shows the initial variable values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings (0x11, 0x12, 0x14, 0x18),
                // so a full invalidation refreshes all views.
                mDirtyFlags = 0x10L;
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
        // Variable IDs match those passed to notifyPropertyChanged by each setter; a value of the
        // wrong type fails the cast with ClassCastException, and an unknown ID returns false.
        if (6 == variableId) {
            setIsCurrent((java.lang.Boolean) variable);
        }
        else if (18 == variableId) {
            setWeekDayText((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setCompletionPercentage((java.lang.Integer) variable);
        }
        else if (17 == variableId) {
            setWeekDayNumber((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCurrent(@Nullable java.lang.Boolean IsCurrent) {
        this.mIsCurrent = IsCurrent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setWeekDayText(@Nullable java.lang.String WeekDayText) {
        this.mWeekDayText = WeekDayText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCompletionPercentage(@Nullable java.lang.Integer CompletionPercentage) {
        this.mCompletionPercentage = CompletionPercentage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setWeekDayNumber(@Nullable java.lang.Integer WeekDayNumber) {
        this.mWeekDayNumber = WeekDayNumber;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so field changes never call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter that runs during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isCurrent = mIsCurrent;
        java.lang.String weekDayText = mWeekDayText;
        java.lang.Integer completionPercentage = mCompletionPercentage;
        java.lang.Integer weekDayNumber = mWeekDayNumber;
        int isCurrentColorPrimaryTransparent = 0;
        int completionPercentageUnboxed = 0;
        int isCompletionPercentage100ViewVISIBLEViewGONE = 0;
        java.lang.String weekDayNumberToString = null;

        if ((dirtyFlags & 0x11L) != 0) {
            // safeUnbox maps a null isCurrent to false, so the background falls back to the
            // transparent color.
            boolean isCurrentUnboxed = ViewDataBinding.safeUnbox(isCurrent);
            if (isCurrentUnboxed) {
                    // 0x100 and 0x80 record which color was chosen; this method does not read them
                    // again.
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            isCurrentColorPrimaryTransparent = getColorFromResource(this.mboundView0,
                    isCurrentUnboxed ? R.color.colorPrimary : R.color.transparent);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null percentage unboxes to 0, giving empty progress and a hidden badge; 100 gives
            // VISIBLE, while 99 or 101 gives GONE.
            int completionPercentageValue = ViewDataBinding.safeUnbox(completionPercentage);
            boolean isCompletionPercentage100 = completionPercentageValue == 100;
            if (isCompletionPercentage100) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // the completion badge is only shown for a fully completed day
            isCompletionPercentage100ViewVISIBLEViewGONE = isCompletionPercentage100 ? View.VISIBLE : View.GONE;
            completionPercentageUnboxed = completionPercentageValue;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // A null day number leaves the text null; for 7 the text is "7".
                if (weekDayNumber != null) {
                    weekDayNumberToString = weekDayNumber.toString();
                }
        }
        // View updates use the same masks as the computations above, so a default 0 or null from a
        // skipped branch is never written to a view.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.dayName, weekDayText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.dayNumber, weekDayNumberToString);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(isCurrentColorPrimaryTransparent));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView3.setProgress(completionPercentageUnboxed);
            this.mboundView4.setVisibility(isCompletionPercentage100ViewVISIBLEViewGONE);
        }
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
