/*
 * Holds a timeline entry with a title and subtitle, drawn by the title-subtitle view factory and
 * tied to one check-in or to a list whose first element represents it. initialize sets that
 * check-in and the id, and the getters for type, subtype and timestamps read it, with null or 0
 * when it is absent. Subclasses may override initialize, which the constructors call, or use the
 * protected constructor and set the fields directly.
 */
package com.tellalio.android.argus.check_ins.timeline.objects;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.TimelineObject;

import java.util.Collections;
import java.util.List;

public class TitleSubtitleTimelineObject implements TimelineObject {
	/**
	 * Sets nothing, for subclasses that assign the fields themselves and then call initialize.
	 */
	protected TitleSubtitleTimelineObject() {
		
	}
	
	public TitleSubtitleTimelineObject(String prefix, String postfix, ICheckIn checkIn, CharSequence title, CharSequence subtitle) {
		initialize(prefix, postfix, checkIn);
		
		this.title =  title;
		this.subtitle = subtitle;
	}

	public TitleSubtitleTimelineObject(String prefix, String postfix, List<ICheckIn> checkIns, CharSequence title, CharSequence subtitle) {
        if(checkIns == null) {
            checkIns = Collections.emptyList();
        }

        this.checkIns = checkIns;

        initialize(prefix, postfix, checkIns.isEmpty() ? null : this.checkIns.get(0));

        this.title =  title;
        this.subtitle = subtitle;
	}
	
	protected void initialize(String prefix, String postfix, ICheckIn checkIn) {
		StringBuilder builder;
		
		this.checkIn = checkIn;
		
		builder = new StringBuilder();
		
		// Example: prefix "date:", no check-in and postfix "19000" give "date:19000".
		builder.append(prefix == null ? "" : prefix).append(this.checkIn != null ? this.checkIn.getRemoteId() : "").append(postfix == null ? "" : postfix);
		objectId = builder.toString();
	}
	
	public CharSequence getTitle() {
		return title;
	}
	
	public CharSequence getSubtitle() {
		return subtitle;
	}
	
	@Override
	public ICheckIn getAssociatedCheckIn() {
		return checkIn;
	}

    @Override
    public List<ICheckIn> getAssociatedCheckIns() {
        // checkIns stays null only after the single-check-in constructor; the list built here is
        // cached for later calls.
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
		return R.id.title_subtitle_hexagon_view_factory;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}
	
	protected ICheckIn checkIn;
	protected CharSequence title;
	protected CharSequence subtitle;
	protected String objectId;
    protected List<ICheckIn> checkIns;
}
