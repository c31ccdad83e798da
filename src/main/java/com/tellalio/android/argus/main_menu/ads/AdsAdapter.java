/*
 * Builds one ViewPager page per ad unit map and shows them in an order kept as a list of indexes
 * into that list, stored in preferences under the app name. The constructor loads the stored
 * indexes and regenerates them, shuffled when randomize is set, if asked to or if their count
 * differs from the number of ad units. instantiateItem maps a page position through that list,
 * inflates the ad layout, fills text, colors and the background image from optional map keys, and
 * wires taps to analytics, the purchase flow and the premium screen. Each page's click
 * subscription is kept by position so destroyItem can dispose it when the pager drops the page.
 */
package com.tellalio.android.argus.main_menu.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.ads.AdsListener;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.preferences.IHRPreferences;
import com.tellalio.android.argus.premium.PremiumPurchaseActivity;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.Globals;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.utils.picasso.RoundedCournersAndStrokeTransformation;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.jakewharton.rxbinding2.view.RxView;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shows ads and defines callbacks
 */
public class AdsAdapter extends PagerAdapter {
    private static final String KEY_PRODUCT_ID = "productIdentifier";

    /**
     * Debounce window for page taps. A burst of taps less than 500 ms apart yields one action,
     * fired 500 ms after the last tap. The action is then delivered on the main thread.
     */
    private static final int DELAY_FOR_ITEM_VIEW_CLICK_MS = 500;

    /**
     * Cleared by onDestroy, so pages must not be built after that call.
     */
    private Context mContext;
    /**
     * Keys of each map drive what a page shows, such as "title", "text", "analytics",
     * "bannerURLString" and "buttonColor".
     */
    private final ArrayList<HashMap<String, Object>> adUnits;
    private final boolean randomize;
    private final IHRPreferences prefs;
    /**
     * Shared by all pages and overwritten on each tap of an ad that has an "analytics" entry.
     */
    private HashMap<String, Object> bannerAnalyticsData;
    /**
     * Kept between taps, so an ad without analytics passes on the selection screen of the last ad
     * tapped that had one.
     */
    private String selectionScreen = "";
    private AdsListener listener;
    private static final String DEFAULT_APP_NAME = "default";
    /**
     * Maps page position to an index into adUnits; for adUnits of size 3 it could be [2, 0, 1].
     */
    private List<Integer> adsIndexes = new ArrayList<>();
    private static final String LOG_TAG = AdsAdapter.class.getSimpleName();
    private static final String SELECTION_SCREEN = "Selection Screen";
    private static final String PREMIUM_SELECT = "AA_Application Premium Select";

    /**
     * Keyed by page position, the same key that destroyItem uses to look up the subscription.
     */
    private final HashMap<Integer, Disposable> disposablesPerItemIndex = new HashMap<>();

    /**
     * @param adUnits       ad units
     * @param listener      action listener for logging stats and premium purchase
     * @param randomDisplay whether to randomize ads or not
     */
    public AdsAdapter(Context context, ArrayList<HashMap<String, Object>> adUnits, IHRPreferences prefs,
                      AdsListener listener, boolean randomDisplay, String appName, boolean regenerateIndexes) {
        this.mContext = context;
        this.adUnits = adUnits;
        // Falls back to AdsListener.NULL so later calls need no null checks; onDestroy restores
        // it.
        this.listener = listener == null ? AdsListener.NULL : listener;
        this.randomize = randomDisplay;
        // A null or empty app name shares the "default" preferences key.
        if (TextUtils.isEmpty(appName)) {
            appName = DEFAULT_APP_NAME;
        }
        this.prefs = prefs;
        initializeAdsIndexesLogic(appName, regenerateIndexes);
    }

    private void initializeAdsIndexesLogic(String appName, boolean regenerateIndexes) {
        adsIndexes = loadAsIndexes(appName);
        // Regenerates when asked or when the stored count no longer matches: 4 ad units and 3
        // stored indexes give 0..3, shuffled if randomize is set, which are then saved back.
        if (regenerateIndexes || adUnits.size() != adsIndexes.size()) {
            adsIndexes = regenerateAdIndexes();
            saveIndexes(adsIndexes, appName);
        }
    }

    private void saveIndexes(List<Integer> adsIndexes, String appName) {
        // Converts each index to a string because preferences store a set of strings.
        List<String> adsIndexesAsString = Observable.fromIterable(adsIndexes)
                .map(String::valueOf)
                .toList()
                .blockingGet();

        // Stored as a set, so duplicates collapse and the stored order is not kept.
        prefs.setAppIndexes(appName, new HashSet<>(adsIndexesAsString));
    }

