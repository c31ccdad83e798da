/*
 * Holds string keys for reading configuration and screen data, plus integer request codes for
 * permission and activity requests. Several keys share the same string value, and several
 * near-identical names differ only in case or separator. Each constant must therefore match the
 * exact key in the data it reads.
 */
package com.tellalio.android.argus.utils;

public class AZBConstants {

    /**
     * Keys here mix camelCase, as in "signupRequired", with hyphenated forms, as in "period-unit".
     * Check the exact string rather than inferring it from the constant name.
     */
    public static final String KEY_SIGN_UP_REQUIRED = "signupRequired";
    public static final String KEY_IMAGE_BASE_URL = "imageBaseUrl";
    public static final String KEY_PERIOD_UNIT = "period-unit";
    /**
     * Request codes in this class do not repeat, so a result callback can tell requests apart by
     * code. A new code that reused one of these values could not be distinguished.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSIONS = 1006;
    public static final int REQUEST_CODE_STORAGE_PERMISSIONS = 1009;
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 1010;
    /**
     * 1011 is separate from 1010, so a combined camera-and-storage request reports under its own
     * code rather than the camera code.
     */
    public static final int REQUEST_CODE_CAMERA_AND_STORAGE = 1011;
    public static final int REQUEST_CODE_GET_ACCOUNTS_PERMISSION = 1012;

    public static final String ALLOW_CLOSE = "allowClose";
    public static final String CLOSE_DURATION = "closeDuration";
    public static final String KEY_TIMER = "timer";

    public final static String KEY_CALORIE = "calorie";
    public final static String KEY_CALORIE_PREMIUM = "calorieapp_premium";

    public static final String KEY_HEADER_SUB_TITLE = "header-sub-title";

    public final static String KEY_PRODUCTBUTTON1 = "productButton1";
    public final static String KEY_PRODUCTBUTTON2 = "productButton2";
    public final static String BANNER_BUTTON_TEXT = "buttonText";
    /**
     * This has the same value "text" as KEY_TEXT and KEY_RATER_TEXT, so the three constants read
     * the same map entry.
     */
    public final static String BANNER_TEXT = "text";
    /**
     * This shares the string "analytics" with KEY_ANALYTICS.
     */
    public final static String BANNER_ANALYTICS = "analytics";

    /**
     * "imageUrl" is also the value of REFERRAL_SCREEN_IMAGE_URL.
     */
    public final static String KEY_IMAGE_URL = "imageUrl";
    public final static String KEY_IMAGENAME = "imageName";
    public final static String KEY_ICON_FONT = "iconFont";


    public final static String KEY_EXIT_BTN = "exit-btn";

    /**
     * This is "backgroundColor", while REFERRAL_SCREEN_BACKGROUND_COLOR is "backGroundColor".
     * String keys compare case-sensitively, so the two address different entries.
     */
    public final static String BACKGROUND_COLOR = "backgroundColor";
    public final static String KEY_BANNER_URL_STRING = "bannerURLString";


    public final static String KEY_CONFIG = "config";
    public final static String KEY_DEFAULT = "default";
    public final static String KEY_VARIANT = "variant";
    public final static String KEY_RANDOMIZE = "randomize";
    public final static String KEY_CUSTOM_WORKOUT_POPUP = "custom_workout_popup";

    public final static String KEY_BUTTON_ENABLED = "button-enable";
    public final static String KEY_THANKS_BTN = "thanks-btn";
    /**
     * This has the same value "premium-btn" as PREMIUM_BTN.
     */
    public final static String KEY_PREMIUM_BTN = "premium-btn";
    public final static String KEY_PREMIUM_SCREEN_CONFIG = "premium-screen-config";

    public final static String KEY_LOCKED_GLOBE = "locked-globe";

    public final static String KEY_TEXT = "text";
    /**
     * KEY_TITLE and REFERRAL_SCREEN_TITLE are both "title".
     */
    public final static String KEY_TITLE = "title";

