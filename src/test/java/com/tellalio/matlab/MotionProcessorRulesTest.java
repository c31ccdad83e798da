/*
 * Tests the motion processor's rules through its public inputs: location fixes with an accuracy
 * value, accelerometer samples stamped in nanoseconds, and a pause flag. Each test then reads back
 * fix counts, cumulative distance, step totals and step-counter details. shake() feeds one
 * synthetic step and returns the next timestamp, so calls chain with or without a gap. feedUntil()
 * pads with resting 1 g samples up to an end time. Two further tests check that CheckInUpdater
 * keeps paused data out of a check-in, and that DynamicDistanceFormatter labels units or leaves
 * them off.
 */
package com.tellalio.matlab;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.check_ins.timeline.formatters.DynamicDistanceFormatter;
import com.tellalio.android.argus.sensor.CheckInUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recorder's step, distance and speed rules. */
@RunWith(RobolectricTestRunner.class)
public class MotionProcessorRulesTest {

    /**
     * Accelerometer timestamps are in nanoseconds, so this is one second and the 20_000_000L
     * intervals below are 20 ms.
     */
    private static final long SECOND = 1_000_000_000L;

    @Test
    public void aFixLessAccurateThan50MetresIsIgnoredAndDistanceFollowsTheGoodFixes() {
        MotionProcessorInterface processor = new MotionProcessorInterface();
        processor.addLocation(0, 13.4050, 52.5200, 5f, 0f, 0f, 0f);
        // A fix far from the others, with 80 m accuracy; if it counted, the distance would be
        // kilometres rather than about 100 m.
        processor.addLocation(1000, 13.5000, 52.6000, 80f, 0f, 0f, 0f);
        processor.addLocation(2000, 13.4050, 52.5209, 5f, 0f, 0f, 0f);

        // Only the two 5 m fixes are kept, so index 1 is the third fix fed.
        assertEquals(2, processor.getLocationDataCount());
        // 0.0009 degrees of latitude are about 100 m.
        assertEquals(100.1, processor.getLocationAtIndex(1).getCumulativeDistance(), 0.5);
    }

    @Test
    public void twoPeaksCloserThanAQuarterSecondCountAsOneStep() {
        MotionProcessorInterface processor = new MotionProcessorInterface();
        long t = SECOND;
        t = shake(processor, t, 20_000_000L);
        // Each shake is 9 samples × 20 ms = 180 ms long, so this one starts right where the first
        // ends.
        t = shake(processor, t, 20_000_000L);  // its peak 180 ms after the first one
        // The gap adds 400 ms, putting this peak 580 ms after the second one, well beyond the
        // quarter second.
        t = shake(processor, t + 400_000_000L, 20_000_000L);

        assertEquals(2.0, processor.getTotalSteps(), 0.0);
    }

    @Test
    public void withoutFixesTheDistanceComesFromTheStepsAndEachSecondGivesADetail() {
        MotionProcessorInterface processor = new MotionProcessorInterface();
        long t = SECOND;
        for (int step = 0; step < 4; step++) {
            // Each step takes 180 ms of samples plus a 300 ms gap with no samples, so four steps
            // end at 1 + 4 × 0.48 = 2.92 s.
            t = shake(processor, t, 20_000_000L) + 300_000_000L;
        }
        // From 2.92 s to 3.0 s inclusive, this feeds five resting samples.
        feedUntil(processor, t, 3 * SECOND);

        MotionProcessorStepCounterDetail last =
                processor.getStepCounterDetailAtIndex(processor.getStepCounterDetailDataCount() - 1);
        assertEquals(4.0, processor.getTotalSteps(), 0.0);
        assertEquals(3.0, last.getCumulativeDistance(), 0.001);  // 4 steps of 0.75 m
        // Samples span 1.0 s to 3.0 s, which the test expects to give two details.
        assertEquals(2, processor.getStepCounterDetailDataCount());
    }

    @Test
    public void withoutFixesStepsTakenWhilePausedAddNoStepsNorDistance() {
        MotionProcessorInterface processor = new MotionProcessorInterface();
        long t = SECOND;
        for (int step = 0; step < 8; step++) {
            // Steps 0 to 3 are taken running and steps 4 to 7 while paused; eight steps end at
            // 4.84 s.
            processor.setPaused(step >= 4);
            t = shake(processor, t, 20_000_000L) + 300_000_000L;
        }
        processor.setPaused(false);
        feedUntil(processor, t, 5 * SECOND);

        MotionProcessorStepCounterDetail last =
                processor.getStepCounterDetailAtIndex(processor.getStepCounterDetailDataCount() - 1);
        assertEquals(4.0, processor.getTotalSteps(), 0.0);  // the 4 steps before the pause
        assertEquals(3.0, last.getCumulativeDistance(), 0.001);
    }