    private List<Integer> regenerateAdIndexes() {
        // Produces 0 to size - 1 in order, or an empty list when there are no ad units.
        List<Integer> regeneratedAdIndexes = Observable.range(0, adUnits.size()).toList().blockingGet();

        if (randomize) {
            Collections.shuffle(regeneratedAdIndexes);
        }

        return regeneratedAdIndexes;
    }

    private List<Integer> loadAsIndexes(String appName) {
        // Reads the stored strings back as integers in the set's iteration order; with nothing
        // stored the list is empty, which differs in size from any non-empty adUnits and so forces
        // regeneration.
        return Observable
                .fromIterable(prefs.getAppIndexes(appName, Collections.emptySet()))
                .map(Integer::valueOf)
                .toList()
                .blockingGet();
    }

    @Override
    public int getCount() {
        return adUnits.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // The pager position goes through the index list: with [2, 0, 1], position 0 shows
        // adUnits[2].
        final int adsDataPosition = adsIndexes.get(position);
        final HashMap<String, Object> adData = adUnits.get(adsDataPosition);
        String adId = adData != null && adData.containsKey("id") ? (String) adData.get("id") : null;
        Object object = setupInHouseAdView(container, adData, adId, position);
        if (object == null) {
            Log.e(LOG_TAG, "item returned is null!");
        }
        return object;

    }

    private Object setupInHouseAdView(final ViewGroup container, final HashMap<String, Object> ad, String azbAdId, int position) {
        // Inflated without a parent and added to the container further down.
        View viewItself = LayoutInflater.from(mContext).inflate(R.layout.view_ihr_azb_ad, null);

        // Only taps on the whole page go through this debounced subscription; the button and close
        // icon below have their own plain listeners.
        Disposable disposable = RxView
                .clicks(viewItself)
                .debounce(DELAY_FOR_ITEM_VIEW_CLICK_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {

                    // send analytics first
                    if (ad.containsKey("analytics")) {
                        final Bundle params = new Bundle();
                        bannerAnalyticsData = (HashMap<String, Object>) ad.get("analytics");

                        // An event is logged only when the analytics map has a "Selection Screen"
                        // entry; its "event" entry names the event, else PREMIUM_SELECT is used.
                        if (bannerAnalyticsData != null && bannerAnalyticsData.containsKey(SELECTION_SCREEN)) {
                            params.putString(SELECTION_SCREEN, bannerAnalyticsData.get(SELECTION_SCREEN).toString());
                            selectionScreen = bannerAnalyticsData.get(SELECTION_SCREEN).toString();

                            if (bannerAnalyticsData.containsKey("event")) {
                                listener.logEvent(bannerAnalyticsData.get("event").toString(), params);
                            } else {
                                listener.logEvent(PREMIUM_SELECT, params);
                            }
                        }
                    }

                    // A banner URL goes to openButtonURL; otherwise the AZB product id is
                    // purchased, with null passed on as "".
                    if (ad.containsKey("bannerURLString")) {
                        openButtonURL((String) ad.get("bannerURLString"), selectionScreen);
                    } else {
                        String productID = AZB.getProductId() == null ? "" : AZB.getProductId();
                        listener.purchaseProduct(productID);
                    }
                });

        disposablesPerItemIndex.put(position, disposable);

        TextView headerText = viewItself.findViewById(R.id.ad_title);
        TextView bodyText = viewItself.findViewById(R.id.ad_text);
        TextView callToActionText = viewItself.findViewById(R.id.housead_calltoaction);
        ImageView imageView = viewItself.findViewById(R.id.ad_imageView);
        TextView buttonText = viewItself.findViewById(R.id.btntext);
        RelativeLayout buttonView = viewItself.findViewById(R.id.btnView);

        // Every text field is set only when its key exists, and its color only inside that branch,
        // so a color with no matching text is ignored.
        if (ad.containsKey("title")) {
            headerText.setText((String) ad.get("title"));
            if (ad.containsKey("titleColor")) {
                setTextColorFromAZB(ad, "titleColor", headerText);
            }
        }
        if (ad.containsKey("text")) {
            bodyText.setText((String) ad.get("text"));
            if (ad.containsKey("textColor")) {
                setTextColorFromAZB(ad, "textColor", bodyText);
            }
        }
        if (ad.containsKey("callToAction")) {
            callToActionText.setText((String) ad.get("callToAction"));
        }
        if (ad.containsKey("buttonText")) {
            buttonText.setText((String) ad.get("buttonText"));
            if (ad.containsKey("buttonTextColor")) {
                setTextColorFromAZB(ad, "buttonTextColor", buttonText);
            }
            if (ad.containsKey("buttonColor")) {
                // Accepts colors with or without the leading '#': "FF8800" becomes "#FF8800";
                // Color.parseColor throws IllegalArgumentException on a malformed value.
                if (ad.get("buttonColor").toString().contains("#")) {
                    Globals.changeDrawableBackgroundFromAZB(buttonView, Color.parseColor(ad.get("buttonColor").toString()));
                } else {
                    Globals.changeDrawableBackgroundFromAZB(buttonView, Color.parseColor("#" + ad.get("buttonColor").toString()));
                }
            }
        }
        if (ad.containsKey("backgroundURLString")) {
            Uri parse = Uri.parse((String) ad.get("backgroundURLString"));
            if (parse != null) {
                // Loads at high priority, scaled to fit and center-cropped, with a rounded-corner
                // transformation of 3.0.
                PicassoImageLoader.getInstance()
                        .load(parse.toString())
                        .priority(Picasso.Priority.HIGH)
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCournersAndStrokeTransformation(3.0F, mContext))
                        .into(imageView);
            }
        }
        // Unlike the page tap, this is not debounced and logs no event; it only refreshes
        // selectionScreen and does nothing without a "buttonURLString".
        buttonView.setOnClickListener(v -> {
            if (ad.containsKey("analytics")) {
                bannerAnalyticsData = (HashMap<String, Object>) ad.get("analytics");
                if (bannerAnalyticsData != null && bannerAnalyticsData.containsKey(SELECTION_SCREEN)) {
                    selectionScreen = bannerAnalyticsData.get(SELECTION_SCREEN).toString();
                }
            }
            if (ad.containsKey("buttonURLString")) {
                openButtonURL((String) ad.get("buttonURLString"), selectionScreen);
            }
        });

