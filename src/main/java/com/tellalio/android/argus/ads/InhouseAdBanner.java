/*
 * Shows in-house ad banners in a non-swipeable pager inside a FrameLayout. The banner set comes
 * once from AZB.getMonitorBannerSet and supplies the banner list, a randomize flag, a rotation
 * rule and a period in seconds. Under CAROUSEL a handler task advances the pager every period and
 * reschedules itself, wrapping back to the first page. Under ON_APP_OPEN or ON_VIEW_REVISITED,
 * onPause stores the index of the next banner in preferences, and the next adapter setup starts
 * from that index.
 */
package com.tellalio.android.argus.ads;

import static com.tellalio.android.argus.main_menu.ads.RotationalRule.CAROUSEL;
import static com.tellalio.android.argus.main_menu.ads.RotationalRule.ON_APP_OPEN;
import static com.tellalio.android.argus.main_menu.ads.RotationalRule.ON_VIEW_REVISITED;
import static java.util.Objects.nonNull;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tellalio.android.argus.databinding.ViewInhouseBannerBinding;
import com.tellalio.android.argus.main_menu.ads.AdsAdapter;
import com.tellalio.android.argus.main_menu.ads.RotationalRule;
import com.tellalio.android.argus.preferences.IHRPreferences;
import com.tellalio.android.argus.preferences.IHRPreferencesImpl;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.Pausable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;

public class InhouseAdBanner extends FrameLayout implements Pausable {

    private AdsAdapter adapter;

    private final static String ST_BANNER = "st_banner";
    private final static String IHR_BANNER = "ihr_banner";
    private ViewInhouseBannerBinding binding;
    private Handler timerHandler;
    private String appName = "";
    /**
     * Stays null until the banner set holds a "banners" entry.
     */
    private ArrayList<HashMap<String, Object>> bannerData = null;
    private int randomize;
    /**
     * Read from the banner set only under CAROUSEL; otherwise it stays 0.
     */
    private int rotationPeriod;
    /**
     * Null until a banner set loads; EnumSet.contains(null) returns false, so onPause then skips
     * saving an index.
     */
    private RotationalRule rotationalRule;
    private HashMap<String, Object> bannerSet;
    private IHRPreferences prefs;

    /**
     * Advances one page and reschedules itself through startRotatingBanner, so rotation repeats
     * until stopRotatingBanner clears the handler.
     */
    private Runnable switchAdTask = new Runnable() {
        @Override
        public void run() {
            if (null != binding.inhouseAdPager) {

                int currentAd = binding.inhouseAdPager.getCurrentItem();

                int nextAd = (nonNull(binding.inhouseAdPager.getAdapter()) ?
                        getNextAdPage(currentAd) : currentAd);

                binding.inhouseAdPager.setCurrentItem(nextAd);
            }

            startRotatingBanner(this);
        }
    };

    private int getNextAdPage(int currentAd) {
        // Wraps around: with 3 pages, page 2 gives (2 + 1) % 3 = 0. It needs an adapter with at
        // least one page, or the division fails.
        return (currentAd + 1) % binding.inhouseAdPager.getAdapter().getCount();
    }


    public InhouseAdBanner(Context context) {
        super(context);
        init();
    }

