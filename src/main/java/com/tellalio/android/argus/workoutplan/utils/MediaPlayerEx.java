package com.tellalio.android.argus.workoutplan.utils;

import android.media.MediaPlayer;

import java.io.IOException;

/** A MediaPlayer that plays one file after another and can be paused, resumed and stopped safely. */
public class MediaPlayerEx extends MediaPlayer {

    private boolean prepared;
    private boolean paused;

    /** Stops what plays and plays the file at the path from its start. */
    public void changeTrack(String path) throws IOException {
        reset();
        prepared = false;
        paused = false;
        setDataSource(path);
        prepare();
        prepared = true;
        start();
    }

    public void playFile(String path) throws IOException {
        changeTrack(path);
    }

    public void setOnMediaCompletionListener(OnCompletionListener listener) {
        setOnCompletionListener(listener);
    }

    public void pausePlayBack() {
        if (prepared && isPlaying()) {
            pause();
            paused = true;
        }
    }

    public void resumePlayBack() {
        if (prepared && paused) {
            start();
            paused = false;
        }
    }

    public void stopPlayBack() {
        if (prepared) {
            stop();
        }
        reset();
        prepared = false;
        paused = false;
    }
}
