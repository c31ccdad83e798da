package com.tellalio.android.argus.check_ins.timeline.objects;

import com.tellalio.android.argus.api.model.TimelineObject;

/**
 * A timeline entry drawn over a background icon.
 */
public interface BackgroundIconTimelineObject extends TimelineObject {
    int getBackgroundIconResourceId();
}