    public InhouseAdBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InhouseAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InhouseAdBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        // Inflated without attaching and then added, so the binding root becomes this layout's
        // single child.
        binding = ViewInhouseBannerBinding.inflate(LayoutInflater.from(getContext()), this, false);
        addView(binding.getRoot());
        // The no-argument Handler uses the constructing thread's Looper, so the view must be
        // created on a looper thread.
        timerHandler = new Handler();
        prefs = new IHRPreferencesImpl();
    }


    @Override
    public void onPause() {
        stopRotatingBanner();

        if (EnumSet.of(ON_APP_OPEN, ON_VIEW_REVISITED).contains(rotationalRule)) {
            saveNextAdIndexToDisplay();
        }
    }

    private void saveNextAdIndexToDisplay() {
        int index = binding.inhouseAdPager.getCurrentItem();
        // Saves the page after the current one; showing page 1 of 3 saves 2, so the next visit
        // opens on a different banner.
        prefs.setNextAdIndex(getNextAdPage(index));
    }


    @Override
    public void onResume() {
        // Restarts rotation only under CAROUSEL, because startRotatingBanner posts nothing for
        // other rules.
        startRotatingBanner(switchAdTask);
    }

    @SuppressWarnings("unchecked")
    public void initializeBannerData(AdsListener adsAdapterListener) {
        // The banner set and its settings are fetched once per view; later calls reuse them.
        if (null == bannerSet) {
            loadBannerData();
        }

        if (bannerSet != null && bannerSet.containsKey("banners")) {
            bannerData = (ArrayList<HashMap<String, Object>>) bannerSet.get("banners");
        }

        // the adapter gets a copy of the banner data
        final ArrayList<HashMap<String, Object>> copy = nonNull(bannerData) ?
                new ArrayList<>(bannerData) : null;

        // Without banner data no adapter is set and no rotation starts.
        if (copy != null) {

            setupAdsAdapter(adsAdapterListener, copy);
        }
    }

    private void setupAdsAdapter(AdsListener adsAdapterListener, ArrayList<HashMap<String, Object>> copy) {
        // Only the value 1 turns randomizing on; a missing key counts as 0.
        boolean mShouldRandomize = randomize == 1;

        // previously stored randomization setting, compared to tell the adapter whether it changed
        boolean shouldRenewIndex = prefs.getRandomizeAds();

        prefs.setRandomizeAds(mShouldRandomize);

        // The last argument is true when the setting changed; for example a stored false and a
        // randomize of 1 give true.
        adapter = new AdsAdapter(getContext(), copy, prefs, adsAdapterListener,
                                        mShouldRandomize, appName, mShouldRandomize != shouldRenewIndex);

        binding.inhouseAdPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Swiping is off, so pages change only through setCurrentItem from this class.
        binding.inhouseAdPager.disableScroll(true);

        // Falls back to page 0 when no index was saved.
        int nextAdIdx = prefs.getNextAdIndex(0);
        binding.inhouseAdPager.setCurrentItem(nextAdIdx);

        startRotatingBanner(switchAdTask);
    }

    public void initializeBannerData(String appName, AdsListener adsAdapterListener) {
        // Stored before delegating so the adapter receives the name.
        this.appName = appName;
        initializeBannerData(adsAdapterListener);
    }

    private void startRotatingBanner(Runnable timerTask) {
        // Clearing first keeps at most one pending task, because removeCallbacksAndMessages(null)
        // drops every message posted on this handler.
        stopRotatingBanner();
        if (CAROUSEL == rotationalRule) {
            // The period is in seconds; 5 gives 5000 ms. A CAROUSEL set without "rotationPeriod"
            // gives a 0 ms delay, so pages advance on every pass of the message loop.
            timerHandler.postDelayed(timerTask, rotationPeriod * 1000);
        }
    }

    private void stopRotatingBanner() {
        timerHandler.removeCallbacksAndMessages(null);
    }


    @SuppressWarnings({"unchecked"})
    private void loadBannerData() {
        bannerSet = AZB.getMonitorBannerSet();
        if (null != bannerSet) {
            // Each value is cast from Object, so it must be an Integer or the cast throws
            // ClassCastException.
            randomize = bannerSet.containsKey("randomize") ?
                    (int) bannerSet.get("randomize") : 0;

            int rotationRule = bannerSet.containsKey("rotationRule") ?
                    (int) bannerSet.get("rotationRule") : 0;
            rotationalRule = RotationalRule.fromInt(rotationRule);

            if (CAROUSEL == rotationalRule) {
                rotationPeriod = bannerSet.containsKey("rotationPeriod") ?
                        (int) bannerSet.get("rotationPeriod") : 0;
            }
        }
    }

}
