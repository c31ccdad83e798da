/*
 * Holds a timeline entry showing high and low temperature strings, a weather icon name and a
 * background resource, drawn by the weather view factory. Construction follows the same pattern as
 * the other timeline objects: initialize stores one check-in, or a list's first, and builds the id
 * from prefix, remote id and postfix. Unlike them, type and subtype are fixed constants, the
 * timestamp is always 1 and the entry is disabled, while getTimestampInDays still comes from the
 * check-in.
 */
package com.tellalio.android.argus.check_ins.timeline.objects;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.TimelineObject;

import java.util.Collections;
import java.util.List;

public class WeatherTimelineObject implements TimelineObject {
	/**
	 * Leaves every field at its default for a subclass to assign.
	 */
	protected WeatherTimelineObject() {
		
	}
	
	public WeatherTimelineObject(String prefix, String postfix, ICheckIn checkIn, CharSequence highTemperature, CharSequence lowTemperature, String weatherIconName, int backgroundResourceId) {
		initialize(prefix, postfix, checkIn);
		
		this.highTemperature =  highTemperature;
		this.lowTemperature = lowTemperature;
		this.backgroundResourceId = backgroundResourceId;
		this.weatherIconName = weatherIconName;
	}

	public WeatherTimelineObject(String prefix, String postfix, List<ICheckIn> checkIns, CharSequence highTemperature, CharSequence lowTemperature, String weatherIconName, int backgroundResourceId) {
        if(checkIns == null) {
            checkIns = Collections.emptyList();
        }

        this.checkIns = checkIns;

        // An empty or null list leaves checkIn null, so getTimestampInDays returns 0 and the id
        // holds only the prefix and postfix.
        initialize(prefix, postfix, checkIns.isEmpty() ? null : this.checkIns.get(0));

        this.highTemperature =  highTemperature;
        this.lowTemperature = lowTemperature;
        this.backgroundResourceId = backgroundResourceId;
        this.weatherIconName = weatherIconName;
	}
	
	protected void initialize(String prefix, String postfix, ICheckIn checkIn) {
		StringBuilder builder;
		
		this.checkIn = checkIn;
		
		builder = new StringBuilder();
		
		// A null prefix, postfix or check-in each contribute nothing; for example, prefix "w:" and
		// remote id 7 with no postfix give "w:7".
		builder.append(prefix == null ? "" : prefix).append(this.checkIn != null ? this.checkIn.getRemoteId() : "").append(postfix == null ? "" : postfix);
		objectId = builder.toString();
	}
	
	public CharSequence getLowTemperature() {
		return lowTemperature;
	}
	
	public CharSequence getHighTemperature() {
		return highTemperature;
	}

	public String getWeatherIconName() {
		return weatherIconName;
	}

	public int getBackgroundResourceId() {
		return backgroundResourceId;
	}

	@Override
	public ICheckIn getAssociatedCheckIn() {
		return checkIn;
	}

    @Override
    public List<ICheckIn> getAssociatedCheckIns() {
        // After the single-check-in constructor this wraps checkIn once and keeps the list.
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
		return "date";
	}

	@Override
	public String getSubtype() {
		return "Weather";
	}

	@Override
	public long getTimestampInDays() {
		return checkIn != null ? checkIn.countTimestampInDays() : 0;
	}

	@Override
	public long getTimestamp() {
		// A constant 1, whatever the check-in's own time.
		return 1;
	}

	@Override
	public int getFactoryId() {
		return R.id.weather_hexagon_view_factory;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}
	
	protected ICheckIn checkIn;
	protected CharSequence lowTemperature;
	protected CharSequence highTemperature;
	protected String weatherIconName;
	protected String objectId;
	protected int backgroundResourceId;
    protected List<ICheckIn> checkIns;
}
