package com.tellalio.android.argus.check_ins.timeline;

import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.TimelineObject;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.timeline.aggregators.DrinkAggregator;
import com.tellalio.android.argus.check_ins.timeline.objects.TitleSubtitleTimelineObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the timeline objects of one day from its check-ins: drinks of the same subtype are
 * folded into one object by {@link DrinkAggregator}, every other check-in gets its own object
 * titled with its activity and subtitled with its time.
 */
public class TimelineObjectsFactory {

    /** Folds several check-ins of one kind into timeline objects. */
    public interface AggregatingFactory {
        void setUnitsType(UnitsType unitsType);

        UnitsType getUnitsType();

        void createTimelineObjects(String validForDateTime, List<ICheckIn> checkIns, List<TimelineObject> resultObjects);
    }

    private static final String AGGREGATED_TYPE = "drink";

    private final AggregatingFactory mDrinkAggregator = new DrinkAggregator();
    private UnitsType mUnitsType = UnitsType.DEFAULT;
    private UserProfile mUserProfile;

    public static TimelineObjectsFactory getDefaultFactory() {
        return new TimelineObjectsFactory();
    }

    /** Local time of the check-in in its own time zone, e.g. "14:05". */
    public static String getTitle(ICheckIn checkIn) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        format.setTimeZone(checkIn.countDateTimeZone().toTimeZone());
        return format.format(new Date(checkIn.getTimeStamp()));
    }

    public void setUnitsType(UnitsType unitsType) {
        mUnitsType = unitsType != null ? unitsType : UnitsType.DEFAULT;
        mDrinkAggregator.setUnitsType(mUnitsType);
    }

    public UnitsType getUnitsType() {
        return mUnitsType;
    }

    public void setUserProfile(UserProfile userProfile) {
        mUserProfile = userProfile;
    }

    public UserProfile getUserProfile() {
        return mUserProfile;
    }

    /** Appends the objects for the given check-ins (in their order) to resultObjects. */
    public void createTimelineObjects(List<ICheckIn> checkIns, List<TimelineObject> resultObjects) {
        Map<String, List<ICheckIn>> aggregated = new LinkedHashMap<>();
        for (ICheckIn checkIn : checkIns) {
            if (checkIn.isTypeOf(AGGREGATED_TYPE)) {
                String key = String.valueOf(checkIn.getSubtype());
                List<ICheckIn> group = aggregated.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    aggregated.put(key, group);
                    resultObjects.add(null); // placeholder keeps the position of the group
                }
                group.add(checkIn);
            } else {
                resultObjects.add(new TitleSubtitleTimelineObject(null, null, checkIn, titleOf(checkIn), getTitle(checkIn)));
            }
        }
        for (List<ICheckIn> group : aggregated.values()) {
            List<TimelineObject> groupObjects = new ArrayList<>(1);
            mDrinkAggregator.createTimelineObjects(getTitle(group.get(0)), group, groupObjects);
            int placeholder = resultObjects.indexOf(null);
            resultObjects.remove(placeholder);
            resultObjects.addAll(placeholder, groupObjects);
        }
    }

    private static CharSequence titleOf(ICheckIn checkIn) {
        ActivityDefinition definition = ActivityDefinitionsProvider.getInstance()
                .getActivityForType(checkIn.getType(), checkIn.getSubtype());
        return definition != null && definition.getTitle() != null ? definition.getTitle() : checkIn.getType();
    }
}