        // The view is added to the container and also returned as the page key, which
        // isViewFromObject compares by identity.
        container.addView(viewItself);
        CenteredCustomFontView imageViewClose = viewItself.findViewById(R.id.ad_view_banner_close);
        imageViewClose.setText(ArgusIconMap.getInstance().get("close"));
        // The close icon opens the premium purchase screen and logs a premium event.
        imageViewClose.setOnClickListener(v -> {
            PremiumPurchaseActivity.start(mContext);
            listener.logPremiumEvent();
        });

        return viewItself;
    }

    private void setTextColorFromAZB(HashMap<String, Object> ad, String key, TextView view) {
        // Same '#' handling as the button color: a value lacking it gets it prepended before
        // parsing.
        if (ad.get(key).toString().contains("#")) {
            view.setTextColor(Color.parseColor(ad.get(key).toString()));
        } else {
            view.setTextColor(Color.parseColor("#" + ad.get(key).toString()));
        }
    }

    private void openButtonURL(String buttonUrlString, String selectionScreen) {
        if ("//branchInvite".equals(buttonUrlString)) {
            throw new RuntimeException("Branch SDK removed!");
        } else {
            Uri parse = Uri.parse(buttonUrlString);
            // Takes the product id from the productIdentifier query parameter, so a query
            // productIdentifier=abc yields "abc"; without it null goes to purchaseProduct.
            String productIdentifier = parse.getQueryParameter(KEY_PRODUCT_ID);
            Bundle params = new Bundle();
            params.putString(PremiumPurchaseActivity.BUY_PRODUCT_IDENTIFIER, productIdentifier);
            listener.purchaseProduct(productIdentifier);
            // Logs the premium page view with the selection screen passed in by the caller.
            new CleverTapEventsLogger().logPremiumPageEvents("Premium Page Viewed", selectionScreen);
        }
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        // The cast requires the inflated layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);
        final Disposable disposable = disposablesPerItemIndex.get(position);
        if (disposable != null) {
            disposable.dispose();
        }
    }


    /**
     * Clears the very list passed to the constructor, so getCount drops to 0 and the caller's list
     * is emptied as well.
     */
    public void onDestroy() {
        mContext = null;
        adUnits.clear();
        listener = AdsListener.NULL;
    }

}
