package com.tellalio.android.argus.rate;

import android.app.Activity;

import com.tellalio.android.argus.rate.TechnicalSupportPresenter.Screen;

import java.util.Map;

/**
 * The star-rating dialog worded by the remote rater configuration ("two_step_rater_v1"); without a
 * configuration it uses the layout's own texts.
 */
public class CustomRateUsDialogPresenter extends RateUsDialogPresenter {
    private final Map<String, Object> raterData;

    public CustomRateUsDialogPresenter(Map<String, Object> raterData) {
        this.raterData = raterData;
    }

    @Override
    public void showDialog(Screen screen) {
        Activity activity = screen.getActivity();
        if (activity == null) {
            return;
        }
        showDialog(screen, getDialogTitle(activity, getDialogTitle(activity), raterData),
                getDialogPositiveLabel(activity), getDialogNegativeLabel(activity), raterData);
    }
}
