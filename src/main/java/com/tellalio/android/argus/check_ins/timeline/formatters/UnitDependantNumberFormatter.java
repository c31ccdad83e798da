package com.tellalio.android.argus.check_ins.timeline.formatters;

import com.tellalio.android.argus.api.model.UnitsType;

/**
 * A formatter whose output depends on the user's metric or imperial units.
 */
public interface UnitDependantNumberFormatter extends NumberFormatter {

    UnitsType getUnitsType();

    void setUnitsType(UnitsType unitsType);
}
