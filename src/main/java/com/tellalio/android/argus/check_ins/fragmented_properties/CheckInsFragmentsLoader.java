package com.tellalio.android.argus.check_ins.fragmented_properties;

import android.os.Handler;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.model.ICheckIn;

/**
 * Loads a large check-in property that is kept apart from the check-in (the check-in only holds
 * the marker "#key").
 */
public interface CheckInsFragmentsLoader {

    /**
     * Loads the property "key" of the check-in as the given type, off the calling thread; the
     * callback runs on the handler, or on the main thread when it is null.
     */
    <T> void loadFragmentPropertyAsynchronous(ICheckIn checkIn, Class<T> type, String key,
                                              API.OnAPIAsyncResponse<T> callback, Handler handler);
}
