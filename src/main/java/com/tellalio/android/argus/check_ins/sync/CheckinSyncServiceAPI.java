/*
 * Queues check-in sync work onto a single JobIntentService job id and carries it out in the
 * background against a CheckInsSyncService. The job covers insert, update, put, delete, clearing
 * sync data and loading newer or older check-ins. Static entry points build a Bundle: an
 * action-type string picks the operation, and the payload is either parceled check-ins or the Uri
 * of a Smile-encoded temp file written by writeCheckInsToFile. start() wraps that bundle in an
 * Intent and enqueues it. onHandleWork reads the action back, sends the payload-free actions
 * straight to the connected service, merges the single and array extras into one list for the
 * rest, and calls the matching service method inside executeAction. Temp-file writes and reads
 * share one static lock, so a file is never read while another thread is writing it, and a
 * successful read deletes the file.
 */
package com.tellalio.android.argus.check_ins.sync;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import com.tellalio.android.argus.addmulticheckin.model.CheckinBuilder;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInFragmentedPropertiesService;
import com.tellalio.android.argus.medicines.model.DoseOfMedicine;
import com.tellalio.android.argus.medicines.model.MedicineFrequencyApiModel;
import com.tellalio.android.argus.rate.RateUsController;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.FileUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.google.common.collect.Iterables;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Callers use the static methods to enqueue work, and the framework then calls onHandleWork on an
 * instance that owns the connection helper.
 */
public class CheckinSyncServiceAPI extends SafeJobIntentService {

    private static final String LOG_TAG = "CheckinSyncServiceAPI";
    /* KEYS FOR SERIALIZATION / DESERIALIZATION */
    public static final String INTENT_EXTRA_ACTION_TYPE_KEY = "ACTION TYPE";
    /**
     * The single check-in and the array travel as parcelables and the file key carries a Uri;
     * onHandleWork accepts any non-null combination of the three.
     */
    public static final String INTENT_EXTRA_CHECK_IN_KEY = "CHECK IN";
    public static final String INTENT_EXTRA_CHECK_INS_KEY = "CHECK INS";
    public static final String INTENT_EXTRA_CHECK_INS_FILE_URI_KEY = "CHECK INS FILE URI KEY";
    /* ACTION_TYPES */
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_DELETE = "DELETE";
    /**
     * These strings are both written by the static starters and matched in onHandleWork's switch,
     * so a value changed here must stay equal on both sides.
     */
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_INSERT = "INSERT";
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_UPDATE = "UPDATE";
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_CLEAR_SYNC_DATA = "CLEAR SYNC DATA";
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_PUT = "PUT";
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_LOAD_NEWER = "LOAD NEWER";
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_LOAD_OLDER = "LOAD OLDER";
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_FORCE_PUT = "FORCE_PUT";
    public static final String INTENT_EXTRA_ACTION_TYPE_VALUE_FORCE_UPDATE = "FORCE_UPDATE";
    /**
     * Fixed id shared by all jobs enqueued from this service.
     */
    private static final int FIXED_JOB_ID = 900002;
    /* PERSISTENT PREFERENCES */
    private static final String PERSISTENT_PREFERENCES_SYNC_SERVICE_PENDING_OBJECTS =
            "CheckInsSyncService-PendingObjectsList";

    /**
     * Volatile so that once one thread assigns the lazily resolved directory, other threads see
     * the assignment without taking the lock.
     */
    private static volatile File sFragmentsDirectory;
    private static volatile File sPendingSyncObjectsFile;
    /**
     * The same monitor guards both lazy getters, so resolving the fragments directory and the
     * pending-objects file never run at the same time.
     */
    private static final Object FRAGMENT_DIRECTORY_LOCK = new Object();
    /**
     * Created once per service instance in onCreate and used for every connection that
     * onHandleWork makes to CheckInsSyncService.
     */
    private CheckinsSyncServiceConnectionHelper helper;
    /**
     * Resolves the directory on first use by asking CheckInFragmentedPropertiesService and then
     * returns the cached File on later calls.
     */
    public static File getFragmentsDirectory() {
        if (sFragmentsDirectory == null) {
            synchronized (FRAGMENT_DIRECTORY_LOCK) {
                sFragmentsDirectory = CheckInFragmentedPropertiesService.Companion.getFragmentedPropertiesDirectory();
            }
        }
        return sFragmentsDirectory;
    }

