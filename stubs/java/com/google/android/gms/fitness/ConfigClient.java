// Stand-in for Google Fit (play-services-fitness), a small local replacement: the library is not served.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Fit configuration for the app. */
public class ConfigClient {
    ConfigClient() {
    }

    /** Disconnects the app from Fit: its history, subscriptions and listeners are dropped. */
    public Task<Void> disableFit() {
        LocalFit.clear();
        return Tasks.forResult(null);
    }
}
