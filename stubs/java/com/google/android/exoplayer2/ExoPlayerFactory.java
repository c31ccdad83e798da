// Stand-in for the ExoPlayer 2.x class that 2.14.2 no longer has, a small local replacement handing on to the served ExoPlayer 2.14.2.
package com.google.android.exoplayer2;

import android.content.Context;

/** Old factory of players: now SimpleExoPlayer.Builder. */
public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer.Builder(context).build();
    }
}
