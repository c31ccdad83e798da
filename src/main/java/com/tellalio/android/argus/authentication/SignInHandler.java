/*
 * Signs a user in by fetching a session and then the user profile, reporting the result through
 * Callback. A caller then runs one of the finishSignIn overloads. These store the session, send
 * analytics, upload pending receipts and refresh goals, then wait for the premium status check
 * before routing. The overloads without an account type are the sign-in path. They open the main
 * screen or finish the activity, and always try to post a saved promo code. The overloads that
 * take accountType are the sign-up path. They open the main screen only when accountType is
 * non-empty.
 */
package com.tellalio.android.argus.authentication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.TellalioEventBus;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.PromoCodePostRequest;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.events.MParticleEventLogger;
import com.tellalio.android.argus.gcm.RegistrationIntentService;
import com.tellalio.android.argus.goal.GoalCache;
import com.tellalio.android.argus.logs.UserProfileLogger;
import com.tellalio.android.argus.logs.UserProfileLoggerImpl;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.navigation.NewMemberOfferActivityNavigation;
import com.tellalio.android.argus.preferences.GlucoseBuddyParameters;
import com.tellalio.android.argus.preferences.IHRPreferences;
import com.tellalio.android.argus.preferences.IHRPreferencesImpl;
import com.tellalio.android.argus.preferences.ProjectPreferences;
import com.tellalio.android.argus.preferences.ProjectPreferencesImpl;
import com.tellalio.android.argus.premium.PremiumPurchaseActivity;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.framework.DisposableActivity;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.functions.Action;

/**
 * Handler object that is responsible for executing sign in logic steps.
 */
public class SignInHandler {

  /**
   * Receives the outcome of performSignIn; either method receives the original session request,
   * even when it was the profile fetch that failed.
   */
  public interface Callback {

    void onSignInSuccess(APIRequest<Session> request, Session session, UserProfile userProfile);

    void onSignInFailure(APIRequest<Session> request, APIException exception);
  }

  public static final String LOG_TAG = SignInHandler.class.getSimpleName();
  /**
   * Used as Crashlytics custom key names in logUserToCrashlytics.
   */
  public static final String ARGUS_USER_ID = "ArgusUserId";
  public static final String ARGUS_USER_EMAIL = "ArgusUserEMail";
  /**
   * Key in the "GB_Preferences" SharedPreferences file where a promo code waits until the server
   * accepts it.
   */
  private final String PROMO_CODE_PREFERENCE_KEY = "PROMO_CODE";

  /**
   * May be null, in which case sign-in results are dropped without notice.
   */
  private Callback mCallback;
  private UserProfileLogger userProfileLogger = new UserProfileLoggerImpl();

  public SignInHandler() {
  }

  public Callback getCallback() {
    return mCallback;
  }

  public void setCallback(Callback callback) {
    mCallback = callback;
  }

  /**
   * Runs asynchronously; the result arrives later through mCallback, via the session response
   * handler below.
   */
  public void performSignIn(final APIRequest<Session> sessionRequest) {
    API.getInstance().asyncCallRequest(sessionRequest, mSessionOnAPIAsyncResponse);
  }

  /**
   * Chains the two requests: a session success starts the profile fetch, and only a profile
   * success counts as a successful sign-in.
   */
  private API.OnAPIAsyncResponse<Session> mSessionOnAPIAsyncResponse =
      new API.OnAPIAsyncResponse<Session>() {

        @Override
        public void onAPIRequestSuccess(final APIRequest<Session> sessionRequest,
            final Session session) {
          UserProfileRequest userProfileRequest = new UserProfileRequest(session);
          // The new session becomes the default before the profile request is sent; the profile
          // request is also given the session directly.
          SessionController.setDefaultSession(session);

          API.getInstance().asyncCallRequest(userProfileRequest,
              new API.OnAPIAsyncResponse<UserProfile>() {
                @Override
                public void onAPIRequestSuccess(APIRequest<UserProfile> userProfileRequest,
                    UserProfile userProfile) {
                  if (mCallback != null) {
                    mCallback.onSignInSuccess(sessionRequest, session, userProfile);
                  }
                }

                @Override
                public void onAPIRequestFailure(APIRequest<UserProfile> userProfileRequest,
                    APIException exception) {
                  if (mCallback != null) {
                    mCallback.onSignInFailure(sessionRequest, exception);
                  }
                }
              });
        }

        @Override
        public void onAPIRequestFailure(APIRequest<Session> sessionRequest,
            APIException exception) {
          if (mCallback != null) {
            mCallback.onSignInFailure(sessionRequest, exception);
          }
        }
      };