    /**
     * Lazily builds "<files dir>/prefs/<key>.smile", creating the directory and an empty file if
     * needed, and caches the File for later calls.
     */
    public static File getPendingSyncObjectsFile() {
        if (sPendingSyncObjectsFile == null) {
            synchronized (FRAGMENT_DIRECTORY_LOCK) {
                // double-checked so the file is resolved only once
                if (sPendingSyncObjectsFile == null) {
                    Context context = AppContextProvider.getContext();
                    // Without an application context the path falls back to a fixed data directory
                    // instead of failing.
                    File dataDirectory = context != null ? context.getFilesDir() : new File("/data/data/com.skyhealth.fitnessbuddyandroidfree");
                    File persistentPreferencesDirectory = new File(dataDirectory, "prefs");
                    try {
                        // mkdirs returns false when the directory already exists, so its result is
                        // ignored; the permission calls that follow grant the owner read, write
                        // and execute.
                        persistentPreferencesDirectory.mkdirs();
                        persistentPreferencesDirectory.setWritable(true, true);
                        persistentPreferencesDirectory.setReadable(true, true);
                        persistentPreferencesDirectory.setExecutable(true, true);
                        sPendingSyncObjectsFile = new File(persistentPreferencesDirectory, PERSISTENT_PREFERENCES_SYNC_SERVICE_PENDING_OBJECTS + ".smile");
                        if (!sPendingSyncObjectsFile.exists()) {
                            // A failed createNewFile is only logged; the File is still cached, so
                            // callers can receive a path that does not exist yet.
                            if (!sPendingSyncObjectsFile.createNewFile()) {
                                Log.e(LOG_TAG, "Could not create persistent preferences file!");
                            }
                            sPendingSyncObjectsFile.setWritable(true, true);
                            sPendingSyncObjectsFile.setReadable(true, true);
                            sPendingSyncObjectsFile.setExecutable(true, true);
                        }
                    } catch (Throwable throwable) {
                        Log.e(LOG_TAG, "Could not create persistent preferences directory!", throwable);
                    }
                }
            }
        }
        return sPendingSyncObjectsFile;
    }

    /**
     * Guards temp-file writes and reads, so a reader cannot open a file that is still being
     * written.
     */
    private static Object lock = new Object();
    /**
     * The one- and two-argument overloads fill in a null cache directory, which makes the writer
     * fall back to the application's cache directory.
     */
    public static Uri writeCheckInToFile(ICheckIn checkIn) {
        return writeCheckInToFile(checkIn, null);
    }
    public static Uri writeCheckInsToFile(ICheckIn[] checkIns) {
        return writeCheckInsToFile(checkIns, null);
    }

    public static Uri writeCheckInToFile(ICheckIn checkIn, File cacheDirectory) {
        // A null check-in becomes a null array, which the writer treats as nothing to write and
        // answers with a null Uri.
        return writeCheckInsToFile(checkIn != null ? new ICheckIn[] {checkIn} : null, cacheDirectory);
    }

