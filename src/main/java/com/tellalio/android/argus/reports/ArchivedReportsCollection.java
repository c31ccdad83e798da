package com.tellalio.android.argus.reports;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.ReportData;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.ReportRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports the user made before, newest first, fetched from the server page by page. Watchers
 * are told after every change.
 */
public class ArchivedReportsCollection {

    /** Told whenever the collection's content changed. */
    public interface DataWatcher {
        void onDataChanged();
    }

    private final App app;
    private final List<ReportData> reports = new ArrayList<>();
    private final List<DataWatcher> watchers = new ArrayList<>();
    private API.OnAPIAsyncResponse<List<ReportData>> failureListener;
    private boolean loading;
    private boolean hasOlder = true;

    /** The reports are those of the signed-in user, whom the server knows from the session. */
    public ArchivedReportsCollection(App app, UserProfile userProfile) {
        this.app = app;
    }

    public void addDataWatcher(DataWatcher watcher) {
        watchers.add(watcher);
    }

    public void clearDataWatchers() {
        watchers.clear();
    }

    /** Gets the failures of the loads. */
    public void setFailureListener(API.OnAPIAsyncResponse<List<ReportData>> listener) {
        failureListener = listener;
    }

    public boolean isEmpty() {
        return reports.isEmpty();
    }

    public int size() {
        return reports.size();
    }

    public ReportData get(int position) {
        return reports.get(position);
    }

    /** Replaces the content with the newest reports. */
    public void loadLatest() {
        load(null, true);
    }

    /** Adds the reports made before the oldest one held, if there are any. */
    public void loadOlder() {
        if (!hasOlder || reports.isEmpty()) {
            return;
        }
        Long oldest = reports.get(reports.size() - 1).getCreated();
        if (oldest == null) {
            return;
        }
        load(oldest - 1, false);
    }

    private void load(Long to, boolean replace) {
        if (loading) {
            return;
        }
        loading = true;
        ReportRequestBuilder builder = new ReportRequestBuilder()
                .setMode(ReportRequestBuilder.Mode.RETRIEVE)
                .setApp(app);
        if (to != null) {
            builder.setTo(to);
        }
        API.getInstance().asyncCallRequest(builder.build(), new API.OnAPIAsyncResponse<List<ReportData>>() {
            @Override
            public void onAPIRequestSuccess(APIRequest<List<ReportData>> request, List<ReportData> response) {
                loading = false;
                if (replace) {
                    reports.clear();
                    hasOlder = true;
                }
                if (response == null || response.isEmpty()) {
                    hasOlder = false;
                } else {
                    reports.addAll(response);
                }
                notifyWatchers();
            }

            @Override
            public void onAPIRequestFailure(APIRequest<List<ReportData>> request, APIException exception) {
                loading = false;
                if (failureListener != null) {
                    failureListener.onAPIRequestFailure(request, exception);
                }
            }
        });
    }

    private void notifyWatchers() {
        for (DataWatcher watcher : new ArrayList<>(watchers)) {
            watcher.onDataChanged();
        }
    }
}
