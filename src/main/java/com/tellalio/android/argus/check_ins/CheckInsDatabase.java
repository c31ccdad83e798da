package com.tellalio.android.argus.check_ins;

import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.check_ins.sql.PropertiesMap;
import com.tellalio.android.argus.check_ins.timeline.TimelineCursor;
import com.tellalio.android.argus.db.ObjectDatabase;
import com.tellalio.android.argus.db.Statistic;
import com.tellalio.android.argus.reports.App;
import com.tellalio.android.argus.settings.MonthAndYear;

import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * Factory object that creates {@link CheckInsCursor} and {@link TimelineCursor} cursors.
 */
public interface CheckInsDatabase extends ObjectDatabase<ICheckIn> {

    /**
     * Returns the months in which the given app has check-ins, as MonthAndYear values.
     */
    List<MonthAndYear> getMonthsWithCheckins(final App app);

    /**
     * Query for the latest priorities.
     * @return sorted set of priorities
     */
    SortedSet<ActivityPriority> queryForLatestActivityPriorities();

    /**
     * Query for the live check-ins.
     * @return cursor for check-ins
     */
    CheckInsCursor queryLiveCheckIns();

    /**
     * Query for live check-ins by property value.
     * @return cursor for check-ins
     */
    CheckInsCursor queryLiveCheckIns(String propertyName, Object propertyValue);

    /**
     * Query for the live check-ins from this device.
     * @return cursor for check-ins
     */
    CheckInsCursor queryLiveCheckInsFromThisDevice();

    /**
     * Query for the live check-ins from this device by property value.
     * @return cursor for check-ins
     */
    CheckInsCursor queryLiveCheckInsFromThisDevice(String propertyName, Object propertyValue);

    /**
     * Query for the check-ins.
     * @param typesList list of types, can be null
     * @param limit number of check-ins to read
     * @param offset number of check-ins to skip
     * @return cursor for check-ins
     */
    CheckInsCursor queryAll(List<String> typesList, Integer limit, long offset);

    /**
     * Query for the check-ins.
     * @param typesList list of types, can be null
     * @param limit number of check-ins to read
     * @return cursor for check-ins
     */
    CheckInsCursor queryAll(List<String> typesList, Integer limit);

    /**
     * Query for all check-ins.
     * @param typesList list of types, can be null
     * @return cursor for check-ins
     */
    CheckInsCursor queryAll(List<String> typesList);

    /**
     * Query for the check-ins by type.
     * @param type check-ins type
     * @param subtype check-ins subtype
     * @param fromTime from time
     * @return cursor for check-ins
     */
    CheckInsCursor queryByType(String type, String subtype, Long fromTime);

    /**
     * Query for the check-ins by type.
     * @param type check-ins type
     * @param subtype check-ins subtype
     * @param fromTime from time
     * @param endTime end time
     * @return cursor for check-ins
     */
    CheckInsCursor queryByType(String type, String subtype, Long fromTime, Long endTime);

    /**
     * Query for the check-ins by multiple types and subtypes.
     * @param typeSubTypeMapsList list of maps that contains the types and subtypes
     * @param startTimeStamp start timestamp
     * @param endTimeStamp end timestamp
     * @return cursor for check-ins
     */
    CheckInsCursor queryByTypes(List<Map<String, String>> typeSubTypeMapsList, Long startTimeStamp, Long endTimeStamp);

    /**
     * Query for the check-ins with specific types, start and end timestamps and data properties.
     * @param types list of types
     * @param startTimeStamp start timestamp
     * @param endTimeStamp end timestamp
     * @param listOfCheckInDataElements list of data elements to query in the json string
     * @return cursor wrapper for the check-ins
     */
    CheckInsCursor queryByTypesData(List<String> types, Long startTimeStamp, Long endTimeStamp,
                                    List<String> listOfCheckInDataElements);

    /**
     * Query for the check-ins with specific types, subtypes, start and end timestamps and data properties.
     * @param types list of types
     * @param subtypes list of subtypes
     * @param startTimeStamp start timestamp
     * @param endTimeStamp end timestamp
     * @param listOfCheckInDataElements list of data elements to query in the json string
     * @return cursor wrapper for the check-ins
     */
    CheckInsCursor queryByTypesSubtypesData(List<String> types, List<String> subtypes, Long startTimeStamp,
                                            Long endTimeStamp, List<String> listOfCheckInDataElements);

    /**
     * Query for the check-ins by certain property value.
     * @param columnName column name
     * @param columnValue column value
     * @return cursor wrapper for the check-ins
     */
    public CheckInsCursor queryByProperty(String columnName, Object columnValue);

    /**
     * Query for the check-ins by certain property value.
     * @param columnName column name
     * @param columnValue column value
     * @param isNullable is property nullable or not
     * @return cursor wrapper for the check-ins
     */
    public CheckInsCursor queryByProperty(String columnName, Object columnValue, boolean isNullable);

    /**
     * This overload of queryByProperty also bounds results by start and end timestamps. The
     * nullable flag plays the same role as isNullable in the three-argument form.
     */
    public CheckInsCursor queryByProperty(String columnName, Object columnValue, boolean nullable, Long startTimeStamp, Long endTimeStamp);

    /**
     * Computes the requested statistics for check-ins of the given type and subtype between
     * minDate and maxDate. The longer overloads narrow the query further with a property list, a
     * PropertiesMap filter, or both.
     */
    Number[] queryStatistics(Statistic[] statistic, String type, String subtype, Long minDate, Long maxDate);
    Number[] queryStatistics(Statistic[] statistic, String type, String subtype, Long minDate, Long maxDate, PropertiesMap filter);
    Number[] queryStatistics(Statistic[] statistic, String type, String subtype, Long minDate, Long maxDate, List<String> property);
    Number[] queryStatistics(Statistic[] statistic, String type, String subtype, Long minDate, Long maxDate, List<String> property, PropertiesMap filter);

    /**
     * Queries check-ins db and returns {@link TimelineCursor}.
     *
     * @return timeline cursor wrapper.
     */
    TimelineCursor queryTimeline();
}
