/*
 * Maps a tile's value name to a new decorator object for that tile. The switch covers the same
 * value names that GpsTagElementFactory offers on its keyboard, plus the full-duration name, and
 * sends every other name to the duration decorator. A single shared instance is enough because the
 * factory holds no state. Every call builds a new decorator, so two tiles showing the same value
 * never share one.
 */
package com.tellalio.android.argus.check_ins.gps;

import com.tellalio.android.argus.check_ins.gps.decorators.AverageHeartRateTextViewHolderDecor;
import com.tellalio.android.argus.check_ins.gps.decorators.AveragePaceTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.AverageSpeedTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.CadenceTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.CaloriesTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.ClockTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.DistanceTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.DurationTextViewHolderDecor;
import com.tellalio.android.argus.check_ins.gps.decorators.ElevationGainTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.ElevationLossTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.ElevationTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.FullDurationTextViewHolderDecor;
import com.tellalio.android.argus.check_ins.gps.decorators.HeartRateTextViewHolderDecor;
import com.tellalio.android.argus.check_ins.gps.decorators.MaxSpeedTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.PaceTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.SpeedTextViewHolderDecorator;
import com.tellalio.android.argus.check_ins.gps.decorators.StepsTextViewHolderDecorator;

/**
 * Creates the decorator that fills a recorder tile with the named value. Decorators keep state
 * per tile, so each call gives a new one.
 */
public final class TextViewDecoratorsFactory {

    /**
     * The instance is created eagerly and has no fields, so sharing it across threads needs no
     * locking.
     */
    private static final TextViewDecoratorsFactory INSTANCE = new TextViewDecoratorsFactory();

    private TextViewDecoratorsFactory() {
    }

    public static TextViewDecoratorsFactory getInstance() {
        return INSTANCE;
    }

    /** A new decorator for the value name (see DetailedViewDecorator#getName); duration for unknown names. */
    public DetailedViewDecorator getDecorator(String name) {
        // Null is mapped to an empty string, because a switch on a null String throws
        // NullPointerException; the empty string then reaches the default case.
        switch (name == null ? "" : name) {
            // The case labels must match the ids that GpsTagElementFactory creates, or a tile
            // silently falls back to duration.
            case "avg-HR": return new AverageHeartRateTextViewHolderDecor();
            case "avg-pace": return new AveragePaceTextViewHolderDecorator();
            case "avg-speed": return new AverageSpeedTextViewHolderDecorator();
            case "cadence": return new CadenceTextViewHolderDecorator();
            case "calories": return new CaloriesTextViewHolderDecorator();
            case "clock": return new ClockTextViewHolderDecorator();
            case "distance2": return new DistanceTextViewHolderDecorator();
            case "elev-gain": return new ElevationGainTextViewHolderDecorator();
            case "elev-loss": return new ElevationLossTextViewHolderDecorator();
            case "elevation": return new ElevationTextViewHolderDecorator();
            // This name is not on either keyboard page, but a tile can still be given its own
            // full-duration decorator.
            case "argus-gps-duration-full": return new FullDurationTextViewHolderDecor();
            case "heartrate2": return new HeartRateTextViewHolderDecor();
            case "max-speed": return new MaxSpeedTextViewHolderDecorator();
            case "pace": return new PaceTextViewHolderDecorator();
            case "speed": return new SpeedTextViewHolderDecorator();
            case "steps": return new StepsTextViewHolderDecorator();
            // The default case covers "duration" itself, the "arrow-" keys and any name not listed
            // above.
            default: return new DurationTextViewHolderDecor();
        }
    }
}
