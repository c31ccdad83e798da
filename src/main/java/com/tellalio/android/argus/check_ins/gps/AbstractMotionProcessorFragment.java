/*
 * Drives a recorder page from the motion monitor service's binder. onCreateView lets the parent
 * build the tiles and start reading the profile, then wires the end, pause and resume buttons,
 * pairs each tile with a decorator by position and binds the service through the application
 * context. When the service connects, the page registers its listener. It starts a recording if
 * the service reports IDLE, or else mirrors the service's current state, and shows the location
 * accuracy. Service callbacks arrive off the main thread and are reposted to it, where they are
 * dropped once the view is gone; onDestroyView unregisters the listener and unbinds.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.check_ins.CheckinDetailActivity;
import com.tellalio.android.argus.check_ins.details.CompletionFragment;
import com.tellalio.android.argus.sensor.IMotionMonitorService;
import com.tellalio.android.argus.sensor.IOnMotionMonitorServiceDataChangedListener;
import com.tellalio.android.argus.sensor.MotionMonitorParameters;
import com.tellalio.android.argus.sensor.MotionMonitorService;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.matlab.MotionProcessorLocation;
import com.tellalio.matlab.MotionProcessorStepCounterDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the activity recorder. It binds {@link MotionMonitorService} (starting the recording
 * of the activity given in its arguments when nothing is recorded yet), keeps its tiles updated
 * with the service's data and handles the pause, resume and end buttons. Ending asks for
 * confirmation, shows the completion screen, stops the recording and opens the saved check-in.
 * <p>
 * A subclass may inflate its own layout and put it in the container's tag before calling
 * {@link #onCreateView}, which then uses it.
 */