    /**
     * Returns null for a null or empty array and for any failure, because result is set only after
     * writeValue succeeds; callers such as insertCheckin use that null to fall back to parceling
     * the check-in.
     */
    public static Uri writeCheckInsToFile(ICheckIn[] checkInsArray, File cacheDirectory) {
        Uri result = null;
        FileOutputStream fos = null;
        if (checkInsArray != null && checkInsArray.length > 0) {
            if (cacheDirectory == null) {
                cacheDirectory = AppContextProvider.getContext().getCacheDir();
            }
            try {
                cacheDirectory.mkdirs();
            } catch (Throwable throwable) {
                Log.w(LOG_TAG, "Could not create directory!", throwable);
            }
            // The name is the current System.nanoTime plus ".smile", for example
            // "81234567890.smile", which keeps separate writes in the same directory from clashing
            // in normal use.
            File checkInFile = new File(cacheDirectory, String.format("%d.smile", System.nanoTime()));
            for(ICheckIn checkin: checkInsArray) {
                Log.v(LOG_TAG, "Writting checkin type: " + checkin.getType() + " with id: " + checkin.getRemoteId());
            }
            try {
                // The stream is opened and written under the shared lock, pairing with the locked
                // read below.
                synchronized (lock) {
                    fos = new FileOutputStream(checkInFile, false);
                    ObjectMapperProvider.getSharedSmileInstance().writeValue(fos, checkInsArray);
                    result = Uri.fromFile(checkInFile);
                }
            } catch (Throwable throwable) {
                Log.e(LOG_TAG, "Could not write check in to temporary file!", throwable);
            } finally {
                // Runs on success and on failure alike; fos is still null when the stream could
                // not be opened, and the close helper is named quiet for that case.
                FileUtils.quietCloseStream(fos);
                if (result != null) {
                    Log.v(LOG_TAG, "Checkin written to file: " + result.toString());
                }
            }
        }
        return result;
    }

