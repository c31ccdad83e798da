/*
 * Holds a timeline entry showing text over a background icon resource, tied to one check-in or to
 * a list whose first element stands for it. Both public constructors route through initialize,
 * which stores that check-in and builds the id from the prefix, its remote id and the postfix.
 * Type, subtype and timestamps are then read from that check-in, with null or 0 when there is
 * none.
 */
package com.tellalio.android.argus.check_ins.timeline.objects;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;

import java.util.Collections;
import java.util.List;

public class TextWithBackgroundIconTimelineObject implements BackgroundIconTimelineObject {
    /**
     * Leaves all fields unset so a subclass can fill them in itself.
     */
    protected TextWithBackgroundIconTimelineObject() {
    }

    public TextWithBackgroundIconTimelineObject(String prefix, String postfix, ICheckIn checkIn, CharSequence text, int backgroundIconResourceId) {
        initialize(prefix, postfix, checkIn);

        this.text = text;
        this.backgroundIconResourceId = backgroundIconResourceId;
    }

    public TextWithBackgroundIconTimelineObject(String prefix, String postfix, List<ICheckIn> checkIns, CharSequence text, int backgroundIconResourceId) {
        if(checkIns == null) {
            checkIns = Collections.emptyList();
        }

        this.checkIns = checkIns;

        // The first element stands for the whole list; an empty list gives no check-in and an id
        // made of prefix and postfix only.
        initialize(prefix, postfix, checkIns.isEmpty() ? null : this.checkIns.get(0));

        this.text = text;
        this.backgroundIconResourceId = backgroundIconResourceId;
    }

    protected void initialize(String prefix, String postfix, ICheckIn checkIn) {
        StringBuilder builder;

        this.checkIn = checkIn;

        builder = new StringBuilder();

        // Null parts become empty; for example, prefix "p:", remote id 42 and postfix ":x" give
        // "p:42:x".
        builder.append(prefix == null ? "" : prefix).append(this.checkIn != null ? this.checkIn.getRemoteId() : "").append(postfix == null ? "" : postfix);
        objectId = builder.toString();
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    public ICheckIn getAssociatedCheckIn() {
        return checkIn;
    }

    @Override
    public List<ICheckIn> getAssociatedCheckIns() {
        // Only the single-check-in constructor leaves checkIns null; the first call wraps checkIn
        // in a one-element list and keeps it, and that list holds null when no check-in was given.
        if(checkIns == null) {
            checkIns = Collections.singletonList(checkIn);
        }

        return checkIns;
    }

    @Override
    public String getId() {
        return objectId;
    }

    @Override
    public String getType() {
        return checkIn != null ? checkIn.getType() : null;
    }

    @Override
    public String getSubtype() {
        return checkIn != null ? checkIn.getSubtype() : null;
    }

    @Override
    public long getTimestampInDays() {
        return checkIn != null ? checkIn.countTimestampInDays() : 0;
    }

    @Override
    public long getTimestamp() {
        return checkIn != null ? checkIn.getTimeStamp() : 0;
    }

    @Override
    public int getFactoryId() {
        return R.id.text_with_background_icon_hexagon_view_factory;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getBackgroundIconResourceId() {
        return backgroundIconResourceId;
    }

    protected ICheckIn checkIn;
    protected CharSequence text;
    protected int backgroundIconResourceId;
    protected String objectId;
    protected List<ICheckIn> checkIns;
}
