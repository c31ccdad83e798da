package com.tellalio.android.argus.post_premium_purchase;

import android.view.animation.Interpolator;

/**
 * Overshoots and settles like a damped spring: amplitude sets how far it swings, frequency how
 * often.
 */
public class MyBounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
