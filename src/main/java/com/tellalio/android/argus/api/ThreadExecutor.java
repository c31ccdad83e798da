package com.tellalio.android.argus.api;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor for HTTP work: a new daemon thread per task when all are busy, idle threads end after
 * 60 s (the same policy as OkHttp's own dispatcher executor).
 */
class ThreadExecutor extends ThreadPoolExecutor {

    ThreadExecutor() {
        super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger();

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "API #" + mCount.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }
}
