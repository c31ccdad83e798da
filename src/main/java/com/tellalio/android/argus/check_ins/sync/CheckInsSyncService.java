package com.tellalio.android.argus.check_ins.sync;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.tellalio.android.argus.BuildConfig;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.NewCheckInRequest;
import com.tellalio.android.argus.api.request.StepsPingRequest;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.ActivityPriority;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckInsDatabase;
import com.tellalio.android.argus.check_ins.CheckInsDatabaseProvider;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInFragmentedPropertiesService;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInsFragmentsLoader;
import com.tellalio.android.argus.check_ins.sql.CheckInsDatabaseImpl;
import com.tellalio.android.argus.db.ObjectDatabase;
import com.tellalio.android.argus.db.Statistic;
import com.tellalio.android.argus.reports.App;
import com.tellalio.android.argus.settings.MonthAndYear;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the user's check-ins: stores them in the local database, uploads new and changed ones to
 * the server ({@code v2/checkins}) and downloads the server's ones. Check-ins saved while offline
 * or signed out stay pending (persisted) until an upload succeeds. Database work runs on one
 * background thread, so writes happen in the order they were asked for; query results and change
 * notifications are delivered on the main thread.
 */
public class CheckInsSyncService extends Service implements CheckInsDatabaseProvider, CheckInsFragmentsLoader {

    private static final String LOG_TAG = "CheckInsSyncService";
    private static final int DOWNLOAD_LIMIT = 100;
    private static final String SYNC_TIME_SCOPE_PREFERENCES = "CheckInsSyncService-SyncTimeScope";

    /** Receives the result of an asynchronous query, on the main thread. */
    public interface OnQueryResultsListener<T> {
        void onQueryResults(T results);
    }

    /** A query listener for check-in cursors; the cursor may be null when the query failed. */
    public interface QueryCursorListener extends OnQueryResultsListener<CheckInsCursor> {
        void onQueryResult(CheckInsCursor cursor);

        @Override
        default void onQueryResults(CheckInsCursor cursor) {
            onQueryResult(cursor);
        }
    }

    /** Told the number of check-ins not yet uploaded whenever it changes. */
    public interface OnPendingSyncCheckInsCountListener {
        void onPendingSyncCheckInsCountChanged(int count);
    }

    private interface Query<T> {
        T run(CheckInsDatabase database) throws Exception;
    }

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final CheckInsNotificationsService mNotifications = new CheckInsNotificationsService();
    private final List<OnPendingSyncCheckInsCountListener> mPendingCountListeners = new CopyOnWriteArrayList<>();
    /** Check-ins to upload, by remote id; only touched on the executor. */
    private final Map<String, CheckIn> mPending = new LinkedHashMap<>();
    private volatile int mPendingCount;

    private CheckInsDatabase mDatabase;
    private CheckInFragmentedPropertiesService mFragments;
    private SyncTimeScopeService mSyncTimeScopeService;
    private CheckInsSyncLoader mLoader;
    private CheckInsSyncServiceBinder mBinder;
    private volatile UserProfile mUserProfile;

    @Override
    public void onCreate() {
        super.onCreate();
        mFragments = new CheckInFragmentedPropertiesService(CheckInFragmentedPropertiesService.Companion.getFragmentedPropertiesDirectory());
        mSyncTimeScopeService = new SyncTimeScopeService(this, SYNC_TIME_SCOPE_PREFERENCES);
        mLoader = new CheckInsSyncLoader(mExecutor, mSyncTimeScopeService, mNotifications, this);
        mBinder = new CheckInsSyncServiceBinder(this);
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(profile -> mUserProfile = profile, t -> { });
        mExecutor.execute(() -> {
            database();
            readPending();
        });
        executeAction(this::uploadPending);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executeAction(this::uploadPending);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        mExecutor.shutdown();
        super.onDestroy();
    }

