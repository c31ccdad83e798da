/*
 * Maps the six views of the chat screen, two of them roots of included layouts whose own bindings
 * become child bindings, and keeps those bindings in step. A dirty-flag word records what needs
 * rebinding. The constructor seeds it with the one-time bit, so the first executeBindings sets the
 * toolbar image and title, and later passes only forward to the children. Invalidation, pending
 * checks, the lifecycle owner and execution are all passed on to the toolbar and input child
 * bindings, so the whole tree updates together.
 */
package com.tellalio.android.argus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.tellalio.android.argus.BR;

public class ActivityChatBindingImpl extends ActivityChatBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots match the six mapped views; slot 0, the root, contains the two includes, which
        // land at binding indices 2 and 3 with the given layouts.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"chat_background_toolbar", "message_input"},
            new int[] {2, 3},
            new int[] {com.tellalio.android.argus.R.layout.chat_background_toolbar,
                com.tellalio.android.argus.R.layout.message_input});
        // Views that carry only an id, not a binding tag, are mapped by id to fixed slots: banner
        // 1, messages list 4, loader 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tellalio.android.argus.R.id.chatInfoBanner, 1);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.messagesList, 4);
        sViewsWithIds.put(com.tellalio.android.argus.R.id.loader, 5);
    }

    public ActivityChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a six-element array indexed as above,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields, local id 0 for input and 1 for toolbar, as
        // dispatched by onFieldChange. The banner slot is wrapped by its own bind only when the
        // view was found; otherwise null is passed.
        super(bindingComponent, root, 2
            , (bindings[1] != null) ? com.tellalio.android.argus.databinding.ViewChatInfoBannerBinding.bind((View) bindings[1]) : null
            , (com.tellalio.android.argus.view.InterceptTouchConstraintLayout) bindings[0]
            , (com.tellalio.android.argus.databinding.MessageInputBinding) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (com.stfalcon.chatkit.messages.MessagesList) bindings[4]
            , (com.tellalio.android.argus.databinding.ChatBackgroundToolbarBinding) bindings[2]
            );
        // The binding tag was needed only by mapBindings to locate the root; clearing it leaves
        // the view's tag free.
        this.container.setTag(null);
        // Marks this binding as the container of both included bindings; this precedes
        // invalidateAll, which calls into both children.
        setContainedBinding(this.input);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending input or toolbar bits are replaced by the
                // full-refresh bit 0x4.
                mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        input.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Included bindings keep their own flags, so a clean parent still reports pending work if
        // either child has some.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (input.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the included layouts use the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        input.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only BR._all from a child marks it dirty; executeBindings runs both children on every
        // pass regardless of these bits.
        switch (localFieldId) {
            case 0 :
                return onChangeInput((com.tellalio.android.argus.databinding.MessageInputBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.tellalio.android.argus.databinding.ChatBackgroundToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInput(com.tellalio.android.argus.databinding.MessageInputBinding Input, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.tellalio.android.argus.databinding.ChatBackgroundToolbarBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during execution
            // sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll (flags 0x4), when the toolbar gets the default avatar and
        // the chat title; a pass triggered by a child (0x1 or 0x2) skips this.
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbar.setRightImage(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.tellalio.android.argus.core.R.drawable.avatar_default_85x98));
            this.toolbar.setText(getRoot().getResources().getString(com.tellalio.android.argus.R.string.chat_activity_title));
        }
        // Children execute after the parent has set their values, so they bind what was just
        // assigned.
        executeBindingsOn(toolbar);
        executeBindingsOn(input);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): null
    flag mapping end*/
}
