/*
 * Builds a title-and-subtitle timeline entry whose id groups check-ins by type, subtype and day
 * instead of by one check-in's remote id. The parent constructors call this overridden initialize,
 * which first lets the parent build its id and then replaces it. With no check-in, as from an
 * empty list, the parent's id is kept.
 */
package com.tellalio.android.argus.check_ins.timeline.objects;

import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.List;

public class AggregatedTimelineObject extends TitleSubtitleTimelineObject {
    public AggregatedTimelineObject(ICheckIn checkIn, CharSequence title, CharSequence subtitle) {
        super(null, null, checkIn, title, subtitle);
    }

    public AggregatedTimelineObject(List<ICheckIn> checkIns, CharSequence title, CharSequence subtitle) {
        super(null, null, checkIns, title, subtitle);
    }

    @Override
    protected void initialize(String prefix, String postfix, ICheckIn checkIn) {
        super.initialize(prefix, postfix, checkIn);

        if(checkIn != null) {
            objectId = newId(checkIn.getType(), checkIn.getSubtype(), checkIn.countTimestampInDays());
        }
    }

    /**
     * For type "a", subtype "b" and day 19000 this yields "aggregated:a-b:19000"; a null type or
     * subtype is appended as the text "null".
     */
    public static final String newId(String type, String subtype, long timestampInDays) {
        StringBuilder builder = new StringBuilder();

        builder.append("aggregated:").append(type).append('-').append(subtype).append(':').append(timestampInDays);

        return builder.toString();
    }
}