    /** Runs the action on the service's background thread, after the work queued before it. */
    public void executeAction(Runnable action) {
        mExecutor.execute(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                Log.e(LOG_TAG, "Check-ins action failed!", t);
            }
        });
    }

    /** The database, opened on first use. */
    @Override
    public CheckInsDatabase requestDatabaseBlocking() {
        return database();
    }

    // ----- writes (run them through executeAction)

    /** Stores new check-ins (the list and/or those in the file) and queues them for upload. */
    public void insertCheckIns(List<ICheckIn> checkIns, Uri checkInsFileUri) {
        List<CheckIn> stored = new ArrayList<>();
        for (ICheckIn checkIn : collect(checkIns, checkInsFileUri)) {
            CheckIn prepared = prepare(checkIn);
            if (database().put(mFragments.fragment(prepared))) {
                stored.add(prepared);
                queueUpload(prepared);
            }
        }
        notifyChanged(stored, SyncAction.INSERT);
        uploadPending();
    }

    /**
     * Stores changed check-ins that exist already. A stored copy with a higher version wins unless
     * the change is forced, which then gets the next version.
     */
    public void updateCheckIns(List<ICheckIn> checkIns, Uri checkInsFileUri, boolean force) {
        write(collect(checkIns, checkInsFileUri), force, false);
    }

    /** Like {@link #updateCheckIns}, but check-ins not stored yet are added. */
    public void putCheckIns(List<ICheckIn> checkIns, Uri checkInsFileUri, boolean force) {
        write(collect(checkIns, checkInsFileUri), force, true);
    }

    /** Marks the check-ins deleted; the rows go once the server knows. */
    public void deleteCheckIns(List<ICheckIn> checkIns, Uri checkInsFileUri) {
        List<CheckIn> deleted = new ArrayList<>();
        for (ICheckIn checkIn : collect(checkIns, checkInsFileUri)) {
            CheckIn copy = prepare(checkIn);
            copy.setDeleted(true);
            copy.setVersion(Math.max(copy.getVersion(), storedVersion(copy)) + 1);
            if (database().put(mFragments.fragment(copy))) {
                deleted.add(copy);
                queueUpload(copy);
            }
        }
        notifyChanged(deleted, SyncAction.DELETE);
        uploadPending();
    }

    /** Stores one changed check-in (queued like every write). */
    public void update(ICheckIn checkIn, boolean force) {
        executeAction(() -> write(Collections.singletonList(checkIn), force, false));
    }

    private void write(List<ICheckIn> checkIns, boolean force, boolean insertMissing) {
        List<CheckIn> changed = new ArrayList<>();
        for (ICheckIn checkIn : checkIns) {
            CheckIn prepared = prepare(checkIn);
            if (force) {
                prepared.setVersion(Math.max(prepared.getVersion(), storedVersion(prepared) + 1));
            }
            CheckIn fragmented = mFragments.fragment(prepared);
            boolean written = insertMissing ? database().put(fragmented) : database().update(fragmented);
            if (written) {
                changed.add(prepared);
                queueUpload(prepared);
            }
        }
        notifyChanged(changed, SyncAction.UPDATE);
        uploadPending();
    }

    /** Forgets all stored check-ins, pending uploads and the sync state (e.g. on sign-out). */
    public void clearSyncData() {
        executeAction(() -> {
            database().clear();
            mFragments.clear();
            mPending.clear();
            writePending();
            mSyncTimeScopeService.set(null);
        });
    }

    private List<ICheckIn> collect(List<ICheckIn> checkIns, Uri checkInsFileUri) {
        List<ICheckIn> all = new ArrayList<>();
        if (checkIns != null) {
            all.addAll(checkIns);
        }
        ICheckIn[] fromFile = CheckinSyncServiceAPI.readCheckInsFromFile(checkInsFileUri);
        if (fromFile != null) {
            Collections.addAll(all, fromFile);
        }
        return all;
    }

    /** A copy with the signed-in user's id when it has none. */
    private static CheckIn prepare(ICheckIn checkIn) {
        CheckIn copy = new CheckIn(checkIn.getPrimaryValues(), checkIn.getSecondaryValues());
        Session session = SessionController.getDefaultSession();
        if (copy.getUserId() == null && session != null) {
            copy.setProperty("user_id", session.getUserId());
        }
        return copy;
    }

    private int storedVersion(ICheckIn checkIn) {
        CheckInsCursor cursor = database().queryByProperty("remoteid", checkIn.getRemoteId(), true);
        try {
            CheckIn stored = cursor != null ? cursor.getObjectAtPosition(0) : null;
            return stored != null ? stored.getVersion() : -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private synchronized CheckInsDatabase database() {
        if (mDatabase == null) {
            mDatabase = new CheckInsDatabaseImpl();
        }
        return mDatabase;
    }

    private void notifyChanged(List<? extends ICheckIn> checkIns, SyncAction action) {
        mNotifications.dispatchNotification(mNotifications.newLocalDispatchList(), checkIns, action);
    }

    // ----- upload

    private void queueUpload(CheckIn checkIn) {
        if (checkIn.getRemoteId() != null) {
            mPending.put(checkIn.getRemoteId(), checkIn);
            writePending();
        }
    }

    /**
     * Sends the pending check-ins one by one; stops at the first failure (they are tried again on
     * the next write or load). Nothing is sent without a session.
     */
    private void uploadPending() {
        Session session = SessionController.getDefaultSession();
        if (session == null || mPending.isEmpty()) {
            return;
        }
        for (CheckIn pending : new ArrayList<>(mPending.values())) {
            try {
                CheckIn answer = API.getInstance().callRequest(new NewCheckInRequest(session, mFragments.defragment(pending)));
                mPending.remove(pending.getRemoteId());
                writePending();
                if (pending.isDeleted()) {
                    database().delete(pending);
                    mFragments.delete(pending.getRemoteId());
                } else if (answer != null) {
                    CheckIn stored = new CheckIn(pending.getPrimaryValues(), pending.getSecondaryValues());
                    stored.setId(answer.getId());
                    if (answer.getModified() != null) {
                        stored.setProperty("modified", answer.getModified());
                    }
                    if (answer.getUserId() != null) {
                        stored.setProperty("user_id", answer.getUserId());
                    }
                    if (database().update(mFragments.fragment(stored))) {
                        notifyChanged(Collections.singletonList(stored), SyncAction.UPDATE);
                    }
                }
            } catch (APIException e) {
                Log.w(LOG_TAG, "Could not upload check-in " + pending.getRemoteId(), e);
                break;
            } catch (Throwable t) {
                Log.e(LOG_TAG, "Could not upload check-in " + pending.getRemoteId(), t);
                break;
            }
        }
    }

    private void readPending() {
        File file = CheckinSyncServiceAPI.getPendingSyncObjectsFile();
        try {
            if (file != null && file.length() > 0) {
                CheckIn[] stored = ObjectMapperProvider.getSharedSmileInstance().readValue(file, CheckIn[].class);
                for (CheckIn checkIn : stored) {
                    mPending.put(checkIn.getRemoteId(), checkIn);
                }
            }
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Could not read pending check-ins!", t);
        }
        pendingCountChanged();
    }

    private void writePending() {
        File file = CheckinSyncServiceAPI.getPendingSyncObjectsFile();
        try {
            if (file != null) {
                ObjectMapperProvider.getSharedSmileInstance().writeValue(file, mPending.values().toArray(new CheckIn[0]));
            }
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Could not write pending check-ins!", t);
        }
        pendingCountChanged();
    }

    private void pendingCountChanged() {
        int count = mPending.size();
        if (count != mPendingCount) {
            mPendingCount = count;
            mMainHandler.post(() -> {
                for (OnPendingSyncCheckInsCountListener listener : mPendingCountListeners) {
                    listener.onPendingSyncCheckInsCountChanged(count);
                }
            });
        }
    }

    /** Number of check-ins not yet uploaded. */
    public int getPendingCheckInsCount() {
        return mPendingCount;
    }

    public void addOnPendingSyncCheckInsCountListener(OnPendingSyncCheckInsCountListener listener) {
        mPendingCountListeners.add(listener);
    }

    public void removeOnPendingSyncCheckInsCountListener(OnPendingSyncCheckInsCountListener listener) {
        mPendingCountListeners.remove(listener);
    }

    // ----- download

    /**
     * Uploads what is pending, then downloads the check-ins changed on the server since the last
     * download (the newest ones on the first download). The listener may be null.
     */
    public void loadNewest(OnLoadResultsListener listener) {
        executeAction(() -> {
            uploadPending();
            Session session = SessionController.getDefaultSession();
            SyncTimeScope scope = mSyncTimeScopeService.get();
            if (session != null && (scope == null || scope.getModifiedAfter() == Long.MIN_VALUE)) {
                mLoader.performInitialLoad(DOWNLOAD_LIMIT, session, listener, Looper.getMainLooper());
            } else {
                mLoader.loadNewest(session, DOWNLOAD_LIMIT, scope != null ? scope.getModifiedAfter() : 0,
                        Looper.getMainLooper(), listener);
            }
        });
    }

    /** Downloads check-ins older than the oldest one stored. The listener may be null. */
    public void loadOlder(OnLoadResultsListener listener) {
        SyncTimeScope scope = mSyncTimeScopeService.get();
        long before = scope != null ? scope.getTimestampBefore() : Long.MAX_VALUE;
        String types = BuildConfig.CHECK_INS_ONLY_SYNC_TYPE != null ? BuildConfig.CHECK_INS_ONLY_SYNC_TYPE : "";
        mLoader.loadOlder(SessionController.getDefaultSession(), types,
                DOWNLOAD_LIMIT, before, Looper.getMainLooper(), listener);
    }

    /** True while the server may have check-ins older than those stored. */
    public boolean canLoadOlder() {
        SyncTimeScope scope = mSyncTimeScopeService.get();
        return scope == null || scope.getCanLoadOlder();
    }

    /** True once a first download has been stored. */
    public boolean initialDataLoadCompleted() {
        SyncTimeScope scope = mSyncTimeScopeService.get();
        return scope != null && scope.getModifiedAfter() != Long.MIN_VALUE;
    }

    // ----- change listeners

    public void addOnCheckInsChangeListener(ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> listener) {
        mNotifications.addListener(listener);
    }

    public void removeOnCheckInsChangeListener(ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> listener) {
        mNotifications.removeListener(listener);
    }

    // ----- queries

    /** The cursor, registered for change notifications while it is in use. */
    private CheckInsCursor watch(CheckInsCursor cursor) {
        if (cursor != null) {
            mNotifications.addWeakListener(cursor.getObjectDatabaseChangeListener());
        }
        return cursor;
    }

    private <T> void query(Query<T> query, OnQueryResultsListener<T> listener) {
        mExecutor.execute(() -> {
            T result = null;
            try {
                result = query.run(database());
            } catch (Throwable t) {
                Log.e(LOG_TAG, "Check-ins query failed!", t);
            }
            final T delivered = result;
            mMainHandler.post(() -> listener.onQueryResults(delivered));
        });
    }

    public void queryCheckInsByTypeAsynchronously(String type, OnQueryResultsListener<CheckInsCursor> listener) {
        queryCheckInsByTypeAsynchronously(type, null, listener);
    }

    public void queryCheckInsByTypeAsynchronously(String type, String subtype, OnQueryResultsListener<CheckInsCursor> listener) {
        query(database -> watch(database.queryByType(type, subtype, null)), listener);
    }

    /** Check-ins of one day, given as days since 1970 (see ICheckIn#countTimestampInDays). */
    public void queryCheckInsByTypeAsynchronously(String type, String subtype, Long timestampInDays,
                                                  OnQueryResultsListener<CheckInsCursor> listener) {
        query(database -> watch(database.queryByType(type, subtype, timestampInDays)), listener);
    }

    /** Check-ins with timestamps from "from" to "to" (both in ms, either may be null). */
    public void queryCheckInsByTypeAsynchronously(String type, String subtype, Long to, Long from,
                                                  OnQueryResultsListener<CheckInsCursor> listener) {
        query(database -> watch(database.queryByType(type, subtype, to, from)), listener);
    }

    /** Check-ins of any of the types (whatever their subtype). */
    public void queryCheckInsByTypesAsynchronously(List<String> types, OnQueryResultsListener<CheckInsCursor> listener) {
        List<Map<String, String>> maps = new ArrayList<>();
        for (String type : types) {
            maps.add(Collections.singletonMap("type", type));
        }
        queryCheckInsByTypesAsynchronously(maps, null, null, listener);
    }

    /** Each map holds a "type" and optionally a "subtype" to match. */
    public void queryCheckInsByTypesAsynchronously(List<? extends Map<String, String>> types, Long to, Long from,
                                                   OnQueryResultsListener<CheckInsCursor> listener) {
        List<Map<String, String>> copy = new ArrayList<Map<String, String>>(types);
        query(database -> watch(database.queryByTypes(copy, to, from)), listener);
    }

    public void queryCheckInsBySubTypeAsynchronously(String subtype, OnQueryResultsListener<CheckInsCursor> listener) {
        query(database -> watch(database.queryByProperty("subtype", subtype)), listener);
    }

    /** Statistics of the check-ins of the type between the times, optionally only those with the tags. */
    public void queryCheckInsStatisticsAsynchronously(Statistic[] statistics, String type, String subtype, Long from,
                                                      Long to, List<String> tags,
                                                      OnQueryResultsListener<Number[]> listener) {
        List<String> tagsCopy = tags != null ? new ArrayList<>(tags) : new ArrayList<>();
        query(database -> database.queryStatistics(statistics, type, subtype, from, to, tagsCopy), listener);
    }

    /** How often each activity was logged in the last month, most frequent first. */
    public void queryForLatestActivityPrioritiesAsynchronously(OnQueryResultsListener<SortedSet<ActivityPriority>> listener) {
        query(CheckInsDatabase::queryForLatestActivityPriorities, listener);
    }

    /** The months that have check-ins of the app. */
    public void queryMonthAndYearCheckinsAsync(App app, OnQueryResultsListener<List<MonthAndYear>> listener) {
        query(database -> database.getMonthsWithCheckins(app), listener);
    }

    /** Check-ins whose property has the value. */
    public void queryCheckInsByPropertyAsynchronously(String property, Object value,
                                                      OnQueryResultsListener<CheckInsCursor> listener) {
        query(database -> watch(database.queryByProperty(property, value)), listener);
    }

    /**
     * Blocking: number of check-ins of the type (and subtype, when not null) with timestamps from
     * "from" to "to" that have the property; "*" counts them all.
     */
    public int countCheckinsByTypeAndSubtype(String property, String type, String subtype, Long from, Long to) {
        CheckInsCursor cursor = requestDatabaseBlocking().queryByType(type, subtype, to, from);
        if (cursor == null) {
            return 0;
        }
        try {
            if ("*".equals(property)) {
                return cursor.getCount();
            }
            int count = 0;
            for (int i = 0; i < cursor.getCount(); i++) {
                CheckIn checkIn = cursor.getObjectAtPosition(i);
                if (checkIn != null && checkIn.containsProperty(property)) {
                    count++;
                }
            }
            return count;
        } finally {
            cursor.close();
        }
    }

    /** Blocking. */
    public CheckInsCursor queryCheckInsByType(String type, String subtype) {
        return queryCheckInsByType(type, subtype, null);
    }

    /** Blocking; check-ins of one day (days since 1970). */
    public CheckInsCursor queryCheckInsByType(String type, String subtype, Long timestampInDays) {
        return watch(requestDatabaseBlocking().queryByType(type, subtype, timestampInDays));
    }

    /** Blocking. */
    public CheckInsCursor queryCheckInsByProperty(String property, Object value) {
        return watch(requestDatabaseBlocking().queryByProperty(property, value));
    }

    /** Blocking: check-ins of this device still flagged as being recorded. */
    public CheckInsCursor queryLiveCheckInsOriginatedFromThisDevice() {
        return requestDatabaseBlocking().queryLiveCheckInsFromThisDevice();
    }

    /** Blocking: all check-ins (deleted ones too) whose property has the value. */
    List<CheckIn> queryCheckInsByPropertyAsList(String property, Object value) {
        List<CheckIn> result = new ArrayList<>();
        CheckInsCursor cursor = requestDatabaseBlocking().queryByProperty(property, value);
        if (cursor != null) {
            for (int i = 0; i < cursor.getCount(); i++) {
                CheckIn checkIn = cursor.getObjectAtPosition(i);
                if (checkIn != null) {
                    result.add(checkIn);
                }
            }
            cursor.close();
        }
        return result;
    }

    // ----- session, profile, steps, fragments

    public Session getSession() {
        return SessionController.getDefaultSession();
    }

    /**
     * Blocking, except on the main thread: the profile is read there, so waiting for it would never
     * end; the main thread gets the last profile read.
     */
    public UserProfile getUserProfile() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return mUserProfile;
        }
        try {
            mUserProfile = TestProfileRepositoryImpl.INSTANCE.getUser().blockingGet();
            return mUserProfile;
        } catch (Throwable t) {
            Log.w(LOG_TAG, "Could not read the user profile!", t);
            return null;
        }
    }

    /** Sends today's step count (steps, day number, measurement time, zone offset in hours). */
    public void sendStepsPing(int steps, long dayNumber, long timestamp, double timezoneOffset) {
        Session session = getSession();
        if (session != null) {
            API.getInstance().asyncCallRequest(new StepsPingRequest(session, steps, dayNumber, timestamp, timezoneOffset),
                    new API.OnAPIAsyncResponse<Boolean>() {
                        @Override
                        public void onAPIRequestSuccess(com.tellalio.android.argus.api.request.APIRequest<Boolean> request, Boolean object) {
                        }

                        @Override
                        public void onAPIRequestFailure(com.tellalio.android.argus.api.request.APIRequest<Boolean> request, APIException exception) {
                            Log.w(LOG_TAG, "Steps ping failed", exception);
                        }
                    });
        }
    }

    /** The stored fragment, or null. */
    public JsonNode loadFragmentPropertyFromCache(ICheckIn checkIn, String key) {
        return mFragments.loadFromCache(checkIn, key);
    }

    /** Blocking: the stored fragment, else the property from the server. */
    public JsonNode loadFragmentProperty(ICheckIn checkIn, String key) throws APIException {
        return mFragments.load(checkIn, key, getSession());
    }

    @Override
    public <T> void loadFragmentPropertyAsynchronous(ICheckIn checkIn, Class<T> type, String key,
                                                     API.OnAPIAsyncResponse<T> callback, Handler handler) {
        Handler target = handler != null ? handler : mMainHandler;
        CheckInFragmentedPropertiesService.FragmentPropertyRequest request =
                new CheckInFragmentedPropertiesService.FragmentPropertyRequest(getSession(), checkIn, key);
        @SuppressWarnings("unchecked")
        com.tellalio.android.argus.api.request.APIRequest<T> typedRequest =
                (com.tellalio.android.argus.api.request.APIRequest<T>) (Object) request;
        mExecutor.execute(() -> {
            try {
                JsonNode node = mFragments.load(checkIn, key, getSession());
                if (node == null) {
                    throw new APIException("The check-in has no property " + key);
                }
                T value = ObjectMapperProvider.getSharedJsonInstance().treeToValue(node, type);
                target.post(() -> callback.onAPIRequestSuccess(typedRequest, value));
            } catch (Throwable t) {
                APIException exception = t instanceof APIException ? (APIException) t : new APIException(t);
                target.post(() -> callback.onAPIRequestFailure(typedRequest, exception));
            }
        });
    }
}
