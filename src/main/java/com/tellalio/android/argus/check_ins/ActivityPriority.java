/*
 * Holds a count for a check-in type and subtype pair and orders such pairs. A higher count sorts
 * first. Equal counts fall back to the type, then the subtype, in natural string order. Null
 * strings go before any text.
 */
package com.tellalio.android.argus.check_ins;

/**
 * How often check-ins of one type and subtype were logged lately. Ordered by count, highest first,
 * then by type and subtype.
 */
public class ActivityPriority implements Comparable<ActivityPriority> {

    private final String type;
    private final String subtype;
    private final int priority;

    public ActivityPriority(String type, String subtype, int priority) {
        this.type = type;
        this.subtype = subtype;
        this.priority = priority;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(ActivityPriority other) {
        if (priority != other.priority) {
            // The arguments are swapped to sort in descending order: priorities 5 and 3 give
            // compare(3, 5), which is negative, so 5 comes first.
            return Integer.compare(other.priority, priority);
        }
        int byType = compare(type, other.type);
        return byType != 0 ? byType : compare(subtype, other.subtype);
    }

    /**
     * Null counts as less than any string and equal to null. For example, with equal counts and
     * types, a null subtype sorts before "run".
     */
    private static int compare(String first, String second) {
        if (first == null) {
            return second == null ? 0 : -1;
        }
        return second == null ? 1 : first.compareTo(second);
    }

    @Override
    public String toString() {
        return "ActivityPriority{" + type + "/" + subtype + ": " + priority + "}";
    }
}
