/*
 * Presents the reports screen: it loads the user's profile, fills a settings form with editable
 * profile fields and a "month of report" option, lists earlier reports with paging, and sends
 * requests for new insight reports. The expected order is construct, then attach(screen), then
 * onCreate(value); the profile arrives asynchronously in onRetrieved, which builds the form and
 * the report list. Both steps read the attached screen, so detach() must not run before then. The
 * selected month flows from the month picker through onGenerateReportDatePickResult into
 * selectedMonth, and generateReport sends it to ReportRequester. Subscriptions held in
 * disposables, and data watchers, are released by detach().
 */
package com.tellalio.android.argus.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.FullScreenWebViewActivity;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.ReportData;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.preferences.ProjectPreferences;
import com.tellalio.android.argus.preferences.ProjectPreferencesImpl;
import com.tellalio.android.argus.settings.MonthAndYear;
import com.tellalio.android.argus.settings.MonthPickerActivity;
import com.tellalio.android.argus.settings.SettingsFragment;
import com.tellalio.android.argus.settings.SettingsHelper;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.utils.exceptions.ExceptionHandlerResolver;
import com.tellalio.android.argus.utils.span_range.TimeSpanRange;
import com.facebook.appevents.AppEventsLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ReportsPresenter implements UserProfileRetriever.UserRetrieveListener {

    private static final String LOG_TAG;

    /**
     * Wait after a successful report request before reloading the list of earlier reports.
     */
    private static final int DELAY_TO_RELOAD_REPORTS_MS = 5000;
    /**
     * Keys into freeInsightReport whose values hold a list of maps with "title" and "body"
     * entries.
     */
    private static final String KEY_FIRST_FREE_PROMPT = "firstFreePrompt";
    private static final String KEY_INSIGHT_REPORT_LENGTH_LIMIT = "insightReportLengthLimit";
    /**
     * Parameter name and event name for the event sent by sendFacebookEvent.
     */
    private static final String KEY_SELECTION_SCREEN = "Selection Screen";
    private static final String AA_APPLICATION_PREMIUM_SELECT = "AA_Application Premium Select";
    private static final String REPORT_TAB = "Reports Tab";
    private static final String Limit_EXCEEDED = "limitExceeded";

    static {
        LOG_TAG = ReportsPresenter.class.getSimpleName();
    }

    private final App app;

    /**
     * Prompt texts keyed by prompt type; while it is null, no free-report or limit prompt is
     * shown.
     */
    private HashMap<String, Object> freeInsightReport;
    private Context context;
    private ReportsScreen screen;
    /**
     * Starts at the current month, so generateReport has a month even before the user picks one.
     */
    private SelectedMonth selectedMonth = new SelectedMonth();
    private String trialDays = "7";
    private String title;
    private String message;
    /**
     * Filled from preferences by setUpDateValues and read by generateReports; generateReports
     * needs setUpDateValues to have run first.
     */
    private Date fromDateValue;
    private Date toDateValue;
    private Calendar calendar;
    private ProjectPreferences prefs;
    /**
     * Cleared when a requested report comes back with a share link.
     */
    public boolean showInsightPrompt = false;
    private ArchivedReportsCollection archivedReports;
    private UserProfileRetriever mUserProfileRetriever;
    private SettingsHelper settingsHelper;
    /**
     * Holds every subscription started here, so detach() can cancel pending profile and service
     * work at once.
     */
    private CompositeDisposable disposables;

    /**
     * The value that presenter was initialized with, used when we finish setting up all the
     * prerequisites before actually creating settings option views.
     */
    private MonthAndYear preselectedValue;
    /**
     * The screen passed at construction, used to show the insights prompt.
     */
    private ReportsScreen view;
    private ArchivedReportsAdapter mAdapter;
    private AppEventsLogger mEventsLogger;

    /**
     * Only app is asserted non-null; the analytics logger is made here and rebuilt in
     * sendFacebookEvent if it is ever null.
     */
    public ReportsPresenter(ReportsScreen view, App app, Context context) {
        Asserts.assertNotNull("app", app);
        disposables = new CompositeDisposable();
        this.view = view;
        this.app = app;
        this.context = context;
        this.prefs = new ProjectPreferencesImpl();
        mEventsLogger = AppEventsLogger.newLogger(context);
    }

    /**
     * preselectedValue must be non-null, because setUpUserData formats it directly. The
     * retrieval's disposable is kept so detach() can stop it.
     */
    public void onCreate(MonthAndYear preselectedValue) {
        this.preselectedValue = preselectedValue;
        mUserProfileRetriever = new UserProfileRetriever();
        mUserProfileRetriever.setRetrieveListener(this);
        Disposable disposable = mUserProfileRetriever.retrieveFromProfileRepository();
        disposables.add(disposable);
    }

    /**
     * Runs once the profile is read. requireNonNull throws if no screen is attached by then, so
     * attach must come first. The form is built before the list.
     */
    @Override
    public void onRetrieved(UserProfile userProfile) {
        settingsHelper = new SettingsHelper(userProfile, Objects.requireNonNull(getContext()));
        archivedReports = new ArchivedReportsCollection(app, userProfile);
        setUpUserData(preselectedValue);
        setUpArchivedReportsList();
    }

    /**
     * Shows the free-report prompt at most once: the preference flag is set after it is shown, so
     * later calls do nothing. Nothing is shown when showDialog is false, the map is null, or the
     * key is absent.
     */
    protected void showFreeInsightReportDialog(boolean showDialog) {
        if (!prefs.isSetFreeInsightReport() && showDialog) {
            if (freeInsightReport != null) {
                if (freeInsightReport.containsKey(KEY_FIRST_FREE_PROMPT)) {
                    ArrayList<Map<String, Object>> data = (ArrayList<Map<String, Object>>) freeInsightReport.get(KEY_FIRST_FREE_PROMPT);
                    // Resource strings are the defaults; fetchTitleBodyFromAZB replaces them only
                    // with keys that are present.
                    title = context.getString(R.string.free_report_title);
                    message = context.getString(R.string.free_report_message);
                    fetchTitleBodyFromAZB(data);
                    prefs.setSetFreeInsightReport(true);
                }
            }
        }
    }

    public void attach(ReportsScreen screen) {
        Asserts.assertNotNull("screen", screen);
        this.screen = screen;
    }

    /**
     * Order does not matter here, but after this, isAttached() is false, so pending API callbacks
     * and the delayed reload return without touching views.
     */
    public void detach() {
        disposables.clear();
        if (archivedReports != null) {
            archivedReports.clearDataWatchers();
        }
        screen = null;
    }

    private void setUpDateValues() {
        long fromDate = prefs.getReportsFromDate();
        long toDate = prefs.getReportsToDate();

        fromDateValue = new Date(fromDate);
        toDateValue = new Date(toDate);
    }

    /**
     * Returns the difference in milliseconds; positive when fromDate is later. For example, a from
     * time of 2000 and a to time of 500 gives 1500.
     */
    public static long compareTo(Date fromDate, Date toDate) {
        return fromDate.getTime() - toDate.getTime();
    }

    /**
     * The analytics event is logged before the profile check, so it is recorded even when no
     * request is sent because the profile is not loaded yet.
     */
    public void generateReport() {
        new CleverTapEventsLogger().insightReportRequestedEvent("Insight Report Requested", getSupportedAppTypeForCleverTap());
        ReportRequester requester = new ReportRequester(app, selectedMonth.selectedValue);
        if (settingsHelper != null) {
            if (settingsHelper.getUserProfile() != null) {
                requester.requestNewReport(settingsHelper.getUserProfile(), createGenerateReportCallback());
            }
        }
    }

    private String getSupportedAppTypeForCleverTap() {
        return "";
    }


    /**
     * Same flow as the free-report prompt, but with the limit-exceeded texts and no preference
     * flag, so it may show every time.
     */
    private void showLimitExceedsPopUp() {
        if (freeInsightReport != null) {
            if (freeInsightReport.containsKey(Limit_EXCEEDED)) {
                ArrayList<Map<String, Object>> data = (ArrayList<Map<String, Object>>) freeInsightReport.get(Limit_EXCEEDED);
                title = context.getString(R.string.limit_exceed_report_title);
                message = context.getString(R.string.limit_exceed_report_message);
                fetchTitleBodyFromAZB(data);
            }
        }
    }

    /**
     * Requests a report for a custom range. The from date is reset to the start of its day and the
     * to date to the end value DateUtils gives. It uses the dates from setUpDateValues instead of
     * the selected month.
     */
    private void generateReports() {
        if (settingsHelper != null) {
            if (settingsHelper.getUserProfile() != null) {
                ReportRequester requester = new ReportRequester(app, new TimeSpanRange(
                        DateUtils.resetTimeInDate(fromDateValue).getTime(),
                        DateUtils.resetToDate(toDateValue).getTime()));
                requester.requestNewReport(settingsHelper.getUserProfile(), createGenerateReportCallback());
            }

        }
    }

    private void showToastMessage() {
        Toast.makeText(context, context.getString(R.string.date_setup_message), Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads only the first element, so an empty list throws. Each entry must be a HashMap, or the
     * cast fails. Missing "title" or "body" keys keep the current values. The prompt goes to the
     * screen given to the constructor, not the attached one.
     */
    private void fetchTitleBodyFromAZB(ArrayList<Map<String, Object>> data) {
        HashMap<String, Object> dataItem = (HashMap<String, Object>) data.get(0);
        if (dataItem.containsKey("title")) {
            title = dataItem.get("title").toString();
        }
        if (dataItem.containsKey("body")) {
            message = dataItem.get("body").toString();
        }
        view.showInsightsPrompt(title, message, false);
    }

    protected void sendFacebookEvent() {
        if (mEventsLogger == null) {
            mEventsLogger = AppEventsLogger.newLogger(context);
        }
        Bundle params = new Bundle();
        params.putString(KEY_SELECTION_SCREEN, REPORT_TAB);
        mEventsLogger.logEvent(AA_APPLICATION_PREMIUM_SELECT, params);
    }

    /**
     * Should be called from Activity's {@link Activity#onActivityResult(int, int, Intent)}
     * so the presenter can get the updated selected month chosen by the user.
     *
     * @param requestCode the code the activity was started with; only the month picker's code is handled
     * @param resultCode  result of running the activity
     * @param data        intent that holds the result
     */
    public void onGenerateReportDatePickResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or cancelled picks, are ignored, so the previous month
        // stays selected.
        if (requestCode == MonthPickerActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            MonthAndYear result = MonthAndYear.fromIntent(data);
            if (result == null) {
                Log.e(LOG_TAG, "Date picker dialog did not pass any results, even though user seems to " +
                        "have tapped OK. Implementation error?");

            } else {
                selectedMonth.setValue(result);
            }
        }
    }

    /**
     * Adds name, email, birthday and gender fields, then the month option. It does nothing if the
     * screen is detached or has no settings fragment yet.
     */
    private void setUpUserData(MonthAndYear preselectedValue) {
        if (!isAttached()) {
            return;
        }
        SettingsFragment fragment = screen.getSettingsFragment();
        if (fragment == null) return;
        settingsHelper.addEditableFullName(fragment);
        settingsHelper.addEditableEmail(fragment);
        settingsHelper.addBirthDay(fragment);
        settingsHelper.addGender(fragment);
        {
            View object = fragment.addOptionWithTextValue(
                    1024,
                    true,
                    getContext().getString(R.string.reports_month_of_report_headline),
                    preselectedValue.toFormattedString(),
                    Uri.EMPTY
            );
            // Tapping the month row opens the picker, which only opens for premium users.
            object.setOnClickListener(v -> openMonthPicker());
            View textViewValue = object.findViewById(R.id.text_view_value);
            if (textViewValue instanceof TextView) {
                TextView textView = ((TextView) textViewValue);
                try {
                    textView.setTextColor(ContextCompat.getColor(screen.getContext(), R.color.report_selected_month));
                } catch (Throwable ignored) {
                    // Keeping the default color is better than crashing the app.
                }
                // Binding the text view writes the current month into it at once, through
                // SelectedMonth.setTextView.
                selectedMonth.setTextView(textView);
            }
            textViewValue.requestFocus();
        }

        // Sets the selection to the preselected month even when no text view was bound, so
        // generateReport uses it.
        selectedMonth.setValue(preselectedValue);
        // Value changes in the profile fields go to settingsHelper.
        fragment.setOnOptionValueChangeListener(settingsHelper);
    }

    private void openMonthPicker() {
        // Non-premium users get no picker; the tap is silently ignored.
        if (!PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
            return;
        }
        CheckinsSyncServiceConnectionHelper connectionHelper = new CheckinsSyncServiceConnectionHelper(context);
        // Binds the check-ins service to get the months that have check-ins; the picker offers
        // only those months. Connection errors are only logged.
        Disposable disposable = connectionHelper.connect()
                .subscribe(serviceBinder -> {
                    CheckInsSyncService service = serviceBinder.first;
                    service.queryMonthAndYearCheckinsAsync(app, result -> {
                        if (result.isEmpty()) {
                            Log.e(LOG_TAG, "No available months detected. It should never happen - there must have" +
                                    " been at least one checkin that could be included in an insights report. Otherwise we wouldn't" +
                                    " be able to navigate to this screen at all. Month picker not opened so as to prevent a crash." +
                                    "Most likely an implementation error");
                        } else {
                            Context context = getContext();
                            if (context instanceof Activity) {
                                MonthPickerActivity.startForResult((Activity) context, result, null);
                            } else {
                                Log.w(LOG_TAG, "Context of the screen is not an Activity - month picker not opened");
                            }
                        }
                        // Unbinds after every query result, whether or not the picker was opened.
                        connectionHelper.unbindService();
                    });
                }, Log::e);
        // Tracked so detach() disposes of the connection subscription if it is still pending.
        disposables.add(disposable);
    }


    private boolean isAttached() {
        return screen != null;
    }

    /**
     * Turns archived-report taps back on; onArchivedReportClicked turns them off while a share
     * runs.
     */
    public void onResume() {
        setClickPreviousItemsEnabled(true);
    }

    /**
     * Uses screen without checking it, so it must run while attached. The local name hides the
     * collection field, which is why this.archivedReports is used below.
     */
    private void setUpArchivedReportsList() {
        RecyclerView archivedReports = screen.getReportsList();

        // Without nested scrolling, the list scrolls as part of the main scroll view. That view's
        // bottom-reached event then loads the next older page.
        ViewCompat.setNestedScrollingEnabled(archivedReports, false);

        LinearLayoutManager layoutManager = new LinearLayoutManager( getContext() , RecyclerView.VERTICAL, false );

        archivedReports.setLayoutManager(layoutManager);

        mAdapter = new ArchivedReportsAdapter( getContext() , this.archivedReports, this::onArchivedReportClicked);
        archivedReports.setAdapter(mAdapter);
        screen.getMainScrollView().setOnBottomReachedListener(() -> {
            this.archivedReports.loadOlder();
        });

        // Two watchers: the adapter refreshes rows, and the lambda shows or hides the empty
        // caption after each data change.
        this.archivedReports.addDataWatcher(mAdapter);
        this.archivedReports.addDataWatcher(() -> updateNoArchivedReportsCaption(this.archivedReports.isEmpty() ? ArchivedReportsListState.NO_DATA : ArchivedReportsListState.DATA_PRESENT));

        this.archivedReports.setFailureListener(createFailedToFetchPreviousReportsCallback());
        this.archivedReports.loadLatest();
    }

    /**
     * Both empty states show the caption, with text that says whether there are no reports or
     * loading failed. When data is present, the caption is hidden.
     */
    private void updateNoArchivedReportsCaption(ArchivedReportsListState state) {
        TextView caption = screen.getNoArchivedReportsCaption();
        switch (state) {
            case NO_DATA:
            case NO_DATA_DUE_TO_FAILURE:
                caption.setText(state == ArchivedReportsListState.NO_DATA ? R.string.no_prior_reports_generated : R.string.no_prior_reports_could_be_loaded);
                caption.setVisibility(View.VISIBLE);
                break;
            case DATA_PRESENT:
                caption.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Returns null when detached; callers that need a context check or require it.
     */
    private Context getContext() {
        return isAttached()? screen.getContext() : null;
    }


    private void setClickPreviousItemsEnabled(boolean enabled) {
        ArchivedReportsAdapter adapter = mAdapter;
        if (adapter != null) {
            adapter.setClickItemsEnabled(enabled);
        }
    }

    /**
     * Turns off all item taps first, so more taps are ignored until onResume turns them back on.
     */
    private void onArchivedReportClicked(ReportData report) {
        mAdapter.setClickItemsEnabled(false);
        new ArchivedReportSharer(screen.getContext(), app).share(report);
    }

    /**
     * Failures are passed to the shared error handler only when the screen's context is a
     * FragmentActivity; otherwise nothing is reported.
     */
    private void apiFailed(APIRequest<List<ReportData>> request, APIException error) {
        Context context = screen.getContext();
        if (context instanceof FragmentActivity) {
            ExceptionHandlerResolver.resolveApiFailure((FragmentActivity) context, request, error, null);
        }
    }

    /**
     * Failure listener for loading earlier reports. Success needs no action here, because the data
     * watchers already react to new data.
     */
    private API.OnAPIAsyncResponse<List<ReportData>> createFailedToFetchPreviousReportsCallback() {
        return new API.OnAPIAsyncResponse<List<ReportData>>() {
            @Override
            public void onAPIRequestSuccess(APIRequest<List<ReportData>> request, List<ReportData> response) {

            }

            @Override
            public void onAPIRequestFailure(APIRequest<List<ReportData>> request, APIException error) {
                if (!isAttached()) {
                    return;
                }
                apiFailed(request, error);
                // The failure caption replaces the list only when nothing was loaded; reports
                // already shown stay visible.
                if (ReportsPresenter.this.archivedReports.isEmpty()) {
                    updateNoArchivedReportsCaption(ArchivedReportsListState.NO_DATA_DUE_TO_FAILURE);
                }
            }
        };
    }

    /**
     * Shared by both report request paths; both callbacks return early if the screen was detached
     * while the request was in flight.
     */
    private API.OnAPIAsyncResponse<List<ReportData>> createGenerateReportCallback() {
        return new API.OnAPIAsyncResponse<List<ReportData>>() {
            @Override
            public void onAPIRequestSuccess(APIRequest<List<ReportData>> request, List<ReportData> response) {
                if (!isAttached()) {
                    return;
                }
                // The reload is scheduled first so the list updates in either case below. The
                // response must contain at least one report, because get(0) is read.
                reloadReportsListAfter(DELAY_TO_RELOAD_REPORTS_MS);
                // With a share link, the report opens in a full-screen web view; without one, the
                // screen only confirms that the request was sent.
                if (response.get(0).getShareLink() != null) {
                    FullScreenWebViewActivity.start(
                            Uri.parse(response.get(0).getShareLink()),
                            false
                    );
                    showInsightPrompt = false;
                } else {
                    screen.showReportSuccessfullyRequested();
                }
            }

            @Override
            public void onAPIRequestFailure(APIRequest<List<ReportData>> request, APIException error) {
                if (!isAttached()) {
                    return;
                }
                apiFailed(request, error);
            }
        };
    }

    /**
     * Attachment is checked again when the delayed task runs, because the screen may be detached
     * within the delay, for example the 5000 ms after a request.
     */
    private void reloadReportsListAfter(int delayMs) {
        screen.postDelayed(() -> {
            if (isAttached()) {
                archivedReports.loadLatest();
            }
        }, delayMs);
    }


    /**
     * Holds the chosen month and mirrors it onto a bound text view. The value can be set before
     * any view exists and is shown once one is bound.
     */
    private class SelectedMonth {
        private MonthAndYear selectedValue = MonthAndYear.now();
        private TextView view;

        public void setValue(MonthAndYear value) {
            selectedValue = value;
            if (view != null) {
                view.setText(value.toFormattedString());
            }
        }

        public void setTextView(TextView view) {
            this.view = view;
            setValue(selectedValue);
        }
    }

    /**
     * Drives updateNoArchivedReportsCaption: DATA_PRESENT hides the caption, and the other two
     * choose its text.
     */
    private enum ArchivedReportsListState {
        DATA_PRESENT,
        NO_DATA,
        NO_DATA_DUE_TO_FAILURE
    }
}