  /**
   * Always opens the next screen; the flag only decides whether the promo code preference is set.
   */
  public void finishSignIn(DisposableActivity activity, Session session, UserProfile userProfile,
      boolean hasPromoCode) {
    finishSignIn(activity, session, userProfile, true, hasPromoCode);
  }

  /**
   * Resolves to the four-argument overload with hasPromoCode true, so this path always marks a
   * promo code as present and opens the next screen.
   */
  public void finishSignIn(DisposableActivity activity, Session session, UserProfile userProfile) {
    finishSignIn(activity, session, userProfile, true);
  }


  /**
   * Sign-in completion: unlike the sign-up overloads, this one also publishes the profile through
   * UserProfileManager, so profile change observers are notified.
   */
  public void finishSignIn(DisposableActivity activity, Session session, UserProfile userProfile,
      boolean openNextScreen, boolean havePromoCode) {
    SessionController.setDefaultSession(session);
    UserProfileManager.setLoggedUserProfile(userProfile);
    logUserToCrashlytics(session, userProfile);
    // Starts RegistrationIntentService on every sign-in.
    activity.startService(new Intent(activity, RegistrationIntentService.class));
    AppEventsLogger logger = AppEventsLogger.newLogger(activity);
    Bundle params = new Bundle();
    params.putString("LoginSource", "login Email");
    logger.logEvent("Alogin-done", params);

    final CleverTapEventsLogger cleverTapEventsLogger = new CleverTapEventsLogger();
    if (userProfile.getEmail() != null) {
      cleverTapEventsLogger.logOnUserLogin(userProfile.getEmail());
    }
    // Logged as "Sign In" via "Email" whatever provider created the session.
    cleverTapEventsLogger.logSignUpEvent("Sign In", "Email");
    cleverTapEventsLogger.logProfile("Tellalio Application", "Fitness Buddy");
    cleverTapEventsLogger.logProfile("MSG-push", true);
    PremiumPurchaseActivity.uploadAnyPendingReceipt(activity.getApplicationContext());

    GoalCache.getInstance().updateGoalsFromUserProfileAsync();

    // Navigation, preferences and promo code posting wait for the premium status check so the next
    // screen sees the updated status.
    checkAndSetUserStatus(activity, () -> {
      onStatusChecked(activity, userProfile, openNextScreen, havePromoCode);
    });
  }

  /**
   * Runs action whether the status check succeeds or fails: success reaches it through the
   * subscribe handler, and an error reaches it through doOnError before the error handler logs it.
   * The subscription is handed to the activity's disposeOnDestroy.
   */
  private void checkAndSetUserStatus(DisposableActivity activity, Action action) {
    activity.disposeOnDestroy(new PremiumStatusHandler()
        .checkAndSetUserStatus()
        .doOnError(throwable -> action.run())
        .subscribe(status -> action.run(), error -> Log.e(LOG_TAG, error)));
  }

  private void onStatusChecked(DisposableActivity activity,
      UserProfile userProfile,
      boolean openNextScreen,
      boolean havePromoCode) {
    // Sign-in ordering: the event bus is told first, then the account flags are written, and then
    // the next screen is started or the activity finished.
    TellalioEventBus.userSignedIn(activity);
    IHRPreferences iHRPreferences = new IHRPreferencesImpl();
    ProjectPreferences gbPreferences = new ProjectPreferencesImpl();
    gbPreferences.setUserCreatedAnAccountOrLoggedIn(true);
    iHRPreferences.setActivateAccount(false);
    if (openNextScreen) {
      PremiumPurchaseActivity.uploadAnyPendingReceipt(activity.getApplicationContext());
      Bundle nextActivityBundle = createNextScreenBundle();
      startNextScreen(activity, nextActivityBundle);
    } else {
      activity.finish();
    }

    // Only sets the flag and never clears it; a false value leaves any earlier true value in
    // place.
    if (havePromoCode) {
      gbPreferences.setHavePromoCode(true);
    }
    // Runs on every sign-in; postPromoCode does nothing when no code is stored.
    postPromoCode(activity);

    logUserThatSignedIn(userProfile);
  }

  /**
   * Sign-in passes an empty bundle; the sign-up path builds its own in
   * onSignUpCreateNextScreenBundle.
   */
  private Bundle createNextScreenBundle() {
    return new Bundle();
  }