public abstract class AbstractMotionProcessorFragment extends AbstractDynamicGpsInflaterFragment
        implements CompletionFragment.CompletionFragmentResultListener {

    private static final String LOG_TAG = "AbstractMotionProcessorFragment";
    /**
     * Tag of the completion screen in the child fragment manager.
     */
    private static final String COMPLETION_TAG = "CompletionFragment";

    /** Told by the pages when a recording starts and when it ends; implemented by the host. */
    public interface OnMotionProcessorFragmentAction {
        /**
         * Called from startRecording after the service was asked to start, and only when the
         * hosting activity implements this interface.
         */
        void onMotionProcessorStart(AbstractMotionProcessorFragment fragment);

        /**
         * Called from onCompletionFragmentSuccess after the service was told to stop and before
         * the check-in is opened and the activity finishes.
         */
        void onMotionProcessorStop(AbstractMotionProcessorFragment fragment);
    }

    /**
     * Binder proxy of the bound service; it is null before the connection, after a disconnect and
     * after onDestroyView, so every use checks it first.
     */
    protected IMotionMonitorService motionMonitorService;

    /**
     * The service's callbacks land on a binder thread, so they are posted through this handler to
     * run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Decorator of each tile, at the same index as detailedValues; rebuilt by attachNewHolders and
     * read by the step counter callback.
     */
    private final List<DetailedViewDecorator> decorators = new ArrayList<>();
    /**
     * Last recording state reported by the service; it starts as IDLE and decides which of the
     * pause and resume buttons is visible.
     */
    private MotionMonitorService.State state = MotionMonitorService.State.IDLE;
    private View pauseButton;
    private View resumeButton;
    /**
     * Non-null while a binding is held; it prevents binding twice and tells onDestroyView that
     * there is something to unbind.
     */
    private ServiceConnection serviceConnection;
    /**
     * Photo URI given to the finish dialog, stored on confirmation and handed on to the completion
     * screen.
     */
    private String pendingPhoto;

    /**
     * Registered with the service on connection; each data method reposts to the main thread
     * through onMain, so the page's hooks run on the UI thread and only while the view exists.
     */
    private final IOnMotionMonitorServiceDataChangedListener.Stub serviceListener =
            new IOnMotionMonitorServiceDataChangedListener.Stub() {
                @Override
                public void onNewMotionProcessorStepCounterDetails(double totalSteps, MotionProcessorStepCounterDetail[] details) {
                    onMain(() -> AbstractMotionProcessorFragment.this.onNewMotionProcessorStepCounterDetails(totalSteps, details));
                }

                @Override
                public void onNewMotionProcessorLocations(MotionProcessorLocation[] locations) {
                    onMain(() -> AbstractMotionProcessorFragment.this.onNewMotionProcessorLocations(locations));
                }

                @Override
                public void onLocationAccuracyChanged(float accuracy) {
                    onMain(() -> AbstractMotionProcessorFragment.this.onLocationAccuracyChanged(accuracy));
                }

                @Override
                public void onMotionProcessorStateChanged(int newState) {
                    // The service sends the state as an ordinal; stateOf turns it back into the
                    // enum, reading out-of-range values as IDLE.
                    onMain(() -> AbstractMotionProcessorFragment.this.onMotionProcessorStateChanged(stateOf(newState)));
                }

                @Override
                public void onGoogleServiceConnectionFailed(int errorCode, android.app.PendingIntent resolution) {
                    // Only logged; the page's state and tiles are left unchanged.
                    Log.w(LOG_TAG, "Google location services unavailable: " + errorCode);
                }
            };

    // ----- hooks of the pages

    /** Shows the screen layout (a tab_custom_gps layout) the user chose. */
    public abstract void changeLayout(int layoutResId);

    /** The GPS accuracy changed (meters; 0 without a fix, -1 with GPS off). */
    public abstract void onLocationAccuracyChanged(float newAccuracy);

    /** The user paused the recording. */
    public abstract void onPauseClick();

    /** Shows the current GPS accuracy. */
    public abstract void updateLocationAccuracy(float accuracy);

    /** New locations of the recording. */
    public void onNewMotionProcessorLocations(MotionProcessorLocation[] locations) {
    }

    /** New motion processor outputs: every tile's decorator updates its value. */
    public void onNewMotionProcessorStepCounterDetails(double totalStepsCount, MotionProcessorStepCounterDetail[] details) {
        // The decorators need the check-in being recorded; with no bound service, or when the
        // remote call fails, the update is skipped.
        CheckIn checkIn = currentCheckIn();
        if (checkIn == null) {
            return;
        }
        // Both lists are walked by index and the loop stops at the shorter one, so a tile without
        // a decorator, or a decorator without a tile, is skipped rather than failing.
        for (int i = 0; i < decorators.size() && i < detailedValues.size(); i++) {
            decorators.get(i).onNewMotionProcessorStepCounterDetails(detailedValues.get(i), totalStepsCount, details, checkIn);
        }
    }

    /** The recording state changed: the pause or the resume button is shown. */
    public void onMotionProcessorStateChanged(MotionMonitorService.State newState) {
        state = newState;
        // PAUSED and PAUSING both count as paused, so PAUSING already hides pause and shows
        // resume; every other state shows pause.
        boolean paused = visibilityForEndActivityButton();
        if (pauseButton != null) {
            pauseButton.setVisibility(paused ? View.GONE : View.VISIBLE);
        }
        if (resumeButton != null) {
            resumeButton.setVisibility(paused ? View.VISIBLE : View.GONE);
        }
    }

    /** True while the recording is paused. */
    protected boolean visibilityForEndActivityButton() {
        return state == MotionMonitorService.State.PAUSED || state == MotionMonitorService.State.PAUSING;
    }

    /** The service is bound; {@link #motionMonitorService} is set. */
    protected void onServiceConnected() {
    }

    /** The decorator of the duration tile. */
    public DetailedViewDecorator getDurationDecorator() {
        // Looked up by the name "duration" in the shared factory on each call.
        return TextViewDecoratorsFactory.getInstance().getDecorator("duration");
    }

    /** Fills the tiles with the descriptor's values; a null unit type lets the decorators read the user's. */
    public void attachNewHolders(GpsLayoutDescriptor gpsLayoutDescriptor, UnitsType unitsType) {
        // Cleared first so that decorators ends up matching detailedValues index for index; with
        // no context it stays empty and step updates change nothing.
        decorators.clear();
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<String> ids = gpsLayoutDescriptor.getElementIds();
        for (int i = 0; i < detailedValues.size(); i++) {
            // Tile i gets the value id at position i, and a tile beyond the id list gets the
            // factory's decorator for a null name. For example, with three tiles and ids duration,
            // calories, steps, tile 0 shows duration and tile 2 shows steps.
            DetailedViewDecorator decorator = TextViewDecoratorsFactory.getInstance()
                    .getDecorator(i < ids.size() ? ids.get(i) : null);
            // A null unitsType is passed on as is; by the decorator's contract it then fetches the
            // user's units itself.
            decorator.decorate(context, detailedValues.get(i), unitsType);
            detailedValues.get(i).getDescriptionView().setVisibility(showDescription() ? View.VISIBLE : View.GONE);
            decorators.add(decorator);
        }
    }

    /** Whether the tiles show their captions. */
    public boolean showDescription() {
        return true;
    }

    /** What the end button does; by default it asks to finish the activity. */
    protected View.OnClickListener createOnEndClick() {
        // onCreateView attaches whatever this returns to the action_end view, so a subclass
        // overrides this to change what ending does.
        return v -> showStopArgusMotionProcessorDialog();
    }

    /** Opens the finished check-in. */
    protected void openCheckInDetailPage(CheckIn checkIn) {
        CheckinDetailActivity.start(checkIn);
    }

    protected void setHoldersAlpha(float alpha) {
        for (View holder : detailedValues) {
            holder.setAlpha(alpha);
        }
    }

    // ----- view

    @Override
    int getContainerLayoutId() {
        return R.layout.fragment_motion_processor;
    }

    @Override
    protected View inflateRoot(LayoutInflater inflater, ViewGroup container) {
        // A subclass may have put an already inflated view in the container's tag. It is taken,
        // and the tag cleared, so a later onCreateView inflates afresh instead of reusing that
        // view.
        Object prepared = container != null ? container.getTag() : null;
        if (prepared instanceof View) {
            container.setTag(null);
            return (View) prepared;
        }
        return super.inflateRoot(inflater, container);
    }

    @Override
    protected int getGpsLayoutId() {
        // Replaces the parent's argument-based choice: the layout is the user's saved choice for
        // this activity definition, three tiles by default.
        return CustomGpsLayoutDatabase.getInstance().getLayoutId(getActivityDefinition());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the root, builds the tiles from getGpsLayoutId and starts reading
        // the profile; the tiles must exist before the holders are attached below.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        View end = root.findViewById(R.id.action_end);
        if (end != null) {
            end.setOnClickListener(createOnEndClick());
        }
        pauseButton = root.findViewById(R.id.fragment_map_gps_pause_button);
        if (pauseButton != null) {
            // Pause is sent to the service as an action; swapping the buttons waits for the
            // service's state callback.
            pauseButton.setOnClickListener(v -> {
                MotionMonitorService.startWithAction(requireContext(), MotionMonitorService.ACTION_PAUSE_ARGUS_MOTION_PROCESSOR);
                onPauseClick();
            });
        }
        resumeButton = root.findViewById(R.id.fragment_map_gps_resume_button);
        if (resumeButton != null) {
            // Hidden until the service reports a paused state.
            resumeButton.setVisibility(View.GONE);
            resumeButton.setOnClickListener(v ->
                    MotionMonitorService.startWithAction(requireContext(), MotionMonitorService.ACTION_RESUME_ARGUS_MOTION_PROCESSOR));
        }
        // On a first creation the units are usually not known yet, so null lets each decorator
        // read them; onUnitsTypeRetrieved decorates the tiles again once the profile arrives.
        attachNewHolders(currentDescriptor(), isUnitsTypeKnown() ? getUnitsType() : null);
        // The connection callback arrives later on the main thread, once the view exists, and then
        // starts or mirrors the recording.
        bindMotionMonitorService();
        return root;
    }

    @Override
    protected void onUnitsTypeRetrieved(UnitsType unitsType) {
        // The profile may arrive after the view is destroyed, and then there are no tiles to
        // decorate again.
        if (getView() != null) {
            attachNewHolders(currentDescriptor(), unitsType);
        }
    }

    /** The chosen layout and tile values of this activity. */
    protected GpsLayoutDescriptor currentDescriptor() {
        ActivityDefinition definition = getActivityDefinition();
        int layoutId = getGpsLayoutId();
        List<String> ids = new ArrayList<>();
        // One id per tile, for the larger of the built tile count and the layout's tile count; for
        // example, 4 built tiles with a 3-tile layout still get 4 ids. Each id is the saved choice
        // for that position or a default.
        for (int i = 0; i < Math.max(detailedValues.size(), GpsLayoutDescriptor.tileCount(layoutId)); i++) {
            ids.add(CustomGpsLayoutDatabase.getInstance().getCustomTextViewItem(definition, i, getUnitsType()));
        }
        return new GpsLayoutDescriptor(layoutId, ids);
    }

    private void bindMotionMonitorService() {
        // Binds once per view; onDestroyView clears the connection so that a recreated view binds
        // again.
        if (serviceConnection != null) {
            return;
        }
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                onMotionMonitorServiceConnected(IMotionMonitorService.Stub.asInterface(binder));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The service went away; later calls see null and skip their service work.
                motionMonitorService = null;
            }
        };
        // The application context ties the binding to the app rather than to the activity, and
        // onDestroyView unbinds through the same context. BIND_AUTO_CREATE creates the service
        // when it is not running.
        Context context = requireContext().getApplicationContext();
        context.bindService(new Intent(context, MotionMonitorService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before unbinding so that the service stops calling into this
        // page.
        if (motionMonitorService != null) {
            try {
                motionMonitorService.unregisterOnMotionMonitorServiceDataChangedListener(serviceListener);
            } catch (RemoteException e) {
                Log.w(LOG_TAG, "Could not unregister from the motion monitor", e);
            }
        }
        if (serviceConnection != null) {
            requireContext().getApplicationContext().unbindService(serviceConnection);
            serviceConnection = null;
        }
        motionMonitorService = null;
        super.onDestroyView();
    }

    private void onMotionMonitorServiceConnected(IMotionMonitorService service) {
        // The connection can arrive after the view is gone; the binder is then ignored and no
        // recording starts.
        if (service == null || getView() == null) {
            return;
        }
        motionMonitorService = service;
        try {
            service.registerOnMotionMonitorServiceDataChangedListener(serviceListener);
            // IDLE means nothing is being recorded, so this page starts the recording from its
            // arguments; any other state is an ongoing recording that the buttons are brought in
            // line with.
            MotionMonitorService.State current = stateOf(service.getState());
            if (current == MotionMonitorService.State.IDLE) {
                startRecording();
            } else {
                onMotionProcessorStateChanged(current);
            }
            // Shows the current accuracy at once instead of waiting for the next change callback.
            updateLocationAccuracy(service.getLocationAccuracy());
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "Motion monitor not reachable", e);
        }
        // Called even when a remote call above failed, with motionMonitorService already set.
        onServiceConnected();
    }

    /** Starts recording the activity of the arguments. */
    private void startRecording() {
        ActivityDefinition definition = getActivityDefinition();
        Bundle arguments = getArguments();
        // Without a definition and arguments nothing is started and the host is not told.
        if (definition == null || arguments == null) {
            return;
        }
        // Each switch comes from the arguments when present and otherwise from the definition;
        // heart rate defaults to off, and movement logging defaults to on unless the definition is
        // a workout.
        MotionMonitorParameters parameters = new MotionMonitorParameters(
                arguments.getBoolean(MotionProcessorActivity.EXTRA_GPS_ENABLED_KEY, definition.isGPSEnabled()),
                arguments.getBoolean(MotionProcessorActivity.EXTRA_STEP_COUNTER_ENABLED_KEY, definition.isStepCounterEnabled()),
                arguments.getBoolean(MotionProcessorActivity.EXTRA_HEART_RATE_ENABLED_KEY, false),
                new CheckIn(definition.getType(), definition.getSubtype()),
                arguments.getBoolean(MotionProcessorActivity.EXTRA_LOG_MOVEMENT, !WorkoutDetector.isWorkout(definition)));
        MotionMonitorService.start(requireContext(), parameters, MotionMonitorService.ACTION_START_ARGUS_MOTION_PROCESSOR);
        if (getActivity() instanceof OnMotionProcessorFragmentAction) {
            ((OnMotionProcessorFragmentAction) getActivity()).onMotionProcessorStart(this);
        }
    }

    protected ActivityDefinition getActivityDefinition() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getParcelable(MotionProcessorActivity.EXTRA_ACTIVITY_DEFINITION_KEY) : null;
    }

    private CheckIn currentCheckIn() {
        try {
            // Reads the check-in without its separately stored properties; a failed remote call
            // yields null, which the caller treats as nothing to update.
            return motionMonitorService != null ? motionMonitorService.getCheckInWithoutFragments() : null;
        } catch (RemoteException e) {
            return null;
        }
    }

    private void onMain(Runnable action) {
        // The view check runs when the posted action runs, not when it was posted, so callbacks
        // queued before onDestroyView are dropped.
        mainHandler.post(() -> {
            if (getView() != null) {
                action.run();
            }
        });
    }

    private static MotionMonitorService.State stateOf(int ordinal) {
        MotionMonitorService.State[] states = MotionMonitorService.State.values();
        // For example, ordinal 1 maps to values()[1], while -1 or a value past the end yields
        // IDLE.
        return ordinal >= 0 && ordinal < states.length ? states[ordinal] : MotionMonitorService.State.IDLE;
    }

    // ----- finishing

    public void showStopArgusMotionProcessorDialog() {
        // No photo, with the profile photo flag passed as true.
        showStopArgusMotionProcessorDialog(null, true);
    }

    public void showStopArgusMotionProcessorDialog(boolean profilePhotoScreen) {
        showStopArgusMotionProcessorDialog(null, profilePhotoScreen);
    }

    /**
     * Asks whether to finish; then the completion screen collects tags and privacy (the photo, if
     * given, is added to the check-in).
     */
    public void showStopArgusMotionProcessorDialog(String photoUri, boolean profilePhotoScreen) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("Finish this activity?")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    pendingPhoto = photoUri;
                    // A fragment transaction after onSaveInstanceState throws, so once the state
                    // is saved the completion screen is not shown and the confirmation has no
                    // further effect.
                    if (!isStateSaved()) {
                        ActivityDefinition definition = getActivityDefinition();
                        // Type and subtype are null when the arguments hold no definition.
                        CompletionFragment.newInstance(definition != null ? definition.getType() : null,
                                definition != null ? definition.getSubtype() : null, pendingPhoto)
                                .show(getChildFragmentManager(), COMPLETION_TAG);
                    }
                })
                .show();
    }

    /**
     * Adds the completion data to the recording, stops it (the service saves the check-in),
     * opens the check-in and closes the recorder.
     */
    @Override
    public void onCompletionFragmentSuccess(CheckInSocialDataBundle fragmentData) {
        // Stays null when the service is unbound, holds no check-in or a remote call fails; the
        // recording is still stopped, but no detail page opens.
        CheckIn checkIn = null;
        try {
            if (motionMonitorService != null) {
                CheckIn recorded = motionMonitorService.getCheckIn();
                if (recorded != null) {
                    // the service's recorder updates it on its own thread, holding it; copied
                    // before the service's thread adds the completion data to it without holding it
                    synchronized (recorded) {
                        checkIn = new CheckIn(recorded.getPrimaryValues(), recorded.getSecondaryValues());
                    }
                    if (fragmentData != null) {
                        // The completion data goes onto the local copy so that the opened detail
                        // page shows it; it is also sent to the service below.
                        fragmentData.addCheckInSocialData(checkIn);
                    }
                }
                if (fragmentData != null) {
                    // Sent even when no recorded check-in was read, so the service gets the
                    // completion data for what it saves.
                    motionMonitorService.updateCheckInSocialData(fragmentData);
                }
            }
        } catch (RemoteException e) {
            Log.e(LOG_TAG, "Could not read the recorded check-in", e);
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Stopped before the host is told and before the detail page opens.
        MotionMonitorService.stop(activity);
        if (activity instanceof OnMotionProcessorFragmentAction) {
            ((OnMotionProcessorFragmentAction) activity).onMotionProcessorStop(this);
        }
        if (checkIn != null) {
            openCheckInDetailPage(checkIn);
        }
        // The activity finishes whether or not a check-in could be opened.
        activity.finish();
    }
}
