/*
 * Binds the views of the main insights screen layout, whose root is a LinearLayout, to typed
 * fields. Callers either inflate it through inflate, which hands the root to bind, or call bind on
 * a root they already hold. bind finds thirteen child views by id, one after another, and throws
 * naming the first one absent. When all thirteen are present it builds one immutable instance. The
 * mainView field is the root itself, so it and getRoot return the same object.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentInsightsBinding implements ViewBinding {
    /**
     * Returned by getRoot and shared with mainView; it is private, so it is read only through that
     * method.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final FrameLayout containerListViewNoResults;

    @NonNull
    public final Button generateReport;

    @NonNull
    public final ViewSwitcher graphOrListStateContainer;

    @NonNull
    public final FrameLayout insightsStatisticsFragmentContainer;

    @NonNull
    public final XMLTypefaceTextView legacyMigrationSuccessText;

    /**
     * Same object as the root, assigned in bind without a lookup.
     */
    @NonNull
    public final LinearLayout mainView;

    @NonNull
    public final ConstraintLayout reloadLogs;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View shadow;

    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ImageView workoutHistoryIcon;

    @NonNull
    public final XMLTypefaceTextView workoutHistoryText;

    /**
     * Private so every instance comes from bind, with all fifteen references non-null.
     */
    private FragmentInsightsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
            @NonNull FrameLayout containerListViewNoResults, @NonNull Button generateReport,
            @NonNull ViewSwitcher graphOrListStateContainer,
            @NonNull FrameLayout insightsStatisticsFragmentContainer,
            @NonNull XMLTypefaceTextView legacyMigrationSuccessText,
            @NonNull LinearLayout mainView, @NonNull ConstraintLayout reloadLogs,
            @NonNull View shadow, @NonNull SwipeRefreshLayout swipeContainer,
            @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
            @NonNull ImageView workoutHistoryIcon, @NonNull XMLTypefaceTextView workoutHistoryText) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.containerListViewNoResults = containerListViewNoResults;
        this.generateReport = generateReport;
        this.graphOrListStateContainer = graphOrListStateContainer;
        this.insightsStatisticsFragmentContainer = insightsStatisticsFragmentContainer;
        this.legacyMigrationSuccessText = legacyMigrationSuccessText;
        this.mainView = mainView;
        this.reloadLogs = reloadLogs;
        this.shadow = shadow;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.workoutHistoryIcon = workoutHistoryIcon;
        this.workoutHistoryText = workoutHistoryText;
    }

    /**
     * Narrows the return type to LinearLayout, so callers can use it as one without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInsightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout parameters can be built for it; attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_insights, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInsightsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.cancel;
            // Lookups follow field order and stop at the first miss. If cancel and
            // container_list_view_no_results are found but generate_report is not, id holds
            // R.id.generate_report at the break and the ten later lookups are skipped.
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The id is looked up under its underscore form while the field uses camel case, so
            // searching the layout for the field name will not find it.
            id = R.id.container_list_view_no_results;
            FrameLayout containerListViewNoResults = ViewBindings.findChildViewById(rootView, id);
            if (containerListViewNoResults == null) {
                break missingId;
            }

            id = R.id.generate_report;
            Button generateReport = ViewBindings.findChildViewById(rootView, id);
            if (generateReport == null) {
                break missingId;
            }

            id = R.id.graphOrListStateContainer;
            ViewSwitcher graphOrListStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (graphOrListStateContainer == null) {
                break missingId;
            }

            id = R.id.insightsStatisticsFragmentContainer;
            FrameLayout insightsStatisticsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (insightsStatisticsFragmentContainer == null) {
                break missingId;
            }

            id = R.id.legacyMigrationSuccessText;
            XMLTypefaceTextView legacyMigrationSuccessText = ViewBindings.findChildViewById(rootView, id);
            if (legacyMigrationSuccessText == null) {
                break missingId;
            }

            // The root stands in here instead of a lookup, so it has no missing-id check. A root
            // of another type throws ClassCastException before reloadLogs is searched.
            LinearLayout mainView = (LinearLayout) rootView;

            id = R.id.reloadLogs;
            ConstraintLayout reloadLogs = ViewBindings.findChildViewById(rootView, id);
            if (reloadLogs == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.swipe_container;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.workoutHistoryIcon;
            ImageView workoutHistoryIcon = ViewBindings.findChildViewById(rootView, id);
            if (workoutHistoryIcon == null) {
                break missingId;
            }

            id = R.id.workoutHistoryText;
            XMLTypefaceTextView workoutHistoryText = ViewBindings.findChildViewById(rootView, id);
            if (workoutHistoryText == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeeded.
            return new FragmentInsightsBinding((LinearLayout) rootView, cancel,
                    containerListViewNoResults, generateReport, graphOrListStateContainer, insightsStatisticsFragmentContainer, legacyMigrationSuccessText, mainView, reloadLogs, shadow, swipeContainer, toolbar, toolbarTitle, workoutHistoryIcon, workoutHistoryText);
        }
        // The message names the first missing view in full, such as
        // "com.tellalio.android.argus:id/toolbar_title".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps a binding with any null field from reaching callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
