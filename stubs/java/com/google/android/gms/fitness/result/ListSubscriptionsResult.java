// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness.result;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Subscription;

import java.util.List;

/** The app's active recording subscriptions. */
public final class ListSubscriptionsResult implements Result {
    private final List<Subscription> subscriptions;

    public ListSubscriptionsResult(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }

    public List<Subscription> getSubscriptions() {
        return subscriptions;
    }
}
