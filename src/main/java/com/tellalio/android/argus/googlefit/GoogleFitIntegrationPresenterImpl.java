/*
 * Presenter for the integration screen. It reads from the service whether the integration is
 * enabled, mirrors that into a status code and the connect/disconnect buttons on the view, and
 * logs analytics events. Connect and disconnect requests subscribe to the service's reactive
 * results and send each outcome to the view. Every subscription is kept in one composite, so
 * onDestroy can dispose them all before dropping the activity and view references.
 */
package com.tellalio.android.argus.googlefit;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.events.FBLogEventsHelper;
import com.tellalio.android.argus.utils.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class GoogleFitIntegrationPresenterImpl implements GoogleFitIntegrationContract.Presenter {

    private final GoogleFitService service;
    private final FBLogEventsHelper fbLogger;
    /**
     * Holds the connect and disconnect subscriptions; clearing it in onDestroy disposes them, so
     * their callbacks no longer touch the nulled view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private AppCompatActivity activity;
    private GoogleFitIntegrationContract.View view;

    public GoogleFitIntegrationPresenterImpl(AppCompatActivity activity, GoogleFitIntegrationContract.View view) {
        this.activity = activity;
        this.view = view;
        service = new GoogleFitServiceImpl();
        fbLogger = new FBLogEventsHelper(activity.getApplicationContext());
    }

    @Override
    public void onCreate(String moreTab) {
        boolean isEnabled = service.isIntegrationEnabled();
        presentConnectionStatus(isEnabled);
        logEventGoogleFitScreenOpened(moreTab);
    }

    private void logEventGoogleFitScreenOpened(String moreTab) {
        Map<String, Object> googleFitOpenedData = new HashMap<>();
        googleFitOpenedData.put("More Tab", moreTab);
        fbLogger.logEvent("Google Fit Menu Opened", googleFitOpenedData);
    }

    private void presentConnectionStatus(boolean isEnabled) {
        // status 0 means connected, 2 means disconnected
        int status = isEnabled ? 0 : 2;
        view.setConnectionStatus(status);
        view.setConnectionButtonVisible(!isEnabled);
        view.setDisconnectButtonVisible(isEnabled);
    }

    @Override
    public void onResume() {
        boolean isEnabled = service.isIntegrationEnabled();
        // When the integration is off, the screen keeps whatever onCreate or the last event
        // showed; only an enabled integration is re-read and redrawn.
        if (!isEnabled) {
            return;
        }
        checkActualConnectionState();
    }

    private void checkActualConnectionState() {
        boolean isEnabled = service.isIntegrationEnabled();
        presentConnectionStatus(isEnabled);
    }

    @Override
    public void onDestroy() {
        // Disposal comes before nulling the references, so a result arriving later cannot reach a
        // null view.
        disposables.clear();
        activity = null;
        view = null;
    }

    @Override
    public void onConnectionRequest() {
        // The event is logged when the request starts, before the outcome is known.
        fbLogger.logEvent("GoogleFit Connect");
        disposables.add(
            service.enableIntegration(activity)
                .subscribe(this::onGoogleFitConnectionEvent,
                    throwable -> {
                        Log.e(throwable);
                        view.showGoogleFitError();
                    }));
    }

    private void onGoogleFitConnectionEvent(GoogleFitConnectionEvent event) {
        switch (event) {
            case CONNECTED:
                onConnected();
                break;
            case DISCONNECTED:
                onDisconnected();
                break;
            case INTERNET_FAILURE:
                view.showOfflineError();
                break;
            // A missing permission falls through to the authorization case, so both show the same
            // error; an event not listed in the switch changes nothing.
            case MISSING_ANDROID_PERMISSION:
            case AUTHORIZATION_FAILURE:
                view.showAuthorizationError();
                break;
            case PLAY_SERVICES_FAILURE:
                view.showGoogleFitError();
        }
    }

    private void onConnected() {
        // Gives the same view state as presentConnectionStatus(true): status 0, disconnect shown,
        // connect hidden.
        view.setConnectionStatus(0);
        view.setDisconnectButtonVisible(true);
        view.setConnectionButtonVisible(false);
    }

    private void onDisconnected() {
        view.setConnectionStatus(2);
        view.setDisconnectButtonVisible(false);
        view.setConnectionButtonVisible(true);
    }

    @Override
    public void onDisconnectRequest() {
        // The view switches to disconnected, and the event is logged, only after the service
        // completes; an error is only logged and leaves the view as it was.
        Disposable disable = service.disableIntegration(activity)
            .subscribe(
                () -> {
                    onDisconnected();
                    fbLogger.logEvent("GoogleFit Disconnect");
                },
                throwable -> Log.e(throwable));
        disposables.add(disable);
    }
}
