/*
 * Shows the map page of the tracking pager and wires two pairs of toggle buttons: one pair centres
 * the camera on the user, the other locks gestures. Each click, and each new batch of locations,
 * is forwarded to the host only when the host is a MotionProcessorActivity. Motion-processor state
 * changes from the parent class dim the holders and show a paused notice. Several callbacks of the
 * parent contract are left empty.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.sensor.MotionMonitorService;
import com.tellalio.matlab.MotionProcessorLocation;

public class MapGpsFragment extends AbstractMotionProcessorFragment {

    /**
     * Argument key read in onCreateView; MotionProcessorActivity fills it under an identical key
     * string of its own.
     */
    public static final String IS_PROFILE_PHOTO_SCREEN = "IS_PROFILE_PHOTO_SCREEN";
    private View actionNaviStart;
    private View actionNaviStop;
    private View actionLockStart;
    private View actionLockStop;
    private View runPausedView;
    private boolean profilePhotoScreen = true;

    @Override
    public void changeLayout(int layoutResId) {
        // not needed
    }

    @Override
    public void onLocationAccuracyChanged(float newAccuracy) {
        // not needed
    }

    @Override
    public void onPauseClick() {
        // not needed
    }

    @Override
    public void updateLocationAccuracy(float accuracy){
        // not needed
    }

    @Override
    public void onNewMotionProcessorLocations(final MotionProcessorLocation[] locations) {
        // Locations reach the map only when the host is a MotionProcessorActivity; under any other
        // host they are dropped.
        if (getActivity() instanceof MotionProcessorActivity) {
            ((MotionProcessorActivity) getActivity()).onNewMotionProcessorLocations(locations);
        }
    }

    @Override
    public void onMotionProcessorStateChanged(MotionMonitorService.State newState) {
        super.onMotionProcessorStateChanged(newState);

        // When the parent reports the end button as visible, the holders drop to half opacity and
        // the paused notice appears; otherwise they return to full opacity and the notice is
        // removed from layout.
        if (visibilityForEndActivityButton()) {
            setHoldersAlpha(0.5f);
            runPausedView.setVisibility(View.VISIBLE);
        } else {
            setHoldersAlpha(1);
            runPausedView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching, and not returned: it is stored on the container's tag, and
        // the fragment's view is whatever the parent's onCreateView below produces.
        final View returnedView = inflater.inflate(R.layout.fragment_map_gps, container, false);

        container.setTag(returnedView);

        actionNaviStart = returnedView.findViewById(R.id.action_navi_start);
        // The start and stop buttons of each pair share one listener class, told by the flag which
        // side it stands for.
        actionNaviStart.setOnClickListener(new NavigationClickListener(true));

        actionNaviStop = returnedView.findViewById(R.id.action_navi_stop);
        actionNaviStop.setOnClickListener(new NavigationClickListener(false));

        actionLockStart = returnedView.findViewById(R.id.action_lock_start);
        actionLockStart.setOnClickListener(new LockClickListener(true));

        actionLockStop = returnedView.findViewById(R.id.action_lock_stop);
        actionLockStop.setOnClickListener(new LockClickListener(false));

        runPausedView = returnedView.findViewById(R.id.fragment_map_gps_run_paused_info);

        Bundle args = getArguments();
        // No arguments at all gives true, but a bundle without the key gives false, since
        // Bundle.getBoolean defaults to false.
        profilePhotoScreen = args != null ? args.getBoolean(IS_PROFILE_PHOTO_SCREEN) : true;

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public boolean showDescription(){
        return false;
    }



    @Override
    protected View.OnClickListener createOnEndClick() {
        // Each end click opens the parent's stop dialog with the flag read from the arguments.
        return v -> showStopArgusMotionProcessorDialog(profilePhotoScreen);
    }

    /**
     * Toggles camera following: the start button (true) asks the host to centre, then hides itself
     * and shows the stop button; the stop button (false) does the reverse. Nothing changes under
     * another host.
     */
    private class NavigationClickListener implements View.OnClickListener {

        private boolean isCenteredOnMyLocation;

        public NavigationClickListener(boolean isCenteredOnMyLocation) {
            this.isCenteredOnMyLocation = isCenteredOnMyLocation;
        }

        @Override
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MotionProcessorActivity) {
                ((MotionProcessorActivity) activity).centerOnMyLocation(isCenteredOnMyLocation);

                actionNaviStart.setVisibility(isCenteredOnMyLocation ? View.GONE : View.VISIBLE);
                actionNaviStop.setVisibility(isCenteredOnMyLocation ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Same swap for the gesture lock: start (true) makes the host lock the pager and disable map
     * gestures, then shows the stop button in its place.
     */
    private class LockClickListener implements View.OnClickListener {

        private boolean isForceLocked;

        public LockClickListener(boolean isForceLocked) {
            this.isForceLocked = isForceLocked;
        }

        @Override
        public void onClick(View v) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MotionProcessorActivity) {
                ((MotionProcessorActivity) activity).setForceLock(isForceLocked);

                actionLockStart.setVisibility(isForceLocked ? View.GONE : View.VISIBLE);
                actionLockStop.setVisibility(isForceLocked ? View.VISIBLE : View.GONE);
            }
        }
    }
}
