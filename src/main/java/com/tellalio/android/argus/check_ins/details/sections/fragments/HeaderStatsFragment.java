/*
 * Header row of statistics read from the oldest check-in. fillData stores the descriptor's header
 * elements in the arguments. displayElements reads each element's property from that check-in as a
 * number, drops the missing ones and formats the rest with format. onCreateView lays the results
 * out in one row of equal-width cells and adds a one-dp divider below it. setDividerVisibility
 * controls the divider before or after the view exists.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.adapters.HorizontalTwoLineStatAdapter;
import com.tellalio.android.argus.check_ins.details.sections.descriptors.CheckInFragmentsDescriptor;
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.DynamicDistanceFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.PercentageFormatter;
import com.tellalio.android.argus.utils.UnitsUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Row of header statistics (e.g. bed time, rise time, efficiency) of the oldest check-in, as the
 * descriptor lists them; a divider follows unless hidden.
 */
public class HeaderStatsFragment extends CheckinDetailFragment {

    public static final String TAG = "HeaderStatsFragment";
    private static final String STAT_ELEMENTS_KEY = "HEADER_STAT_ELEMENTS_KEY";

    /**
     * Kept so that a visibility set before onCreateView is applied when the divider is made.
     */
    private int dividerVisibility = View.VISIBLE;
    private View divider;

    public void setDividerVisibility(int visibility) {
        dividerVisibility = visibility;
        // The divider exists only after onCreateView; before that only the field is updated.
        if (divider != null) {
            divider.setVisibility(visibility);
        }
    }

    @Override
    public void fillData(Bundle bundle, CheckInFragmentsDescriptor detailDescriptor) {
        // Runs before the arguments are set, so displayElements later reads what is stored here.
        bundle.putParcelableArrayList(STAT_ELEMENTS_KEY, detailDescriptor.getHeaderStatsElements());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = new LinearLayout(inflater.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(row);

        HorizontalTwoLineStatAdapter adapter = new HorizontalTwoLineStatAdapter(inflater.getContext(), displayElements());
        // Each adapter cell gets width 0 and weight 1, so the row is split evenly: with three
        // stats each takes a third.
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        divider = new View(inflater.getContext());
        divider.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.divider_color));
        divider.setVisibility(dividerVisibility);
        // The divider is full width and one dp high, converted to pixels for this context.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UnitsUtils.dpToPx(1, inflater.getContext())));
        return root;
    }

    private List<StatDisplayElement> displayElements() {
        List<StatDisplayElement> result = new ArrayList<>();
        ArrayList<StatElement> elements = getArguments() != null
                ? getArguments().<StatElement>getParcelableArrayList(STAT_ELEMENTS_KEY) : null;
        ICheckIn checkIn = getOldestCheckIn();
        // Without stored elements or a check-in the row stays empty, but the divider is still
        // added.
        if (elements == null || checkIn == null) {
            return result;
        }
        for (StatElement element : elements) {
            Number value = checkIn.getPropertyAsNumber(element.getProperty());
            // Properties the check-in lacks are skipped, so the row may hold fewer cells than the
            // descriptor lists.
            if (value != null) {
                result.add(new StatDisplayElement(format(value, element), element.getTitle(), null));
            }
        }
        return result;
    }

    /**
     * "sleeptime": time of day of a timestamp; "percent": a percentage; "duration": seconds;
     * "distance": meters; "integer": a rounded number.
     */
    static String format(Number value, StatElement element) {
        // A null format falls through to the default case.
        String format = element.getFormat() == null ? "" : element.getFormat();
        // The unit gets a leading space and is appended only in the "integer" and default cases;
        // the other formatter cases ignore it.
        String unit = element.getUnit() == null || element.getUnit().isEmpty() ? "" : " " + element.getUnit();
        switch (format) {
            case "sleeptime":
                // The value is read as milliseconds since the epoch and shown as a short time of
                // day in the default locale and time zone.
                return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(value.longValue()));
            case "percent":
                return String.valueOf(new PercentageFormatter().format(value));
            case "duration":
                return String.valueOf(new DurationFormatter().format(value));
            case "distance":
                return String.valueOf(new DynamicDistanceFormatter().format(value));
            case "integer":
                // Math.round rounds half up, so 7.5 with unit "h" gives "8 h".
                return Math.round(value.doubleValue()) + unit;
            default:
                // Uses the Number's own toString, so a Double of 42.0 with no unit shows "42.0".
                return value + unit;
        }
    }

    @Override
    public String getDetailFragmentTag() {
        return TAG;
    }

    @Override
    public boolean shouldShowFragment() {
        // Shown whenever there is a check-in, even if none of its stat values is found.
        return getOldestCheckIn() != null;
    }
}
