package com.tellalio.android.argus.check_ins.gps;

import com.tellalio.android.argus.R;

import java.util.Collections;
import java.util.List;

/**
 * One recorder screen: its layout (one of the tab_custom_gps layouts) and the value shown in each
 * of its tiles.
 */
public class GpsLayoutDescriptor {

    private final int layoutId;
    private final List<String> elementIds;

    public GpsLayoutDescriptor(int layoutId, List<String> elementIds) {
        this.layoutId = layoutId;
        this.elementIds = Collections.unmodifiableList(elementIds);
    }

    public int getLayoutId() {
        return layoutId;
    }

    /** Value ids, by tile position. */
    public List<String> getElementIds() {
        return elementIds;
    }

    /** Number of tiles of a tab_custom_gps layout. */
    public static int tileCount(int layoutId) {
        if (layoutId == R.layout.tab_custom_gps_2) {
            return 2;
        } else if (layoutId == R.layout.tab_custom_gps_4a || layoutId == R.layout.tab_custom_gps_4b) {
            return 4;
        } else if (layoutId == R.layout.tab_custom_gps_5) {
            return 5;
        } else if (layoutId == R.layout.tab_custom_gps_6) {
            return 6;
        }
        return 3;
    }
}