    public final static String KEY_RATER1 = "rater1";
    public final static String KEY_RATER2 = "rater2";
    public final static String KEY_RATER3 = "rater3";

    public final static String KEY_RATER_TEXT = "text";
    public final static String KEY_RATER_LEFTBTN = "leftButtonText";
    public final static String KEY_RATER_RIGHTBTN = "rightButtonText";

    /**
     * KEY_TITLE_COLOR is "titleColor" and KEY_TITLECOLOR is "title-color". A lookup with one form
     * finds nothing in data that uses the other.
     */
    public final static String KEY_TITLE_COLOR = "titleColor";
    public final static String KEY_TITLECOLOR = "title-color";

    public final static String KEY_HEADER_TITLE = "header-title";
    public final static String KEY_HEADER_COLOR = "headerColor";
    public final static String KEY_ICON_COLOR = "iconColor";
    /**
     * KEY_TEXTCOLOR is "textColor", while KEY_TEXT_COLOR below is "text-color".
     */
    public final static String KEY_TEXTCOLOR = "textColor";
    /**
     * This is "buttonColor", while KEY_BACKGROUND_BUTTON_COLOR is "button-color".
     */
    public final static String KEY_BUTTON_COLOR = "buttonColor";
    public final static String KEY_BUTTON_TEXT_COLOR = "buttonTextColor";


    public static final String KEY_DESCRIPTION = "description";

    /**
     * "subtitle" is shared with REFERRAL_SCREEN_SUBTITLE and differs from KEY_SUB_TITLE
     * ("sub-title") and KEY_HEADER_SUB_TITLE ("header-sub-title").
     */
    public static final String KEY_SUBTITLE = "subtitle";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_URL = "url";

    public static final String KEY_TEXT2 = "text2";
    public static final String KEY_TEXT2_COLOR = "text2-color";
    public static final String KEY_SUB_TITLE = "sub-title";

    public static final String KEY_TEXT_COLOR = "text-color";

    public static final String KEY_BUTTON_TEXT1 = "buttonText1";
    public static final String KEY_BUTTON_TEXT1_COLOR = "buttonText1Color";

    public static final String KEY_BUTTON_TEXT2 = "buttonText2";
    public static final String KEY_BUTTON_TEXT2_COLOR = "buttonText2Color";

    public static final String KEY_INSIGHT_TEXT_COLOR = "insightTextColor";
    public static final String KEY_INSIGHT_TEXT = "insightText";

    /**
     * This key starts with an upper-case letter, unlike most keys in this class.
     */
    public static final String KEY_NUMBER_OF_OPENS = "NumberOfOpens";

    /**
     * These five codes interleave with the five above. Together the ten request codes fill 1003
     * through 1012 once each.
     */
    public static final int REQUEST_CODE_SETTING_PICTURES = 1003;
    public static final int REQUEST_CODE_NOTIFICATION_PERMISSIONS = 1008;
    public static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 1007;
    public static final int REQUEST_CODE_EXTERNAL_STORAGE = 1004;
    public static final int REQUEST_CODE_WRITE_STORAGE = 1005;

    public static final String KEY_ENTRY_TYPE = "entryType";

    public static final String KEY_INACTIVE_NOTIFICATIONS_ENABLED = "inactive-notifications-enabled";
    public static final String KEY_DAILY_NOTIFICATION_ENABLED = "daily-notifications-enabled";

    public static final String KEY_DISCOUNT = "discount";
    public static final String KEY_TERMS = "terms";

    public static final String KEY_ROTATION_PERIOD = "rotationPeriod";
    public static final String KEY_ROTATION_RULE = "rotationRule";

    public static final String KEY_SHOW_ENROLLMENT_TOGGLE = "show_enrollment_toggle";

