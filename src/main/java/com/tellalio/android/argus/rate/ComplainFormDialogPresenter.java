/*
 * Extends the complaint prompt so that tapping yes leads to a web feedback form, opened in a
 * full-screen web view, for the current user. getPositiveListener logs the feedback events as soon
 * as the listener is built, which happens while the dialog is being assembled rather than on tap.
 * The returned listener starts a profile lookup with this presenter as the callback. onRetrieved
 * then opens the form URL.
 */
package com.tellalio.android.argus.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.tellalio.android.FullScreenWebViewActivity;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.facebook.appevents.AppEventsLogger;

public class ComplainFormDialogPresenter extends ComplaintScreenPresenter implements UserProfileRetriever.UserRetrieveListener {
    private AppEventsLogger mEventsLogger;
    private static final String FORM_TEMPLATE_URL = "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=sf_link";

    @Override
    public DialogInterface.OnClickListener getPositiveListener(TechnicalSupportPresenter.Screen screen) {
        Context context = screen.getActivity();
        // Falls back to the app-wide context when the screen has no activity, so the Facebook
        // logger can still be created.
        mEventsLogger = AppEventsLogger.newLogger(context != null ? context
                : AppContextProvider.getContext());

        // Logged before any button is pressed, so these events count prompts shown, not taps.
        mEventsLogger.logEvent("Rater_Feedback");
        logCleverTapEvent("Rater - Leave Feedback");

        // The profile lookup is deferred until the tap; the result arrives later through
        // onRetrieved on this same presenter.
        return (dialog, which) -> requestUserProfile();
    }

    private static void logCleverTapEvent(String eventName) {
        CleverTapEventsLogger eventsLogger = new CleverTapEventsLogger();
        eventsLogger.logEvent(eventName);
    }

    private void requestUserProfile() {
        // A fresh retriever is made for each tap, with this presenter registered as its listener
        // before retrieval starts.
        UserProfileRetriever userProfileRetriever = new UserProfileRetriever();
        userProfileRetriever.setRetrieveListener(this);
        userProfileRetriever.retrieveCurrentProfile();
    }

    @Override
    public String getDialogNegativeLabel(Context context) {
        return context.getString(R.string.complain_dialog_no);
    }

    @Override
    public String getDialogPositiveLabel(Context context) {
        return context.getString(R.string.complain_dialog_yes);
    }

    @Override
    public void onRetrieved(UserProfile userProfile) {
        // the template has no format specifiers, so the user data arguments are ignored
        if (userProfile != null) {
            // A null profile opens nothing, so a failed lookup leaves the user with no form and no
            // message.
            FullScreenWebViewActivity.start(Uri.parse(String.format(
                    FORM_TEMPLATE_URL,
                    userProfile.getEmail(),
                    userProfile.getId(),
                    "com.skyhealth.fitnessbuddyandroidfree")), false);
        }
    }
}
