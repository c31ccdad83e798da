/*
 * Shows the record page on top of AbstractMotionProcessorFragment: the base class builds the view
 * and the tile holders, and this class adds the accuracy indicator. The tiles are rebound on every
 * resume and on every layout change. A new layout is saved to CustomGpsLayoutDatabase before the
 * holders are rebuilt.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.LocationAccuracyIndicator;

/**
 * The record page of the recorder: the tiles of the screen layout the user chose, the GPS
 * accuracy and the pause, resume and end buttons.
 */
public class MotionProcessorFragment extends AbstractMotionProcessorFragment {

    private LocationAccuracyIndicator locationAccuracyIndicator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        locationAccuracyIndicator = root.findViewById(R.id.location_accuracy_indicator);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tile values may have been changed on the customize screen.
        attachNewHolders(currentDescriptor(), isUnitsTypeKnown() ? getUnitsType() : null);
    }

    @Override
    public void changeLayout(int layoutResId) {
        // The layout is saved first, so the choice is kept for this activity definition even when
        // there is no view to rebuild.
        CustomGpsLayoutDatabase.getInstance().saveLayoutId(getActivityDefinition(), layoutResId);
        View root = getView();
        // getView() is null before onCreateView and after the view is destroyed; in that case only
        // the saved layout id changes.
        if (root != null) {
            createHolders(root);
            // Null units are passed while the units type is not yet known.
            attachNewHolders(currentDescriptor(), isUnitsTypeKnown() ? getUnitsType() : null);
        }
    }

    @Override
    public void onLocationAccuracyChanged(float newAccuracy) {
        updateLocationAccuracy(newAccuracy);
    }

    @Override
    public void updateLocationAccuracy(float accuracy) {
        // The indicator is null until onCreateView has run, so accuracy updates that arrive
        // earlier are dropped.
        if (locationAccuracyIndicator != null) {
            locationAccuracyIndicator.onLocationAccuracyChanged(accuracy);
        }
    }

    @Override
    public void onPauseClick() {
    }
}
