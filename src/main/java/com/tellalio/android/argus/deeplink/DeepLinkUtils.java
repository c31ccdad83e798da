package com.tellalio.android.argus.deeplink;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.TemplateDefinition;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.net.URLEncoder;

/**
 * Contains constants and utility functions for deep links.
 */
public final class DeepLinkUtils {
    private static final String LOG_TAG = "DeepLinkUtils";

    /**
     * Primary scheme that every prebuilt URI and factory method in this class uses; isAppScheme
     * matches it case-insensitively.
     */
    public static final String SCHEME = "com.skyhealth.fitnessbuddyandroidfree";
    public static final String SCHEME_ANDROID_HEARTRATE_PAID = "com.tellalio.instantheartrate.full";
    public static final String SCHEME_ANDROID_HEARTRATE_FREE = "si.modula.android.instantheartrate";
    public static final String SCHEME_ANDROID_COMPATIBILITY = "com.tellalio.android.argus";
    public static final String SCHEME_ANDROID_CALORIEMAMA = "com.tellalio.android.caloriesbuddy";
    public static final String SCHEME_COMPATIBILITY = "com.tellalio.iphone.argus";
    public static final String SCHEME_HTTPS = "https";
    public static final String SCHEME_HTTP = "http";
    public static final String OPEN_URL_SCHEME_HTTPS = "openurl";
    public static final String FILE_SCHEME = "file";

    /**
     * Returns false for null and true for relative URIs, since applySchemeIfRelative would give
     * those SCHEME. Among absolute URIs, only SCHEME, SCHEME_COMPATIBILITY and
     * SCHEME_ANDROID_COMPATIBILITY qualify, and the last two must match case exactly. The other
     * scheme constants, including http and https, are not accepted here.
     */
    public static boolean isAppScheme(Uri uri) {
        return uri != null
                && (uri.isRelative() || SCHEME.equalsIgnoreCase(uri
                        .getScheme())
                    || SCHEME_COMPATIBILITY.equals(uri.getScheme()) || SCHEME_ANDROID_COMPATIBILITY
                        .equals(uri.getScheme()));
    }

    public static final String AUTHORITY_CALORIES = "calories";
    public static final String AUTHORITY_CHECK_INS = "checkins";
    public static final String AUTHORITY_FRIENDS = "friends";
    public static final String AUTHORITY_WATER = "water";
    public static final String AUTHORITY_ASSET = "asset";
    public static final String AUTHORITY_ASSET_PURCHASE = "purchase";
    public static final String AUTHORITY_CHALLENGE = "challenge";
    public static final String AUTHORITY_PREMIUM = "premium";
    public static final String AUTHORITY_SHOW_LAUNCHER_OR_SIGN_IN = "open-launcher-signin";
    public static final String AUTHORITY_DEVICES = "devices";
    public static final String AUTHORITY_WEB = "web";
    public static final String AUTHORITY_NOTIFICATIONS = "notifications";
    public static final String AUTHORITY_NEWS_FEED = "newsfeed";
    public static final String AUTHORITY_DISCOVER = "discover";
    public static final String AUTHORITY_GROUPS = "groups";
    public static final String AUTHORITY_MEALPLANS = "mealPlans";
    public static final String AUTHORITY_STARTERKIT_PROMOTION = "starterKit";
    public static final String AUTHORITY_CHECK_IN = "checkin";
    public static final String AUTHORITY_GROUP = "group";
    public static final String AUTHORITY_MY_ACTIVITY = "myactivity";
    public static final String AUTHORITY_EMAIL_FRIEND_REQUEST = "emailfriendrequest";
    public static final String AUTHORITY_ACCEPT_FRIEND_REQUEST= "friendRequest";
    public static final String AUTHORITY_SIGNOUT = "signout";
    public static final String AUTHORITY_ADD_FOOD = "add_food";
    public static final String AUTHORITY_SHARE = "share";

    public static final String AUTHORITY_TOKEN = "token";
    public static final String AUTHORITY_AGAMATRIX = "agamatrix";
    public static final String AUTHORITY_INSIGHTS = "insights";
    public static final String AUTHORITY_LIFECOIN = "lifeCoin";
    /**
     * Holds slashes, so URI_AZAMATRIX_SETUP parses with authority "devices" and path
     * "/bluetooth-bgm-jazz2/pair", matching AUTHORITY_DEVICES, BLUETOOTH_BGM_JAZZ and
     * BLUETOOTH_PAIR.
     */
    public static final String AUTHORITY_AZAMATRIX = "devices/bluetooth-bgm-jazz2/pair";
    public static final String AUTHORITY_USER = "user";
    public static final String AUTHORITY_WELLNESS_CHAT = "wellnessChat";

