/*
 * Renders blood pressure check-ins as rows of the history list. createView inflates the insights
 * row layout into a ReadingViewHolder, and renderView fills its three text views from one
 * check-in's properties. Readings are rounded to whole numbers, and missing ones show as a dash.
 */
package com.tellalio.android.argus.bloodpressure;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.insights.CheckInListViewBinder;

/**
 * Shows blood pressure check-ins in the history list: the reading (systolic/diastolic), the heart
 * rate and the date.
 */
public class BloodPressureCheckInListViewBinder extends CheckInListViewBinder {

    @Override
    public CharSequence getUnsyncedItemsText(Context context, int numUnsyncedItems) {
        // Only a count of exactly 1 takes the singular; 0 gives "0 readings are waiting to be
        // synced".
        return numUnsyncedItems == 1 ? "1 reading is waiting to be synced"
                : numUnsyncedItems + " readings are waiting to be synced";
    }

    @Override
    public CheckInViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
        return new ReadingViewHolder(inflater.inflate(R.layout.insights_list_item, parent, false));
    }

    @Override
    public void renderView(ICheckIn checkIn, CheckInViewHolder holder) {
        // The cast holds only for holders built by this binder's createView.
        ReadingViewHolder readingHolder = (ReadingViewHolder) holder;
        // A null check-in clears all three lines, so a reused row shows no stale reading.
        if (checkIn == null) {
            readingHolder.title.setText(null);
            readingHolder.subtitle.setText(null);
            readingHolder.description.setText(null);
            return;
        }
        // Missing values become "-": systolic 120.4 and diastolic 79.6 read "120/80 mmHg", and a
        // missing diastolic reads "120/- mmHg".
        readingHolder.title.setText(format(checkIn.getPropertyAsNumber("systolic")) + "/"
                + format(checkIn.getPropertyAsNumber("diastolic")) + " mmHg");
        Number heartRate = checkIn.getPropertyAsNumber("heartrate");
        // With no heart rate the subtitle is left empty rather than showing "- bpm".
        readingHolder.subtitle.setText(heartRate != null ? format(heartRate) + " bpm" : null);
        readingHolder.description.setText(DateUtils.formatDateTime(readingHolder.rootView.getContext(),
                checkIn.getTimeStamp(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
    }

    private static String format(Number value) {
        // Math.round rounds halves up, so 72.5 gives "73".
        return value != null ? String.valueOf(Math.round(value.doubleValue())) : "-";
    }

    private static class ReadingViewHolder extends CheckInViewHolder {
        final TextView title;
        final TextView subtitle;
        final TextView description;

        ReadingViewHolder(View rootView) {
            super(rootView);
            title = rootView.findViewById(R.id.text_view_title);
            subtitle = rootView.findViewById(R.id.text_view_subtitle);
            description = rootView.findViewById(R.id.text_view_description);
        }
    }
}
