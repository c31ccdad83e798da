/*
 * Profile-view variant of a social check-in state: it inflates a hexagonal photo note into the
 * fragment's photo container, wires the avatar's click handler and returns a target for loading
 * the image into it. It also builds the note hint from the profile's first name, falls back to an
 * exercise placeholder image, and loads the profile picture URL, sized from the avatar dimension,
 * after cancelling any load in progress. clear removes the inflated view again.
 */
package com.tellalio.android.argus.check_ins.details;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.ImageViewTarget;

/*package*/ class ProfileViewScreenState extends SocialCheckinFragmentState {

    private View hexagonalPhotoNoteView;

    public ProfileViewScreenState(SocialCheckinFragment socialCheckinFragment) {
        super(socialCheckinFragment);
    }

    @Override
    public ImageViewTarget initializeAndAddPhotoView(View.OnClickListener clickListener) {
        // The inflated view is kept so that clear can remove exactly this view from the container.
        hexagonalPhotoNoteView = View.inflate(photoNoteContainer.getContext(), R.layout.social_checkin_hexagonal_photo_note, null);
        photoNoteContainer.addView(hexagonalPhotoNoteView);

        ImageView imageView = hexagonalPhotoNoteView.findViewById(R.id.fragment_note_with_photo_avatar);
        imageView.setOnClickListener(clickListener);

        return new ImageViewTarget(imageView) {
            @Override
            public void onBitmapFailed(Drawable drawable) {
                super.onBitmapFailed(drawable);
            }
        };
    }

    @Override
    public void initNoteHint(EditText note) {
        UserProfile userProfile = socialCheckinFragment.userProfile;
        // With no profile or no first name, the generic hint is shown with an empty argument; a
        // blank first name leaves the hint unchanged.
        if (userProfile == null || socialCheckinFragment.userProfile.getFirstName() == null) {
            note.setHint(socialCheckinFragment.getString(R.string.completion_activity_hint_pattern, ""));
        } else if (socialCheckinFragment.userProfile.getFirstName().trim().length() > 0) {
            String name = socialCheckinFragment.userProfile != null ? socialCheckinFragment.userProfile.getFirstName(): "";
            // The name pattern is formatted first and then nested inside the generic hint pattern.
            String hintPattern = socialCheckinFragment.getString(R.string.completion_activity_hint_name_pattern, name);
            note.setHint(socialCheckinFragment.getString(R.string.completion_activity_hint_pattern, hintPattern));
        }
    }

    @Override
    public void clear() {
        // The check makes clear harmless when it is called before a photo view has been added.
        if (hexagonalPhotoNoteView != null) {
            photoNoteContainer.removeView(hexagonalPhotoNoteView);
        }
    }

    @Override
    public Drawable getPhotoPlaceholder() {
        return ContextCompat.getDrawable(socialCheckinFragment.requireContext(), R.drawable.img_exercise);
    }

    @Override
    public void initUserProfilePhoto() {
        // Cancelling first stops an earlier load from finishing later and overwriting this avatar;
        // the profile must be non-null here.
        socialCheckinFragment.cancelCurrentPhotoLoading();
        int imageSize = socialCheckinFragment.getResources().getDimensionPixelSize(R.dimen.avatar_size);
        Uri photoUrl = API.getUserProfilePictureUrl(socialCheckinFragment.userProfile.getId(), imageSize);

        PicassoImageLoader.buildAvatarRequest(photoUrl, socialCheckinFragment.photoViewTarget.getImageView());
    }
}
