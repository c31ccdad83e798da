/*
 * Shows the slept share of a sleep goal as a percentage line. Updates may arrive before the view
 * is inflated, so each formatted text is kept in pendingText and applied at once if the view
 * exists, or in onCreateView once it does.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;

import java.util.Locale;

/**
 * Sleep section labelling the slept share of the goal; it is fed by {@link BarGraphFragment}.
 */
public class LabelWithGoalFragment extends CheckinDetailFragment implements OnUpdateLayoutListener {

    public static final String TAG = "LabelWithGoalFragment";

    private TextView valueView;
    private String pendingText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_label_with_goal, container, false);
        valueView = root.findViewById(R.id.textview_step_value);
        // Applies a value that onUpdateLayout delivered before the view was created.
        if (pendingText != null) {
            valueView.setText(pendingText);
        }
        return root;
    }

    /** Shows e.g. "94% of goal"; kept until the view exists. */
    @Override
    public void onUpdateLayout(double sleptSeconds, double goalSeconds) {
        // Example: 27000 s slept of a 28800 s goal gives 100*27000/28800 = 93.75, rounded to 94. A
        // goal of zero or less shows 0% rather than dividing by it.
        int percent = goalSeconds > 0 ? (int) Math.round(100 * sleptSeconds / goalSeconds) : 0;
        pendingText = String.format(Locale.getDefault(), "%d%% of goal", percent);
        if (valueView != null) {
            valueView.setText(pendingText);
        }
    }

    @Override
    public String getDetailFragmentTag() {
        return TAG;
    }

    @Override
    public boolean shouldShowFragment() {
        // The section is shown only when there is an oldest check-in.
        return getOldestCheckIn() != null;
    }
}
