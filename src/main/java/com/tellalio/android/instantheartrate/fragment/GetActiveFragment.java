/*
 * Shows three tinted tiles, each with an icon glyph, plus a label. onCreateView inflates the
 * layout and keeps its root in a field. onResume then finds the child views in that root, so it
 * depends on onCreateView having run first. A frame background is recoloured only when it is a
 * GradientDrawable, and each glyph view gets its icon string from the shared ArgusIconMap. All of
 * this is applied again on every resume.
 */
package com.tellalio.android.instantheartrate.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public class GetActiveFragment extends Fragment {

    private View view;
    private CenteredCustomFontView hydration, steps, workout;
    private TextView hydrationText;

    /**
     * Passes the title through setArguments so it is kept when the framework recreates the
     * fragment with its no-argument constructor.
     */
    public static GetActiveFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        GetActiveFragment fragment = new GetActiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_get_active, null);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        hydration = view.findViewById(R.id.hydration);
        steps = view.findViewById(R.id.steps);
        workout = view.findViewById(R.id.workout);
        hydrationText = view.findViewById(R.id.hydrationText);

        FrameLayout hydrationFrame = (FrameLayout) view.findViewById(R.id.hydrationFrame);
        FrameLayout stepsFrame = (FrameLayout) view.findViewById(R.id.stepsFrame);
        FrameLayout workoutFrame = (FrameLayout) view.findViewById(R.id.workoutFrame);

        // One Drawable variable is reused for all three frames. The instanceof checks leave any
        // non-gradient background with its layout colour instead of failing the cast.
        Drawable background = hydrationFrame.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(getActivity(), R.color.sodium));
        }
        background = stepsFrame.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(getActivity(), R.color.steps));
        }
        background = workoutFrame.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(ContextCompat.getColor(getActivity(), R.color.workout));
        }
        // The icon keys are looked up in the shared ArgusIconMap singleton on each resume rather
        // than cached in fields.
        hydration.setText(ArgusIconMap.getInstance().get("ate_late"));
        steps.setText(ArgusIconMap.getInstance().get("steps"));
        workout.setText(ArgusIconMap.getInstance().get("workout"));
        hydrationText.setText("Calories");
    }

}
