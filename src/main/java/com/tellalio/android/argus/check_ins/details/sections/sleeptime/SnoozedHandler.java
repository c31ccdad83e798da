/*
 * Supplies the "Snoozed" cell of the sleep-time grid from the sleep report found in the check-ins.
 * isSupported accepts the check-ins only when that report exists and holds a snoozeCount.
 * getCaptionAndValue then reads the count and formats it with a plural resource. Call
 * getCaptionAndValue only after isSupported returned true, because it reads the report and the
 * count directly.
 */
package com.tellalio.android.argus.check_ins.details.sections.sleeptime;

import android.content.res.Resources;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.utils.AppContextProvider;

import java.util.List;
import java.util.Map;

public class SnoozedHandler implements GridElementHandler {
    public static final String TAG = SnoozedHandler.class.getSimpleName();
    private GridElementHandlerHelper mGridElementHandlerHelper = new GridElementHandlerHelper();

    @Override
    public boolean isSupported(List<? extends ICheckIn> checkIns) {
        Map<String, Object> sleepReportData = mGridElementHandlerHelper.getSleepReport(checkIns);
        return sleepReportData != null && sleepReportData.get("snoozeCount") != null;
    }

    @Override
    public GridElement getCaptionAndValue(List<? extends ICheckIn> checkIns) {
        GridElement gridElement = new GridElement();
        // intValue() drops any fraction, so a stored 2.7 is shown as 2.
        Number snoozedNumber
                = (Number) mGridElementHandlerHelper
                .getSleepReport(checkIns)
                .get("snoozeCount");
        gridElement.setName("Snoozed");
        Resources resources = AppContextProvider
                .getContext()
                .getResources();
        gridElement.setValue(
                resources.getQuantityString(R.plurals.unit_time, snoozedNumber.intValue(), snoozedNumber.intValue()));
        return gridElement;
    }

    @Override
    public String getName() {
        return TAG;
    }
}
