package com.tellalio.android.argus.start;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * The wait that the tests of background work share: idles the main looper, letting RxJava's threads,
 * WorkManager and the services' workers go on, until the condition holds or 30 s pass (a loaded
 * machine is slow; a condition that holds ends the wait at once).
 */
public final class Poll {

    private static final long LIMIT_MILLIS = 30_000;

    private Poll() {
    }

    /** Lets the given time pass the same way, for what must not happen meanwhile. */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() >= end);
    }

    public static boolean until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + LIMIT_MILLIS;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
