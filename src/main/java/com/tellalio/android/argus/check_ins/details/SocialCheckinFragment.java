/*
 * Shows the user's photo beside a note field while a check-in is being completed, and gives back
 * the typed note through getNote. onCreateView finds the container, lets a ProfileViewScreenState
 * add the photo view and the hint, and starts an asynchronous profile lookup. onRetrieved then
 * fills the hint and the photo once the profile arrives. onDestroyView cancels any running photo
 * load before the state removes its views.
 */
package com.tellalio.android.argus.check_ins.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.utils.framework.DisposableFragment;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.ImageViewTarget;

/**
 * Social part of a check-in being completed: the user's photo next to a note field. Its look
 * comes from a {@link SocialCheckinFragmentState}.
 */
public class SocialCheckinFragment extends DisposableFragment implements UserProfileRetriever.UserRetrieveListener {

    UserProfile userProfile;
    ImageViewTarget photoViewTarget;

    private ViewGroup photoNoteContainer;
    private SocialCheckinFragmentState state;
    private EditText note;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_social_checkin, container, false);
        photoNoteContainer = root.findViewById(R.id.social_checkin_photo_note_container);
        // SocialCheckinFragmentState's constructor reads getPhotoNoteContainer, so this must come
        // after the container is found above, or the state would hold null.
        state = new ProfileViewScreenState(this);
        // The photo is not clickable on this screen, so the click listener does nothing.
        photoViewTarget = state.initializeAndAddPhotoView(v -> {
        });
        photoViewTarget.getImageView().setImageDrawable(state.getPhotoPlaceholder());
        // Added after the photo view, so the note follows it in the container.
        note = new EditText(inflater.getContext());
        photoNoteContainer.addView(note);
        state.initNoteHint(note);

        UserProfileRetriever retriever = new UserProfileRetriever();
        retriever.setRetrieveListener(this);
        disposeOnDetach(retriever.retrieveCurrentProfile());
        return root;
    }

    @Override
    public void onRetrieved(UserProfile userProfile) {
        // A result can come with no profile or after the view is gone; then nothing is drawn.
        if (userProfile == null || state == null || getView() == null) {
            return;
        }
        this.userProfile = userProfile;
        state.initNoteHint(note);
        state.initUserProfilePhoto();
    }

    /** The text of the note field. */
    public String getNote() {
        // Null when called before onCreateView has made the field.
        return note != null ? note.getText().toString() : null;
    }

    ViewGroup getPhotoNoteContainer() {
        return photoNoteContainer;
    }

    void cancelCurrentPhotoLoading() {
        if (photoViewTarget != null) {
            PicassoImageLoader.getInstance().cancelRequest(photoViewTarget.getImageView());
        }
    }

    @Override
    public void onDestroyView() {
        cancelCurrentPhotoLoading();
        if (state != null) {
            state.clear();
        }
        super.onDestroyView();
    }
}
