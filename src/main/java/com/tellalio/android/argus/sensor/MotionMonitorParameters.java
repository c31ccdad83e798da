/*
 * Carries the sensor flags (GPS, step counter, heart rate, movement logging) and an initial
 * check-in for motion monitoring, and moves them between components in two ways. As a Parcelable,
 * the four flags are written as booleans, followed by the check-in encoded with the shared Smile
 * ObjectMapper as a nullable byte array, and the Parcel constructor reads them back in the same
 * order. For persistence, toSharedPreferences writes the check-in to a file under the app files
 * directory and stores that file's URI together with the flags. fromSharedPreferences reads that
 * file back and rebuilds an instance from the first check-in found.
 */
package com.tellalio.android.argus.sensor;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.ParcelHelper;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

/**
 * This class holds the motion monitoring parameters.
 *
 * Some examples of things you can control are:
 * <ul>
 *     <li>Whether to monitor GPS</li>
 *     <li>Whether use Step Counter</li>
 *     <li>Whether to monitor Heart Rate</li>
 * </ul>
 *
 */
public class MotionMonitorParameters implements Parcelable {

    private static final String LOG_TAG = "MotionMonitorParameters";

    /**
     * Parcelable factory that Android requires. createFromParcel delegates to the Parcel
     * constructor, which must read fields in exactly the order writeToParcel writes them.
     */
    public static final Creator<MotionMonitorParameters> CREATOR = new Creator<MotionMonitorParameters>() {
        @Override public MotionMonitorParameters createFromParcel(Parcel source) {
            return new MotionMonitorParameters(source);
        }

        @Override public MotionMonitorParameters[] newArray(int size) {
            return new MotionMonitorParameters[size];
        }
    };

    private boolean mGPSEnabled;
    private boolean mStepCounterEnabled;
    private boolean mHeartRateEnabled;
    private boolean logMovement;

    /**
     * Non-null when built through the public constructor, but may be null after unparcelling if
     * the Smile bytes were absent or failed to decode.
     */
    private ICheckIn mInitialCheckIn;

    /**
     * Reads four booleans and then the nullable check-in bytes, mirroring writeToParcel.
     * Reordering either side shifts and corrupts every field after the change.
     */
    protected MotionMonitorParameters(Parcel in){
        mGPSEnabled = ParcelHelper.readBoolean(in);
        mStepCounterEnabled = ParcelHelper.readBoolean(in);
        mHeartRateEnabled = ParcelHelper.readBoolean(in);
        logMovement = ParcelHelper.readBoolean(in);
        ObjectMapper smileMapper = ObjectMapperProvider.getSharedSmileInstance();
        byte[] dataIn = ParcelHelper.readNullableByteArray(in);
        // Null or empty bytes mean the writer had no check-in or failed to serialize it, so the
        // field stays null.
        if (dataIn !=null && dataIn.length >0){
            try {
                // The concrete CheckIn class is the decode target, so whatever ICheckIn
                // implementation was written comes back as a CheckIn.
                mInitialCheckIn = smileMapper.readValue(dataIn, CheckIn.class);
            } catch (Throwable t){
                // Any decoding failure is logged and swallowed, leaving mInitialCheckIn null
                // rather than failing the whole unparcel.
                Log.e(LOG_TAG, "Could not deserialize check in!", t);
            }
        }
    }

    public MotionMonitorParameters(boolean gpsEnabled,
                                   boolean stepCounterEnabled,
                                   boolean heartRateEnabled,
                                   @NonNull ICheckIn initialCheckIn,
                                   boolean logMovement) {

        mGPSEnabled = gpsEnabled;
        mStepCounterEnabled = stepCounterEnabled;
        mHeartRateEnabled = heartRateEnabled;
        mInitialCheckIn = initialCheckIn;
        this.logMovement = logMovement;
        // Rejects a null check-in with a NullPointerException. The Parcel constructor has no such
        // check, so only this path guarantees a non-null check-in.
        if (initialCheckIn == null) {
            throw new NullPointerException("Initial check in cannot be null!");
        }
    }

    public boolean isGPSEnabled() {
        return mGPSEnabled;
    }

    public boolean isStepCounterEnabled() {
        return mStepCounterEnabled;
    }

    public boolean isHeartRateEnabled() {
        return mHeartRateEnabled;
    }

    public ICheckIn getInitialCheckIn() {
        return mInitialCheckIn;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes the flags in the fixed order the Parcel constructor expects, then the check-in as
     * Smile bytes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        ParcelHelper.write(dest, mGPSEnabled);
        ParcelHelper.write(dest, mStepCounterEnabled);
        ParcelHelper.write(dest, mHeartRateEnabled);
        ParcelHelper.write(dest, logMovement);
        ObjectMapper smileMapper = ObjectMapperProvider.getSharedSmileInstance();
        // Stays null when there is no check-in or serialization throws. writeNullable then records
        // an absent array, which the reader turns back into a null check-in.
        byte[] dataOut = null;
        if (mInitialCheckIn!=null){
            try {
                dataOut = smileMapper.writeValueAsBytes(mInitialCheckIn);
            } catch (Throwable t){
                Log.e(LOG_TAG, "Could not serialize check in!", t);
            }
        }
        ParcelHelper.writeNullable(dest, dataOut);
    }

