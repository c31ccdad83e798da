/*
 * Binds one category row against a LogCategory and a LoggingViewModel: a text label, an icon view
 * that shows text, and a clickable ConstraintLayout root. Setters store their variable, set its
 * dirty bit and request a rebind. A change to the view model's selectedCategory field arrives
 * through onFieldChange and sets a bit of its own. executeBindings later reads and clears the bits
 * under the lock and updates only the views those bits affect. The row is styled as selected when
 * the selected category is the same object as the row's category, and a click hands the row's
 * category back to the view model.
 */
package com.tellalio.android.argus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

public class GbCategoriesItemBindingImpl extends GbCategoriesItemBinding implements com.tellalio.android.argus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Created once in the constructor with source id 1 and attached to the root on the first
     * binding pass; it routes clicks to _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public GbCategoriesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private GbCategoriesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.tellalio.android.argus.view.XMLTypefaceTextView) bindings[1]
            , (com.tellalio.android.argus.view.CenteredCustomFontView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.categoryText.setTag(null);
        this.imageIcon.setTag(null);
        this.mainLayout.setTag(null);
        setRootTag(root);
        mCallback10 = new com.tellalio.android.argus.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets only flag 0x8, but every update block in executeBindings tests a mask
        // that contains 0x8. The first pass therefore sets the text, colors, background and click
        // listener together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 8 goes to setLogCategory and id 16 to setViewModel, the same ids each setter passes
        // to notifyPropertyChanged. Any other id is left unset and reported by returning false.
        boolean variableSet = true;
        if (8 == variableId) {
            setLogCategory((com.tellalio.android.argus.v3logger.LogCategory) variable);
        }
        else if (16 == variableId) {
            setViewModel((com.tellalio.android.argus.v3logger.LoggingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogCategory(@Nullable com.tellalio.android.argus.v3logger.LogCategory LogCategory) {
        this.mLogCategory = LogCategory;
        synchronized(this) {
            // 0x2 falls inside both the 0xa and 0xf masks, so a new category redoes the label and
            // icon text as well as the colors.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.tellalio.android.argus.v3logger.LoggingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is outside the 0xa mask, so a new view model restyles the row and re-reads
            // selectedCategory but leaves the label and icon text as they were.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedCategory((androidx.databinding.ObservableField<com.tellalio.android.argus.v3logger.LogCategory>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCategory(androidx.databinding.ObservableField<com.tellalio.android.argus.v3logger.LogCategory> ViewModelSelectedCategory, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set, so any new selection
        // marks the row for restyling; other field ids are ignored and return false.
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
        synchronized(this) {
            // Copying and clearing under the lock means a setter or field change that runs during
            // this pass sets fresh bits and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String logCategoryDrawable = null;
        androidx.databinding.ObservableField<com.tellalio.android.argus.v3logger.LogCategory> viewModelSelectedCategory = null;
        java.lang.String logCategoryName = null;
        int selectedCategoryGetTextColor = 0;
        com.tellalio.android.argus.v3logger.LogCategory logCategory = mLogCategory;
        android.graphics.drawable.Drawable selectedCategoryGetBackground = null;
        boolean selectedCategoryEqualsLogCategory = false;
        int selectedCategoryImageIconGetColor = 0;
        com.tellalio.android.argus.v3logger.LoggingViewModel viewModel = mViewModel;
        com.tellalio.android.argus.v3logger.LogCategory viewModelSelectedCategoryGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                    // read viewModel.selectedCategory
                    viewModelSelectedCategory = viewModel.getSelectedCategory();
            }
            // Runs on every pass so the listener follows whichever ObservableField the current
            // view model returns; with no view model it is given null.
            updateRegistration(0, viewModelSelectedCategory);


            // The text values are read only when the category or the initial flag changed; with a
            // null category both stay null and are written to the views as null text.
            if (((dirtyFlags & 0xaL) != 0) && (logCategory != null)) {
                    // read logCategory.drawable
                    logCategoryDrawable = logCategory.drawable();
                    // read logCategory.name
                    logCategoryName = logCategory.name();
            }

                    // read viewModel.selectedCategory.get()
                    viewModelSelectedCategoryGet = (viewModelSelectedCategory != null) ? viewModelSelectedCategory.get() : null;

                    // read (viewModel.selectedCategory.get()) == (logCategory)
                    selectedCategoryEqualsLogCategory = (viewModelSelectedCategoryGet) == (logCategory);
                // Selection compares by reference, so the row counts as selected only when get()
                // returns this very LogCategory object. When both are null, as with no view model
                // and no category, the row also counts as selected. A selected row gets white icon
                // text on blue_circle_button with a gb_blue_color label; any other row gets
                // gb_grey_color on grey_circle_button.
                if((dirtyFlags & 0xfL) != 0) {
                    if(selectedCategoryEqualsLogCategory) {
                            dirtyFlags |= 0x2a0L;
                    }
                    else {
                            dirtyFlags |= 0x150L;
                    }
                }


                    // read (viewModel.selectedCategory.get()) == (logCategory) ? @color/white : @color/gb_grey_color
                    selectedCategoryImageIconGetColor = ((selectedCategoryEqualsLogCategory) ? (getColorFromResource(imageIcon, R.color.white)) : (getColorFromResource(imageIcon, R.color.gb_grey_color)));
                    // read (viewModel.selectedCategory.get()) == (logCategory) ? @drawable/blue_circle_button : @drawable/grey_circle_button
                    selectedCategoryGetBackground = ((selectedCategoryEqualsLogCategory) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageIcon.getContext(), R.drawable.blue_circle_button)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageIcon.getContext(), R.drawable.grey_circle_button)));
                    // read (viewModel.selectedCategory.get()) == (logCategory) ? @color/gb_blue_color : @color/gb_grey_color
                    selectedCategoryGetTextColor = ((selectedCategoryEqualsLogCategory) ? (getColorFromResource(categoryText, R.color.gb_blue_color)) : (getColorFromResource(categoryText, R.color.gb_grey_color)));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.categoryText, logCategoryName);
            this.imageIcon.setText(logCategoryDrawable);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            this.categoryText.setTextColor(selectedCategoryGetTextColor);
            this.imageIcon.setTextColor(selectedCategoryImageIconGetColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageIcon, selectedCategoryGetBackground);
        }
        // The click listener depends on no variable, so only the 0x8 flag from invalidateAll
        // attaches it; later setter calls never attach it again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mainLayout.setOnClickListener(mCallback10);
        }
    }
    /**
     * sourceId is not read because this row has only one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.tellalio.android.argus.v3logger.LoggingViewModel viewModel = mViewModel;
        com.tellalio.android.argus.v3logger.LogCategory logCategory = mLogCategory;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click does nothing; when one exists, a null logCategory is still
        // passed through to it.
        if (viewModelJavaLangObjectNull) {



            viewModel.onCategorySelected(logCategory);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedCategory
        flag 1 (0x2L): logCategory
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
