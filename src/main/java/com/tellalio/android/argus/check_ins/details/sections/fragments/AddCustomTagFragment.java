/*
 * Screen content for typing a custom tag. The toolbar's back arrow goes through the activity's
 * back handling. The check button trims the text and, when something is left, sets it as the
 * result under CUSTOM_TAG_KEY with RESULT_OK, then finishes the hosting activity.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;

/**
 * Lets the user type a tag of his own. The accept button returns it to the caller as the
 * "CUSTOM_TAG_KEY" extra with RESULT_OK; back cancels.
 */
public class AddCustomTagFragment extends Fragment {

    /**
     * Extra name under which the caller reads the typed tag from the result intent.
     */
    public static final String CUSTOM_TAG_KEY = "CUSTOM_TAG_KEY";

    public static AddCustomTagFragment newInstance() {
        return new AddCustomTagFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_custom_tag, container, false);
        EditText editText = root.findViewById(R.id.fragment_add_tag_custom_edit_text);
        TextView title = root.findViewById(R.id.activity_friends_and_followers_toolbar_text_view);
        title.setText(R.string.common_select_tags);

        Toolbar toolbar = root.findViewById(R.id.main_menu_toolbar);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        // Same path as the system back key, so leaving this way sets no result here.
        toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        TextView accept = root.findViewById(R.id.main_menu_toolbar_notification);
        accept.setText(MaterialDesignIconMap.getInstance().get("check"));
        accept.setOnClickListener(v -> {
            // Surrounding spaces are dropped: "  run " gives "run", and "   " gives an empty tag.
            String tag = editText.getText().toString().trim();
            Activity activity = requireActivity();
            // An empty tag sets no result, so the activity still finishes but reports
            // RESULT_CANCELED unless a result was set earlier.
            if (!tag.isEmpty()) {
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(CUSTOM_TAG_KEY, tag));
            }
            activity.finish();
        });
        return root;
    }
}
