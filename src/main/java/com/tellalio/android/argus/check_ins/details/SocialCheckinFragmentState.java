package com.tellalio.android.argus.check_ins.details;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tellalio.android.argus.view.ImageViewTarget;

/**
 * How the photo-and-note part of {@link SocialCheckinFragment} looks in one situation (e.g. with
 * the user's profile photo). The views go into the fragment's photo note container.
 */
/*package*/ abstract class SocialCheckinFragmentState {

    protected final SocialCheckinFragment socialCheckinFragment;
    protected final ViewGroup photoNoteContainer;

    protected SocialCheckinFragmentState(SocialCheckinFragment socialCheckinFragment) {
        this.socialCheckinFragment = socialCheckinFragment;
        this.photoNoteContainer = socialCheckinFragment.getPhotoNoteContainer();
    }

    /** Adds the photo view; returns the target the photo is loaded into. */
    public abstract ImageViewTarget initializeAndAddPhotoView(View.OnClickListener clickListener);

    public abstract void initNoteHint(EditText note);

    /** Removes the views this state added. */
    public abstract void clear();

    public abstract Drawable getPhotoPlaceholder();

    public abstract void initUserProfilePhoto();
}