    /**
     * Of these day-numbered keys, only the day 1 string lacks the word "inactive".
     */
    public static final String KEY_DAY1_MESSAGE = "day-1-message";
    public static final String KEY_DAY2_INACTIVE_MESSAGE = "day-2-inactive-message";
    public static final String KEY_DAY7_INACTIVE_MESSAGE = "day-7-inactive-message";
    public static final String KEY_DAY14_INACTIVE_MESSAGE = "day-14-inactive-message";

    public static final String KEY_BODY = "body";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ICON = "icon";

    public static final String KEY_IHR_GIFT = "ihr-gift";

    public static final String KEY_BOTTOM_TEXT = "bottom-text";
    public static final String KEY_BOTTOM_TITLE = "bottom-title";
    public static final String KEY_BOTTOM_SUB_TITLE = "bottom-sub-title";
    public static final String KEY_BUTTON_TITLE = "button-title";
    public static final String KEY_BUTTON_TITLE_COLOR = "button-title-color";
    /**
     * KEY_BUTTON_URL is "button-url", while KEY_BUTTON_URL_STRING below is "buttonURLString" with
     * URL in upper case.
     */
    public static final String KEY_BUTTON_URL = "button-url";

    public static final String KEY_SUBSCRIPTION = "subscription";

    public static final String KEY_FEATURE_ICON_COLOR = "feature-icon-color";
    public static final String KEY_FEATURE_TITLE = "feature-title";
    public static final String KEY_BULLET_ICON_COLOR = "bullet-icon-color";

    public static final String KEY_CARD_ONE = "cardOne";
    public static final String KEY_CARD_TWO = "cardTwo";

    public static final String KEY_CARD_TITLE = "cardTitle";
    public static final String KEY_CARD_BUTTON_TEXT = "cardButtonText";

    public static final String KEY_BACKGROUND_URL_FEMALE = "background-url-female";
    public static final String KEY_BACKGROUND_URL_MALE = "background-url-male";

    public static final String KEY_CAMERA = "camera";

    public static final String KEY_PURCHASE_BUTTON = "purchase-btn";

    public static final String KEY_BUTTON_URL_STRING = "buttonURLString";
    public static final String KEY_BUTTON_DEEPLINK = "buttonDeeplink";
    /**
     * The value "button-color" is hyphenated, unlike the camelCase "buttonColor" of
     * KEY_BUTTON_COLOR.
     */
    public static final String KEY_BACKGROUND_BUTTON_COLOR = "button-color";

    public static final String KEY_BACKGROUND_URL_STRING = "backgroundURLString";

    public static final String PREMIUM_BTN = "premium-btn";
    public static final String PREMIUM_BANNERS = "premium-banners";
    /**
     * This value contains a space, "premium pages", unlike the hyphenated keys around it.
     */
    public static final String KEY_PREMIUMPAGES = "premium pages";
    public static final String KEY_BACKGROUND = "background";
    public static final String KEY_BANNERS = "banners";
    public static final String KEY_FOOTER_SUBTITLE = "footer-subtitle";
    public static final String KEY_FOOTER_SUBTITLE_COLOR = "footer-subtitle-color";
    public static final String KEY_ANALYTICS = "analytics";
    public static final String KEY_FEATURES = "features";
    public static final String KEY_FOOTER = "footer";

    /**
     * The group key is "RedeemScreen", and its fields reuse generic strings such as "title",
     * "subtitle" and "imageUrl".
     */
    public static final String REFERRAL_KEY = "RedeemScreen";
    public static final String REFERRAL_SCREEN_TITLE = "title";
    public static final String REFERRAL_SCREEN_SUBTITLE = "subtitle";
    public static final String REFERRAL_SCREEN_IMAGE_URL = "imageUrl";
    /**
     * "backGroundColor" has a capital G, so it does not match BACKGROUND_COLOR.
     */
    public static final String REFERRAL_SCREEN_BACKGROUND_COLOR = "backGroundColor";

}