    /**
     * Accepts only "file" scheme Uris and returns null for a null Uri, any other scheme, a missing
     * file or a parse error. After a successful read the file is deleted, so the same Uri yields
     * null on a second call.
     */
    public static ICheckIn[] readCheckInsFromFile(Uri checkInFileUri) {
        ICheckIn[] checkInsArray = null;
        FileInputStream fis = null;
        if (checkInFileUri != null) {
            String scheme = checkInFileUri.getScheme();
            if ("file".equals(scheme)) {
                File checkInFile = new File(checkInFileUri.getPath());
                try {
                    synchronized (lock) {
                        if (checkInFile.exists()) {
                            fis = new FileInputStream(checkInFile);
                            // The data is decoded as the concrete CheckIn[] type and assigned to
                            // ICheckIn[] through array covariance.
                            checkInsArray = ObjectMapperProvider.getSharedSmileInstance().readValue(fis, CheckIn[].class);
                            try {
                                checkInFile.delete();
                            } catch (Throwable throwable) {
                                Log.e(LOG_TAG, throwable);
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    Log.e(LOG_TAG, "Could not read check ins from file!", throwable);
                } finally {
                    FileUtils.quietCloseStream(fis);
                }
            }
        }
        return checkInsArray;
    }

    /**
     * Every work item uses FIXED_JOB_ID, so all of this class's requests join one queue, which
     * JobIntentService hands to onHandleWork one item at a time on a background thread.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        JobIntentService.enqueueWork(context, CheckinSyncServiceAPI.class, FIXED_JOB_ID, intent);
    }

    public static void createOrUpdateCheckin(Context context, ICheckIn checkin) {
        Bundle bundle = new Bundle();
        // The presence of an "id" property selects UPDATE, otherwise INSERT. The check-in travels
        // through a temp file, so the bundle carries its Uri, or the parceled check-in if the
        // write fails.
        String actionType = checkin.containsProperty("id")? INTENT_EXTRA_ACTION_TYPE_VALUE_UPDATE : INTENT_EXTRA_ACTION_TYPE_VALUE_INSERT;
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, actionType);
        Uri uri = writeCheckInToFile(checkin);
        bundle.putParcelable(INTENT_EXTRA_CHECK_INS_FILE_URI_KEY, uri);
        if (uri == null) {
            bundle.putParcelable(INTENT_EXTRA_CHECK_IN_KEY, checkin);
        }
        // The size logged here is usually small, because on a successful write the bundle holds
        // only the Uri and not the check-in.
        Log.d(LOG_TAG, "Size of transaction inside: createOrUpdateCheckin(): " + getBundleSizeInBytes(bundle));
        Log.d(LOG_TAG, "Action " + actionType + " requested from checkin via createOrUpdate");
        start(context, bundle);
    }

    /**
     * Measures a bundle by writing it into a pooled Parcel and reading dataSize before recycling
     * the Parcel; the Parcel must not be used after recycle.
     */
    public static int getBundleSizeInBytes(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        int byteCount = parcel.dataSize();
        parcel.recycle();
        return byteCount;
    }

    /**
     * Unlike createOrUpdateCheckin, this always parcels the check-in straight into the bundle and
     * never writes a temp file.
     */
    public static void updateCheckin(Context context, ICheckIn checkin) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_UPDATE);
        bundle.putParcelable(INTENT_EXTRA_CHECK_IN_KEY, checkin);
        Log.d(LOG_TAG, "Size of transaction inside: updateCheckin(): " + getBundleSizeInBytes(bundle));
        start(context, bundle);
    }

    /**
     * Wraps the single dose in a one-element list so that it follows the same path as batch
     * inserts.
     */
    public static void insertMedicineCheckIn(Context context, UserProfile currentProfile, DoseOfMedicine medicine, String groupRemoteId) {
        List<DoseOfMedicine> doses = new ArrayList<>();
        doses.add(medicine);
        insertMedicineCheckInList(context, currentProfile, doses, groupRemoteId);
    }

    public static void insertMedicineCheckInList(Context context, UserProfile currentProfile, List<DoseOfMedicine> medicine, String groupRemoteId) {
        insertCheckinList(context, createMedicineCheckIns(currentProfile, medicine, groupRemoteId));
    }

    /**
     * Same as the overload above, except that every built check-in also carries the given
     * timestamp.
     */
    public static void insertMedicineCheckInList(Context context, UserProfile currentProfile, List<DoseOfMedicine> medicine, String groupRemoteId, long timestamp) {
        insertCheckinList(context, createMedicineCheckIns(currentProfile, medicine, groupRemoteId, timestamp));
    }

    public static void updateMedicineCheckInList(Context context, UserProfile currentProfile, List<DoseOfMedicine> medicine, String groupRemoteId) {
        updateCheckinList(context, createMedicineCheckIns(currentProfile, medicine, groupRemoteId));
    }

    /**
     * Builds one "medicine" check-in per dose in list order, so an empty dose list yields an empty
     * list and enqueues an empty array.
     */
    private static List<CheckIn> createMedicineCheckIns(UserProfile currentProfile, List<DoseOfMedicine> medicine, String groupRemoteId) {
        List<CheckIn> checkIns = new ArrayList<>();
        for (DoseOfMedicine medicineDose : medicine) {
            checkIns.add(createMedicineCheckin(currentProfile, medicineDose, groupRemoteId));
        }
        return checkIns;
    }

    private static List<CheckIn> createMedicineCheckIns(UserProfile currentProfile, List<DoseOfMedicine> medicine, String groupRemoteId, long timestamp) {
        List<CheckIn> checkIns = new ArrayList<>();
        for (DoseOfMedicine medicineDose : medicine) {
            checkIns.add(createMedicineCheckin(currentProfile, medicineDose, groupRemoteId, timestamp));
        }
        return checkIns;
    }

    /**
     * build() runs before the group remote id is set, so the group id is applied directly to the
     * finished CheckIn rather than through the builder.
     */
    private static CheckIn createMedicineCheckin(UserProfile currentProfile, DoseOfMedicine medicine, String groupRemoteId) {
        CheckIn checkin = new CheckIn("medicine");
        CheckinBuilder checkinBuilder = createMedicineCheckInBuilder(currentProfile, medicine, checkin);
        checkinBuilder.build();
        checkin.setGroupRemoteId(groupRemoteId);
        return checkin;
    }

    /**
     * Copies the medicine's fields onto the builder; "rate" is added only when a frequency exists,
     * so medicines without one produce check-ins with no rate property.
     */
    private static CheckinBuilder createMedicineCheckInBuilder(UserProfile currentProfile, DoseOfMedicine medicine, CheckIn checkin) {
        CheckinBuilder newCheckinBuilder = new CheckinBuilder(checkin, currentProfile);
        newCheckinBuilder.setValue("medicine_id", medicine.getMedicine().id);
        newCheckinBuilder.setValue("insulin_type", medicine.getMedicine().insulin_type);
        newCheckinBuilder.setValue("name", medicine.getMedicine().name);
        newCheckinBuilder.setValue("units", medicine.getMedicine().units);
        MedicineFrequencyApiModel frequency = medicine.getMedicine().frequency;
        if (frequency != null) {
            newCheckinBuilder.setValue("rate", frequency.getRate());
        }
        newCheckinBuilder.setValue("value", medicine.getDose());
        newCheckinBuilder.setValue("track_as_goal", medicine.getMedicine().getTrackAsGoal());
        return newCheckinBuilder;
    }

    private static CheckIn createMedicineCheckin(UserProfile currentProfile, DoseOfMedicine medicine, String groupRemoteId, long timestamp) {
        CheckIn checkin = new CheckIn("medicine");
        CheckinBuilder checkinBuilder = createMedicineCheckInBuilder(currentProfile, medicine, checkin);
        // The timestamp is set before build() so that the build step sees it along with the other
        // values.
        checkinBuilder.setValue("timestamp", timestamp);
        checkinBuilder.build();
        checkin.setGroupRemoteId(groupRemoteId);
        return checkin;
    }

    /**
     * Enqueues an UPDATE with the check-ins parceled as an array; when no user is logged in, it
     * also reports one significant event per check-in, keyed by remote id.
     */
    public static void updateCheckinList(Context context, List<CheckIn> checkins) {
        Log.d(LOG_TAG, "CheckinList insert requested from checkin");
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_UPDATE);
        // Iterables.toArray copies the list into an ICheckIn[], which putParcelableArray accepts
        // as a Parcelable array.
        bundle.putParcelableArray(INTENT_EXTRA_CHECK_INS_KEY, Iterables.toArray(checkins, ICheckIn.class));
        Log.d(LOG_TAG, "Size of transaction inside: putCheckinList(checkins): " + getBundleSizeInBytes(bundle));
        start(context, bundle);
        // The rating report runs after the work is enqueued, so it happens whether or not the sync
        // later succeeds.
        if (!SessionController.isUserLoggedIn()) {
            // Check in done while not logged in, report for rating us dialog
            RateUsController rateUsController = new RateUsController(context);
            for (ICheckIn iCheckIn : checkins) {
                rateUsController.reportSignificantEvent(iCheckIn.getRemoteId());
            }
        }
    }

