/*
 * Each factory keeps the package to upgrade to, and create returns a listener that the span
 * controls consult before switching span. isLocked decides for each controller from the paid-app
 * flag, the user's premium status and the span type. It runs both when a span view is set up, to
 * dim the view, and when a span is picked, to allow or refuse the switch. A refused switch shows
 * an upgrade dialog whose positive button calls upgrade.
 */
package com.tellalio.android.argus.main_menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.TellalioEventBus;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.insights.IHRInsightsStatisticsFragment;
import com.tellalio.android.argus.paid.PaidFeaturesHelper;
import com.tellalio.android.argus.utils.span_range.OnTimeSpanRangeChangedListener;
import com.tellalio.android.argus.utils.span_range.SpanType;
import com.tellalio.android.argus.utils.span_range.TimeSpanRangeController;

import hell.views.Checkable;

/**
 * Builds span listeners for statistics screens: day and week spans are free, month and year spans
 * need premium. A free user choosing a locked span is asked to upgrade instead.
 */
public final class TimeSpanChangeListenerFactory {
    /**
     * Half opacity marks a locked span; unlocked spans are set back to full opacity, so a view
     * reused after the user gains premium shows normally.
     */
    private static final float LOCKED_SPAN_ALPHA = 0.5f;

    private final String upgradePackageName;

    private TimeSpanChangeListenerFactory(String upgradePackageName) {
        this.upgradePackageName = upgradePackageName;
    }

    /**
     * @param upgradePackageName the app that unlocks the spans; this app's own package opens its
     *                           premium screen, another package its store page.
     */
    public static TimeSpanChangeListenerFactory promptingUpgradeTo(String upgradePackageName) {
        return new TimeSpanChangeListenerFactory(upgradePackageName);
    }

    public OnTimeSpanRangeChangedListener create(final Resources resources) {
        return new OnTimeSpanRangeChangedListener() {
            @Override
            public boolean shouldChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment fragment,
                                                               TimeSpanRangeController controller) {
                // Returning true lets the controller change without any prompt.
                if (!isLocked(controller)) {
                    return true;
                }
                // A null or finishing activity gets no dialog, but the switch is still refused.
                if (activity != null && !activity.isFinishing()) {
                    new AlertDialog.Builder(activity)
                            .setTitle(resources.getString(R.string.dialog_please_upgrade_title))
                            .setMessage(resources.getString(R.string.dialog_please_upgrade_message))
                            .setNegativeButton(android.R.string.cancel, null)
                            .setPositiveButton(resources.getString(R.string.action_upgrade), (dialog, which) -> upgrade(activity))
                            .show();
                }
                // False keeps the current span even after the user taps Upgrade; the span stays
                // locked until isLocked sees the paid-app flag or premium.
                return false;
            }

            @Override
            public void onChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment fragment,
                                                        TimeSpanRangeController controller) {
            }

            @Override
            public void setupTimeSpanRangeViewForController(Activity activity, IHRInsightsStatisticsFragment fragment,
                                                            TimeSpanRangeController controller, Checkable checkable) {
                // Only checkables that are Views can be dimmed; any others are left as they are.
                if (checkable instanceof View) {
                    ((View) checkable).setAlpha(isLocked(controller) ? LOCKED_SPAN_ALPHA : 1f);
                }
            }
        };
    }

    private static boolean isLocked(TimeSpanRangeController controller) {
        // A null controller counts as unlocked, and a paid app or premium unlocks every span; for
        // a free user, a WEEK controller gives false and a MONTH controller gives true.
        if (controller == null || PaidFeaturesHelper.isPaidApp() || PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
            return false;
        }
        SpanType spanType = controller.getSpanType();
        return spanType == SpanType.MONTH || spanType == SpanType.YEAR;
    }

    private void upgrade(Activity activity) {
        // A null package or this app's own package opens the in-app premium screen through the
        // event bus.
        if (upgradePackageName == null || upgradePackageName.equals(activity.getPackageName())) {
            TellalioEventBus.premiumScreenRequested(activity);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + upgradePackageName)));
        } catch (ActivityNotFoundException e) {
            // When no app handles market links, the in-app premium screen is the fallback.
            TellalioEventBus.premiumScreenRequested(activity);
        }
    }
}
