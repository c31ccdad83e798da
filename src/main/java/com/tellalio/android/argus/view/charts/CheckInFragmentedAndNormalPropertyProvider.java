package com.tellalio.android.argus.view.charts;

import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.check_ins.fragmented_properties.CheckInsFragmentsLoader;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;

import java.util.List;

/**
 * Reads a list property of a check-in, e.g. "wavedata", wherever it is kept: a check-in that
 * only carries the marker "#name" has the values stored as a fragment, which the sync service
 * loads; otherwise the values are the property itself.
 */
public class CheckInFragmentedAndNormalPropertyProvider<T> {

    public interface CheckInPropertyFetchListener<T> {
        void onPropertyFetchSuccess(List<T> values);

        void onPropertyFetchError(String message);
    }

    private final String propertyName;
    private final CheckInPropertyFetchListener<T> listener;

    public CheckInFragmentedAndNormalPropertyProvider(String propertyName, CheckInPropertyFetchListener<T> listener) {
        this.propertyName = propertyName;
        this.listener = listener;
    }

    /** Answers the listener once; a fragment needs the sync service's binder to load. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void fetchProperty(ICheckIn checkIn, CheckInsSyncServiceBinder binder) {
        if (checkIn.containsProperty("#" + propertyName)) {
            if (binder == null) {
                listener.onPropertyFetchError("No sync service to load the fragment " + propertyName);
                return;
            }
            CheckInsFragmentsLoader loader = (CheckInsFragmentsLoader) binder.getService();
            loader.loadFragmentPropertyAsynchronous(checkIn, List.class, propertyName, new API.OnAPIAsyncResponse<List>() {
                @Override
                public void onAPIRequestSuccess(APIRequest<List> request, List values) {
                    listener.onPropertyFetchSuccess((List<T>) values);
                }

                @Override
                public void onAPIRequestFailure(APIRequest<List> request, APIException exception) {
                    listener.onPropertyFetchError("Cannot load the fragment " + propertyName + ": " + exception);
                }
            }, null);
        } else if (checkIn.getProperty(propertyName) instanceof List) {
            listener.onPropertyFetchSuccess((List<T>) checkIn.getProperty(propertyName));
        } else {
            listener.onPropertyFetchError("The check-in has no list property " + propertyName);
        }
    }
}