    /**
     * Same flow as updateCheckinList, but with the INSERT action, so onHandleWork routes the array
     * to insertCheckIns.
     */
    public static void insertCheckinList(Context context, List<CheckIn> checkins) {
        Log.d(LOG_TAG, "CheckinList insert requested from checkin");
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_INSERT);
        bundle.putParcelableArray(INTENT_EXTRA_CHECK_INS_KEY, Iterables.toArray(checkins, ICheckIn.class));
        Log.d(LOG_TAG, "Size of transaction inside: insertCheckins(checkins): " + getBundleSizeInBytes(bundle));
        start(context, bundle);
        if (!SessionController.isUserLoggedIn()) {
            // Check in done while not logged in, report for rating us dialog
            RateUsController rateUsController = new RateUsController(context);
            for (ICheckIn iCheckIn : checkins) {
                rateUsController.reportSignificantEvent(iCheckIn.getRemoteId());
            }
        }
    }
    /**
     * The flag picks FORCE_PUT or PUT, which reach putCheckIns with true or false respectively;
     * the check-in is always parceled.
     */
    public static void putCheckin(Context context, ICheckIn checkin, boolean forceModificationCheckInOverride) {
        Bundle bundle = new Bundle();
        String actionType = forceModificationCheckInOverride ? INTENT_EXTRA_ACTION_TYPE_VALUE_FORCE_PUT : INTENT_EXTRA_ACTION_TYPE_VALUE_PUT;
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, actionType);
        bundle.putParcelable(INTENT_EXTRA_CHECK_IN_KEY, checkin);
        Log.d(LOG_TAG, "Size of transaction inside: putCheckin(): " + getBundleSizeInBytes(bundle));
        start(context, bundle);
    }
    /**
     * Enqueues an INSERT through a temp file and reports one rating event when no user is logged
     * in.
     */
    public static void insertCheckin(Context context, ICheckIn checkin) {
        Log.d(LOG_TAG, "Checkin insert requested from checkin");
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_INSERT);
        // The check-in travels through a temp file; on a write failure the check-in is parceled
        // into the bundle instead.
        Uri uri = writeCheckInToFile(checkin);
        bundle.putParcelable(INTENT_EXTRA_CHECK_INS_FILE_URI_KEY, uri);
        if (uri == null) {
            bundle.putParcelable(INTENT_EXTRA_CHECK_IN_KEY, checkin);
        }
        Log.d(LOG_TAG, "Size of transaction inside: insertCheckin(checkin): " + getBundleSizeInBytes(bundle));
        start(context, bundle);
        if (!SessionController.isUserLoggedIn()) {
            new RateUsController(context).reportSignificantEvent(checkin.getRemoteId());
        }
    }

    /**
     * Passes the caller's Uri unchanged as the only payload; uri must not be null, since toString
     * is called on it for logging.
     */
    public static void insertCheckin(Context context, Uri uri) {
        Bundle bundle = new Bundle();
        Log.d(LOG_TAG, "Checkins insert requested from uri: " + uri.toString());
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_INSERT);
        bundle.putParcelable(INTENT_EXTRA_CHECK_INS_FILE_URI_KEY, uri);
        Log.d(LOG_TAG, "Size of transaction inside: insertCheckin(uri): " + getBundleSizeInBytes(bundle));
        start(context, bundle);
    }

    /**
     * Enqueues a DELETE with the given array parceled; the array is passed as is, without copying
     * or filtering.
     */
    public static void deleteCheckins(Context context, ICheckIn[] iCheckIns) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_DELETE);
        bundle.putParcelableArray(INTENT_EXTRA_CHECK_INS_KEY, iCheckIns);
        Log.d(LOG_TAG, "Size of transaction inside: deleteCheckins(): " + getBundleSizeInBytes(bundle));
        start(context, bundle);
    }

    /**
     * Carries no check-in payload, so onHandleWork handles it before it reads any payload extras.
     */
    public static void clearSync(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_CLEAR_SYNC_DATA);
        start(context, bundle);
    }

    /**
     * Like clearSync, this carries only the action type and is handled before the payload is read.
     */
    public static void loadNewerCheckins(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_EXTRA_ACTION_TYPE_KEY, INTENT_EXTRA_ACTION_TYPE_VALUE_LOAD_NEWER);
        start(context, bundle);
    }

    /**
     * The helper must exist before any work arrives, because onHandleWork calls it without a null
     * check.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate()");
        helper = new CheckinsSyncServiceConnectionHelper(this);
    }

    /**
     * Intents with no action type are dropped. CLEAR SYNC DATA, LOAD NEWER and LOAD OLDER go
     * straight to the service, and every other action needs at least one payload extra.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        Log.v(LOG_TAG, "onHandleWork()");
        if (intent == null) {
            Log.v(LOG_TAG, "onHandleWork() intent null");
            return;
        }

        final String actionType = intent.getStringExtra(INTENT_EXTRA_ACTION_TYPE_KEY);
        if (actionType == null) {
            Log.v(LOG_TAG, "onHandleWork() no action type");
            return;
        }

        Log.v(LOG_TAG, "onHandleWork() action: " + actionType);

        // handle actions first of all
        if (INTENT_EXTRA_ACTION_TYPE_VALUE_CLEAR_SYNC_DATA.equals(actionType)) {
            // Each payload-free action subscribes to the connection and calls the service taken
            // from the pair's first element, then returns without reading any payload.
            helper.connect().subscribe(ajPair -> ajPair.first.clearSyncData());
            return;
        }
        if (INTENT_EXTRA_ACTION_TYPE_VALUE_LOAD_NEWER.equals(actionType)) {
            helper.connect().subscribe(ajPair -> ajPair.first.loadNewest(null));
            return;
        }
        if (INTENT_EXTRA_ACTION_TYPE_VALUE_LOAD_OLDER.equals(actionType)) {
            helper.connect().subscribe(ajPair -> ajPair.first.loadOlder(null));
            return;
        }

        // All three payload forms are read because the starters may set any one of them, or a Uri
        // together with a fallback check-in.
        ICheckIn checkin = intent.getParcelableExtra(INTENT_EXTRA_CHECK_IN_KEY);
        final Parcelable[] checkins = intent.getParcelableArrayExtra(INTENT_EXTRA_CHECK_INS_KEY);
        final Uri fileUri = intent.getParcelableExtra(INTENT_EXTRA_CHECK_INS_FILE_URI_KEY);
        // With one single check-in and an array of two, the list becomes the two array items
        // followed by the single one, three in all.
        if (fileUri != null || checkin != null || checkins != null) {
            int checkinsLength;
            List<ICheckIn> checkinsForSerialization;
            if (checkin != null) {
                if (checkins != null) {
                    checkinsLength = checkins.length;
                    checkinsForSerialization = new ArrayList<>(checkinsLength + 1);
                    for(Parcelable checkinObject: checkins) {
                        checkinsForSerialization.add((ICheckIn) checkinObject);
                    }
                    checkinsForSerialization.add(checkin);
                } else {
                    // singletonList is immutable, so service methods that receive this list cannot
                    // add to it.
                    checkinsForSerialization = Collections.singletonList(checkin);
                }
            } else { // checkin == null
                if (checkins != null) {
                    checkinsLength = checkins.length;
                    checkinsForSerialization = new ArrayList<>(checkinsLength + 1);
                    for(Parcelable checkinObject: checkins) {
                        checkinsForSerialization.add((ICheckIn) checkinObject);
                    }
                } else {
                    // When only a Uri was sent, the list is null and the service gets its
                    // check-ins from the file alone.
                    checkinsForSerialization = null;
                }
            }
            // Returns the first check-in of type "consumedcalories", or null; its return value is
            // not used here.
            findMealCheckIn(checkinsForSerialization);
            CheckInsSyncService service;
            // blockingGet waits for the service connection on the job's background thread, so the
            // call below always has a connected service.
            Pair<?, ?> servicePair = (Pair<?, ?>) helper.connect().blockingGet();
            service = (CheckInsSyncService) servicePair.first;
            // An action string with a payload that matches no case falls through the switch and
            // does nothing.
            switch (actionType) {
                case INTENT_EXTRA_ACTION_TYPE_VALUE_DELETE: {
                    service.executeAction(() -> service.deleteCheckIns(checkinsForSerialization, fileUri));
                } break;
                case INTENT_EXTRA_ACTION_TYPE_VALUE_INSERT: {
                    service.executeAction(() -> service.insertCheckIns(checkinsForSerialization, fileUri));
                } break;
                case INTENT_EXTRA_ACTION_TYPE_VALUE_UPDATE: {
                    service.executeAction(() -> service.updateCheckIns(checkinsForSerialization, fileUri, false));
                } break;
                case INTENT_EXTRA_ACTION_TYPE_VALUE_PUT: {
                    service.executeAction(() -> service.putCheckIns(checkinsForSerialization, fileUri, false));
                } break;
                case INTENT_EXTRA_ACTION_TYPE_VALUE_FORCE_PUT: {
                    service.executeAction(() -> service.putCheckIns(checkinsForSerialization, fileUri, true));
                } break;
                case INTENT_EXTRA_ACTION_TYPE_VALUE_FORCE_UPDATE: {
                    service.executeAction(() -> service.updateCheckIns(checkinsForSerialization, fileUri, true));
                } break;
            }
        }
    }

    /**
     * Checks each check-in with isTypeOf("consumedcalories") and returns the first match, or null
     * when the list is null or has no match.
     */
    private ICheckIn findMealCheckIn(List<ICheckIn> checkinsForSerialization) {
        if (checkinsForSerialization != null) {
            for(ICheckIn checkin : checkinsForSerialization) {
                if(checkin.isTypeOf("consumedcalories")) {
                    return checkin;
                }
            }
        }
        return null;
    }

    /**
     * Only logs after the superclass teardown; the helper keeps no cleanup here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v(LOG_TAG, "onDestroy()");
    }
}
