/*
 * Sends a REQUEST-mode call for a report covering one time span, carrying the email, name,
 * birthday and gender from the profile. A month given to the constructor is first turned into a
 * span by rangeOf. The caller's callback receives the server's answer.
 */
package com.tellalio.android.argus.reports;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.ReportData;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.ReportRequest;
import com.tellalio.android.argus.api.request.ReportRequestBuilder;
import com.tellalio.android.argus.settings.MonthAndYear;
import com.tellalio.android.argus.utils.span_range.TimeSpanRange;

import java.util.Calendar;
import java.util.List;

/**
 * Asks the server for a new report of one month or of a given time span, with the user's details.
 */
public class ReportRequester {

    private final App app;
    private final TimeSpanRange range;

    public ReportRequester(App app, MonthAndYear month) {
        this(app, rangeOf(month));
    }

    public ReportRequester(App app, TimeSpanRange range) {
        this.app = app;
        this.range = range;
    }

    /**
     * Nothing is cached: each call builds and sends a new request, so calling twice asks twice.
     */
    public void requestNewReport(UserProfile profile, API.OnAPIAsyncResponse<List<ReportData>> callback) {
        ReportRequest request = new ReportRequestBuilder()
                .setMode(ReportRequestBuilder.Mode.REQUEST)
                .setApp(app)
                .setFrom(range.getFromTimestamp())
                .setTo(range.getToTimestamp())
                .setEmail(profile.getEmail())
                .setName(profile.getName())
                .setBirthday(profile.getBirthday())
                .setGender(profile.getGender())
                .build();
        API.getInstance().asyncCallRequest(request, callback);
    }

    /** From the first to the last millisecond of the month, local time. */
    private static TimeSpanRange rangeOf(MonthAndYear month) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond fields, so the set below lands
        // on midnight of the first day. Months are 0-based in both Calendar and MonthAndYear.
        calendar.clear();
        calendar.set(month.getYear(), month.getMonth(), 1);
        long from = calendar.getTimeInMillis();
        calendar.add(Calendar.MONTH, 1);
        // Adding one month and stepping back one millisecond gives an inclusive end: a 30-day
        // month with no clock change spans 30 × 86,400,000 − 1 ms.
        return new TimeSpanRange(from, calendar.getTimeInMillis() - 1);
    }
}