    @Test
    public void withFixesTheDetailLeavesOutStepsTakenWhilePaused() {
        MotionProcessorInterface processor = new MotionProcessorInterface();
        processor.addLocation(0, 13.4050, 52.5200, 5f, 0f, 0f, 0f);
        // Two good fixes about 100 m apart, as in the first test.
        processor.addLocation(1000, 13.4050, 52.5209, 5f, 0f, 0f, 0f);
        long t = SECOND;
        for (int step = 0; step < 8; step++) {
            processor.setPaused(step >= 4);
            t = shake(processor, t, 20_000_000L) + 300_000_000L;
        }
        processor.setPaused(false);
        feedUntil(processor, t, 5 * SECOND);

        MotionProcessorStepCounterDetail last =
                processor.getStepCounterDetailAtIndex(processor.getStepCounterDetailDataCount() - 1);
        assertEquals(4.0, last.getSteps(), 0.0);
        // 100 m over the 4 unpaused steps is 25 m each; counting the paused steps as well would
        // give 12.5 m.
        assertEquals(25.0, last.getStepLength(), 0.2);  // about 100 m over the 4 steps
    }

    @Test
    public void whatIsWalkedWhilePausedStaysOutOfTheCheckIn() {
        Context app = RuntimeEnvironment.getApplication();
        CheckInUpdater updater = new CheckInUpdater(app, app.getSharedPreferences("rules", Context.MODE_PRIVATE));
        CheckIn run = new CheckIn("activity", "run");
        updater.setCheckIn(run, null, true, true);
        updater.onNewMotionProcessorData(300, 0f, detail(300, 202f), null);
        updater.pause();  // the processor's steps and distance stand still
        updater.onNewMotionProcessorData(300, 0f, detail(300, 202f), null);
        updater.resume();
        updater.onNewMotionProcessorData(310, 0f, detail(310, 210f), null);

        // The final totals are the processor's latest 210 m and 310 steps. The 300 steps and 202 m
        // delivered again while paused are not added on top, which would give 412 m.
        assertEquals(210.0, run.getDistance(), 0.01);
        assertEquals(310, run.getSteps().intValue());
    }

    @Test
    public void withoutUnitsADistanceIsGivenInTheLongUnitThatTheCallerLabels() {
        // Without units, 202 m comes out in kilometres with two decimals, 0.20; with units it
        // stays in metres and is labelled.
        assertEquals("0.20", new DynamicDistanceFormatter(UnitsType.METRIC, false).format(202).toString());
        assertEquals("202 m", new DynamicDistanceFormatter(UnitsType.METRIC, true).format(202).toString());
    }

    /**
     * Builds a one-element array holding a detail with the given cumulative steps and distance;
     * the other constructor values are fixed.
     */
    private static MotionProcessorStepCounterDetail[] detail(double steps, float distance) {
        return new MotionProcessorStepCounterDetail[] {new MotionProcessorStepCounterDetail(0, steps, 0f, 1f, distance, 0.75f)};
    }

    /** A step: three high samples (1.5 g), then six low ones (0.8 g), 'interval' apart. */
    private static long shake(MotionProcessorInterface processor, long t, long interval) {
        // Only z varies: 1.5 for samples 0 to 2 and 0.8 for samples 3 to 8.
        for (int i = 0; i < 9; i++) {
            float z = i < 3 ? 1.5f : 0.8f;
            processor.addAccelerometerDataInput(t, 0f, 0f, z);
            t += interval;
        }
        // Returns t + 9 × interval, 180 ms at 20 ms, so the caller can chain the next step or add
        // a gap.
        return t;
    }

    private static void feedUntil(MotionProcessorInterface processor, long t, long end) {
        // The end is inclusive; every sample reads 1 on z, a device at rest.
        for (; t <= end; t += 20_000_000L) {
            processor.addAccelerometerDataInput(t, 0f, 0f, 1f);
        }
    }
}