  private void logUserToCrashlytics(Session session, UserProfile userProfile) {
    // The local variable shadows the class name, so the class is reached by its fully qualified
    // name.
    FirebaseCrashlytics FirebaseCrashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
    String userId = session.getUserId();
    // Each Crashlytics value is set only when present, so a null id or email leaves the earlier
    // value in place.
    if (userId != null) {
      FirebaseCrashlytics.setUserId(userId);
      FirebaseCrashlytics.setCustomKey(ARGUS_USER_ID, userId);
    }
    String email = userProfile.getEmail();
    if (email != null) {
      FirebaseCrashlytics.setCustomKey(ARGUS_USER_EMAIL, email);
    }
  }

  /**
   * Sign-up completion. It writes the profile straight to TestProfileRepositoryImpl rather than
   * through UserProfileManager, so profile change observers are not called here. isTesting is not
   * read.
   */
  public void finishSignIn(DisposableActivity activity, Session session, UserProfile userProfile,
      String accountType, boolean showAppOverview, boolean isTesting, boolean havePromoCode) {

    SessionController.setDefaultSession(session);
    logUserToCrashlytics(session, userProfile);
    activity.startService(new Intent(activity, RegistrationIntentService.class));
    PremiumPurchaseActivity.uploadAnyPendingReceipt(activity.getApplicationContext());


    TestProfileRepositoryImpl.INSTANCE.updateUser(userProfile);
    GoalCache.getInstance().updateGoalsFromUserProfileAsync();

    checkAndSetUserStatus(activity, () -> {
      onSignUpStatusChecked(activity, userProfile, accountType, showAppOverview, havePromoCode,
          "Sign Up");
      // Runs after onSignUpStatusChecked, so the promo code is posted after navigation has
      // started.
      postPromoCode(activity);
    });
  }

  private void onSignUpStatusChecked(FragmentActivity activity,
      UserProfile userProfile,
      String accountType,
      boolean showAppOverview,
      boolean havePromoCode,
      String screenName) {
    IHRPreferences ihrPreferences = new IHRPreferencesImpl();
    ProjectPreferences projectPreferences = new ProjectPreferencesImpl();
    ihrPreferences.setActivateAccount(false);
    projectPreferences.setUserCreatedAnAccountOrLoggedIn(true);
    TellalioEventBus.userSignedIn(activity);
    // accountType must not be null. An empty string finishes the activity instead of opening the
    // main screen.
    if (accountType.length() > 0) {
      PremiumPurchaseActivity.uploadAnyPendingReceipt(activity.getApplicationContext());
      Bundle nextActivityBundle = onSignUpCreateNextScreenBundle(activity, userProfile, accountType,
          showAppOverview, screenName);
      onSignUpStartNextScreen(activity, nextActivityBundle);
    } else {
      activity.finish();
    }

    if (havePromoCode) {
      projectPreferences.setHavePromoCode(true);
    }

    logUserThatSignedIn(userProfile);
  }

  /**
   * Protected hook for the sign-up path, so a subclass can pick another destination.
   */
  protected void onSignUpStartNextScreen(Context context, Bundle bundle) {
    starMainScreen(context, bundle);
  }

  /**
   * Protected hook for the sign-in path; by default it shares the main screen start with sign-up.
   */
  protected void startNextScreen(Context context, Bundle bundle) {
    starMainScreen(context, bundle);
  }