    public static final String BLUETOOTH_BGM_JAZZ = "bluetooth-bgm-jazz2";
    public static final String BLUETOOTH_PAIR = "pair";

    /**
     * Query-parameter keys; newCheckInAddUri also reuses type and subtype as field names inside
     * its JSON value.
     */
    public static final String PARAM_CODE_KEY = "code";
    public static final String PARAM_JSON_KEY = "json";
    public static final String PARAM_TYPE_KEY = "type";
    public static final String PARAM_SUBTYPE_KEY = "subtype";
    public static final String PARAM_ADD_WAY_KEY = "addway";
    public static final String PARAM_URL = "url";
    public static final String PARAM_TAGS_KEY = "tags";
    public static final String PARAM_HOLIDAY_PROMO = "holidayPromo";

    public static final String PARAM_USER_ID_KEY = "userid";

    /**
     * Values for the addway query parameter.
     */
    public static final String PARAM_ADD_WAY_VALUE_RECORD = "record";
    public static final String PARAM_ADD_WAY_VALUE_LOG = "log";

    public static final String PATH_RECORDER = "recorder";
    public static final String PATH_RECORDER_PAUSE = "recorder/pause";
    public static final String PATH_RECORDER_RESUME = "recorder/resume";
    public static final String PATH_RECORDER_STOP = "recorder/stop";
    public static final String PATH_DASHBOARD = "dashboard";
    public static final String PATH_SETUP = "setup";
    public static final String PATH_ADD = "add";
    public static final String PATH_FIND = "find";

    public static final String COACH_CHAT = "coachChat";

    public static final String TRIAL = "trial";
    public static final String REFERRAL = "referral";

    public static final String SETTINGS = "settings";

    public static final String AUTHORITY_SECUREWEB = "secureweb";

    /**
     * Prebuilt links are parsed once at class load from SCHEME + "://" + authority, with an
     * optional "/" + path.
     */
    public static final Uri URI_MY_ACTIVITY = Uri.parse(SCHEME + "://"
            + AUTHORITY_MY_ACTIVITY);

    public static final Uri URI_NOTIFICATIONS = Uri.parse(SCHEME + "://"
            + AUTHORITY_NOTIFICATIONS);

    public static final Uri URI_NEWS_FEED = Uri.parse(SCHEME + "://"
            + AUTHORITY_NEWS_FEED);

    public static final Uri URI_DISCOVER = Uri.parse(SCHEME + "://"
            + AUTHORITY_DISCOVER);

    public static final Uri URI_EMAIL_FRIEND_REQUEST = Uri.parse(SCHEME + "://"
            + AUTHORITY_EMAIL_FRIEND_REQUEST);

    public static final Uri URI_SIGN_OUT = Uri.parse(SCHEME + "://"
            + AUTHORITY_SIGNOUT);

    public static final Uri URI_DEVICES = Uri.parse(SCHEME + "://"
            + AUTHORITY_DEVICES);

    public static final Uri URI_CALORIES_SETUP = Uri.parse(SCHEME + "://"
            + AUTHORITY_CALORIES + "/" + PATH_SETUP);

    public static final Uri URI_RECORDER = Uri.parse(SCHEME + "://"
            + AUTHORITY_CHECK_INS + "/" + PATH_RECORDER);

    public static final Uri URI_RECORDER_PAUSE = Uri.parse(SCHEME + "://"
            + AUTHORITY_CHECK_INS + "/" + PATH_RECORDER_PAUSE);

    public static final Uri URI_RECORDER_RESUME = Uri.parse(SCHEME + "://"
            + AUTHORITY_CHECK_INS + "/" + PATH_RECORDER_RESUME);

    public static final Uri URI_RECORDER_STOP = Uri.parse(SCHEME + "://"
            + AUTHORITY_CHECK_INS + "/" + PATH_RECORDER_STOP);

    public static final Uri URI_ASSETS = Uri.parse(SCHEME + "://"
            + AUTHORITY_ASSET);

    public static final Uri WATER_URI = Uri.parse(SCHEME + "://"
            + AUTHORITY_WATER);

