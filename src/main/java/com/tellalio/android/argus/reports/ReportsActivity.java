/*
 * Hosts the reports screen and gives the presenter, through ReportsScreen, its views, a context
 * and a main-thread handler. The launching intent carries the app flavour as an enum name and a
 * timestamp whose local month is preselected. onCreate builds the layout, adds the settings
 * fragment once and attaches the presenter; onPostCreate then hands the presenter the preselected
 * month. Resume, activity results and the order button are passed on to the presenter, and
 * onDestroy detaches it and drops delayed actions still queued.
 */
package com.tellalio.android.argus.reports;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.databinding.FragmentReportsBinding;
import com.tellalio.android.argus.settings.MonthAndYear;
import com.tellalio.android.argus.settings.SettingsFragment;
import com.tellalio.android.argus.view.EdgeDetectingScrollView;

import java.util.Calendar;

/**
 * The insight reports screen: the user's details and the month of the report, a button that
 * orders a report, and the reports made before. {@link ReportsPresenter} does the work.
 */
public class ReportsActivity extends AppCompatActivity implements ReportsScreen {

    private static final String EXTRA_APP = "ReportsActivity.app";
    private static final String EXTRA_TIMESTAMP = "ReportsActivity.timestamp";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FragmentReportsBinding binding;
    private ReportsPresenter presenter;

    /**
     * Opens the screen from an insights list of check-ins of the given type; the month of the
     * timestamp is preselected.
     */
    public static void start(Context context, String type, long timeStamp) {
        Intent intent = new Intent(context, ReportsActivity.class)
                .putExtra(EXTRA_APP, App.FB.name())
                .putExtra(EXTRA_TIMESTAMP, timeStamp);
        // Starting an activity from a context that is not an activity, such as a service or the
        // application, requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the screen for a report of the glucose flavour, the current month preselected. */
    public static void startForGB(Activity activity) {
        activity.startActivity(new Intent(activity, ReportsActivity.class)
                .putExtra(EXTRA_APP, App.GB.name())
                .putExtra(EXTRA_TIMESTAMP, System.currentTimeMillis()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentReportsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.toolbarTextViewTitle.setText(R.string.insight_reports);

        // The rows live inside the scroll view, whose bottom edge pages in older reports.
        if (getSupportFragmentManager().findFragmentById(R.id.container_settings_options) == null) {
            // The null check keeps a recreated activity from adding a second fragment over the one
            // the fragment manager restored. commitNow adds the fragment at once, so later lookups
            // by container id find it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_settings_options, new SettingsFragment())
                    .commitNow();
        }

        String appName = getIntent().getStringExtra(EXTRA_APP);
        // A missing extra falls back to FB. A present extra must be the exact name of an App
        // constant, because valueOf accepts nothing else.
        App app = appName == null ? App.FB : App.valueOf(appName);
        presenter = new ReportsPresenter(this, app, this);
        presenter.attach(this);
        binding.btnGenerateReport.setOnClickListener(v -> presenter.generateReport());
    }

    /** The rows are filled once the settings fragment has its view, which it has after onStart. */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        presenter.onCreate(preselectedMonth());
    }

    private MonthAndYear preselectedMonth() {
        Calendar calendar = Calendar.getInstance();
        // Without a timestamp extra the current month is chosen; Calendar gives the month 0-based,
        // as MonthAndYear expects.
        calendar.setTimeInMillis(getIntent().getLongExtra(EXTRA_TIMESTAMP, System.currentTimeMillis()));
        return new MonthAndYear(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on together with its request code, and sorting the results out is
        // left to the presenter.
        presenter.onGenerateReportDatePickResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        presenter.detach();
        // Removing callbacks and messages with a null token cancels every action posted through
        // postDelayed, so none of them runs against a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public SettingsFragment getSettingsFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_settings_options);
        // Returns null both before the fragment is attached and while it has no view, so callers
        // must check the result before touching its rows.
        return fragment instanceof SettingsFragment && fragment.getView() != null ? (SettingsFragment) fragment : null;
    }

    @Override
    public RecyclerView getReportsList() {
        return binding.previousReports;
    }

    @Override
    public EdgeDetectingScrollView getMainScrollView() {
        return binding.containerSettingsOptions;
    }

    @Override
    public TextView getNoArchivedReportsCaption() {
        return binding.txtNoArchivedReports;
    }

    @Override
    public void showReportSuccessfullyRequested() {
        Toast.makeText(this, "Your report has been requested. It will show in the list soon.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void showInsightsPrompt(String title, String message, boolean cancelable) {
        // The prompt is dropped while the activity is finishing, since its window is about to go
        // away.
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void postDelayed(Runnable action, long delayMs) {
        handler.postDelayed(action, delayMs);
    }
}
