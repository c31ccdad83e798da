/*
 * AZB reads a JSON object of remotely configured app settings and answers typed questions about
 * it. Most entries have the shape {variant, value}, and each getter walks from its key into
 * "value" and returns a sub-map, a list, a flag or a model built from it. Downloaded settings come
 * from AzbService. syncAppSettingsIfNeeded or downloadAppSettings fetches the JSON, then
 * storeSettingsAsync saves it to SharedPreferences, replaces cachedSettings, preloads ad units,
 * and the event bus is told. Most getters use getAPPSettingsForKey, which falls back to a bundled
 * asset copy. Many getters also report the entry's variant to AppEventsLogger and
 * CleverTapEventsLogger on each call.
 */
package com.tellalio.android.argus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;

import com.tellalio.android.argus.TellalioEventBus;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.azb.AzbService;
import com.tellalio.android.argus.azb.AzbServiceImpl;
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenBottomPanelConfig;
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDataConfig;
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDiscountPanelConfig;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.utils.azb_models.AZBRecipeDatabaseDescription;
import com.tellalio.android.argus.utils.azb_models.ChatCountryCode;
import com.tellalio.android.argus.utils.azb_models.DiabetesPlanData;
import com.tellalio.android.argus.utils.azb_models.ProviderCodeData;
import com.tellalio.android.argus.workoutplan.model.PremiumFeatureItem;
import com.facebook.appevents.AppEventsLogger;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.annotations.CheckReturnValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * Holds only static members and static state. Callers need no instance and share one settings
 * cache and one download flag.
 */
public class AZB {

    /**
     * Key of the list that getConfigurationDetails reads from a configuration map.
     */
    private static final String kEY_DETAILS = "details";
    /**
     * Inner key under a localized or plain starterkit value. getStarterKitConfiguration re-exposes
     * its content under KEY_STARTERKIT.
     */
    public static final String KEY_CONFIGURATION = "configuration";
    public static final String KEY_ONBOARDING_SKIP="onboarding-age-gender-skip";
    private static final String KEY_ONBOARDING_FLOW="onboarding-flow";
    public static final String KEY_ALERT_MSG="alertMsg";
    public static final String KEY_BUTTON_MSG="btnMsg";
    public static final String KEY_LASTCHANCE="last-chance";
    public static final String KEY_LASTCHANCE_COUNTER="last-chance-countdownscreen";
    public static final String KEY_LASTCHANCE_PREMIUM_OVERRIDE="Premium-Last-Chance-Override";
    public static final String KEY_LC_WELLNESS_CONVERSATION="corporate-wellness-conversation";
    /**
     * The trailing space is part of the event name. With KEY_PREMIUM_URL the CleverTap event
     * becomes "AZB premium-url".
     */
    public static final String KEY_AZB="AZB ";
    public static final String KEY_REGISTRATION_GIFT="RegistrationGift";
    public static final String KEY_SMART_SCALE_WEIGHT_DETAIL_BANNER_SET="smart_scale_weight_detail_banner_set";
    public static final String KEY_FB_EXERCISE_LIST_BANNER_SET="FB - exercise_list_banner_set";
    public static final String KEY_PURCHASE_CANCELLED_POPUP="purchase_cancelled_popup";
    public static final String KEY_LC_STORE_ITEMS="lifecoin_store_items";
    /**
     * Prefix of the AppEventsLogger event names, joined with " - ". For example, "Aazbvariant -
     * starterkit" for the starter kit variant.
     */
    public static final String AAZB_VARIANT="Aazbvariant";
    public static final String KEY_LC_ONBOARDING_CONVERSATION="onboarding-conversation";
    public static final String KEY_LC_DAILY_REWARD_CONFIG="daily-reward-config";
    public static final String KEY_LC_DAILY_REWARD_TYPE="daily-reward-type";
    public static final String KEY_DAILY_INSIGHTS_PREMIUM_CONVERSION = "daily_insights_premium_conversion";
    public static final String KEY_INSIGHT_REPORT_FREEREPORTS_CONFIG = "insight_report_freereports_config";
    public static final String KEY_DAILY_INSIGHTS_CTA = "daily_insights_cta";
    public static final String KEY_TWO_STEP_RATER = "two_step_rater";
    public static final String KEY_TWO_STEP_RATER_V1 = "two_step_rater_v1";
    public static final String KEY_LAST_CHANCE_TRIAL = "last_chance_trial";
    public static final String KEY_HEALTHLINE_ARTICLES = "healthline_articles";
    public static final String KEY_COUNTDOWN_LAST_CHANCE = "countdown-last-chance";

    private static final String KEY_FB_ONBOARDING_FLOW = "fb_onboarding_flow";
    public static final String KEY_DISPLAY = "display";
    private static final String KEY_CUSTOM_WORKOUT_POPUP = "custom_workout_popup";
    public static final String KEY_INSIGHT_BANNER_SET = "insight_banner_set";
    public static final String KEY_NEW_MEMBER_OFFER = "new_member_offer";
    public static final String KEY_PREMIUM_PROGRAM_FEATURES = "premium_program_features";
    public static final String KEY_NEXT_LESSON_BUTTON = "next_lesson_button";
    public static final String KEY_LAST_CHANCE = "onboarding-last-chance";
    public static final String KEY_PREMIUM_TRIAL = "premium-trial";
    public static final String KEY_PLAN_SETTINGS = "plan-settings";
    public static final String KEY_PREMIUM_SCREEN_CONFIG = "premium_screen_config";
    private static final String KEY_A1C_ENABLED = "a1c-enabled";
    private static final String KEY_OVERRIDE_PROVIDER_CODE_PURCHASE = "override-provider-code-purchase";
    private static final String KEY_PROVIDER_CODE_LOCATION_REQUEST = "provider-code-location-request";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_IHR_ONBOARDING_STARTERKIT = "ihr_onboarding_starterkit";
    private static final String KEY_PREMIUM_BANNERS = "premium-banners";
    private static final String KEY_CALORIE_DETAIL_BANNER = "calories-detail-share-banner";



    /**
     * Builds a new CleverTapEventsLogger on each call and forwards the name and variant string.
     * The first argument is the event name, the second the variant value.
     */
    public static void logCleverTapEvent(String s1, String s2) {

        CleverTapEventsLogger clevertapEventsLogger = new CleverTapEventsLogger();
        clevertapEventsLogger.logAZBVariantsEvent(s1, s2);



    }


