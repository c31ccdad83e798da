/*
 * A frameless full-screen dialog that collects tags and privacy for a finished activity, reading
 * type, subtype and photo URI from its arguments. On the first create a TagsFragment child is
 * added; onViewStateRestored then calls initTagging on it with the type, subtype and the shared
 * socialData. The privacy buttons keep at most one checked and fall back to the default when
 * neither is. Accepting adds the photo URI to socialData and passes it to the parent fragment or
 * the activity, whichever implements the listener first, else to the no-op, then dismisses.
 */
package com.tellalio.android.argus.check_ins.details;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.Privacy;
import com.tellalio.android.argus.check_ins.TagsFragment;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;

/**
 * Full-screen step after an activity is finished: the user adds tags and chooses who may see the
 * check-in. Accepting hands the collected {@link CheckInSocialDataBundle} (with the photo given by
 * the caller) to the listener: the parent fragment or activity implementing
 * {@link CompletionFragmentResultListener}.
 */
public class CompletionFragment extends DialogFragment {

    /** Receives the data the user entered on the completion screen. */
    public interface CompletionFragmentResultListener {
        /**
         * No-op listener: used when neither host implements the interface, and given to
         * initTagging.
         */
        CompletionFragmentResultListener NULL = fragmentData -> {
        };

        void onCompletionFragmentSuccess(CheckInSocialDataBundle fragmentData);
    }

    private static final String TYPE_KEY = "TYPE";
    private static final String SUBTYPE_KEY = "SUBTYPE";
    private static final String PHOTO_KEY = "PHOTO";
    /**
     * Lets the child be found again after recreation, when it is restored rather than added.
     */
    private static final String TAGS_FRAGMENT_TAG = "CompletionTags";

    /**
     * The same object is passed to initTagging and later to the result listener.
     */
    private final CheckInSocialDataBundle socialData = new CheckInSocialDataBundle();

    public static CompletionFragment newInstance(String type, String subtype, String photoUri) {
        Bundle args = new Bundle();
        args.putString(TYPE_KEY, type);
        args.putString(SUBTYPE_KEY, subtype);
        args.putString(PHOTO_KEY, photoUri);
        CompletionFragment fragment = new CompletionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar);
        // The default holds until the user checks a privacy button.
        socialData.setPrivacy(Privacy.DEFAULT_VALUE.getIntValue());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.completion_activity_layout, container, false);
        ((TextView) root.findViewById(R.id.toolbar_textview)).setText(R.string.common_select_tags);

        CompoundButton publicButton = root.findViewById(R.id.completion_fragment_private_settings_public);
        CompoundButton privateButton = root.findViewById(R.id.completion_fragment_private_settings_private);
        publicButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                privateButton.setChecked(false);
                socialData.setPrivacy(Privacy.PUBLIC.getIntValue());
            } else if (!privateButton.isChecked()) {
                socialData.setPrivacy(Privacy.DEFAULT_VALUE.getIntValue());
            }
        });
        privateButton.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                publicButton.setChecked(false);
                socialData.setPrivacy(Privacy.PRIVATE.getIntValue());
            } else if (!publicButton.isChecked()) {
                socialData.setPrivacy(Privacy.DEFAULT_VALUE.getIntValue());
            }
        });

        TextView accept = root.findViewById(R.id.toolbar_accept_button);
        accept.setText(MaterialDesignIconMap.getInstance().get("check"));
        accept.setOnClickListener(v -> {
            // The photo is read from the arguments when accepting; a null URI leaves the image
            // unset.
            String photo = requireArguments().getString(PHOTO_KEY);
            if (photo != null) {
                socialData.setImageUri(Uri.parse(photo));
            }
            getListener().onCompletionFragmentSuccess(socialData);
            // Allows state loss, so a click after the host saved its state does not throw.
            dismissAllowingStateLoss();
        });

        // On recreation the child fragment manager restores the tags fragment itself, so it is
        // added only once.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.mainView, TagsFragment.Companion.newInstance(), TAGS_FRAGMENT_TAG)
                    .commitNow();
        }
        return root;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Fragment tags = getChildFragmentManager().findFragmentByTag(TAGS_FRAGMENT_TAG);
        String type = requireArguments().getString(TYPE_KEY);
        // Tagging starts only when the child exists, has a view and a type was given; otherwise
        // initTagging is not called.
        if (tags instanceof TagsFragment && tags.getView() != null && type != null) {
            ((TagsFragment) tags).initTagging(type, requireArguments().getString(SUBTYPE_KEY), socialData,
                    CompletionFragmentResultListener.NULL, R.string.common_select_tags);
        }
    }

    private CompletionFragmentResultListener getListener() {
        // A parent fragment that implements the listener is used before the activity.
        if (getParentFragment() instanceof CompletionFragmentResultListener) {
            return (CompletionFragmentResultListener) getParentFragment();
        }
        if (getActivity() instanceof CompletionFragmentResultListener) {
            return (CompletionFragmentResultListener) getActivity();
        }
        return CompletionFragmentResultListener.NULL;
    }
}
