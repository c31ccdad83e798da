package com.tellalio.android.argus.diabetesCalendar.model;

import com.tellalio.android.argus.utils.datetime.DateUtils;

/**
 * What every item of the diabetes plan has: identity, kind, progress (a fraction, 1 = done), the
 * page it opens and the moment it belongs to.
 */
public abstract class BaseDiabetesDataItem {

    private final String id;
    private final DiabetesDataItemType type;
    private final DiabetesDataItemSubType subType;
    private final Float progress;
    private final boolean isCompleted;
    private final Integer iconColor;
    private final String url;
    private final Long timestamp;

    protected BaseDiabetesDataItem(String id, DiabetesDataItemType type, DiabetesDataItemSubType subType, Float progress,
                                   boolean isCompleted, Integer iconColor, String url, Long timestamp) {
        this.id = id;
        this.type = type;
        this.subType = subType;
        this.progress = progress;
        this.isCompleted = isCompleted;
        this.iconColor = iconColor;
        this.url = url;
        this.timestamp = timestamp;
    }

    public String getId() {
        return id;
    }

    public DiabetesDataItemType getType() {
        return type;
    }

    public DiabetesDataItemSubType getSubType() {
        return subType;
    }

    public Float getProgress() {
        return progress;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public Integer getIconColor() {
        return iconColor;
    }

    public String getUrl() {
        return url;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    /** The start of the item's day, or null for an item without a time. */
    public Long getTimestampWithoutTime() {
        return timestamp != null ? DateUtils.resetTimeInDate(timestamp) : null;
    }

    /** Done, or its progress reached the goal. */
    public boolean isProgressComplete() {
        return isCompleted || (progress != null && progress >= 1f);
    }
}
