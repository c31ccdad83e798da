package com.tellalio.android.argus.check_ins.sync;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Host stand-in: the platform's job scheduler, which keeps the work enqueued for a JobIntentService
 * (Robolectric's shadow drops it) so that {@link CheckInsHost#runJobs} and the job hosts can hand it to the service.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class RecordingJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {

    static final List<Intent> WORK = new ArrayList<>();

    @Override
    @Implementation
    public int enqueue(JobInfo job, JobWorkItem work) {
        synchronized (WORK) {
            WORK.add(work.getIntent());
        }
        return super.enqueue(job, work);
    }

    /** Number of work items enqueued and not yet run. */
    public static int pending() {
        synchronized (WORK) {
            return WORK.size();
        }
    }

    public static List<Intent> take() {
        synchronized (WORK) {
            List<Intent> taken = new ArrayList<>(WORK);
            WORK.clear();
            return taken;
        }
    }
}