    public static final Uri URI_CALORIES_DASHBOARD = Uri.parse(SCHEME + "://"
            + AUTHORITY_CALORIES + "/" + PATH_DASHBOARD);

    public static final Uri URI_PROMOTION_SETUP = Uri.parse(SCHEME + "://"
            + AUTHORITY_STARTERKIT_PROMOTION + "/" + PARAM_HOLIDAY_PROMO);

    public static final Uri URI_PRIMIUM_TRIAL = Uri.parse(SCHEME + "://"
            + AUTHORITY_PREMIUM + "/" + TRIAL);

    public static final Uri URI_PROMO_CODE = Uri.parse(SCHEME + "://"
            + SETTINGS + "/" + REFERRAL);

    public static final Uri URI_AZAMATRIX_SETUP = Uri.parse(SCHEME + "://"
            + AUTHORITY_AZAMATRIX);

    /**
     * Format template with one %s for the meal; getAddFoodUri fills it in.
     */
    public static final String URI_ADD_FOOD = SCHEME + "://" + AUTHORITY_ADD_FOOD + "/?meal=%s";

    public static final String AUTHORITY_CLOSE = "";

    /**
     * Equals "/web?url=". newWebUri strips this from a decoded url that already wraps another web
     * link.
     */
    private static final String PART_URL_IN_WEB = "/" + DeepLinkUtils.AUTHORITY_WEB + "?url=";

