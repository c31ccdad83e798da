/*
 * Builds the splits list from the step-counter updates that AbstractMotionProcessorFragment passes
 * on. Each update takes the cumulative distance from the last detail and the active duration from
 * the service's check-in. When the count of whole kilometers or miles grows beyond the size of
 * splits, new splits are added for the active time spent since lastSplitActiveSeconds. The splits
 * list is also the backing list of the adapter, so every addition followed by notifyDataSetChanged
 * shows up as new rows.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.ShortPaceFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.ShortSpeedFormatter;
import com.tellalio.android.argus.utils.UnitsUtils;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The splits page of the recorder: one row per kilometer (mile) completed, with its time, pace and
 * speed. Splits are counted from the active duration at which each kilometer (mile) was passed.
 */
public class SplitsFragment extends AbstractMotionProcessorFragment {

    /**
     * The length of a mile in meters, used as the split length for imperial units.
     */
    private static final double METERS_PER_MILE = 1609.344;

    /** One completed kilometer or mile. */
    private static class Split {
        /**
         * Split numbers are 1-based and also give the cumulative distance shown in the row.
         */
        final int number;
        /**
         * The active seconds spent on this split only, not the total time so far.
         */
        final double seconds;

        Split(int number, double seconds) {
            this.number = number;
            this.seconds = seconds;
        }
    }

    /**
     * Splits are only ever added, so the list size is the count of splits already recorded.
     */
    private final List<Split> splits = new ArrayList<>();
    /**
     * This starts at 0, so the first split gets all the active time from the start of the
     * recording.
     */
    private double lastSplitActiveSeconds;
    private SplitsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ListView list = root.findViewById(R.id.fragment_splits_listview);
        adapter = new SplitsAdapter(inflater.getContext());
        list.setAdapter(adapter);
        return root;
    }

    @Override
    int getContainerLayoutId() {
        return R.layout.fragment_splits;
    }

    private double splitLength() {
        // The units type is read on each call, giving 1609.344 m for imperial and 1000 m for
        // anything else.
        return getUnitsType() == UnitsType.IMPERIAL ? METERS_PER_MILE : 1000.0;
    }

    @Override
    public void onNewMotionProcessorStepCounterDetails(double totalStepsCount, MotionProcessorStepCounterDetail[] details) {
        // The base class is called first, so it handles every update even when this method returns
        // early.
        super.onNewMotionProcessorStepCounterDetails(totalStepsCount, details);
        if (details == null || details.length == 0 || motionMonitorService == null) {
            return;
        }
        CheckIn checkIn;
        try {
            checkIn = motionMonitorService.getCheckInWithoutFragments();
        } catch (RemoteException e) {
            return;
        }
        Double active = checkIn != null ? checkIn.getActiveDuration() : null;
        float distance = details[details.length - 1].getCumulativeDistance();
        // The cast truncates: 2,450 m in metric gives 2, and 3,300 m in imperial gives 2 (3,300 /
        // 1,609.344 ≈ 2.05).
        int completed = (int) (distance / splitLength());
        // While the active duration is null, no splits are added; they are counted on a later
        // update once a duration is known.
        if (active != null && completed > splits.size()) {
            // Several splits passed in one update share the time evenly.
            int newSplits = completed - splits.size();
            // For example, if the last split ended at 600 s, the active time is now 1,200 s, 2
            // splits exist and 4 are completed, then 2 new splits get 300 s each.
            double each = (active - lastSplitActiveSeconds) / newSplits;
            for (int i = 0; i < newSplits; i++) {
                splits.add(new Split(splits.size() + 1, each));
            }
            // This is updated only when splits are added, so the next split is timed from the end
            // of the last one.
            lastSplitActiveSeconds = active;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changeLayout(int layoutResId) {
    }

    @Override
    public void onLocationAccuracyChanged(float newAccuracy) {
    }

    @Override
    public void updateLocationAccuracy(float accuracy) {
    }

    @Override
    public void onPauseClick() {
    }

    private class SplitsAdapter extends ArrayAdapter<Split> {

        SplitsAdapter(Context context) {
            // Passing splits directly lets the adapter read the fragment's list, including later
            // additions.
            super(context, R.layout.element_split, splits);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused and only its texts are set again.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.element_split, parent, false);
            Split split = getItem(position);
            UnitsType units = getUnitsType();
            // The divisor is at least 1 s, so a split of 0 s cannot divide by zero; for example,
            // 1000 m in 300 s gives about 3.33 m/s, which feeds both the pace and the speed text.
            double metersPerSecond = splitLength() / Math.max(split.seconds, 1);
            ((TextView) row.findViewById(R.id.element_split_number_textview)).setText(String.valueOf(split.number));
            ((TextView) row.findViewById(R.id.element_split_distance_textview))
                    .setText(split.number + " " + UnitsUtils.getLongDistanceUnit(getContext(), units));
            ((TextView) row.findViewById(R.id.element_split_duration_textview))
                    .setText(new DurationFormatter().format(split.seconds));
            ((TextView) row.findViewById(R.id.element_split_pace_textview))
                    .setText(new ShortPaceFormatter(units).format(metersPerSecond));
            ((TextView) row.findViewById(R.id.element_split_speed_textview))
                    .setText(new ShortSpeedFormatter(true, units).format(metersPerSecond));
            return row;
        }
    }
}
