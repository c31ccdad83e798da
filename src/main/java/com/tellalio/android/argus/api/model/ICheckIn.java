package com.tellalio.android.argus.api.model;

import android.os.Parcelable;

import org.joda.time.DateTimeZone;

import java.util.List;
import java.util.Map;

/**
 * A check-in: one logged record (steps, weight, workout, food, ...), read-only view. Its data is a
 * set of named properties: the primary values are the main ones (see
 * {@link CheckIn#MAIN_PROPERTIES_TYPES_MAP}), the secondary values are all others.
 */
public interface ICheckIn extends Parcelable {

    Map<String, Object> getPrimaryValues();

    Map<String, Object> getSecondaryValues();

    boolean containsProperty(String name);

    Object getProperty(String name);

    Number getPropertyAsNumber(String name);

    Double getPropertyAsDouble(String name);

    Integer getPropertyAsInteger(String name);

    Boolean getPropertyAsBoolean(String name);

    String getPropertyAsString(String name);

    List<?> getPropertyAsList(String name);

    String getType();

    String getSubtype();

    /** Whether this is a check-in of the given type (case is ignored). */
    boolean isTypeOf(String type);

    /** Key of the check-in, unique across devices. */
    String getRemoteId();

    /** Server id, null until the server has the check-in. */
    String getId();

    String getGroupRemoteId();

    String getUserId();

    long getTimeStamp();

    /** Last server modification time, null for a check-in the server has not seen. */
    Long getModified();

    boolean isDeleted();

    Boolean getLive();

    int getVersion();

    double getValue();

    Double getWeight();

    Double getDuration();

    Double getActiveDuration();

    Double getCalories();

    Double getBasalCalories();

    Double getDistance();

    Long getStart();

    Long getEnd();

    String getNote();

    List<String> getTags();

    /** Tags, or an empty list when there are none. */
    List<String> notNullTags();

    List<String> getAutoTags();

    List<Double> getWaveform();

    /** Zone the check-in was made in ("timezone_id"), else the device's zone. */
    DateTimeZone countDateTimeZone();

    /** Day of the check-in, counted in days since 1970-01-01 in its own time zone. */
    long countTimestampInDays();
}