    public static Uri newWebUri(String url) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(DeepLinkUtils.SCHEME);
        uriBuilder.authority(DeepLinkUtils.AUTHORITY_WEB);
        // Decode the url before adding it, stripping an embedded "/web?url=" part
            String decodeUrl = Uri.decode(url);
            if (decodeUrl.startsWith(PART_URL_IN_WEB)) {
                // replace removes every occurrence of the prefix in the string, not only the
                // leading one.
                decodeUrl = decodeUrl.replace(PART_URL_IN_WEB, "");
            }
            uriBuilder.appendQueryParameter(PARAM_URL, decodeUrl);
        return uriBuilder.build();
    }

    public static Uri newCheckInAddUri(ActivityDefinition activityDefinition) {
        try {
            final Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.scheme(DeepLinkUtils.SCHEME);
            uriBuilder.authority(DeepLinkUtils.AUTHORITY_CHECK_INS);
            uriBuilder.appendPath(DeepLinkUtils.PATH_ADD);

            final TemplateDefinition templateDefinition = activityDefinition.getTemplate();
            // No template definition: type and sub-type as query parameters
            if (templateDefinition == null) {
                final String type = activityDefinition.getType();
                final String subType = activityDefinition.getSubtype();
                uriBuilder.appendQueryParameter(DeepLinkUtils.PARAM_TYPE_KEY,
                        type);
                if (subType != null) {
                    uriBuilder.appendQueryParameter(
                            DeepLinkUtils.PARAM_SUBTYPE_KEY, subType);
                }
            }
            // Template definition: type, sub-type and value as a JSON parameter
            else {
                final String type = activityDefinition.getType();
                final String subType = activityDefinition.getSubtype();
                // The JSON object looks like {"type":..., "subtype":..., "value":...}, with
                // subtype left out when it is null. It is serialized with the shared mapper and
                // then query-encoded by the builder.
                final ObjectNode stateRootNode = new ObjectNode(
                        JsonNodeFactory.instance);
                stateRootNode.put(DeepLinkUtils.PARAM_TYPE_KEY, type);
                if (subType != null) {
                    stateRootNode.put(DeepLinkUtils.PARAM_SUBTYPE_KEY, subType);
                }
                stateRootNode.put("value", templateDefinition.getValue());

                uriBuilder.appendQueryParameter(
                        DeepLinkUtils.PARAM_JSON_KEY, ObjectMapperProvider
                        .getSharedJsonInstance().writeValueAsString(
                                stateRootNode));
            }
            return uriBuilder.build();
        } catch (Throwable e) {
            Log.e(LOG_TAG, "Could not create uri for deep link!", e);
        }
        return null;
    }

    /**
     * Creates an Uri for feedback from the given {@link Context}
     *
     * @return An {@link Uri}
     */
    public static Uri newFeedbackUri(Context context,
                                     UserProfile currentUserProfile) {
        String versionString = "%3F";
        String emailString = "%3F";
        String idString = "%3F";

        if (context != null) {
            try {
                final PackageManager pm = context.getPackageManager();
                final String packageName = context.getPackageName();
                final PackageInfo packageInfo = pm.getPackageInfo(packageName,
                        0);
                versionString = packageInfo.versionName;
                // A versionCode of 0 marks the value. Example: versionName "3.2" becomes "3.2
                // (developers build)", which is URL-encoded to "3.2+%28developers+build%29".
                if (packageInfo.versionCode == 0) {
                    versionString = URLEncoder.encode(String.format(
                                    "%s (developers build)", versionString),
                            "UTF-8");
                } else {
                    versionString = URLEncoder.encode(
                            String.format("%s", versionString), "UTF-8");
                }
            } catch (Throwable e) {
                Log.e(LOG_TAG, "Could not get version string!", e);
                // Reset needed because versionString may already hold the raw, unencoded
                // versionName when encoding fails.
                versionString = "%3F";
            }
        }

        // Email and id failures only log. The assignment never ran, so the placeholder stays.
        if (currentUserProfile != null) {
            if (currentUserProfile.getEmail() != null) {
                try {
                    emailString = URLEncoder.encode(
                            currentUserProfile.getEmail(), "UTF-8");
                } catch (Throwable e) {
                    Log.e(LOG_TAG, e);
                }
            }
            if (currentUserProfile.getId() != null) {
                try {
                    idString = URLEncoder.encode(currentUserProfile.getId(),
                            "UTF-8");
                } catch (Throwable e) {
                    Log.e(LOG_TAG, e);
                }
            }
        }

        String deviceNameString = "%3F";
        if (Build.MODEL != null) {
            try {
                deviceNameString = URLEncoder.encode(Build.MODEL, "UTF-8");
            } catch (Throwable e) {
                Log.e(LOG_TAG, e);
            }
        }

        // Form entries are appended in a fixed order. The first two carry no value; the rest take
        // the device model, version, email and user id, each already URL-encoded above.
        String url = "https://docs.google.com/a/company.example/forms/d/FEEDBACK_FORM_ID/viewform?entry.1068777653"
                + "&entry.1643206267" + "&entry.983825130=" + deviceNameString
                + "&entry.342734724=" + versionString
                + "&entry.1150846074=" + emailString
                + "&entry.904675322=" + idString;

        return Uri.parse(url);
    }

    /**
     * @param typeSubType typeSubType String
     * @return type or subtype (after #)
     */
    public static String getTypeSubTypeString(String typeSubType) {
        // Splits on '#' and returns the last part, and only when there are at least two parts.
        // Examples: "running#outdoor" gives "outdoor", "a#b#c" gives "c", "#x" gives "x".
        // "running" and "running#" give null, because split drops trailing empty strings.
        if (TextUtils.isEmpty(typeSubType)) {
            return null;
        } else {
            String[] split = typeSubType.split("#");
            if (split.length >= 2) {
                return split[split.length - 1];
            } else {
                return null;
            }
        }
    }

    /**
     * @param prefix prefix String
     * @param str    String to parse
     * @return substring after prefix
     */
    public static String getPrefixFromPart(final String prefix, final String str) {
        // Scans the '&'-separated parts in order and returns the first one that starts with
        // prefix, with every occurrence of prefix removed. Example: prefix "code=" and str
        // "a=1&code=42" give "42". An empty str or no match gives null.
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            String[] parts = str.split("&");
            for (String part : parts) {
                if (part.startsWith(prefix)) {
                    return part.replace(prefix, "");
                }
            }
        }
        return null;
    }

    /**
     * Get an AddFood URI from URI_ADD_FOOD and the specified meal.
     *
     * @param meal - The specified meal.
     * @return The AddFood URI.
     */
    public static Uri getAddFoodUri(String meal) {
        String foodUri = String.format(URI_ADD_FOOD, meal);
        return Uri.parse(foodUri);
    }

    /**
     * uri must not be null. An absolute uri is returned unchanged, and a relative one gets SCHEME
     * so that its first segment becomes the authority.
     */
    public static Uri applySchemeIfRelative(Uri uri) {
        if (uri.isRelative()) {
            String str = uri.toString();
            if (str.startsWith("//")) {
                uri = Uri.parse(SCHEME + ":" + str);
            } else if (str.startsWith("/")) {
                uri = Uri.parse(SCHEME + ":/" + str);
            } else {
                uri = Uri.parse(SCHEME + "://" + str);
            }
        }
        return uri;
    }
}
