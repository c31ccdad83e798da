package com.tellalio.android.argus.calories;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in: the platform's job scheduler, keeping the work enqueued for a JobIntentService
 * (Robolectric's own drops it) so that {@link JobHost#runJobs} hands it to the service as the system would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class RecordedJobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    private static final List<Intent> WORK = new ArrayList<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (WORK) {
            WORK.add(work.getIntent());
        }
        return super.enqueue(job, work);
    }

    static List<Intent> take() {
        synchronized (WORK) {
            List<Intent> taken = new ArrayList<>(WORK);
            WORK.clear();
            return taken;
        }
    }
}