    /**
     * Deserializes a {@link MotionMonitorParameters} from {@link SharedPreferences}.
     *
     * @return a non-null {@link MotionMonitorParameters} instance if successful or null if any error occurs.
     */
    public static final MotionMonitorParameters fromSharedPreferences(SharedPreferences preferences) {
        // The stored URI decides everything: without it nothing is rebuilt and null is returned,
        // even if the flag keys are present.
        String uriString = preferences.getString("CheckInFileUri", null);
        MotionMonitorParameters result = null;
        if (uriString != null) {
            Uri uri = Uri.parse(uriString);
            ICheckIn[] checkIns = CheckinSyncServiceAPI.readCheckInsFromFile(uri);
            // A missing, unreadable or empty file also yields null. When several check-ins are
            // read, only the first is used, and missing flag keys default to false.
            if (checkIns != null && checkIns.length > 0) {
                boolean gpsEnabled = preferences.getBoolean("gpsEnabled", false);
                boolean stepCounterEnabled = preferences.getBoolean("stepCounterEnabled", false);
                boolean heartRateEnabled = preferences.getBoolean("heartRateMonitorEnabled", false);
                boolean logMovement = preferences.getBoolean("log_movement", false);
                ICheckIn iCheckIn = checkIns[0];
                result = new MotionMonitorParameters(gpsEnabled, stepCounterEnabled, heartRateEnabled, iCheckIn, logMovement);
            }
        }
        return result;
    }

    /**
     * Serializes this {@link MotionMonitorParameters} to {@link SharedPreferences}.
     *
     * Only the gps, step counter, heart rate and log movement flags are stored, along with
     * the uri of a file holding the {@link CheckIn}. The previous check in file is deleted.
     *
     */
    public final void toSharedPreferences(@NonNull SharedPreferences preferences){
        // Captured before editing so the old check-in file can be deleted once the new URI has
        // been committed.
        final String previousCheckInFilename = preferences.getString("CheckInFileUri", null);
        SharedPreferences.Editor editor = preferences.edit();
        if (mInitialCheckIn!=null){
            File cacheDir = AppContextProvider.getContext().getFilesDir();
            // Writes a fresh file for the check-in on each call. A null URI signals that the write
            // failed, and in that case the editor is cleared instead.
            Uri uriForCheckIn = CheckinSyncServiceAPI.writeCheckInToFile(mInitialCheckIn, cacheDir);
            if (uriForCheckIn!=null){
                editor.putString("CheckInFileUri", uriForCheckIn.toString());
                editor.putBoolean("gpsEnabled", mGPSEnabled);
                editor.putBoolean("stepCounterEnabled", mStepCounterEnabled);
                editor.putBoolean("heartRateMonitorEnabled", mHeartRateEnabled);
                editor.putBoolean("log_movement", logMovement);
            } else {
                // something went wrong with file write, clear everything.
                editor.clear();
            }
        } else {
            // clear everything if checkin is null
            editor.clear();
        }
        // commit() writes synchronously, so the new state is stored before the old file is deleted
        // below.
        editor.commit();
        if (previousCheckInFilename !=null){
            try {
                // The old file is removed whether or not the new write succeeded. Its stored URI
                // string is parsed and its path used as a local file path, and any exception is
                // only logged.
                File f = new File(Uri.parse(previousCheckInFilename).getPath());
                f.delete();
            }catch (Throwable t){
                Log.e(LOG_TAG, t);
            }
        }
    }

    @Override public String toString() {
        return "MotionMonitorParameters{" +
                "gpsEnabled=" + mGPSEnabled +
                ", stepCounterEnabled=" + mStepCounterEnabled +
                ", heartRateEnabled=" + mHeartRateEnabled +
                ", initialCheckIn=" + mInitialCheckIn +
                '}';
    }

    /**
     * Compares all four flags and compares the check-in with its own equals, treating two null
     * check-ins as equal.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MotionMonitorParameters)) return false;

        MotionMonitorParameters that = (MotionMonitorParameters) o;

        if (mGPSEnabled != that.mGPSEnabled) return false;
        if (mHeartRateEnabled != that.mHeartRateEnabled) return false;
        if (mStepCounterEnabled != that.mStepCounterEnabled) return false;
        if (logMovement != that.logMovement) return false;
        return !(mInitialCheckIn != null ? !mInitialCheckIn.equals(that.mInitialCheckIn) : that.mInitialCheckIn != null);

    }

    public boolean isLogMovement() {
        return logMovement;
    }

    /**
     * Combines the same fields as equals with the 31-multiplier scheme, so equal instances hash
     * equally. For example, only GPS true with a null check-in gives 1 multiplied by 31 four
     * times, which is 923521.
     */
    @Override public int hashCode() {
        int result = (mGPSEnabled ? 1 : 0);
        result = 31 * result + (mStepCounterEnabled ? 1 : 0);
        result = 31 * result + (mHeartRateEnabled ? 1 : 0);
        result = 31 * result + (logMovement ? 1 : 0);
        result = 31 * result + (mInitialCheckIn != null ? mInitialCheckIn.hashCode() : 0);
        return result;
    }
}
