// Stand-in for the Samsung Motion SDK (com.samsung.android.sdk.motion), a small local replacement: a vendor jar no registry serves. It reports the device as unsupported.
package com.samsung.android.sdk.motion;

import android.os.Looper;

/** The step counter of the motion SDK; with no supported device it cannot start and has no reading. */
public class SmotionPedometer {

    public SmotionPedometer(Looper looper, Smotion smotion) {
    }

    public void start(ChangeListener listener) {
        throw new IllegalStateException("The pedometer is not supported on this device");
    }

    public void stop() {
    }

    /** The last reading, or null when there is none. */
    public Info getInfo() {
        return null;
    }

    public interface ChangeListener {
        void onChanged(Info info);
    }

    /** A pedometer reading. */
    public static class Info {
        private final long[] counts;

        Info(long[] counts) {
            this.counts = counts;
        }

        public long getCount(int type) {
            return type >= 0 && type < counts.length ? counts[type] : 0;
        }
    }
}
