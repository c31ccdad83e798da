/*
 * Sleep section comparing the slept duration of the oldest check-in with a goal. onViewCreated
 * derives both values in seconds and passes them to every registered OnUpdateLayoutListener. The
 * fragment implements that interface itself and writes the values into its information text when
 * it is one of the listeners.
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
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.timeline.formatters.HourAndMinutesDurationFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Sleep section showing how long the user slept against the sleep goal. Once its view is laid
 * out it tells the registered listeners the slept and the goal duration.
 */
public class BarGraphFragment extends CheckinDetailFragment implements OnUpdateLayoutListener {

    public static final String TAG = "BarGraphFragment";

    /** Goal used when the activity defines none: eight hours, in seconds. */
    private static final int DEFAULT_SLEEP_GOAL_SECONDS = 8 * 3600;

    /**
     * Listeners are kept until clearUpdateLayoutListeners; registering one twice makes it get
     * called twice.
     */
    private final List<OnUpdateLayoutListener> updateLayoutListeners = new ArrayList<>();
    private TextView informationView;

    public void addUpdateLayoutListener(OnUpdateLayoutListener listener) {
        updateLayoutListeners.add(listener);
    }

    public void clearUpdateLayoutListeners() {
        updateLayoutListeners.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bar_graph, container, false);
        informationView = root.findViewById(R.id.fragment_bar_graph_information_textview);
        TextView typeView = root.findViewById(R.id.fragment_bar_graph_type);
        typeView.setText("Sleep");
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ICheckIn checkIn = getOldestCheckIn();
        Double duration = checkIn != null ? checkIn.getDuration() : null;
        // The definition's default goal counts only when it is positive: a missing goal or a
        // default of 0 falls back to 28800 seconds, which is eight hours.
        double goal = getActivityDefinition() != null && getActivityDefinition().getGoal() != null
                && getActivityDefinition().getGoal().getDefault() > 0
                ? getActivityDefinition().getGoal().getDefault() : DEFAULT_SLEEP_GOAL_SECONDS;
        // A check-in without a duration counts as 0 seconds slept.
        double slept = duration != null ? duration : 0;
        // Loops over a copy, so a listener may add or remove listeners while it is being called
        // without breaking the loop.
        for (OnUpdateLayoutListener listener : new ArrayList<>(updateLayoutListeners)) {
            listener.onUpdateLayout(slept, goal);
        }
    }

    @Override
    public void onUpdateLayout(double sleptSeconds, double goalSeconds) {
        // informationView is set in onCreateView; a call before that is ignored.
        if (informationView != null) {
            HourAndMinutesDurationFormatter formatter = new HourAndMinutesDurationFormatter();
            // Both values are formatted by the same formatter and joined with " / ", slept first
            // and goal second.
            informationView.setText(formatter.format(sleptSeconds) + " / " + formatter.format(goalSeconds));
        }
    }

    @Override
    public String getDetailFragmentTag() {
        return TAG;
    }

    @Override
    public boolean shouldShowFragment() {
        // Hidden when there is no check-in, although onViewCreated would report 0 seconds slept.
        return getOldestCheckIn() != null;
    }
}