  private void starMainScreen(Context context, Bundle bundle) {
    // NEW_TASK lets a non-activity context start it, and CLEAR_TASK with CLEAR_TOP drops the
    // existing back stack, so back does not return to sign-in.
    MainActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, bundle);
    Log.d("MemberOfferNavigator", "signInMainScreenStart " + context);
    if (SessionController.isUserLoggedIn()) {
      Log.d(LOG_TAG, "isUserLoggedIn");
      GlucoseBuddyParameters gbPartners = new GlucoseBuddyParameters(context);
      // The member offer opens only for a logged-in, non-premium user whose isNewUser is false.
      // setNewGBUser(true) is then called after starting it.
      if (!gbPartners.isNewUser() && !PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
        Log.d(LOG_TAG, "pre NewMemberOfferActivity");
        NewMemberOfferActivityNavigation.start(context);
        gbPartners.setNewGBUser(true);
      }

    }
  }

  /**
   * Sends provider-specific analytics and builds the main screen extras. For example, "GOOGLE"
   * matches case-insensitively and gives loginSource "Google", FromFBGPlus true and
   * AccountCreationMethod "GOOGLE" (raw value kept). Any unmatched value, such as "email" or
   * "apple", falls to the Email branch, which stores "email" and logs no Facebook "Signup Finish"
   * event.
   */
  private Bundle onSignUpCreateNextScreenBundle(FragmentActivity activity,
      UserProfile userProfile,
      String accountType,
      boolean showAppOverview,
      String screenName) {
    final CleverTapEventsLogger cleverTapEventsLogger = new CleverTapEventsLogger();
    AppEventsLogger logger = AppEventsLogger.newLogger(activity);

    final MParticleEventLogger mpaEventsLogger = new MParticleEventLogger();
    Bundle params = new Bundle();
    Bundle bundle = new Bundle();
    String loginSource = "";
    if (userProfile.getEmail() != null) {
      cleverTapEventsLogger.logOnUserLogin(userProfile.getEmail());
    }
    if (accountType.equalsIgnoreCase("facebook")) {
      loginSource = "Facebook";
      bundle.putBoolean("FromFBGPlus", true);
      bundle.putString("AccountCreationMethod", accountType);
      params.putString("LoginSource", "login " + loginSource);
      logger.logEvent("Signup Finish", params);
      cleverTapEventsLogger.logSignUpEvent(screenName, "Facebook");
    } else if (accountType.equalsIgnoreCase("google")) {
      loginSource = "Google";
      bundle.putBoolean("FromFBGPlus", true);
      bundle.putString("AccountCreationMethod", accountType);
      params.putString("LoginSource", "login " + loginSource);
      logger.logEvent("Signup Finish", params);
      cleverTapEventsLogger.logSignUpEvent(screenName, "Google");
    } else {
      loginSource = "Email";
      bundle.putBoolean("FromFBGPlus", false);
      bundle.putString("AccountCreationMethod", "email");
      params.putString("LoginSource", "login " + loginSource);
      cleverTapEventsLogger.logSignUpEvent("Sign Up", "Email");
    }
    cleverTapEventsLogger.logGeneralEventFromUserProfile(loginSource);
    cleverTapEventsLogger.logProfile("Tellalio Application", "Fitness Buddy");
    cleverTapEventsLogger.logProfile("MSG-push", true);
    // ShowOverlay carries showAppOverview to the main screen for every account type.
    bundle.putBoolean("ShowOverlay", showAppOverview);
    return bundle;
  }

  /**
   * Same steps as the seven-argument sign-up overload, except that no promo code is posted
   * afterwards.
   */
  public void finishSignIn(DisposableActivity activity,
      Session session,
      UserProfile userProfile,
      String accountType,
      boolean showAppOverview,
      boolean havePromoCode) {
    SessionController.setDefaultSession(session);
    logUserToCrashlytics(session, userProfile);
    activity.startService(new Intent(activity, RegistrationIntentService.class));
    PremiumPurchaseActivity.uploadAnyPendingReceipt(activity.getApplicationContext());
    TestProfileRepositoryImpl.INSTANCE.updateUser(userProfile);
    GoalCache.getInstance().updateGoalsFromUserProfileAsync();

    checkAndSetUserStatus(activity, () -> onSignUpStatusChecked(activity, userProfile, accountType,
        showAppOverview, havePromoCode, "Sign Up"));
  }

  private void logUserThatSignedIn(UserProfile userProfile) {
    userProfileLogger.logUserProfile(userProfile);
  }

  private void postPromoCode(final DisposableActivity activity) {
    final SharedPreferences gbPrefs =
        activity.getSharedPreferences("GB_Preferences", 0);
    // Both checks are needed: a key that is present but holds "" means a code was already posted.
    if (gbPrefs.contains(PROMO_CODE_PREFERENCE_KEY) &&
        gbPrefs.getString(PROMO_CODE_PREFERENCE_KEY, "").length() > 0) {
      final String promoCode = gbPrefs.getString(PROMO_CODE_PREFERENCE_KEY, "");
      final PromoCodePostRequest postPromoCodeRequest =
          new PromoCodePostRequest(promoCode);

      API.getInstance().asyncCallRequest(postPromoCodeRequest, new API.OnAPIAsyncResponse<String>() {
        @Override
        public void onAPIRequestSuccess(APIRequest<String> request, String response) {
          // The code is cleared only on success, so a failed post is tried again on the next
          // sign-in. The status is then re-checked, with no follow-up action, because the code may
          // have changed it.
          gbPrefs.edit().putString(PROMO_CODE_PREFERENCE_KEY, "").apply();
          checkAndSetUserStatus(activity, () -> {});
        }

        @Override
        public void onAPIRequestFailure(APIRequest<String> request, APIException exception) {

        }
      });
    }
  }
}
