/*
 * Builds a RateUsController over app-context preferences, using CustomRateUsDialogPresenter and
 * FitnessBuddyDialogShowCriteria, and forwards show, check and destroy calls to it. The optional
 * map goes to both the presenter and the controller, and its presence decides which show overload
 * is used.
 */
package com.tellalio.android.argus.rate;

import android.content.Context;

import com.tellalio.android.argus.rate.TechnicalSupportPresenter.Screen;
import com.tellalio.android.argus.utils.AppContextProvider;

import java.util.Map;

public class FBRateUsController {
    private final RateUsController controller;
    private final Map<String, Object> map;

    public FBRateUsController() {
        this(null);
    }

    public FBRateUsController(Map<String, Object> map) {
        Context context = AppContextProvider.getContext();
        controller = new RateUsController(context,
                new CustomRateUsDialogPresenter(map),
                new FitnessBuddyDialogShowCriteria(new RateUsSharedPreferences(context)),
                map);
        this.map = map;
    }

    public void showRateUsDialog(Screen screen) {
        // With no map, the single-argument show is used; otherwise the map is passed along for the
        // map-driven dialog.
        if (map == null)
            controller.showRateUsDialog(screen);
        else
            controller.showRateUsDialog(screen, map);
    }

    public boolean shouldShowRateUsDialog() {
        return controller.shouldShowRateUsDialog();
    }

    public void onDestroy(){
        controller.onDestroy();
    }
}
