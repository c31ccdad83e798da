package com.tellalio.android.argus.check_ins.sql;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Column values a query must match. A value may be a collection of values; {@link #flatten()}
 * then gives one (column, value) pair per element.
 */
public class PropertiesMap extends LinkedHashMap<String, Object> {

    public PropertiesMap() {
    }

    public PropertiesMap(Map<String, ?> values) {
        super(values);
    }

    /** One entry per column and single value, in insertion order. */
    public Set<Map.Entry<String, Object>> flatten() {
        Set<Map.Entry<String, Object>> entries = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : entrySet()) {
            if (entry.getValue() instanceof Collection) {
                for (Object value : (Collection<?>) entry.getValue()) {
                    entries.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), value));
                }
            } else {
                entries.add(new AbstractMap.SimpleImmutableEntry<>(entry.getKey(), entry.getValue()));
            }
        }
        return entries;
    }
}