    /**
     * Returns the btnWithArgusInstalled map under premium-url → value → 4thTab. It uses the
     * locale-specific copy of value when one exists. It returns null as soon as any level is
     * missing.
     */
    public static HashMap<String,Object>Get4thTab(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_URL);
        // A non-null map from getAPPSettingsForKey is known to contain the key, so the next
        // containsKey check only guards the cast path.
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PREMIUM_URL)) {
            HashMap premiumURLsettings = (HashMap) appsettings.get(KEY_PREMIUM_URL);
            if (premiumURLsettings.containsKey(KEY_VARIANT )) {
                // The variant is logged only when no default session exists, so signed-in users
                // report nothing from this getter.
                if (SessionController.getDefaultSession() == null) {
                    Bundle azbbundle = new Bundle();
                    AppEventsLogger logger = AppEventsLogger.newLogger( AppContextProvider.getContext());
                    azbbundle.putString(KEY_VARIANT, premiumURLsettings.get(KEY_VARIANT).toString());
                    logger.logEvent(AAZB_VARIANT + " - " + KEY_PREMIUM_URL, azbbundle);
                    logCleverTapEvent(KEY_AZB + KEY_PREMIUM_URL,premiumURLsettings.get(KEY_VARIANT).toString());
                }

            }

            if (premiumURLsettings.containsKey(KEY_VALUE )) {
                HashMap premiumurlsettings = (HashMap)premiumURLsettings.get(KEY_VALUE);
                // A localized match replaces the whole value map and is not merged with it. It
                // must carry its own 4thTab entry, or the method returns null even if the plain
                // value has one.
                HashMap lastchance = getLocalizedObjectForObject(premiumurlsettings);
                if(lastchance!=null){
                    premiumurlsettings = lastchance;
                }
                if(premiumurlsettings.containsKey(KEY_4THTAB)){
                    HashMap tabForth = (HashMap) premiumurlsettings.get(KEY_4THTAB);
                    if(tabForth.containsKey(KEY_WITH_ARGUS_INSTALLED)){
                        HashMap lc = (HashMap) tabForth.get(KEY_WITH_ARGUS_INSTALLED);
                        return lc;
                    }
                }
            }
        }
        return  null;
    }

    /**
     * Reads the value flag of override-provider-code-purchase and returns false when the entry or
     * its value is absent. The cast unboxes, so the stored value must be a JSON boolean.
     */
    public static  boolean getProviderCodePurchase(){
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_OVERRIDE_PROVIDER_CODE_PURCHASE);
        if (appsettings == null) return false;

        if (appsettings.containsKey(KEY_OVERRIDE_PROVIDER_CODE_PURCHASE)) {
            HashMap provider_code_purchase = (HashMap) appsettings.get(KEY_OVERRIDE_PROVIDER_CODE_PURCHASE);
            if (provider_code_purchase.containsKey(KEY_VALUE)) {
                return (boolean)(provider_code_purchase.get(KEY_VALUE));

            }
        }
        return false;
    }

    /**
     * Same shape as getProviderCodePurchase but for provider-code-location-request. It defaults to
     * false when the entry or its value is missing.
     */
    public static  boolean getProviderCodeLocationRequest(){
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_PROVIDER_CODE_LOCATION_REQUEST);
        if (appsettings == null) return false;

        if (appsettings.containsKey(KEY_PROVIDER_CODE_LOCATION_REQUEST)) {
            HashMap provider_code_purchase = (HashMap) appsettings.get(KEY_PROVIDER_CODE_LOCATION_REQUEST);
            if (provider_code_purchase.containsKey(KEY_VALUE)) {
                return (boolean)(provider_code_purchase.get(KEY_VALUE));

            }
        }
        return false;
    }

    /**
     * Unlike the provider-code flags, it defaults to true. An absent a1c-enabled entry or an entry
     * without value leaves the feature on.
     */
    public static  boolean getA1CEnabledValue(){
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_A1C_ENABLED);
        if (appsettings == null) return true;

        if (appsettings.containsKey(KEY_A1C_ENABLED)) {
            HashMap value = (HashMap) appsettings.get(KEY_A1C_ENABLED);
            if (value.containsKey(KEY_VALUE)) {
                return (boolean)(value.get(KEY_VALUE));

            }
        }
        return true;
    }

    /**
     * Defaults to true when next_lesson_btn or its value is missing. A present value must be a
     * JSON boolean for the cast to succeed.
     */
    public static boolean getNextLessonBtn(){
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_NEXT_LESSON_BTN);
        if (appsettings == null) return true;

        if (appsettings.containsKey(KEY_NEXT_LESSON_BTN)) {
            HashMap nextlessonbtn = (HashMap) appsettings.get(KEY_NEXT_LESSON_BTN);
            if (nextlessonbtn.containsKey(KEY_VALUE)) {
                return (boolean) nextlessonbtn.get(KEY_VALUE);
            }
        }
        return true;
    }

    /**
     * Returns the params map under premium-url → value, with no locale lookup and no variant
     * logging. The declared String values are not checked, so non-string JSON values pass through
     * the unchecked cast.
     */
    public static HashMap<String,String> GetProductIds() {

        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_URL);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PREMIUM_URL) && appsettings.containsKey(KEY_PREMIUM_URL)) {
            HashMap premiumURLsettings = (HashMap) appsettings.get(KEY_PREMIUM_URL);
            if (premiumURLsettings.containsKey(KEY_VALUE)) {
                premiumURLsettings = (HashMap) premiumURLsettings.get(KEY_VALUE);
                if (premiumURLsettings.containsKey(KEY_PARAMS)) {
                    HashMap params = (HashMap) premiumURLsettings.get(KEY_PARAMS);
                    return  params;
                }
            }

        }
        return null;
    }

    /**
     * Returns the value map of last_chance_trial, or null when the entry has no value.
     */
    public static HashMap<String,Object> getLastChanceTrial(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_LAST_CHANCE_TRIAL);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_LAST_CHANCE_TRIAL) && appsettings.containsKey(KEY_LAST_CHANCE_TRIAL)) {
            HashMap lastchancetrial_variant = (HashMap) appsettings.get(KEY_LAST_CHANCE_TRIAL);
            if(lastchancetrial_variant.containsKey(KEY_VALUE)){
                HashMap variantvalue = (HashMap)lastchancetrial_variant.get(KEY_VALUE);
                return variantvalue;
            }
        }
        return  null;
    }

    /**
     * Returns the value map of the RegistrationGift entry as stored, without localization.
     */
    public static HashMap<String,Object>getRegistrationGift(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_REGISTRATION_GIFT);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_REGISTRATION_GIFT) && appsettings.containsKey(KEY_REGISTRATION_GIFT)) {
            HashMap mySettings = (HashMap) appsettings.get(KEY_REGISTRATION_GIFT);
            if(mySettings.containsKey(KEY_VALUE)){
                HashMap variantvalue = (HashMap)mySettings.get(KEY_VALUE);
                return variantvalue;
            }
        }
        return  null;
    }

    /**
     * Returns the premium-trial value map, or null when the entry lacks value.
     */
    public static HashMap<String,Object> getPremiumTrialFeatures() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_TRIAL);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PREMIUM_TRIAL)) {
            HashMap newpremiumTrial = (HashMap) appsettings.get(KEY_PREMIUM_TRIAL);
            if (newpremiumTrial.containsKey(KEY_VALUE)) {
                return (HashMap) newpremiumTrial.get(KEY_VALUE);
            }
        }
        return null;
    }

    /**
     * Returns the purchase_cancelled_popup value map, or null when the entry lacks value.
     */
    public static HashMap<String,Object> getPremiumCancelledPopup()
    {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_PURCHASE_CANCELLED_POPUP);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PURCHASE_CANCELLED_POPUP)) {
            HashMap newcancelledpopup = (HashMap) appsettings.get(KEY_PURCHASE_CANCELLED_POPUP);
            if (newcancelledpopup.containsKey(KEY_VALUE)) {
                return (HashMap) newcancelledpopup.get(KEY_VALUE);
            }
        }
        return null;
    }

    /**
     * Returns the new_member_offer value map unchanged.
     */
    public static HashMap<String,Object> getGBMemberOffers() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_NEW_MEMBER_OFFER);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_NEW_MEMBER_OFFER)) {
            HashMap gbmemberoffer = (HashMap) appsettings.get(KEY_NEW_MEMBER_OFFER);
            if (gbmemberoffer.containsKey(KEY_VALUE)) {
                return (HashMap) gbmemberoffer.get(KEY_VALUE);
            }
        }
        return null;
    }


    /**
     * The popup data sits one level deeper, under a second welcome_popup key inside value. The
     * path is welcome_popup → value → welcome_popup.
     */
    public static HashMap<String,String> GetWelcomePopupData(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_WELCOME_POPUP);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_WELCOME_POPUP) && appsettings.containsKey(KEY_WELCOME_POPUP)) {
            HashMap welcomepopup = (HashMap) appsettings.get(KEY_WELCOME_POPUP);
            if(welcomepopup.containsKey(KEY_VALUE)){
                HashMap welcomepopupdata = (HashMap)welcomepopup.get(KEY_VALUE);
                if(welcomepopupdata.containsKey(KEY_WELCOME_POPUP)){
                    welcomepopupdata = (HashMap) welcomepopupdata.get(KEY_WELCOME_POPUP);
                    return  welcomepopupdata;
                }
            }
        }
        return  null;
    }

    /**
     * Returns the holiday-promotion-page value map without localization.
     */
    public static HashMap<String,Object> GetHolidayPromotion(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_HOLIDAY_PROMOTION);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_HOLIDAY_PROMOTION) && appsettings.containsKey(KEY_HOLIDAY_PROMOTION)) {
            HashMap holidaypromotionpage = (HashMap) appsettings.get(KEY_HOLIDAY_PROMOTION);
            if(holidaypromotionpage.containsKey(KEY_VALUE)) {
                return (HashMap) holidaypromotionpage.get(KEY_VALUE);
            }
        }
        return  null;
    }

    /**
     * Expects a map shaped like the premium-url value, typically a localized copy, and returns its
     * 4thTab → ads → adUnits list. A cast failure is logged and turned into null.
     */
    public static ArrayList<HashMap<String, Object>> GetLocalizedADUnits(HashMap<String, Object> value) {

        if(value.containsKey(KEY_4THTAB)){
            HashMap<String,Object> tabfouth = (HashMap<String, Object>) value.get(KEY_4THTAB);
            if(tabfouth.containsKey(KEY_ADS)) {
                HashMap<String,Object> tabAds = (HashMap<String, Object>) tabfouth.get(KEY_ADS);
                if(tabAds.containsKey(KEY_AD_UNITS)){
                    try {
                        return (ArrayList<HashMap<String, Object>>) tabAds.get(KEY_AD_UNITS);
                    }catch (Exception ex){
                        Log.wtf(LOG_TAG, "Error getting GetADUnits", ex);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the position of the first entry whose id matches, ignoring case, so "AB1" matches
     * "ab1". It returns -1 when nothing matches. indexOf finds the first element equal to the
     * matched map.
     */
    private static int getIndexOfAdUnit(String id, ArrayList<HashMap<String, Object>> useraddata) {

        for (HashMap<String,Object> localizeddata : useraddata){
            // Entries without an id get "-2". The localized side uses "-1", so two id-less entries
            // never pair up.
            String adID = localizeddata.containsKey("id")?(String)localizeddata.get("id"):"-2";
            if(adID.equalsIgnoreCase(id)){
                return useraddata.indexOf(localizeddata);
            }
        }

        return -1;
    }


    /**
     * Builds the ad unit list from premium-url → value → 4thTab → ads → adUnits. It then overlays
     * any locale-specific units with the same id. Example: base [{id:"a"},{id:"b"}] and a
     * localized list [{id:"B",x:1}] give [{id:"a"},{id:"B",x:1}]. Localized units with no matching
     * id are dropped, not appended.
     */
    public static ArrayList<HashMap<String, Object>> GetADUnits(){

        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_URL);
        ArrayList<HashMap<String, Object>> testObject = null;
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PREMIUM_URL)) {
            HashMap premiumunit = (HashMap<String, Object>) appsettings.get(KEY_PREMIUM_URL);
            if (premiumunit.containsKey(KEY_VALUE)) {
                HashMap premiumUnitValue = (HashMap<String, Object>) premiumunit.get(KEY_VALUE);
                if(premiumUnitValue.containsKey(KEY_4THTAB)){
                    HashMap<String,Object> tabfouth = (HashMap<String, Object>) premiumUnitValue.get(KEY_4THTAB);
                    if(tabfouth.containsKey(KEY_ADS)){
                        HashMap<String,Object> tabAds = (HashMap<String, Object>) tabfouth.get(KEY_ADS);
                        if(tabAds.containsKey(KEY_AD_UNITS)){
                            try {
                                // The list is the one held inside the settings map, not a copy.
                                // When it comes from cachedSettings, the replacements below
                                // persist for later readers of that cache.
                                testObject = (ArrayList<HashMap<String, Object>>) tabAds.get(KEY_AD_UNITS);

                                // Locale resolution runs on the whole premium-url value.
                                // GetLocalizedADUnits then looks for its own 4thTab inside the
                                // localized map.
                                HashMap tabSettings = getLocalizedObjectForObject(premiumUnitValue);
                                if(tabSettings!=null){

                                    ArrayList<HashMap<String, Object>> oAdUnits = GetLocalizedADUnits(tabSettings);

                                    if(oAdUnits!=null){
                                        for (HashMap<String,Object> adUnit : oAdUnits){
                                            // "-1" differs from the "-2" used for unidentified
                                            // base entries, so a localized unit without an id
                                            // replaces nothing.
                                            String adID = adUnit.containsKey("id")?(String)adUnit.get("id"):"-1";
                                            int ilocalizedAdUnitLocation = getIndexOfAdUnit(adID,testObject);
                                            if(ilocalizedAdUnitLocation>-1){
                                                // Replaces in place, so the list length stays that
                                                // of the base list.
                                                testObject.set(ilocalizedAdUnitLocation,adUnit);
                                            }
                                        }
                                    }
                                }
                            }catch (Exception ex){
                                // Any cast or lookup failure during the overlay is logged.
                                // testObject is still returned, holding the base list with
                                // whatever replacements happened before the failure.
                                Log.wtf(LOG_TAG, "Error getting GetADUnits", ex);
                            }
                        }
                    }
                }
            }
        }
        return  testObject;
    }

    /**
     * Returns the premium-url value's url, with "&" appended so callers can add query parameters.
     * Example: "p?a=1" becomes "p?a=1&", and "p?a=1&" stays as is. It returns null when no url is
     * set.
     */
    public static String GetPremiumUrl() {

        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_URL);
        if (appsettings == null) return null;

        String platformurl = null;
        if(appsettings.containsKey(KEY_PREMIUM_URL)){
            HashMap platform = (HashMap) appsettings.get(KEY_PREMIUM_URL);
            if (platform.containsKey(KEY_VALUE)){
                HashMap myurl = (HashMap) platform.get(KEY_VALUE);
                if(myurl.containsKey(KEY_URL)){
                    platformurl = (String)myurl.get(KEY_URL);
                }
            }
            // The variant is logged on every call, whether or not a session exists and even when
            // no url was found.
            if(platform.containsKey(KEY_VARIANT)){

                Bundle azbbundle = new Bundle();
                AppEventsLogger logger = AppEventsLogger.newLogger( AppContextProvider.getContext());

                azbbundle.putString(KEY_VARIANT,platform.get(KEY_VARIANT).toString());
                logger.logEvent(AAZB_VARIANT + " - " +KEY_PREMIUM_URL,azbbundle);
                logCleverTapEvent(KEY_AZB + KEY_PREMIUM_URL,platform.get(KEY_VARIANT).toString());
            }
        }
        return (platformurl == null || platformurl.endsWith("&"))?platformurl:platformurl+"&";
    }

    /**
     * Resolves the post-purchase URL. The premium-url value's post_purchase_url comes first. If it
     * is absent, post_purchase_url from the post-premium-url entry is used. The result gets no "&"
     * suffix, unlike GetPremiumUrl.
     */
    public static String GetPostPurchasePremiumUrl() {

        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_URL);
        if (appsettings == null) return null;

        String platformurl = null;

        if(appsettings!=null) {
            if (appsettings.containsKey(KEY_PREMIUM_URL)) {
                HashMap platform = (HashMap) appsettings.get(KEY_PREMIUM_URL);
                if (platform.containsKey(KEY_VALUE)) {
                    HashMap myurl = (HashMap)platform.get(KEY_VALUE);

                    // This branch only runs when premium-url has a value. Without value, neither
                    // URL source is consulted and the result stays null.
                    if(myurl.containsKey(KEY_POST_PURCHASE_URL)){
                        platformurl = (String)myurl.get(KEY_POST_PURCHASE_URL);
                    }else{
                        // The fallback looks in the same map that held premium-url. A
                        // post-premium-url present only in the other settings source is not found
                        // here.
                        if(appsettings.containsKey(KEY_POST_PREMIUM)){
                            // the variant below is then read from the post-premium entry
                            platform = (HashMap) appsettings.get(KEY_POST_PREMIUM);
                            if (platform.containsKey(KEY_VALUE)) {
                                HashMap posturl = (HashMap)platform.get(KEY_VALUE);
                                if(posturl.containsKey(KEY_POST_PURCHASE_URL)){
                                    platformurl = (String)posturl.get(KEY_POST_PURCHASE_URL);
                                }
                            }
                        }
                    }

                }
                // Uses KEY_POST_PURCHASE_URL in the event names, so this getter reports under
                // "Aazbvariant - post_purchase_url" and "AZB post_purchase_url".
                if(platform.containsKey(KEY_VARIANT)){

                    Bundle azbbundle = new Bundle();
                    AppEventsLogger logger = AppEventsLogger.newLogger( AppContextProvider.getContext());
                    azbbundle.putString(KEY_VARIANT,platform.get(KEY_VARIANT).toString());
                    logger.logEvent(AAZB_VARIANT + " - " +KEY_POST_PURCHASE_URL,azbbundle);
                    logCleverTapEvent(KEY_AZB + KEY_POST_PURCHASE_URL,platform.get(KEY_VARIANT).toString());


                }
            }
        }
        return platformurl;
    }

    /**
     * Picks the entry for the device locale from a map keyed by locale strings. It tries the full
     * tag first, then the language part. Example: with locale "fr_CA", keys "fr_CA" then "fr" are
     * tried. With "de" and no "de" key, it returns null, and callers keep their unlocalized map.
     */
    public static HashMap<String, Object> getLocalizedObjectForObject(HashMap<String, Object> localizedArray){

        // Locale.toString gives forms like "en_US" or plain "en". These are the keys the settings
        // JSON must use.
        String deviceKey = AppContextProvider.getContext().getResources().getConfiguration().locale.toString();
        if(localizedArray.containsKey(deviceKey)){
            return (HashMap<String, Object>)localizedArray.get(deviceKey);
        }else if(deviceKey.indexOf("_")>0){
            String[] deviceKeyParts = deviceKey.split("_");
            if(localizedArray.containsKey(deviceKeyParts[0])){
                return (HashMap<String, Object>)localizedArray.get(deviceKeyParts[0]);
            }
        }
        return null;
    }

    /**
     * Returns 4thTab → productID from the unlocalized premium-url value, so locale-specific copies
     * never change the product id.
     */
    public static String getProductId() {
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_URL);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PREMIUM_URL)) {
            HashMap premiumunit = (HashMap) appsettings.get(KEY_PREMIUM_URL);
            if (premiumunit.containsKey(KEY_VALUE)) {
                HashMap obj = (HashMap<String, Object>) premiumunit.get(KEY_VALUE);
                if(obj.containsKey(KEY_4THTAB)){
                    HashMap<String,Object> tab = (HashMap<String, Object>) obj.get(KEY_4THTAB);
                    if(tab.containsKey(KEY_PRODUCT_ID)){
                        return (String) tab.get(KEY_PRODUCT_ID);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads planid under chat-bubble-url → value and uses toString, so both numeric and string
     * JSON values are accepted.
     */
    public static String getPlanId(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_CHAT_BUBBLE_URL);
        if (appsettings == null) return null;

        if(appsettings.containsKey(KEY_CHAT_BUBBLE_URL)){
            HashMap chatsettings = (HashMap) appsettings.get(KEY_CHAT_BUBBLE_URL);
            if(chatsettings.containsKey(KEY_VALUE)){
                HashMap chatvalues = (HashMap)chatsettings.get(KEY_VALUE);
                if(chatvalues.containsKey(KEY_PLAN_ID)){
                    return chatvalues.get(KEY_PLAN_ID).toString();
                }
            }
        }
        return null;
    }

    /**
     * Returns a map with the starterkit variant, if any, and its onboarding-last-chance content
     * under KEY_LAST_CHANCE. It returns null if that content is missing, even when a variant
     * exists. No event is logged here, unlike getStarterKitConfiguration.
     */
    public static HashMap<String, Object> getLastChanceData(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_STARTERKIT);
        if (appsettings == null) return null;

        HashMap lc_data = new HashMap();

        if (appsettings.containsKey(KEY_STARTERKIT)) {
            HashMap starterkit = (HashMap) appsettings.get(KEY_STARTERKIT);

            if(starterkit.containsKey(KEY_VARIANT)){
                lc_data.put(KEY_VARIANT,starterkit.get(KEY_VARIANT));
            }

            if(starterkit.containsKey(KEY_VALUE)){
                HashMap valuestarterkit = (HashMap)starterkit.get(KEY_VALUE);
                // When a localized map exists it alone is checked. If it lacks
                // onboarding-last-chance, the plain value is not tried and null is returned.
                HashMap lastchance = getLocalizedObjectForObject(valuestarterkit);
                if(lastchance!=null){
                    if(lastchance != null && lastchance.containsKey(KEY_LAST_CHANCE)){
                        lc_data.put(KEY_LAST_CHANCE,lastchance.get(KEY_LAST_CHANCE));
                        return lc_data;
                    }
                }else{
                    // Reached only when no locale key matched.
                    if (valuestarterkit.containsKey(KEY_LAST_CHANCE)) {
                        lc_data.put(KEY_LAST_CHANCE, valuestarterkit.get(KEY_LAST_CHANCE));
                        return lc_data;
                    }
                }

            }
        }
        return  null;
    }

    /**
     * Returns the downloaded settings, parsing the stored JSON string on first use and caching the
     * result. It returns null when nothing has been stored yet or parsing fails. It does not
     * consult the bundled asset, so callers that use it directly see downloaded data only.
     */
    protected static Map<String, Object> getAPPSettings () {
        try {
            Map<String, Object> appSettings;
            // The cache short-circuits before SharedPreferences are read. Once set, later changes
            // are seen only through storeSettingsAsync replacing cachedSettings.
            if (cachedSettings != null) {
                return cachedSettings;
            }
            String settings;
            SharedPreferences prefs = getPrefs();
            settings = prefs.getString(KEY_APP_SETTINGS_JSON, null);
            // No stored JSON yet, for example before the first successful download. The result is
            // null and nothing is cached, so the next call reads preferences again.
            if (settings == null) {
                return null;
            }
            ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();

            JsonNode tree = mapper.readTree(settings);
            if (tree != null) {

                // Converting the tree to Map yields nested maps and lists. Every getter casts
                // these down, often to HashMap.
                appSettings = mapper.convertValue(tree, Map.class);
                return cachedSettings = appSettings;
            }

        } catch (Exception e) {
            // Any read or parse failure is logged and null is returned, which leaves the cache
            // empty for a retry on the next call.
            Log.wtf(LOG_TAG, "Error loading settings", e);
        }
        return null;
    }

    /**
     * Returns a whole settings map, not the entry. It is the downloaded map if it has settingsKey,
     * otherwise the bundled asset map if that has it, otherwise null. Example: a key present only
     * in the asset returns the asset map. A non-null result is known to contain settingsKey.
     */
    protected static Map<String, Object> getAPPSettingsForKey(String settingsKey){

        Map<String, Object> appsettings = AZB.getAPPSettings();
        // The asset is opened and parsed on every call, whether or not it ends up used.
        HashMap<String,Object> settings = getLocalSettings();

        if(appsettings == null){
            // Without downloaded settings, both checks below run against the asset map.
            appsettings = settings;
        }

        if(appsettings.containsKey(settingsKey)){
            return appsettings;
        }else if(settings.containsKey(settingsKey)){
            return settings;
        }

        return null;
    }

    /**
     * Parses the bundled appconfig_fb_free.json asset into a map, or returns null when reading or
     * parsing fails.
     */
    private static HashMap<String,Object>getLocalSettings(){

        AssetManager assetManager = AppContextProvider.getContext().getAssets();
        ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();

        TypeReference<HashMap<String,Object>> typeRef  = new TypeReference<HashMap<String,Object>>(){};

        try (InputStream is = assetManager.open("appconfig_fb_free.json");
             InputStreamReader input = new InputStreamReader(is, "UTF-8");
             BufferedReader reader = new BufferedReader(input)) {


            StringBuffer strContent = new StringBuffer();
            String line=null;

            // Lines are joined without separators. JSON strings cannot contain raw line breaks, so
            // dropping them only removes whitespace between tokens.
            while((line = reader.readLine()) != null) {
                strContent.append(line);

            }

             return (HashMap<String, Object>) mapper.readValue(strContent.toString(), typeRef);

        }catch (IOException ex){
            try {
                throw new APIException(ex);
            } catch (APIException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the ihr_onboarding_starterkit value map. It returns an empty map when the entry has
     * no value, and null only when no settings source has the key.
     */
    public static HashMap<String, Object> getIHROnboardingStarterKit() {
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_IHR_ONBOARDING_STARTERKIT);
        if (appsettings == null) return null;

        HashMap lc_data = new HashMap();

        if (appsettings.containsKey(KEY_IHR_ONBOARDING_STARTERKIT)) {
            HashMap starterkit = (HashMap) appsettings.get(KEY_IHR_ONBOARDING_STARTERKIT);


            if (starterkit.containsKey(KEY_VALUE)) {
                lc_data = (HashMap)starterkit.get(KEY_VALUE);
            }
        }

        return lc_data;
    }

    /**
     * Same contract as getIHROnboardingStarterKit, but for
     * onboarding_recommended_program_starterkit: an empty map rather than null when value is
     * missing.
     */
    public static HashMap<String, Object> getGBOnboardingStarterKit() {
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_ONBOARDING_RECOMMENDED_PROGRAM_STARTERKIT);
        if (appsettings == null) return null;

        HashMap lc_data = new HashMap();

        if (appsettings.containsKey(KEY_ONBOARDING_RECOMMENDED_PROGRAM_STARTERKIT)) {
            HashMap starterkit = (HashMap) appsettings.get(KEY_ONBOARDING_RECOMMENDED_PROGRAM_STARTERKIT);


            if (starterkit.containsKey(KEY_VALUE)) {
                lc_data = (HashMap)starterkit.get(KEY_VALUE);
            }
        }

        return lc_data;
    }

    /**
     * Returns {starterkit: configuration} from the starterkit value, preferring the
     * locale-specific copy, and logs the variant to both event loggers on each call. It returns
     * null when the chosen map has no configuration.
     */
    public static HashMap<String, Object> getStarterKitConfiguration(){

        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_STARTERKIT);
        if (appsettings == null) return null;


        HashMap lc_data = new HashMap();

        if (appsettings.containsKey(KEY_STARTERKIT)) {
            HashMap starterkit = (HashMap) appsettings.get(KEY_STARTERKIT);
            if(starterkit.containsKey(KEY_VARIANT)){

                Bundle azbbundle = new Bundle();
                AppEventsLogger logger = AppEventsLogger.newLogger( AppContextProvider.getContext());
                azbbundle.putString(KEY_VARIANT,starterkit.get(KEY_VARIANT).toString());
                logger.logEvent(AAZB_VARIANT + " - " +KEY_STARTERKIT, azbbundle);

                logCleverTapEvent(KEY_AZB + KEY_STARTERKIT, starterkit.get(KEY_VARIANT).toString());
            }

            if(starterkit.containsKey(KEY_VALUE)){
                HashMap valuestarterkit = (HashMap)starterkit.get(KEY_VALUE);
                // As in getLastChanceData, a localized match that lacks configuration makes the
                // method return null without trying the plain value.
                HashMap lastchance = getLocalizedObjectForObject(valuestarterkit);
                if(lastchance!=null){

                    if(lastchance != null){
                        if(lastchance.containsKey(KEY_CONFIGURATION)){
                            lc_data.put(KEY_STARTERKIT,lastchance.get(KEY_CONFIGURATION));
                            return lc_data;
                        }
                    }

                }else{
                    if (valuestarterkit.containsKey(KEY_CONFIGURATION)) {
                        lc_data.put(KEY_STARTERKIT, valuestarterkit.get(KEY_CONFIGURATION));
                        return lc_data;
                    }
                }

            }
        }

        return null;
    }



    /**
     * Takes a configuration map such as the starterkit content returned above and returns its
     * header sub-map, or null.
     */
    public static HashMap<String, Object> getConfigurationHeader(HashMap<String, Object> configuration){
        if(configuration.containsKey(KEY_HEADER)){
            return (HashMap<String, Object>) configuration.get(KEY_HEADER);
        }
        return null;
    }

    /**
     * Returns the details list of a configuration map. The unchecked cast expects a JSON array of
     * objects under kEY_DETAILS.
     */
    public static List<HashMap<String,Object>> getConfigurationDetails(HashMap<String, Object> configuration){
        if(configuration.containsKey(kEY_DETAILS)){
            return (List<HashMap<String,Object>>) configuration.get(kEY_DETAILS);
        }
        return null;
    }

    /**
     * Returns the variant and the display content of Premium-Last-Chance-Override, with the
     * content stored under KEY_LASTCHANCE_PREMIUM_OVERRIDE. It returns null when value or display
     * is missing.
     */
    public static HashMap<String, Object> getPremiumLastChanceOverride() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_LASTCHANCE_PREMIUM_OVERRIDE);
        if (appsettings == null) return null;

        HashMap override_data = new HashMap();

        if (appsettings.containsKey(KEY_LASTCHANCE_PREMIUM_OVERRIDE)) {
            HashMap premiumOverride = (HashMap) appsettings.get(KEY_LASTCHANCE_PREMIUM_OVERRIDE);
            if (premiumOverride.containsKey(KEY_VARIANT)) {
                override_data.put(KEY_VARIANT, premiumOverride.get(KEY_VARIANT));
            }
            if (premiumOverride.containsKey(KEY_VALUE)) {
                HashMap overrideValue = (HashMap) premiumOverride.get(KEY_VALUE);
                if (overrideValue.containsKey(KEY_DISPLAY)) {
                    override_data.put(KEY_LASTCHANCE_PREMIUM_OVERRIDE, overrideValue.get(KEY_DISPLAY));
                    return override_data;
                }
            }
        }
        return null;
    }

    /**
     * Returns the premium_program_features value map unchanged.
     */
    public static HashMap<String, Object> getPremiumProgramFeatures() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_PROGRAM_FEATURES);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PREMIUM_PROGRAM_FEATURES)) {
            HashMap programFeatures = (HashMap) appsettings.get(KEY_PREMIUM_PROGRAM_FEATURES);
            if (programFeatures.containsKey(KEY_VALUE)) {
                return (HashMap) programFeatures.get(KEY_VALUE);
            }
        }
        return null;
    }

    /**
     * Returns the data list under secondTab → value. The cast expects a JSON array of objects.
     */
    public static ArrayList<HashMap<String, Object>> getSecondTabData(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_SECONDTAB);
        if (appsettings==null) return null;

        if (appsettings.containsKey(KEY_SECONDTAB)) {
            HashMap lc_data = (HashMap) appsettings.get(KEY_SECONDTAB);

            if(lc_data.containsKey(KEY_VALUE)){
                HashMap dataArray = (HashMap)lc_data.get(KEY_VALUE);
                if(dataArray.containsKey(KEY_DATA)){
                    ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) dataArray.get(KEY_DATA);
                    return data;
                }
            }
        }

        return null;
    }

    /**
     * Returns the lesson_notifications value map, or null when value is missing.
     */
    public static HashMap<String, Object> getLessonNotifications(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_LESSON_NOTIFICATIONS);
        if (appsettings == null) return null;

        if(appsettings.containsKey(KEY_LESSON_NOTIFICATIONS)) {
            HashMap ln = (HashMap) appsettings.get(KEY_LESSON_NOTIFICATIONS);

            if(ln.containsKey(KEY_VALUE)){
                return (HashMap<String, Object>) ln.get(KEY_VALUE);
            }
        }

        return null;
    }

    /**
     * Emits false without any network call when the sync helper says no sync is due or a download
     * is already running. Otherwise it emits true once the download and store finish. Download
     * errors reach the subscriber.
     */
    @CheckReturnValue
    public static Single<Boolean> syncAppSettingsIfNeeded(String packageName) {
        SyncHelper helper = SyncHelper.newInstance(AppContextProvider.getContext());
        // The settingsDownloading check keeps a second sync from starting while one is still
        // running.
        if (!helper.shouldSyncAppSettings() || settingsDownloading) {
            return Single.just(false);
        }
        // toSingleDefault turns successful completion into true. The Boolean from
        // storeSettingsAsync is not passed through.
        return downloadAppSettings(packageName).toSingleDefault(true);
    }

    /**
     * The flag is set when this method is called, before the returned Completable is subscribed.
     * It is cleared when the returned Completable terminates or is disposed. The settings event is
     * posted only after the JSON is stored and the cache replaced.
     */
    @CheckReturnValue
    public static Completable downloadAppSettings(String packageName) {
        // Created before subscription and captured by storeSettingsAsync, which marks the sync
        // done on it.
        final SyncHelper helper = SyncHelper.newInstance(AppContextProvider.getContext());
        settingsDownloading = true;
        return service.getAppSettingsJson(packageName)
                .doOnError(throwable -> {
                    Log.wtf(LOG_TAG, "Error loading settings", throwable);
                    settingsDownloading = false;
                })
                .flatMap(json -> storeSettingsAsync(json, helper))
                .doOnSuccess(loaded -> {
                    if (loaded) {
                        TellalioEventBus.settingsDownloaded(AppContextProvider.getContext());
                    }
                })
                .doFinally(() -> settingsDownloading = false)
                .toCompletable();
    }

    /**
     * Saves the raw JSON, marks the sync done, replaces the cache and preloads ad units, in that
     * order. fromCallable defers all of it until subscription, and no scheduler is chosen here.
     */
    private static Single<Boolean> storeSettingsAsync(String value, SyncHelper helper) {
        return Single.fromCallable(() -> {
            final SharedPreferences.Editor editor = getPrefs().edit();
            final ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();
            Log.i("storeSettingsAsync + json response AZB",value);
            editor.putString(KEY_APP_SETTINGS_JSON, value);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. A later getAPPSettings that misses the cache reads the new string.
            editor.apply();

            // The sync is marked done before parsing. If readTree throws, the Single fails, but
            // the raw JSON is already stored.
            helper.setAppSettingsSynced();
            settingsDownloading = false;
            // The new cache must be in place before GetADUnits below, or the ad overlay would
            // apply to the old settings.
            cachedSettings = mapper.convertValue(mapper.readTree(value), Map.class);

            //Preload AdBanners Units
            GetADUnits();

            return true;
        });
    }

    private static final String LOG_TAG = "AZB";
    /**
     * One shared service instance serves every download.
     */
    private static final AzbService service = new AzbServiceImpl();
    /**
     * Volatile, so a flag set on one thread is seen by syncAppSettingsIfNeeded on another.
     */
    private static volatile boolean settingsDownloading = false;
    public static final String SHARED_PREFERENCES_APP_SETTINGS = "app_settings";

    /**
     * Private-mode preferences file that holds the downloaded JSON under KEY_APP_SETTINGS_JSON.
     */
    private static SharedPreferences getPrefs() {
        return AppContextProvider.getContext().getSharedPreferences(SHARED_PREFERENCES_APP_SETTINGS, Context.MODE_PRIVATE);
    }
    /**
     * Preference key shared by getAPPSettings, the reader, and storeSettingsAsync, the writer.
     */
    public static final String KEY_APP_SETTINGS_JSON = "app_settings_json";

    private static final String KEY_ADS = "ads";
    private static final String KEY_4THTAB = "4thTab";
    private static final String KEY_WITH_ARGUS_INSTALLED = "btnWithArgusInstalled";
    private static final String KEY_PRODUCT_ID = "productID";
    private static final String KEY_URL = "url";
    private static final String KEY_KEYS="keys";
    private static final String KEY_AD_UNITS = "adUnits";
    private static final String KEY_WELCOME_POPUP = "welcome_popup";
    private static final String KEY_HOLIDAY_PROMOTION = "holiday-promotion-page";
    public static final String KEY_SETTINGS ="settings";
    public static final String KEY_STARTERKIT ="starterkit";
    private static final String KEY_ONBOARDING ="Onboarding";
    public static final String KEY_VALUE ="value";
    public static final String KEY_VARIANT = "variant";
    private static final String KEY_PREMIUM_URL ="premium-url";
    private static final String KEY_HEADER ="header";
    private static final String KEY_POST_PURCHASE_URL ="post_purchase_url";
    public static final String KEY_POST_PREMIUM = "post-premium-url";
    private static final String KEY_SECONDTAB = "secondTab";
    public static final String KEY_DATA = "data";
    private static final String KEY_EDU_PLANS_PREMIUM="edu_plan_premium";
    private static final String KEY_MEAL_PLANS="meal_plans";
    private static final String KEY_MEAL_PLAN_URL = "url";
    private static final String KEY_MEAL_PLAN_version="version";
    private static final String KEY_MEAL_PLAN_TEST_DATABASE="test";
    private static final String KEY_MEAL_PLAN_PLAN_DATABASE="plan_database";
    private static final String KEY_MEAL_PLAN_RECIPE_DATABASE  ="recipe_database";
    private static final String KEY_PLAN_ID = "planid";
    private static final String KEY_LESSON_NOTIFICATIONS = "lesson_notifications";
    private static final String KEY_NEXT_LESSON_BTN = "next_lesson_btn";
    private static final String KEY_PREMIUM_UNLOCK = "premium-unlock";
    private static final String KEY_ONBOARDING_RECOMMENDED_PROGRAM_STARTERKIT = "onboarding_recommended_program_starterkit";


    /**
     * Downloaded settings as parsed by getAPPSettings or storeSettingsAsync. It is null until one
     * of them succeeds. Getters read it, and GetADUnits may update the ad unit list inside it.
     */
    private static Map cachedSettings = null;

    /**
     * Used by getWebMenuTab to map a settings entry onto ArgusWebTab.
     */
    private static ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();

    //Argus Web Tab Start
    private static final String ARGUS_WEB_TAB = "menu-cell-50";

    /**
     * True only when downloaded settings exist and contain the menu-cell-50 entry. The bundled
     * asset is not checked.
     */
    public static boolean hasMenuData(){
        if(getAPPSettings() == null){
            return false;
        }
        return getAPPSettings().containsKey(ARGUS_WEB_TAB);
    }

    /**
     * Maps the downloaded menu-cell-50 entry onto ArgusWebTab. It returns null when there are no
     * settings, no entry, or the entry is not a JSON object.
     */
    @Nullable
    public static ArgusWebTab getWebMenuTab() {
        Map<String, Object> appSettings = getAPPSettings();
        if (appSettings == null) return null;
        if (!hasMenuData()) return null;
        Object obj = appSettings.get(ARGUS_WEB_TAB);
        // The instanceof check keeps a scalar or array entry from reaching convertValue.
        if (!(obj instanceof Map)) return null;
        return mapper.convertValue(obj, ArgusWebTab.class);
    }

    /**
     * Target of convertValue: public fields filled by name from the entry's variant and value.
     */
    public static class ArgusWebTab {
        public String variant;
        public TabData value;
    }

    /**
     * Fields filled from the nested value object, matching the JSON names icon, openUrl and title.
     */
    public static class TabData {
        public String icon;
        public String openUrl;
        public String title;
    }


    //Argus Web Tab End

    //Chat Bubble

    private static final String KEY_CHAT_COUNTRY_CODES = "chat-country-codes";

    /**
     * Reads chat-country-codes from downloaded settings only. If there is a value, it wraps its
     * toString in a ChatCountryCode, with the other two constructor arguments fixed. Otherwise it
     * returns null.
     */
    @Nullable
    public static ChatCountryCode getKeyChatCountryCode() {
        Map<String, Object> appSettings = getAPPSettings();
        if (appSettings == null) return null;
        ChatCountryCode placeHolder = null;
        if (appSettings.containsKey(KEY_CHAT_COUNTRY_CODES)) {
            LinkedHashMap codes = (LinkedHashMap) appSettings.get(KEY_CHAT_COUNTRY_CODES);
            if (codes.containsKey(KEY_VALUE)) {
                placeHolder = new ChatCountryCode("", 0, codes.get(KEY_VALUE).toString());
            }
        }
        return placeHolder;
    }

    private static final String KEY_DIABETES_SURVEY = "diabetes_survey";

    /**
     * Builds a DiabetesSurvey from the diabetes_survey value of downloaded settings only. It
     * returns null when the entry or its value is absent.
     */
    @Nullable
    public static DiabetesSurvey getDiabetesSurvey() {
        Map<String, Object> appSettings = getAPPSettings();
        if (appSettings == null) return null;
        if (appSettings.containsKey(KEY_DIABETES_SURVEY)) {
            HashMap diabetesSurvey= (HashMap) appSettings.get(KEY_DIABETES_SURVEY);
            if (diabetesSurvey.containsKey(KEY_VALUE)) {
                // The map is turned into JSON text so Gson can bind it. Gson fills the enabled
                // field by name and leaves it false when the key is missing.
                JSONObject countryCodeJson=  new JSONObject((HashMap) diabetesSurvey.get(KEY_VALUE));
                return new Gson().fromJson(countryCodeJson.toString(), DiabetesSurvey.class);
            }else {
                return null;
            }
        }
        return null;
    }

    private static final String KEY_SHOW_CHAT_BUBBLE = "show-chat-bubble";

    /**
     * Defaults to false without downloaded settings or without a value. The asset copy is not
     * consulted, and a present value must be a JSON boolean.
     */
    public static boolean getShowChatBubble(){

        Map<String, Object> appSettings = getAPPSettings();
        if (appSettings == null) return false;

        if (appSettings.containsKey(KEY_SHOW_CHAT_BUBBLE)) {
            HashMap codes = (HashMap) appSettings.get(KEY_SHOW_CHAT_BUBBLE);
            if (codes.containsKey(KEY_VALUE)) {
                return (boolean)codes.get(KEY_VALUE);
            }
        }
        return false;
    }

    /**
     * Immutable holder for one flag, built by Gson in getDiabetesSurvey.
     */
    public static class DiabetesSurvey {
        private final boolean enabled;

        public DiabetesSurvey(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    //Coaching Payment Page

    private static final String KEY_CHAT_BUBBLE_URL = "chat-bubble-url";
    private static final String KEY_CHAT_BUTTON_URL = "button-url";

    /**
     * Parses button-url under chat-bubble-url → value into a Uri. It uses downloaded settings
     * only, unlike getOfferPurchaseScreenUrl, which reads the same entry with asset fallback.
     */
    public static Uri getCoachingPaymentPageDeeplink(){
        Map<String, Object> appSettings = getAPPSettings();
        if (appSettings == null) return null;
        if (appSettings.containsKey(KEY_CHAT_BUBBLE_URL)) {
            HashMap codes = (HashMap) appSettings.get(KEY_CHAT_BUBBLE_URL);
            if (codes.containsKey(KEY_VALUE)) {
                codes = (HashMap) codes.get(KEY_VALUE);
                if (codes.containsKey(KEY_CHAT_BUTTON_URL)) {
                    return Uri.parse(codes.get(KEY_CHAT_BUTTON_URL).toString());
                }
            }
        }
        return null;
    }
    private static final String KEY_BACKGROUND_URL = "background-url";

    /**
     * Parses background-url from the same chat-bubble-url value. The cast requires a JSON string,
     * while getCoachingPaymentPageDeeplink accepts any value through toString.
     */
    public static Uri getOfferPurchaseScreenUrl(){
        Map<String, Object> appSettings = getAPPSettingsForKey(KEY_CHAT_BUBBLE_URL);
        if (appSettings == null) return null;
        if (appSettings.containsKey(KEY_CHAT_BUBBLE_URL)) {
            HashMap codes = (HashMap) appSettings.get(KEY_CHAT_BUBBLE_URL);
            if (codes.containsKey(KEY_VALUE)) {
                codes = (HashMap) codes.get(KEY_VALUE);
                if (codes.containsKey(KEY_BACKGROUND_URL)) {
                    return Uri.parse((String) codes.get(KEY_BACKGROUND_URL));
                }
            }
        }
        return null;
    }

    //Diabetes Plan Data
    public static DiabetesPlanData getDiabetesPlanData(){
        // Binds the edu_plan_premium value to DiabetesPlanData through a JSONObject text round
        // trip, the same way as getGBProviderCode. It returns null when the entry has no value.
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_EDU_PLANS_PREMIUM);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_EDU_PLANS_PREMIUM)) {
            HashMap edu_plan = (HashMap) appsettings.get(KEY_EDU_PLANS_PREMIUM);
            if (edu_plan.containsKey(KEY_VALUE)) {
                JSONObject provider_data = new JSONObject((HashMap)edu_plan.get(KEY_VALUE));
                return new Gson().fromJson(provider_data.toString(), DiabetesPlanData.class);
            }
        }
        return null;
    }

    //ProviderCodeData

    private static final String KEY_PROVIDER_CODE_ENABLED = "provider-code-enabled";

    /**
     * Binds the provider-code-enabled value to ProviderCodeData with Gson. It returns null when
     * the entry has no value.
     */
    public static ProviderCodeData getGBProviderCode(){
        Map<String, Object> appSettings = getAPPSettingsForKey(KEY_PROVIDER_CODE_ENABLED);
        if (appSettings == null) return null;

        if (appSettings.containsKey(KEY_PROVIDER_CODE_ENABLED)) {
            HashMap codes = (HashMap) appSettings.get(KEY_PROVIDER_CODE_ENABLED);
            if (codes.containsKey(KEY_VALUE)) {
                JSONObject provider_data = new JSONObject((HashMap)codes.get(KEY_VALUE));
                return new Gson().fromJson(provider_data.toString(), ProviderCodeData.class);
            }
        }
        return null;
    }

    //Mealplan and AZB recipe Database description
    public static AZBRecipeDatabaseDescription getMealPlanDatabaseDescription() {
        // Describes the plan database under meal_plans → value → plan_database. It returns null
        // when any level is missing.
        Map<String, Object> appSettings = getAPPSettingsForKey(KEY_MEAL_PLANS);
        if (appSettings == null) return null;
        if (appSettings.containsKey(KEY_MEAL_PLANS)) {
            HashMap codes = (HashMap) appSettings.get(KEY_MEAL_PLANS);
            if (codes.containsKey(KEY_VALUE)) {
                HashMap databaseDescription = (HashMap) codes.get(KEY_VALUE);
                if (databaseDescription.containsKey(KEY_MEAL_PLAN_PLAN_DATABASE)) {
                    HashMap db = (HashMap) databaseDescription.get(KEY_MEAL_PLAN_PLAN_DATABASE);
                    AZBRecipeDatabaseDescription descriptor = new AZBRecipeDatabaseDescription();
                    descriptor.url = (String) db.get(KEY_MEAL_PLAN_URL);
                    // The cast expects the JSON version to arrive as an Integer. A missing version
                    // gives null.
                    descriptor.version = (Integer) db.get(KEY_MEAL_PLAN_version);
                    descriptor.type = KEY_MEAL_PLAN_PLAN_DATABASE;
                    // Only the plan database descriptor copies metaDataUrl. The test and recipe
                    // descriptors leave it unset.
                    descriptor.metaDataUrl = (String) db.get("metaDataUrl");
                    return descriptor;
                }
            }
        }
        return null;
    }


    /**
     * Same walk as getMealPlanDatabaseDescription, but for the test sub-entry. type is set to the
     * key name "test".
     */
    public static AZBRecipeDatabaseDescription getMealPlanTestDatabaseDescription() {
        Map<String, Object> appSettings = getAPPSettingsForKey(KEY_MEAL_PLANS);
        if (appSettings == null) return null;
        if (appSettings.containsKey(KEY_MEAL_PLANS)) {
            HashMap codes = (HashMap) appSettings.get(KEY_MEAL_PLANS);
            if (codes.containsKey(KEY_VALUE)) {
                HashMap databaseDescription = (HashMap) codes.get(KEY_VALUE);
                if (databaseDescription.containsKey(KEY_MEAL_PLAN_TEST_DATABASE)) {
                    HashMap db = (HashMap) databaseDescription.get(KEY_MEAL_PLAN_TEST_DATABASE);
                    AZBRecipeDatabaseDescription descriptor = new AZBRecipeDatabaseDescription();
                    descriptor.url = (String) db.get(KEY_MEAL_PLAN_URL);
                    descriptor.version = (Integer) db.get(KEY_MEAL_PLAN_version);
                    descriptor.type = KEY_MEAL_PLAN_TEST_DATABASE;
                    return descriptor;
                }
            }
        }
        return null;
    }

    /**
     * Same walk for recipe_database, tagging the descriptor with that key as its type.
     */
    public static AZBRecipeDatabaseDescription getMealPlanRecipeDatabaseDescription() {
        Map<String, Object> appSettings = getAPPSettingsForKey(KEY_MEAL_PLANS);
        if (appSettings == null) return null;
        if (appSettings.containsKey(KEY_MEAL_PLANS)) {
            HashMap codes = (HashMap) appSettings.get(KEY_MEAL_PLANS);
            if (codes.containsKey(KEY_VALUE)) {
                HashMap databaseDescription = (HashMap) codes.get(KEY_VALUE);
                if (databaseDescription.containsKey(KEY_MEAL_PLAN_RECIPE_DATABASE)) {
                    HashMap db = (HashMap) databaseDescription.get(KEY_MEAL_PLAN_RECIPE_DATABASE);
                    AZBRecipeDatabaseDescription descriptor = new AZBRecipeDatabaseDescription();
                    descriptor.url = (String) db.get(KEY_MEAL_PLAN_URL);
                    descriptor.version = (Integer) db.get(KEY_MEAL_PLAN_version);
                    descriptor.type = KEY_MEAL_PLAN_RECIPE_DATABASE;
                    return descriptor;
                }
            }
        }
        return null;
    }


    /**
     * Reads last-chance-countdownscreen and returns its variant plus the countdown-last-chance
     * content from the localized or plain value. It logs the variant on each call and returns null
     * when that content is missing.
     */
    public static HashMap<String, Object> getLastChanceCounterData() {
        Map<String, Object> appSettings = getAPPSettingsForKey(KEY_LASTCHANCE_COUNTER);
        if (appSettings == null) return null;

        HashMap placeHolder = new HashMap();
        if (appSettings.containsKey(KEY_LASTCHANCE_COUNTER)) {
            HashMap lastChanceCounter = (HashMap) appSettings.get(KEY_LASTCHANCE_COUNTER);
            if (lastChanceCounter.containsKey(KEY_VARIANT)) {
                placeHolder.put(KEY_VARIANT, lastChanceCounter.get(KEY_VARIANT));
                Bundle azbbundle = new Bundle();
                AppEventsLogger logger = AppEventsLogger.newLogger(AppContextProvider.getContext());
                azbbundle.putString(KEY_VARIANT, lastChanceCounter.get(KEY_VARIANT).toString());
                logger.logEvent(AAZB_VARIANT + " - " + KEY_LASTCHANCE_COUNTER, azbbundle);
                logCleverTapEvent(KEY_AZB + KEY_LASTCHANCE_COUNTER, lastChanceCounter.get(KEY_VARIANT).toString());
            }

            if (lastChanceCounter.containsKey(KEY_VALUE)) {
                HashMap valuestarterkit = (HashMap) lastChanceCounter.get(KEY_VALUE);
                HashMap lastchance = getLocalizedObjectForObject(valuestarterkit);
                if (lastchance != null) {

                    // A localized map without countdown-last-chance returns null. The plain value
                    // is not tried.
                    if (lastchance != null && lastchance.containsKey(KEY_COUNTDOWN_LAST_CHANCE)) {
                        placeHolder.put(KEY_COUNTDOWN_LAST_CHANCE, lastchance.get(KEY_COUNTDOWN_LAST_CHANCE));
                        return placeHolder;
                    }

                } else {
                    if (valuestarterkit.containsKey(KEY_COUNTDOWN_LAST_CHANCE)) {
                        placeHolder.put(KEY_COUNTDOWN_LAST_CHANCE, valuestarterkit.get(KEY_COUNTDOWN_LAST_CHANCE));
                        return placeHolder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Identical to getLastChanceCounterData except that it reads and reports the last-chance
     * entry.
     */
    public static HashMap<String, Object> getLastChanceCounterDownData() {
        Map<String, Object> appSettings = getAPPSettingsForKey(KEY_LASTCHANCE);
        if (appSettings == null) return null;

        HashMap placeHolder = new HashMap();
        if (appSettings.containsKey(KEY_LASTCHANCE)) {
            HashMap lastChanceCounter = (HashMap) appSettings.get(KEY_LASTCHANCE);
            if (lastChanceCounter.containsKey(KEY_VARIANT)) {
                placeHolder.put(KEY_VARIANT, lastChanceCounter.get(KEY_VARIANT));
                Bundle azbbundle = new Bundle();
                AppEventsLogger logger = AppEventsLogger.newLogger(AppContextProvider.getContext());
                azbbundle.putString(KEY_VARIANT, lastChanceCounter.get(KEY_VARIANT).toString());
                logger.logEvent(AAZB_VARIANT + " - " + KEY_LASTCHANCE, azbbundle);
                logCleverTapEvent(KEY_AZB + KEY_LASTCHANCE, lastChanceCounter.get(KEY_VARIANT).toString());
            }

            if (lastChanceCounter.containsKey(KEY_VALUE)) {
                HashMap valuestarterkit = (HashMap) lastChanceCounter.get(KEY_VALUE);
                HashMap lastchance = getLocalizedObjectForObject(valuestarterkit);
                if (lastchance != null) {

                    if (lastchance != null && lastchance.containsKey(KEY_COUNTDOWN_LAST_CHANCE)) {
                        placeHolder.put(KEY_COUNTDOWN_LAST_CHANCE, lastchance.get(KEY_COUNTDOWN_LAST_CHANCE));
                        return placeHolder;
                    }

                } else {
                    if (valuestarterkit.containsKey(KEY_COUNTDOWN_LAST_CHANCE)) {
                        placeHolder.put(KEY_COUNTDOWN_LAST_CHANCE, valuestarterkit.get(KEY_COUNTDOWN_LAST_CHANCE));
                        return placeHolder;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads key's value as a flag. A Boolean is used as is, an Integer counts as true when
     * positive, and anything else gives defaultValue. Examples: 2 gives true, 0 gives false, "yes"
     * gives defaultValue.
     */
    public static boolean getValue(String key, boolean defaultValue){
        // Boxing with Boolean.valueOf selects the private Object overload. Passing the raw boolean
        // would pick this method again and recurse.
        Object value = getValue(key, Boolean.valueOf(defaultValue));
        if(value != null && value instanceof Boolean){
            return (boolean)value;
        }else if(value != null && value instanceof Integer){
            // Negative numbers count as false along with zero.
            return (int)value > 0;
        }else{
            return defaultValue;
        }
    }

    /**
     * Returns the value of key's entry. It returns defaultValue when no source has the key or the
     * entry is not a map. An entry map without value yields null, which the boolean overload turns
     * into its default.
     */
    private static Object getValue(String key, Object defaultValue){
        Map<String, Object> appsettings = getAPPSettingsForKey(key);
        if (appsettings == null) return defaultValue;

        if (appsettings.containsKey(key) && appsettings.get(key) instanceof Map) {
            Map value = (Map) appsettings.get(key);
            return value.get(KEY_VALUE);
        }
        return defaultValue;
    }

    /**
     * Returns the premium-unlock value map, or null when value is missing.
     */
    public static HashMap<String, Object> getPremiumUnlock(){
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_UNLOCK);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_PREMIUM_UNLOCK)) {
            HashMap premium_unlock = (HashMap) appsettings.get(KEY_PREMIUM_UNLOCK);
            if (premium_unlock.containsKey(KEY_VALUE)) {
                return (HashMap) premium_unlock.get(KEY_VALUE);
            }
        }
        return null;
    }

    public static HashMap<String, Object> getMonitorBannerSet() {
        Map<String, Object> appsettings = getAPPSettingsForKey("");
        if (appsettings == null) return null;

        if (appsettings.containsKey("")) {
            HashMap monitor_banner_set = (HashMap) appsettings.get("");
            if (monitor_banner_set.containsKey(KEY_VALUE)) {
                return (HashMap) monitor_banner_set.get(KEY_VALUE);
            }
        }
        return null;
    }

    /**
     * Returns the insight_report_freereports_config value map unchanged.
     */
    public static HashMap<String, Object> getFreeInsightReport() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_INSIGHT_REPORT_FREEREPORTS_CONFIG);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_INSIGHT_REPORT_FREEREPORTS_CONFIG)) {
            HashMap insight_report = (HashMap) appsettings.get(KEY_INSIGHT_REPORT_FREEREPORTS_CONFIG);
            if (insight_report.containsKey(KEY_VALUE)) {
                return (HashMap) insight_report.get(KEY_VALUE);
            }
        }
        return null;
    }

    /**
     * Wraps the daily_insights_premium_conversion entry as {variant,
     * daily_insights_premium_conversion: value}. It returns null when value is missing, and logs
     * nothing.
     */
    public static HashMap<String, Object> getDailyInsights() {
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_DAILY_INSIGHTS_PREMIUM_CONVERSION);
        if (appsettings == null) return null;

        HashMap dailyinsights_data = new HashMap();

        if (appsettings.containsKey(KEY_DAILY_INSIGHTS_PREMIUM_CONVERSION)) {
            HashMap daily_insights = (HashMap) appsettings.get(KEY_DAILY_INSIGHTS_PREMIUM_CONVERSION);
            if(daily_insights.containsKey(KEY_VARIANT)){
                dailyinsights_data.put(KEY_VARIANT,daily_insights.get(KEY_VARIANT));
            }

            if (daily_insights.containsKey(KEY_VALUE)) {
                dailyinsights_data.put(KEY_DAILY_INSIGHTS_PREMIUM_CONVERSION,daily_insights.get(KEY_VALUE));
                return dailyinsights_data;
            }
        }
        return null;
    }

    /**
     * Wraps the daily_insights_cta value under its own key. The variant is not copied.
     */
    public static HashMap<String, Object> getDailyInsightsCTA() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_DAILY_INSIGHTS_CTA);
        if (appsettings == null) return null;

        HashMap dailyinsightcta_data = new HashMap();

        if (appsettings.containsKey(KEY_DAILY_INSIGHTS_CTA)) {
            HashMap insights_cta = (HashMap) appsettings.get(KEY_DAILY_INSIGHTS_CTA);
            if (insights_cta.containsKey(KEY_VALUE)) {
                dailyinsightcta_data.put(KEY_DAILY_INSIGHTS_CTA, insights_cta.get(KEY_VALUE));
                return dailyinsightcta_data;
            }
        }
        return null;
    }

    /**
     * Returns the onboarding-conversation value map. An entry without value gives null through
     * get.
     */
    public static HashMap<String, Object> getOnboardingConversation() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_LC_ONBOARDING_CONVERSATION);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_LC_ONBOARDING_CONVERSATION)) {
            HashMap loc = (HashMap) appsettings.get(KEY_LC_ONBOARDING_CONVERSATION);
            return (HashMap) loc.get(KEY_VALUE);
        }
        return null;
    }


    /**
     * Returns the lifecoin_store_items value map, or null when value is absent.
     */
    public static HashMap<String, Object> getLifeCoinStoreItems() {
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_LC_STORE_ITEMS);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_LC_STORE_ITEMS)) {
            HashMap items = (HashMap) appsettings.get(KEY_LC_STORE_ITEMS);
            return (HashMap) items.get(KEY_VALUE);
        }
        return null;
    }

    /**
     * Returns the corporate-wellness-conversation value map, or null when value is absent.
     */
    public static HashMap<String, Object> getWellnessConversation() {

        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_LC_WELLNESS_CONVERSATION);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_LC_WELLNESS_CONVERSATION)) {
            HashMap loc = (HashMap) appsettings.get(KEY_LC_WELLNESS_CONVERSATION);
            return (HashMap) loc.get(KEY_VALUE);
        }
        return null;
    }

    /**
     * Wraps the smart scale banner entry as {variant, key: value}. The value must be a JSON object
     * for the HashMap cast.
     */
    public static HashMap<String, Object> getSmartScaleBannerSet() {

        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_SMART_SCALE_WEIGHT_DETAIL_BANNER_SET);
        if (appsettings == null) return null;

        HashMap smartscalebanner = new HashMap();
        if (appsettings.containsKey(KEY_SMART_SCALE_WEIGHT_DETAIL_BANNER_SET)) {
            HashMap loc = (HashMap) appsettings.get(KEY_SMART_SCALE_WEIGHT_DETAIL_BANNER_SET);
            if (loc.containsKey(KEY_VARIANT)) {
                smartscalebanner.put(KEY_VARIANT, loc.get(KEY_VARIANT));
            }
            if (loc.containsKey(KEY_VALUE)) {
                smartscalebanner.put(KEY_SMART_SCALE_WEIGHT_DETAIL_BANNER_SET, (HashMap) loc.get(KEY_VALUE));
                return smartscalebanner;
            }
        }
        return null;
    }

    /**
     * Same {variant, key: value} wrapping for insight_banner_set. It returns null without a value.
     */
    public static HashMap<String,Object> getGBInsightBannerSet(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_INSIGHT_BANNER_SET);
        if (appsettings == null) return null;

        HashMap bannerset = new HashMap();
        if (appsettings.containsKey(KEY_INSIGHT_BANNER_SET)) {
            HashMap banner = (HashMap) appsettings.get(KEY_INSIGHT_BANNER_SET);
            if(banner.containsKey(KEY_VARIANT)){
                bannerset.put(KEY_VARIANT, banner.get(KEY_VARIANT));
            }
            if(banner.containsKey(KEY_VALUE)){
                bannerset.put(KEY_INSIGHT_BANNER_SET, (HashMap) banner.get(KEY_VALUE));
                return bannerset;
            }
        }
        return null;
    }

    /**
     * Same wrapping for the exercise list banner set entry, keyed by
     * KEY_FB_EXERCISE_LIST_BANNER_SET.
     */
    public static HashMap<String,Object> getBannerSet(){
        Map<String,Object> appsettings = getAPPSettingsForKey(KEY_FB_EXERCISE_LIST_BANNER_SET);
        if (appsettings == null) return null;

        HashMap bannerset = new HashMap();
        if (appsettings.containsKey(KEY_FB_EXERCISE_LIST_BANNER_SET)) {
            HashMap banner = (HashMap) appsettings.get(KEY_FB_EXERCISE_LIST_BANNER_SET);
            if(banner.containsKey(KEY_VARIANT)){
                bannerset.put(KEY_VARIANT, banner.get(KEY_VARIANT));
            }
            if(banner.containsKey(KEY_VALUE)){
                bannerset.put(KEY_FB_EXERCISE_LIST_BANNER_SET, (HashMap) banner.get(KEY_VALUE));
                return bannerset;
            }
        }
        return null;
    }

    /**
     * Returns the daily-reward-config value map, or null when value is absent.
     */
    public static HashMap<String, Object> getDailyRewardConfig() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_LC_DAILY_REWARD_CONFIG);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_LC_DAILY_REWARD_CONFIG)) {
            HashMap config = (HashMap) appsettings.get(KEY_LC_DAILY_REWARD_CONFIG);
            return (HashMap) config.get(KEY_VALUE);
        }
        return null;
    }

    /**
     * Returns the daily-reward-type value map, or null when value is absent.
     */
    public static HashMap<String, Object> getLifeCoinRewardADType() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_LC_DAILY_REWARD_TYPE);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_LC_DAILY_REWARD_TYPE)) {
            HashMap type = (HashMap) appsettings.get(KEY_LC_DAILY_REWARD_TYPE);
            return (HashMap) type.get(KEY_VALUE);
        }
        return null;
    }

    /**
     * Returns the Onboarding value map. The key is capitalized as stored.
     */
    public static HashMap<String, Object> getOnboardings() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_ONBOARDING);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_ONBOARDING)) {
            HashMap loc = (HashMap) appsettings.get(KEY_ONBOARDING);
            return (HashMap) loc.get(KEY_VALUE);
        }
        return null;
    }

    /**
     * Reads two_step_rater_v1, not KEY_TWO_STEP_RATER, and wraps it as {variant,
     * two_step_rater_v1: value}.
     */
    public static HashMap<String, Object> getTwoStepRater() {

        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_TWO_STEP_RATER_V1);
        if (appsettings == null) return null;

        HashMap two_SR = new HashMap();
        if (appsettings.containsKey(KEY_TWO_STEP_RATER_V1)) {
            HashMap itwo_SR = (HashMap) appsettings.get(KEY_TWO_STEP_RATER_V1);
            if (itwo_SR.containsKey(KEY_VARIANT)) {
                two_SR.put(KEY_VARIANT, itwo_SR.get(KEY_VARIANT));
            }
            if (itwo_SR.containsKey(KEY_VALUE)) {
                two_SR.put(KEY_TWO_STEP_RATER_V1, itwo_SR.get(KEY_VALUE));

                return two_SR;
            }
        }
        return null;
    }

    /**
     * Wraps healthline_articles as {variant, key: value}. Like Get4thTab, it reports the variant
     * only when no default session exists.
     */
    public static HashMap<String, Object> getHealthlineArticles() {

        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_HEALTHLINE_ARTICLES);
        if (appsettings == null) return null;

        HashMap loc_articles = new HashMap();
        if (appsettings.containsKey(KEY_HEALTHLINE_ARTICLES)) {
            HashMap articles = (HashMap) appsettings.get(KEY_HEALTHLINE_ARTICLES);
            if (articles.containsKey(KEY_VARIANT)) {
                loc_articles.put(KEY_VARIANT, articles.get(KEY_VARIANT));
                if (SessionController.getDefaultSession() == null) {
                    Bundle azbbundle = new Bundle();
                    AppEventsLogger logger = AppEventsLogger.newLogger(AppContextProvider.getContext());
                    azbbundle.putString(KEY_VARIANT, articles.get(KEY_VARIANT).toString());
                    logger.logEvent(AAZB_VARIANT + " - " + KEY_HEALTHLINE_ARTICLES, azbbundle);
                    logCleverTapEvent(KEY_AZB + KEY_HEALTHLINE_ARTICLES, articles.get(KEY_VARIANT).toString());
                }
            }
            if (articles.containsKey(KEY_VALUE)) {
                loc_articles.put(KEY_HEALTHLINE_ARTICLES, articles.get(KEY_VALUE));
                return loc_articles;
            }
        }
        return null;
    }

    /**
     * Wraps the premium-banners entry as {variant, premium-banners: value}, with value cast to a
     * map.
     */
    public static HashMap<String, Object> getCameraPremiumBanner() {

        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_PREMIUM_BANNERS);
        if (appsettings == null) return null;

        HashMap camerapremiumbanner = new HashMap();
        if (appsettings.containsKey(KEY_PREMIUM_BANNERS)) {
            HashMap cmbanner = (HashMap) appsettings.get(KEY_PREMIUM_BANNERS);
            if (cmbanner.containsKey(KEY_VARIANT)) {
                camerapremiumbanner.put(KEY_VARIANT, cmbanner.get(KEY_VARIANT));
            }
            if (cmbanner.containsKey(KEY_VALUE)) {
                camerapremiumbanner.put(KEY_PREMIUM_BANNERS, (HashMap) cmbanner.get(KEY_VALUE));
                return camerapremiumbanner;
            }
        }
        return null;
    }

    /**
     * Wraps calories-detail-share-banner as {variant, key: value}, without casting the value.
     */
    public static HashMap<String, Object> getCalorieDetailShareBanner() {

        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_CALORIE_DETAIL_BANNER);
        if (appsettings == null) return null;

        HashMap caloriedetailshareBanner = new HashMap();
        if (appsettings.containsKey(KEY_CALORIE_DETAIL_BANNER)) {
            HashMap cdbanner = (HashMap) appsettings.get(KEY_CALORIE_DETAIL_BANNER);
            if (cdbanner.containsKey(KEY_VARIANT)) {
                caloriedetailshareBanner.put(KEY_VARIANT, cdbanner.get(KEY_VARIANT));
            }
            if (cdbanner.containsKey(KEY_VALUE)) {
                caloriedetailshareBanner.put(KEY_CALORIE_DETAIL_BANNER, cdbanner.get(KEY_VALUE));
                return caloriedetailshareBanner;
            }
        }
        return null;
    }

    /**
     * Generic form of the wrappers above for any key. Example: key "k" with {variant:"B",
     * value:{...}} returns {variant:"B", k:{...}}. It returns null when the entry has no value.
     */
    public static HashMap<String, Object> getCaloriePremiumDetails(String key) {

        Map<String, Object> appsettings = getAPPSettingsForKey(key);
        if (appsettings == null) return null;

        HashMap caloriepremiumdetails = new HashMap();
        if (appsettings.containsKey(key)) {
            HashMap cpd = (HashMap) appsettings.get(key);
            if (cpd.containsKey(KEY_VARIANT)) {
                caloriepremiumdetails.put(KEY_VARIANT, cpd.get(KEY_VARIANT));
            }
            if (cpd.containsKey(KEY_VALUE)) {
                caloriepremiumdetails.put(key, cpd.get(KEY_VALUE));
                return caloriepremiumdetails;
            }
        }
        return null;
    }

    /**
     * Returns {variant, onboarding-age-gender-skip: keys}, where keys is read from inside value.
     * It returns null when value or keys is missing.
     */
    public static HashMap<String, Object> getOnBoardingSkip() {

        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_ONBOARDING_SKIP);
        if (appsettings == null) return null;

        HashMap onboardingskip = new HashMap();
        if (appsettings.containsKey(KEY_ONBOARDING_SKIP)) {
            HashMap skip = (HashMap) appsettings.get(KEY_ONBOARDING_SKIP);
            if (skip.containsKey(KEY_VARIANT)) {
                onboardingskip.put(KEY_VARIANT, skip.get(KEY_VARIANT));
            }
            if (skip.containsKey(KEY_VALUE)) {
                HashMap skipValue = (HashMap) skip.get(KEY_VALUE);
                if (skipValue.containsKey(KEY_KEYS)) {
                    onboardingskip.put(KEY_ONBOARDING_SKIP, skipValue.get(KEY_KEYS));
                    return onboardingskip;
                }
            }
        }
        return null;
    }

    /**
     * Returns the onboarding-flow value as a list of step names and logs the variant on each call.
     * The cast expects a JSON array.
     */
    public static ArrayList<String> getOnBoardingFlow() {
        Map<String, Object> appsettings = getAPPSettingsForKey(KEY_ONBOARDING_FLOW);
        if (appsettings == null) return null;

        if (appsettings.containsKey(KEY_ONBOARDING_FLOW)) {
            HashMap onboardingflow = (HashMap) appsettings.get(KEY_ONBOARDING_FLOW);
            if(onboardingflow.containsKey(KEY_VARIANT)) {
                Bundle azbbundle = new Bundle();
                AppEventsLogger logger = AppEventsLogger.newLogger(AppContextProvider.getContext());
                azbbundle.putString(KEY_VARIANT, onboardingflow.get(KEY_VARIANT).toString());
                logger.logEvent(AAZB_VARIANT + " - " + KEY_ONBOARDING_FLOW, azbbundle);
                logCleverTapEvent(KEY_AZB + KEY_ONBOARDING_FLOW, onboardingflow.get(KEY_VARIANT).toString());
            }

            if(onboardingflow.containsKey(KEY_VALUE)){
                return (ArrayList<String>)onboardingflow.get(KEY_VALUE);
            }
        }
        return null;
    }

    /**
     * Builds PremiumFeatureItems from plan-settings → value, using the localized copy when found,
     * then settings → data. The entry must have a value holding a settings map, since these
     * lookups are not null-checked.
     */
    public static  ArrayList<PremiumFeatureItem> getWorkoutPlanPremiumFeatures(){
        Map <String,Object> appsettings = getAPPSettingsForKey("plan-settings");
        if (appsettings == null) return null;

        HashMap setting = (HashMap)appsettings.get("plan-settings");
        HashMap value = (HashMap) setting.get(KEY_VALUE);
        HashMap localized_value = getLocalizedObjectForObject(value);
        if (localized_value != null) {
            value = localized_value;
        }
        // From here on, value is the settings map inside the chosen copy, not the locale map.
        value = (HashMap)value.get(KEY_SETTINGS);
        if(setting.containsKey(KEY_VARIANT )) {

            logKeyPlanSettingsCleverTapEvent(setting);

        }
         // Each element of data becomes one PremiumFeatureItem, in JSON order.
         if(value.containsKey(KEY_DATA)){
             ArrayList<HashMap<String,Object>> data_array =(ArrayList<HashMap<String,Object>>) value.get(KEY_DATA);
             ArrayList<PremiumFeatureItem> premium_feature_items = new ArrayList<PremiumFeatureItem>();
             for(HashMap<String, Object> data_obj : data_array){
                 premium_feature_items.add(new PremiumFeatureItem(data_obj));
             }
             return premium_feature_items;
         }


       return  null;
    }

    /**
     * Reports the plan-settings variant as "Aazbvariant - plan-settings" to AppEventsLogger and
     * "AZB plan-settings" to CleverTapEventsLogger. The entry must contain variant, as checked by
     * the caller.
     */
    private static void logKeyPlanSettingsCleverTapEvent(HashMap<String, Object> setting) {

        Bundle azbbundle = new Bundle();

        AppEventsLogger logger = AppEventsLogger.newLogger(AppContextProvider.getContext());

        azbbundle.putString(KEY_VARIANT, setting.get(KEY_VARIANT).toString());

        logger.logEvent(AAZB_VARIANT + " - " + "plan-settings", azbbundle);

        logCleverTapEvent(KEY_AZB + "plan-settings", setting.get(KEY_VARIANT).toString());

    }

    /**
     * Reads custom_workout_popup from downloaded settings only and returns its value map. The
     * variant is read but not part of the result.
     */
    public static HashMap<String, Object> getCustomWorkoutPopup() {
        Map <String,Object> appsettings = getAPPSettings();
        if (appsettings == null) return null;

        HashMap popup_config = new HashMap();
        if (appsettings.containsKey(KEY_CUSTOM_WORKOUT_POPUP)) {
            HashMap whichscreen = (HashMap) appsettings.get(KEY_CUSTOM_WORKOUT_POPUP);
            if(whichscreen.containsKey(KEY_VARIANT)){
                popup_config.put(KEY_VARIANT, whichscreen.get(KEY_VARIANT));
            }
            if (whichscreen.containsKey(KEY_VALUE)) {
                return  (HashMap<String, Object>)whichscreen.get(KEY_VALUE);
            }
        }
        return null;

    }

    /**
     * Turns premium_screen_config → value → data, localized when possible, into
     * KFBPremiumScreenDataConfig objects. It returns null when the entry is not a HashMap, or
     * value or data is missing.
     */
    public static ArrayList<KFBPremiumScreenDataConfig> getPremiumScreenConfig(){
        Map <String,Object> appsettings = getAPPSettingsForKey("premium_screen_config");
        if (appsettings == null ) {
            return null;
        }

        Object obj = appsettings.get("premium_screen_config");
        // Guards the HashMap cast below. A non-object entry returns null instead of throwing.
        if(!(obj instanceof  HashMap)){
            return  null;
        }

        HashMap setting = (HashMap)appsettings.get("premium_screen_config");
        if(setting!=null) {
            HashMap value = (HashMap) setting.get(KEY_VALUE);
            if(value!=null) {
                HashMap localized_value = getLocalizedObjectForObject(value);
                if (localized_value != null) {
                    value = localized_value;
                }
                if (value.containsKey(KEY_DATA)) {
                    ArrayList<HashMap<String, Object>> data_array = (ArrayList<HashMap<String, Object>>) value.get(KEY_DATA);
                    ArrayList<KFBPremiumScreenDataConfig> kfbPremiumScreenDataConfigs = new ArrayList<>();
                    for (HashMap<String, Object> obj2 : data_array) {
                        kfbPremiumScreenDataConfigs.add(new KFBPremiumScreenDataConfig(obj2));
                    }
                    return kfbPremiumScreenDataConfigs;
                }
            }
        }

        return  null;
    }

    /**
     * Key of the bottom panel object inside the premium screen value.
     */
    public static final String KEY_BOTTOM_PANEL_CONFIG = "bottom-panel";

    /**
     * Builds a KFBPremiumScreenBottomPanelConfig from the bottom-panel object of the localized or
     * plain premium screen value. It returns null when that object is missing or not a map.
     */
    public static KFBPremiumScreenBottomPanelConfig getBottomPanelConfig(){
        Map <String,Object> appsettings = getAPPSettingsForKey("premium_screen_config");
        if (appsettings == null ) {
            return null;
        }

        Object obj = appsettings.get("premium_screen_config");
        if(!(obj instanceof  Map)){
            return  null;
        }

        HashMap setting = (HashMap)appsettings.get("premium_screen_config");
        if(setting!=null) {
            HashMap value = (HashMap) setting.get(KEY_VALUE);
            if(value!=null) {
                HashMap localized_value = getLocalizedObjectForObject(value);
                if (localized_value != null) {
                    value = localized_value;
                }
                if (value.containsKey(KEY_BOTTOM_PANEL_CONFIG)) {
                    Object bottom_panel = value.get(KEY_BOTTOM_PANEL_CONFIG);
                    if(bottom_panel instanceof  Map){
                        // The constructor receives a new HashMap copied from the settings object,
                        // so replacing its top-level keys does not touch the cache.
                        HashMap temp = new HashMap((Map)bottom_panel);
                        return  new KFBPremiumScreenBottomPanelConfig(temp);
                    }
                }
            }
        }

        return  null;
    }

    /**
     * Key of the discount panel object inside the premium screen value.
     */
    public static final String KEY_DISCOUNT_PANEL_CONFIG = "discount-panel";
    /**
     * Same lookup as getBottomPanelConfig for discount-panel. It returns a
     * KFBPremiumScreenDiscountPanelConfig built from a copy of that object, or null.
     */
    public static KFBPremiumScreenDiscountPanelConfig getDiscountPanelConfig(){
        Map <String,Object> appsettings = getAPPSettingsForKey("premium_screen_config");
        if (appsettings == null ) {
            return null;
        }

        Object obj = appsettings.get("premium_screen_config");
        if(!(obj instanceof  HashMap)){
            return  null;
        }

        HashMap setting = (HashMap)appsettings.get("premium_screen_config");
        if(setting!=null) {
            HashMap value = (HashMap) setting.get(KEY_VALUE);
            if(value!=null) {
                HashMap localized_value = getLocalizedObjectForObject(value);
                if (localized_value != null) {
                    value = localized_value;
                }
                if (value.containsKey(KEY_DISCOUNT_PANEL_CONFIG)) {
                    Object discount_panel = value.get(KEY_DISCOUNT_PANEL_CONFIG);
                    if(discount_panel instanceof  Map){
                        HashMap temp = new HashMap((Map)discount_panel);
                        return  new KFBPremiumScreenDiscountPanelConfig(temp);
                    }
                }
            }
        }

        return  null;
    }

}
