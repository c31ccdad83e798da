package com.tellalio.android.argus.rate;

import android.app.Activity;
import android.content.Context;

import com.tellalio.android.argus.rate.TechnicalSupportPresenter.Screen;

import java.util.Map;

/**
 * Counts the user's significant actions and shows the "rate us" dialog when the show criteria
 * allow it. A shown dialog is remembered, so the criteria do not offer it again for this version.
 */
public class RateUsController {
    private final RateUsSharedPreferences preferences;
    private DialogPresenter presenter;
    private final DialogShowCriteria criteria;
    private final Map<String, Object> raterData;

    /**
     * For reporting events only; the dialog uses the default texts and criteria.
     */
    public RateUsController(Context context) {
        this(context, new RateUsDialogPresenter(),
                new TellalioDialogShowCriteria(new RateUsSharedPreferences(context)), null);
    }

    public RateUsController(Context context, DialogPresenter presenter, DialogShowCriteria criteria,
                            Map<String, Object> raterData) {
        this.preferences = new RateUsSharedPreferences(context.getApplicationContext());
        this.presenter = presenter;
        this.criteria = criteria;
        this.raterData = raterData;
    }

    /**
     * Each distinct event name counts once.
     */
    public void reportSignificantEvent(String eventName) {
        preferences.reportSignificantEvent(eventName);
    }

    public boolean shouldShowRateUsDialog() {
        return criteria.shouldShowRateDialog();
    }

    public void showRateUsDialog(Screen screen) {
        if (presenter == null || screen.getActivity() == null) {
            return;
        }
        presenter.showDialog(screen);
        preferences.rateDialogShowed();
    }

    public void showRateUsDialog(Screen screen, Map<String, Object> raterData) {
        Activity activity = screen.getActivity();
        if (presenter == null || activity == null) {
            return;
        }
        Map<String, Object> data = raterData != null ? raterData : this.raterData;
        presenter.showDialog(screen, presenter.getDialogTitle(activity, presenter.getDialogTitle(activity), data),
                presenter.getDialogPositiveLabel(activity), presenter.getDialogNegativeLabel(activity), data);
        preferences.rateDialogShowed();
    }

    public void onDestroy() {
        presenter = null;
    }
}
