package com.tellalio.android.argus.check_ins;

import com.tellalio.android.argus.api.model.ICheckIn;

/**
 * Told when a detail section edited the shown check-in (e.g. new tags), so it can be saved.
 */
public interface ICheckInChangedListener {
    void onUpdateCheckIn(ICheckIn checkIn);
}
