package com.tellalio.android.argus.new_workoutplayer

import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar

/** Gives the workout progress bar one segment per exercise of the workout. */
fun setSegments(bar: SegmentedProgressBar, segments: Int) {
    if (bar.segmentCount != segments) {
        bar.segmentCount = segments
    }
}
