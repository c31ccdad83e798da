package com.tellalio.android.argus.check_ins.sync;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.CheckIns;
import com.tellalio.android.argus.api.request.CheckInsRequest;

/**
 * Outcome of a download of check-ins from the server, told on the requested looper.
 */
public interface OnLoadResultsListener {

    void onLoadResultsSuccess(CheckInsRequest request, CheckIns loadResults);

    /** The request is null when none could be made (e.g. without a session). */
    void onLoadResultsFailure(CheckInsRequest request, APIException apiException);
}
