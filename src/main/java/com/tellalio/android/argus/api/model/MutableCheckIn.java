package com.tellalio.android.argus.api.model;

import java.util.List;

/**
 * A check-in whose user-editable parts can be changed.
 */
public interface MutableCheckIn extends ICheckIn {

    void setProperty(String name, Object value);

    void setNote(String note);

    void setTags(List<String> tags);

    void setAutoTags(List<String> autoTags);
}
