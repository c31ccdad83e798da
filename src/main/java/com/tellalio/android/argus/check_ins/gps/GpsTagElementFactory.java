/*
 * Builds the sample elements shown on the tile-value keyboard and maps value ids to them, with one
 * shared instance per units type. PAGES fixes which keys sit on each of the two keyboard pages and
 * in what order. getFragmentDataByPosition turns a page into fresh elements,
 * getFragmentIndexWithTag finds the page that holds an id, and getElementIds flattens the pages
 * without the page keys. Only create knows the captions, sample values and unit strings; for an id
 * it does not know it returns null, and getElement replaces that null with the duration element.
 */
package com.tellalio.android.argus.check_ins.gps;

import com.tellalio.android.argus.api.model.UnitsType;

import java.util.ArrayList;
import java.util.List;

/**
 * The values recorder tiles can show, in the units of the user, laid out on two keyboard pages
 * (each ends with the key to the other page).
 */
public final class GpsTagElementFactory {

    /**
     * Both rows hold nine keys: page 0 ends with "arrow-forward" and page 1 starts with
     * "arrow-back". Every id here needs a case in create, because getFragmentDataByPosition adds
     * whatever create returns, null included.
     */
    private static final String[][] PAGES = {
            {"duration", "distance2", "speed", "pace", "avg-speed", "avg-pace", "steps", "calories", "arrow-forward"},
            {"arrow-back", "max-speed", "cadence", "clock", "elevation", "elev-gain", "elev-loss", "heartrate2", "avg-HR"}
    };

    /**
     * Created lazily by getInstance, once for each units type, and then reused.
     */
    private static GpsTagElementFactory sMetric;
    private static GpsTagElementFactory sImperial;

    private final UnitsType unitsType;

    private GpsTagElementFactory(UnitsType unitsType) {
        this.unitsType = unitsType;
    }

    /**
     * Every units type other than IMPERIAL, null included, gets the metric instance, so a caller
     * that passes null sees km, km/h and m. The method is synchronized so that two threads cannot
     * each create an instance for the same units type.
     */
    public static synchronized GpsTagElementFactory getInstance(UnitsType unitsType) {
        if (unitsType == UnitsType.IMPERIAL) {
            if (sImperial == null) {
                sImperial = new GpsTagElementFactory(UnitsType.IMPERIAL);
            }
            return sImperial;
        }
        if (sMetric == null) {
            sMetric = new GpsTagElementFactory(UnitsType.METRIC);
        }
        return sMetric;
    }

    /** The element with the id; unknown ids give the duration element. */
    public GpsTextViewHolderElement getElement(String id) {
        GpsTextViewHolderElement element = create(id);
        // An unknown or null id falls back to the duration element, whose id is "duration" rather
        // than the one asked for; for example, getElement("foo") gives a "Duration" element with
        // the sample value "25:13".
        return element != null ? element : create("duration");
    }

    /** New elements of the keyboard page (0 or 1). */
    public ArrayList<GpsTextViewHolderElement> getFragmentDataByPosition(int position) {
        ArrayList<GpsTextViewHolderElement> elements = new ArrayList<>();
        // A position outside 0..1 gives an empty list instead of an index error.
        if (position >= 0 && position < PAGES.length) {
            for (String id : PAGES[position]) {
                // Each call builds new elements, so selection flags set on one list do not show up
                // in lists from later calls.
                elements.add(create(id));
            }
        }
        return elements;
    }

    /** The keyboard page holding the id; 0 when none does. */
    public int getFragmentIndexWithTag(String id) {
        for (int page = 0; page < PAGES.length; page++) {
            for (String pageId : PAGES[page]) {
                // A null id never matches, because equals is called on the page entry; such an id
                // ends up on page 0.
                if (pageId.equals(id)) {
                    return page;
                }
            }
        }
        // For example, "arrow-back" gives 1, while "argus-gps-duration-full", which is on neither
        // page, gives 0.
        return 0;
    }

    /** Every value id, page by page, without the page keys. */
    public List<String> getElementIds() {
        List<String> ids = new ArrayList<>();
        for (String[] page : PAGES) {
            for (String id : page) {
                // The prefix test drops both page keys, leaving 16 ids in keyboard order.
                if (!id.startsWith("arrow-")) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private GpsTextViewHolderElement create(String id) {
        // The unit strings are chosen once per call: imperial gives mi, mph and ft, and anything
        // else gives km, km/h and m.
        boolean imperial = unitsType == UnitsType.IMPERIAL;
        String distance = imperial ? "mi" : "km";
        String speed = imperial ? "mph" : "km/h";
        String shortDistance = imperial ? "ft" : "m";
        // The null check has to come before the switch, because a switch on a null String throws
        // NullPointerException.
        if (id == null) {
            return null;
        }
        switch (id) {
            case "duration": return new GpsTextViewHolderElement(id, "Duration", "25:13", "");
            case "argus-gps-duration-full": return new GpsTextViewHolderElement(id, "Duration", "0:25:13", "");
            case "distance2": return new GpsTextViewHolderElement(id, "Distance", "3.42", distance);
            case "speed": return new GpsTextViewHolderElement(id, "Speed", "8.15", speed);
            // Pace is a time per distance, so its unit reads "/km" or "/mi".
            case "pace": return new GpsTextViewHolderElement(id, "Pace", "7:22", "/" + distance);
            case "avg-speed": return new GpsTextViewHolderElement(id, "Avg speed", "8.02", speed);
            case "avg-pace": return new GpsTextViewHolderElement(id, "Avg pace", "7:29", "/" + distance);
            case "max-speed": return new GpsTextViewHolderElement(id, "Max speed", "11.60", speed);
            case "steps": return new GpsTextViewHolderElement(id, "Steps", "4210", "steps");
            case "cadence": return new GpsTextViewHolderElement(id, "Cadence", "162", "steps/min");
            case "calories": return new GpsTextViewHolderElement(id, "Calories", "214", "kcal");
            case "clock": return new GpsTextViewHolderElement(id, "Time", "10:45", "");
            case "elevation": return new GpsTextViewHolderElement(id, "Elevation", "212", shortDistance);
            case "elev-gain": return new GpsTextViewHolderElement(id, "Elevation gain", "48", shortDistance);
            case "elev-loss": return new GpsTextViewHolderElement(id, "Elevation loss", "31", shortDistance);
            case "heartrate2": return new GpsTextViewHolderElement(id, "Heart rate", "128", "bpm");
            case "avg-HR": return new GpsTextViewHolderElement(id, "Avg heart rate", "121", "bpm");
            // Page keys have an empty sample value; GpgViewHolder shows an icon for them instead.
            case "arrow-forward": return new GpsTextViewHolderElement(id, "More", "", "");
            case "arrow-back": return new GpsTextViewHolderElement(id, "Back", "", "");
            // Null marks an unknown id; getElement is the caller that replaces it with the
            // duration element.
            default: return null;
        }
    }
}
