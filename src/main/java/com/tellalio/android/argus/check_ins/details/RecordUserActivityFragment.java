/*
 * Lets the user check the sensor options of one activity definition and start recording it, while
 * reporting live GPS accuracy in the GPS row. onCreate reads the definition and fills the option
 * rows, and the GPS row carries a single LocationAccuracyIndicator in place of its switch. A tap
 * on the record button asks for location permission, then starts either the Google fused client or
 * the native LocationManager, chosen from the user's profile setting. Once a location listener is
 * registered, it hands off to the host's OnRecordClickListener. onStop tears both clients down,
 * and mLocationListenerConnected tracks registration for whichever client is active.
 */
package com.tellalio.android.argus.check_ins.details;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.LocationClientType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.check_ins.gps.WorkoutDetector;
import com.tellalio.android.argus.fragments.OptionsFragment;
import com.tellalio.android.argus.fragments.option_value_fillers.OptionValueViewFiller;
import com.tellalio.android.argus.fragments.option_value_fillers.SwitchOptionValueViewFiller;
import com.tellalio.android.argus.fragments.option_value_types.OptionValue;
import com.tellalio.android.argus.permissions.PermissionsHandler;
import com.tellalio.android.argus.settings.SettingsHelper;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.view.LocationAccuracyIndicator;
import com.tellalio.android.foodlenslibrary.utils.ApplicationContextProvider;
import com.tellalio.android.movementmonitor.impl.MovementMonitorService;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class RecordUserActivityFragment extends OptionsFragment implements UserProfileRetriever.UserRetrieveListener {

    private static final String LOG_TAG = "RecordUserActivityFragment";
    /**
     * Key for the activity definition in both the fragment arguments and the saved instance state;
     * onCreate prefers the saved state.
     */
    public static final String ARGUMENT_ACTIVITY_DEFINITION = "ACTIVITY DEFINITION";
    public static final int OPTION_ID_GPS = 1;
    public static final int OPTION_ID_STEP_COUNTER = 2;
    public static final int OPTION_ID_HEART_RATE = 3;
    public static final int OPTION_ID_TIME_ONLY = 4;

    /**
     * Value type given to the GPS row; restoreInstanceOptionValueView checks it to send that row
     * to addGPSOptionValueView instead of the base class builder.
     */
    protected static final int OPTION_CELL_TYPE_DESCRIBED_SWITCH_VALUE = 65280 | 1;

    /**
     * Set in onAttach only when the host context implements the interface, and cleared in
     * onDetach.
     */
    private OnRecordClickListener mOnRecordClickListener;
    private ActivityDefinition mActivityDefinition;
    private LocationManager mLocationManager;
    private GoogleApiClient mGoogleApiClient;
    private LocationAccuracyIndicator mLocationAccuracyIndicator;
    protected final CompoundButton.OnCheckedChangeListener mOnSwitchCheckedChangeListener = null;
    protected final View.OnClickListener mOnSwitchContainerClickListener = null;

    /**
     * True while a location listener is registered with either client; it keeps
     * connectLocationListener from registering twice and tells stopLocationClient whether the
     * native manager needs removeUpdates.
     */
    private boolean mLocationListenerConnected = false;
    /**
     * Rebuilt in each onStart; registration and removal both go through
     * getGoogleApiLocationListener, so they use the same instance.
     */
    private com.google.android.gms.location.LocationListener mGoogleApiLocationListener;
    /**
     * Listener for the native LocationManager path; each fix passes its accuracy to the indicator.
     */
    protected LocationListener mLocationManagerLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            onLocationAccuracyChanged(location.getAccuracy());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(LOG_TAG, "mLocationManager, On provider \"" + provider + "\" status changed: " + status + "\nextras:\n" + extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(LOG_TAG, "mLocationManager, On provider enabled: " + provider);
            // The indicator gets 0f when the gps provider comes back and -1f when it goes away,
            // the same values startLocationClient uses for an enabled or missing provider.
            if ("gps".equals(provider)) onLocationAccuracyChanged(0f);
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(LOG_TAG, "mLocationManager, On provider disabled: " + provider);
            if ("gps".equals(provider)) onLocationAccuracyChanged(-1f);
        }
    };

    /**
     * Request code given to GooglePlayServicesUtil.getErrorDialog, so a resolution started from
     * the dialog reports back to the activity under this code.
     */
    public static final int GOOGLE_SERVICE_RESOLVE_ERROR = 1;
    private UserProfile mUserProfile;

    /**
     * Holds a ready-made dialog so it can be shown through the child fragment manager. A copy the
     * framework recreates (after rotation, say) builds it again from the error code argument.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        static final String ARGUMENT_ERROR_CODE = "ERROR CODE";
        private Dialog mDialog;
        public ErrorDialogFragment() {
            super();
            mDialog = null;
        }

        public void setDialog(Dialog dialog) {
            mDialog = dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (mDialog == null) mDialog = GooglePlayServicesUtil.getErrorDialog(
                    requireArguments().getInt(ARGUMENT_ERROR_CODE), requireActivity(), GOOGLE_SERVICE_RESOLVE_ERROR);
            return mDialog;
        }
    }

    /**
     * Implemented by the host activity; this fragment calls only the overload that carries
     * gpsConnectedAtStart, always with a null view.
     */
    public interface OnRecordClickListener {
        void onRecordClick(RecordUserActivityFragment fragment, View view);
        void onRecordClick(RecordUserActivityFragment fragment, View view, boolean gpsConnectedAtStart);
    }

    /**
     * Arguments start empty; onCreate looks in them for ARGUMENT_ACTIVITY_DEFINITION.
     */
    public static RecordUserActivityFragment newInstance() {
        Bundle args = new Bundle();

        RecordUserActivityFragment fragment = new RecordUserActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected void onLocationAccuracyChanged(float accuracy) {

        // Location callbacks can arrive after the fragment has been detached, or while its
        // activity is finishing; such updates are dropped.
        if (ContextUtils.isDetachedOrAttachedToFinishing(this)) return;

        mLocationAccuracyIndicator.onLocationAccuracyChanged(accuracy);
    }

    protected int getStepsCaptionId() {
        return R.string.motion_processor_option_name_step_counter;
    }

    protected com.google.android.gms.location.LocationListener getGoogleApiLocationListener(){
        return mGoogleApiLocationListener;
    }

    @Override
    protected int getViewLayoutResourceId() {
        return R.layout.fragment_record_user_activity;
    }

    /**
     * Runs before onCreateView, so the listener is already known when the record button gets its
     * click handler.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRecordClickListener)
            mOnRecordClickListener = (OnRecordClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mOnRecordClickListener = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored so that onCreate on a recreated fragment can read the definition from saved state
        // ahead of the arguments.
        if (mActivityDefinition != null)
            outState.putParcelable(ARGUMENT_ACTIVITY_DEFINITION, mActivityDefinition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserProfileRetriever userProfileRetriever = new UserProfileRetriever();
        userProfileRetriever.setRetrieveListener(this);
        // The profile is loaded asynchronously and reaches onRetrieved; disposeOnDetach ties the
        // retrieval to the fragment, and until it completes startLocationClient uses the default
        // client type.
        disposeOnDetach(userProfileRetriever.retrieveCurrentProfile());
        ActivityDefinition activityDefinition = null;
        if (savedInstanceState != null)
            activityDefinition = savedInstanceState.getParcelable(ARGUMENT_ACTIVITY_DEFINITION);
        else if (getArguments() != null)
            activityDefinition = getArguments().getParcelable(ARGUMENT_ACTIVITY_DEFINITION);
        mActivityDefinition = activityDefinition;

        // One indicator per fragment, built with the application context so it can be moved
        // between rows when the view is rebuilt.
        mLocationAccuracyIndicator = new LocationAccuracyIndicator(AppContextProvider.getContext());
        mLocationAccuracyIndicator.setTextVisibility(View.GONE);

        if (getArguments() != null) {

            // Counts the sensor rows added. The time-only row appears only when there are none: a
            // definition with neither GPS nor step counter, but marked time-only, gets a single
            // text row; with GPS available it gets only the GPS row.
            int optionsAdded = 0;

            if (mActivityDefinition.isGPSAvailable()) {
                addGPSOptionValue(OPTION_ID_GPS, true, false, getText(R.string.motion_processor_option_name_gps), mActivityDefinition.isGPSEnabled());
                ++optionsAdded;
            }

            if (mActivityDefinition.isStepCounterAvailable()) {
                addOptionWithSwitchValue(OPTION_ID_STEP_COUNTER, true, false, getText(getStepsCaptionId()), mActivityDefinition.isStepCounterEnabled());
                ++optionsAdded;
            }

            if (optionsAdded == 0) {

                if (mActivityDefinition.isTimeOnly()) {
                    addOptionWithTextValue(
                            OPTION_ID_TIME_ONLY,
                            true, false,
                            getText(R.string.motion_processor_option_name_time_only),
                            getText(R.string.motion_processor_option_value_time_only),
                            null);
                }
            }
        }

    }

    /**
     * Stores the value under optionId right away. The row view is built only if the options
     * container already exists; otherwise restoreInstanceOptionValueView builds it when views are
     * restored.
     */
    protected void addGPSOptionValue(final int optionId, final boolean visible, final boolean editable, final CharSequence caption, final boolean value) {
        final OptionValue optionValue = newOptionValueInstance(OPTION_CELL_TYPE_DESCRIBED_SWITCH_VALUE, visible, editable, caption, value);
        mOptionsValues.put(optionId, optionValue);

        if (mOptionsContainer != null) addGPSOptionValueView(optionId, optionValue);
    }

    @Override
    protected boolean restoreInstanceOptionValueView(int optionId, OptionValue optionValue) {
        final int optionValueType = optionValue.getValueType();
        if (optionValueType != OPTION_CELL_TYPE_DESCRIBED_SWITCH_VALUE)
            return super.restoreInstanceOptionValueView(optionId, optionValue);
        else {
            addGPSOptionValueView(optionId, optionValue);
            return true;
        }
    }

    private void addGPSOptionValueView(final int optionId, final OptionValue optionValue) {
        if (mOptionsContainer != null) {
            final LayoutInflater layoutInflater = (LayoutInflater) mOptionsContainer.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View name_description_and_switch_view = layoutInflater.inflate(R.layout.option_name_description_and_switch, mOptionsContainer, false);
            final TextView text_view_name = (TextView) name_description_and_switch_view.findViewById(R.id.text_view_name);
            final TextView text_view_description = (TextView) name_description_and_switch_view.findViewById(R.id.text_view_description);
            final SwitchCompat switch_compat = (SwitchCompat) name_description_and_switch_view.findViewById(R.id.switch_compat);
            setupTitleAndValueAppearance(layoutInflater.getContext(), text_view_name, switch_compat);

            // The accuracy indicator is shown in place of the switch
            switch_compat.setVisibility(View.INVISIBLE);

            FrameLayout frameLayout = (FrameLayout) name_description_and_switch_view.findViewById(R.id.option_name_description_and_switch_container);
            // The one indicator leaves the row it was in first, as when the view is built again
            // on returning from the back stack.
            if (mLocationAccuracyIndicator.getParent() != null)
                ((ViewGroup) mLocationAccuracyIndicator.getParent()).removeView(mLocationAccuracyIndicator);
            frameLayout.addView(mLocationAccuracyIndicator);

            // Saving of view state is off for the row and its children, so what they show comes
            // from optionValue through the view holder.
            name_description_and_switch_view.setSaveEnabled(false);
            text_view_name.setSaveEnabled(false);
            switch_compat.setSaveEnabled(false);
            text_view_description.setSaveEnabled(false);

            final OptionsFragment.OptionViewHolder optionViewHolder = new DescribedOptionViewHolder(optionId, name_description_and_switch_view, text_view_name, text_view_description, switch_compat, new SwitchOptionValueViewFiller());
            basicViewHolderSetup(optionViewHolder, text_view_name, optionValue, mOnSwitchContainerClickListener);
            switch_compat.setOnCheckedChangeListener(mOnSwitchCheckedChangeListener);

            // The holder stored in the tag is what checkIfGoogleLocationServicesAreAvailable reads
            // to uncheck the switch.
            name_description_and_switch_view.setTag(optionViewHolder);

            // The row is placed through the base class's index logic rather than appended, keeping
            // the order in which options were added.
            addOptionViewAtCorrectIndex(name_description_and_switch_view);
        }
    }

    /**
     * Returns false when there are no option values or no GPS option; otherwise the stored value
     * must be a Boolean, as the switch rows store.
     */
    public boolean isGPSEnabled() {
        final OptionValue optionValue = mOptionsValues != null ? mOptionsValues.get(OPTION_ID_GPS) : null;
        return optionValue != null ? (Boolean)optionValue.getValue() : false;
    }

    /**
     * Returns false whenever no option is stored under OPTION_ID_HEART_RATE.
     */
    public boolean isHeartRateEnabled() {
        final OptionValue optionValue = mOptionsValues != null ? mOptionsValues.get(OPTION_ID_HEART_RATE) : null;
        return optionValue != null ? (Boolean)optionValue.getValue() : false;
    }

    public boolean isStepCounterEnabled() {
        final OptionValue optionValue = mOptionsValues != null ? mOptionsValues.get(OPTION_ID_STEP_COUNTER) : null;
        return optionValue != null ? (Boolean)optionValue.getValue() : false;
    }

    /**
     * Shorthand that reports gpsConnectedAtStart as true when there is no GPS option to start.
     */
    private void startLocationClient(final boolean startRecordingOnSuccess) {
        startLocationClient(startRecordingOnSuccess, true);
    }
    private void startLocationClient(final boolean startRecordingOnSuccess, final boolean gpsConnectedAtStart) {
        // Without a GPS row nothing is started, and recording begins at once with the caller's
        // flag.
        if (mOptionsValues != null && mOptionsValues.containsKey(OPTION_ID_GPS)) {

            LocationClientType locationClientType;
            // The profile may not have arrived yet from onRetrieved, in which case the default
            // client type from SettingsHelper is used.
            if (mUserProfile == null) {
                locationClientType = SettingsHelper.Companion.getDEFAULT_LOCATION_CLIENT_TYPE();
            } else {
                locationClientType = SettingsHelper.Companion.getLocationClientType(
                        mUserProfile,
                        SettingsHelper.Companion.getDEFAULT_LOCATION_CLIENT_TYPE()
                );
            }

            // If Google Play services are missing, the GPS switch has already been turned off and
            // the resolve dialog shown. Recording still starts if requested, via startRecording(),
            // which reports true. It also returns false when the fragment has no activity.
            if (LocationClientType.GOOGLE == locationClientType
                    && !checkIfGoogleLocationServicesAreAvailable()) {

                if (startRecordingOnSuccess) startRecording();
                return;
            }

            // From here the flag sent to the host comes from the client path: false once the
            // Google client connects, true after the native manager registers.
            startLocationClient(locationClientType, startRecordingOnSuccess);
        }
        else if (startRecordingOnSuccess) startRecording(gpsConnectedAtStart);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fresh lambda each start; stopLocationClient in onStop removes the same instance
        // through getGoogleApiLocationListener before it is replaced.
        mGoogleApiLocationListener = location -> onLocationAccuracyChanged(location.getAccuracy());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location tracking runs only while the fragment is started; the next record tap starts it
        // again.
        stopLocationClient();
    }


    public void changeThemeActionButton(View actionButton) {
        // No-op without a button or a definition; the background is tinted with the definition's
        // navigation and icon colors.
        if (actionButton != null && mActivityDefinition != null) {
            actionButton.setBackground(mTintDrawableHelper.getControlDrawable(
                    mActivityDefinition.getNavigationColor(), mActivityDefinition.getNavigationColor(),
                    mActivityDefinition.getIconColor(),
                    R.drawable.button_mask_with_shadows, PorterDuff.Mode.MULTIPLY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        View actionButton = rootView.findViewById(R.id.action_record);

        changeThemeActionButton(actionButton);

        // The click handler is attached only if the host implemented OnRecordClickListener by the
        // time the view is created.
        if (actionButton != null && mOnRecordClickListener != null) {
            actionButton.setOnClickListener(view -> start());
        }
        return rootView;
    }

    private void start() {
        logFacebookEvent("Regular");
        // Activities that WorkoutDetector classes as workouts skip location entirely and record at
        // once with gpsConnectedAtStart false.
        if (WorkoutDetector.isWorkout(mActivityDefinition)) {
            startRecording(false);
            return;
        }

        String[] permissions = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // Asks only for fine location here, under request code 1006, the same code
        // connectLocationListener uses for its wider request.
        PermissionsHandler.withContextOf(this)
                .tryToObtain(
                        permissions,
                        1006,
                        () -> startLocationClient(true, false), // startLocationClient() connects the location listener itself.
                        () -> Log.i("Location", "Location permission denied. Cannot start location client.")
                );
    }

    private void logFacebookEvent(String selection) {
        // Fills the shared static context of MovementMonitorService from the application context
        // when it is unset; the event is logged only if a context is then available.
        if (MovementMonitorService.context==null) {
            MovementMonitorService.context = ApplicationContextProvider.getApplicationContext();
        }

        if (MovementMonitorService.context!=null) {
            final AppEventsLogger logger = AppEventsLogger.newLogger(MovementMonitorService.context);
            final Bundle parameters = new Bundle();
            parameters.putString("Selection", selection);
            logger.logEvent("Tab2 Start Workout - Selection",parameters);
        }
    }

    @Override
    protected void setupTitleAndValueAppearance(final Context context, final TextView text_view_name, final TextView text_view_description, final ImageButton image_button_go_to) {
        text_view_name.setTextAppearance(context, R.attr.textAppearanceTitle);
        text_view_description.setTextAppearance(context, R.attr.textAppearanceSubtitle);
        // The go-to button icon is tinted with the definition's icon color, so mActivityDefinition
        // must be set before rows of this kind are built.
        image_button_go_to.setImageDrawable(mTintDrawableHelper.getControlDrawable(null, null, mActivityDefinition.getIconColor(), R.drawable.button_go_to_mtrl_am_alpha));
    }

    /**
     * Overridable hook for the switch's active tint; it reads mActivityDefinition, so it needs a
     * definition.
     */
    protected int getSwitchActivateColor(){
        return mActivityDefinition.getIconColor();
    }

    protected int getSwitchNormalColor(){
        // Needs the fragment attached, because getActivity supplies the context for the color.
        return ContextCompat.getColor(getActivity(), R.color.switch_normal_color);
    }

    @Override
    protected void setupTitleAndValueAppearance(final Context context, final TextView text_view_name, final SwitchCompat switch_compat) {
        text_view_name.setTextAppearance(context, R.attr.textAppearanceTitle);
        switch_compat.setTextAppearance(context, R.attr.textAppearanceSubtitle);

        final int switchActivateColor = getSwitchActivateColor();
        final int switchNormalColor = getSwitchNormalColor();

        // Thumb and track both switch between the normal and active colors.
        switch_compat.setThumbDrawable(mTintDrawableHelper.getSwitchThumbDrawable(null, switchNormalColor, switchActivateColor));
        switch_compat.setTrackDrawable(mTintDrawableHelper.getSwitchTrackDrawable(null, switchNormalColor, switchActivateColor));
    }

    private boolean checkIfGoogleLocationServicesAreAvailable() {
        // Read before the activity check; callers reach here only after confirming a GPS option
        // exists, so optionValue is not null.
        final OptionValue optionValue = mOptionsValues.get(OPTION_ID_GPS);

        if (getActivity() == null) return false;

        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

        final boolean playServicesAreAvailable = resultCode == ConnectionResult.SUCCESS;

        if (!playServicesAreAvailable) {

            // The option value and the visible switch are both set to false, so isGPSEnabled
            // reports false after Play services are found missing.
            optionValue.setValue(false);
            final View optionValueContainer = getViewForOptionId(OPTION_ID_GPS);
            if (optionValueContainer != null) {
                ((CompoundButton)((OptionViewHolder)optionValueContainer.getTag()).optionValueView).setChecked(false);
            }
            // Wraps the availability code so the same resolver used for connection failures shows
            // the dialog.
            ConnectionResult connectionResult = new ConnectionResult(resultCode, null);
            resolveGoogleServicesConnectionResult(getActivity(), connectionResult);
        }

        return playServicesAreAvailable;
    }

    private void resolveGoogleServicesConnectionResult(Activity activity, ConnectionResult connectionResult) {
        // Resolve an error that occurred when connecting to Google Play services
        final int errorCode = connectionResult.getErrorCode();
        // SUCCESS needs no dialog; this method is also the Google client's connection-failed
        // callback, where any failure code leads to a dialog.
        if (errorCode != ConnectionResult.SUCCESS) {
            // Show error dialog to let user resolve
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, GOOGLE_SERVICE_RESOLVE_ERROR, dialogInterface -> {
            });
            // The dialog is handed over through setDialog, so only the instance created here holds
            // it; the error code argument lets a recreated instance build it again.
            ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
            dialogFragment.setDialog(errorDialog);
            Bundle arguments = new Bundle();
            arguments.putInt(ErrorDialogFragment.ARGUMENT_ERROR_CODE, errorCode);
            dialogFragment.setArguments(arguments);
            dialogFragment.show(getChildFragmentManager(), "Google Service Updates");
        }
    }

    private void startLocationClient(final LocationClientType locationClientType, final boolean startRecordingOnSuccess) {
        if (LocationClientType.GOOGLE == locationClientType) {
            // The indicator is reset to 0f before connecting; fixes then arrive through the Google
            // listener.
            onLocationAccuracyChanged(0f);
            final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());

            if (resultCode == ConnectionResult.SUCCESS) {
                // The client is built once and reused until stopLocationClient nulls it; it is
                // built on the application context, not the activity.
                if (mGoogleApiClient == null) {
                    Log.d(LOG_TAG, "startLocationClient(), mGoogleApiClient");
                    mGoogleApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext(), new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(@Nullable Bundle bundle) {
                            // Registers the listener only after the client reports connected; on
                            // this path the host receives gpsConnectedAtStart false.
                            connectLocationListener(startRecordingOnSuccess, false);
                        }

                        @Override
                        public void onConnectionSuspended(int i) {

                        }
                    }, connectionResult -> resolveGoogleServicesConnectionResult(getActivity(), connectionResult)).addApi(LocationServices.API).build();
                }
                // Connecting only when neither connected nor connecting keeps repeated taps from
                // starting a second connection.
                if (!mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()) mGoogleApiClient.connect();
            }
        }
        else if (mLocationManager == null) {
            mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            final LocationProvider locationProvider = mLocationManager.getProvider("gps");
            // A device without a gps provider gets -1f on the indicator and no listener, and
            // recording does not start on this path.
            if (locationProvider == null) {
                Log.d(LOG_TAG, "startLocationClient(), no native gps provider!");
                mLocationManager = null;
                onLocationAccuracyChanged(-1f);
                return;
            }

            final boolean enabled = mLocationManager.isProviderEnabled("gps");
            // A provider that exists but is turned off shows -1f, otherwise 0f; the listener is
            // registered either way, and onProviderEnabled later moves it to 0f.
            onLocationAccuracyChanged(!enabled ? -1f : 0f);

            Log.d(LOG_TAG, "startLocationClient(), mLocationManager");
            connectLocationListener(startRecordingOnSuccess);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void stopLocationClient() {

        if (mGoogleApiClient != null) {
            Log.d(LOG_TAG, "stopLocationClient(), mGoogleApiClient");
            // mLocationListenerConnected is shared by both clients. Clearing it here lets a later
            // start register again. A client still connecting, or one that failed to connect, has
            // no updates to remove and would throw.
            if (mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, getGoogleApiLocationListener());
            mLocationListenerConnected = false;

            if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }

        if (mLocationManager != null) {
            Log.d(LOG_TAG, "stopLocationClient(), mLocationManager");
            // removeUpdates runs only if a listener was registered; the flag is cleared first so a
            // later start can register again.
            if (mLocationListenerConnected) {
                mLocationListenerConnected = false;
                mLocationManager.removeUpdates(mLocationManagerLocationListener);
            }
            mLocationManager = null;
        }
        // Whichever client was running, the indicator ends at 0f.
        onLocationAccuracyChanged(0f);
    }

    /**
     * Native-path shorthand that reports gpsConnectedAtStart as true.
     */
    private void connectLocationListener(final boolean startRecordingOnSuccess) {
        connectLocationListener(startRecordingOnSuccess, true);
    }
    private void connectLocationListener(final boolean startRecordingOnSuccess, final boolean gpsConnectedAtStart) {
        String[] permissions = new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        PermissionsHandler.withContextOf(this)
                .tryToObtain(
                        permissions,
                        1006,
                        () -> {
                            // Checked again inside the granted callback; either the fine or the
                            // coarse permission is enough to go on.
                            if (
                                ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                    != PackageManager.PERMISSION_GRANTED
                            ) {
                                // Neither location permission is granted
                                return;
                            }
                            try {
                                // The Google client is tried first when it is connected; the flag
                                // stops a second registration if this runs again.
                                if (!mLocationListenerConnected) {

                                    if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
                                        Log.d(LOG_TAG, "mGoogleApiClient: requestLocationUpdates(...)");
                                        LocationRequest locationRequest = LocationRequest.create();
                                        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                                        // One-second interval and fastest interval with zero
                                        // smallest displacement, so updates are not held back by
                                        // lack of movement.
                                        locationRequest.setInterval(1000);
                                        locationRequest.setFastestInterval(1000);
                                        locationRequest.setSmallestDisplacement(0);

                                        // Looper.myLooper() is the looper of the thread running
                                        // this callback, and updates are delivered on it.
                                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, getGoogleApiLocationListener(), Looper.myLooper());
                                        mLocationListenerConnected = true;
                                    }
                                }

                                // The native manager is used only when no Google listener was just
                                // registered and startLocationClient set up a manager.
                                if (!mLocationListenerConnected && mLocationManager != null) {
                                    Log.d(LOG_TAG, "mLocationManager: requestLocationUpdates(...)");
                                    mLocationManager.requestLocationUpdates("gps", 1000, 0, mLocationManagerLocationListener, Looper.myLooper());
                                    mLocationListenerConnected = true;
                                }

                                // Recording starts only if a listener is registered; when neither
                                // client is ready, nothing is sent to the host.
                                if (mLocationListenerConnected && startRecordingOnSuccess) startRecording(gpsConnectedAtStart);

                            } catch (SecurityException exception) {
                                // A permission revoked between the check and the request lands
                                // here; it is logged and recording does not start.
                                Log.e(LOG_TAG, "SecurityException: Location permissions denied", exception);
                            }
                        },
                        () -> Log.i(LOG_TAG, "Location permission denied. Cannot connect location listener.")
                );
    }

    private void startRecording(boolean gpsConnectedAtStart) {
        // Needs mOnRecordClickListener, which is set only while attached to a host that implements
        // it; the view argument is always null from here.
        mOnRecordClickListener.onRecordClick(this, null, gpsConnectedAtStart);
    }
    private void startRecording() {
        startRecording(true);
    }

    @Override
    public void onRetrieved(@Nullable UserProfile userProfile) {
        // May be null; startLocationClient then falls back to the default location client type.
        mUserProfile = userProfile;
    }

    /**
     * Option row holder that also keeps the description view of the name, description and switch
     * layout used for the GPS row.
     */
    public static class DescribedOptionViewHolder extends OptionViewHolder {
        public final TextView optionDescriptionView;
        public DescribedOptionViewHolder(final int optionId, final View rootView, final TextView optionNameView, final TextView optionDescriptionView, final View optionValueView, final OptionValueViewFiller viewFiller) {
            super(optionId, rootView, optionNameView, optionValueView, viewFiller);
            this.optionDescriptionView = optionDescriptionView;
        }
    }
}
