package com.tellalio.android.argus.goal;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A goal the user set for one check-in type (and subtype): a target value for a period.
 */
public class AZGoal {

    private final String type;
    private final String subtype;
    private Date created;
    private Double value;
    private AZGoalTargetType targetType = AZGoalTargetType.UNDEFINED;

    public AZGoal(String type, String subtype, Date created) {
        this.type = type;
        this.subtype = subtype;
        this.created = created;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    /** The type, and "-subtype" when there is a subtype, e.g. "glucose-fasting". */
    public String getSimpleType() {
        return subtype == null || subtype.isEmpty() ? type : type + "-" + subtype;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public AZGoalTargetType getTargetType() {
        return targetType;
    }

    public void setTargetType(AZGoalTargetType targetType) {
        this.targetType = targetType;
    }

    /** A goal used as a switch (e.g. medicine reminders): on when its value is above 0. */
    public boolean booleanValue() {
        return value != null && value > 0;
    }

    /**
     * The stored form read back by GoalCache: {"value": {"sum": {"daily": 5.0}}, "created": ms}.
     */
    public Map<String, Object> toHashMap() {
        Map<String, Object> target = new HashMap<>();
        target.put(targetType.name().toLowerCase(Locale.ENGLISH), value == null ? 0.0 : value);
        Map<String, Object> sum = new HashMap<>();
        sum.put("sum", target);
        Map<String, Object> map = new HashMap<>();
        map.put("value", sum);
        if (created != null) {
            map.put("created", (double) created.getTime());
        }
        return map;
    }
}
