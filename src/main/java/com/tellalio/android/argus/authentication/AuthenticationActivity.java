/*
 * Runs the login and registration screen, which offers email forms, Facebook login, Google sign-in
 * and a token sign-in that comes either from an intent extra or from a bridge activity's result.
 * The static start and createStartingIntent methods turn Params constants into intent extras and
 * flags, and onCreate reads those extras back through readIntentParams and setupForm. Each
 * provider path builds a sign request, hands it to the shared SignInHandler together with a
 * callback, and ends in finishSignIn. The fields mSignInHandler, ringProgressDialog and
 * mSignInProgress are shared across the flows. A bound check-ins sync service decides which
 * description text is shown, and delayed animations bring the form in after a splash pause.
 */
package com.tellalio.android.argus.authentication;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.tellalio.android.BaseApplication;
import com.tellalio.android.argus.FirstTimeLaunchController;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.TellalioSignRequest;
import com.tellalio.android.argus.api.request.FacebookSignRequest;
import com.tellalio.android.argus.api.request.GooglePlusSignRequest;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;
import com.tellalio.android.argus.databinding.ActivityAuthenticationBinding;
import com.tellalio.android.argus.databinding.FragmentSignInBinding;
import com.tellalio.android.argus.databinding.FragmentSignUpBinding;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.preferences.ProjectPreferences;
import com.tellalio.android.argus.preferences.ProjectPreferencesImpl;
import com.tellalio.android.argus.preferences.secret_settings.SecretSettingsActivity;
import com.tellalio.android.argus.profile.LegacyUserAndCreatedAnAccountUseCaseImpl;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.KeyboardUtils;
import com.tellalio.android.argus.utils.KeyboardWatcher;
import com.tellalio.android.argus.utils.KeyguardUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.TintDrawableHelper;
import com.tellalio.android.argus.utils.ToastUtils;
import com.tellalio.android.argus.utils.ViewUtils;
import com.tellalio.android.argus.utils.WindowUtils;
import com.tellalio.android.argus.utils.azb_models.ProviderCodeData;
import com.tellalio.android.argus.utils.framework.DisposableActivity;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import hell.layouts.CheckablesGroup;
import hell.views.Checkable;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Also acts as listener for the form fragments, the tab group, the Google client connection and
 * the profile retriever. Every one of these callbacks arrives on this one instance, so they all
 * share its fields.
 */
public class AuthenticationActivity extends DisposableActivity implements SignInFragment.Listener,
        SignUpFragment.Listener, CheckablesGroup.OnItemCheckedChangeListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, UserProfileRetriever.UserRetrieveListener {
    private static final String LOG_TAG = AuthenticationActivity.class.getSimpleName();
    /**
     * Read permissions passed to every logInWithReadPermissions call in this class.
     */
    private static final String[] FACEBOOK_PERMISSIONS = new String[]{"email", "public_profile", "user_friends"};
    /**
     * Milliseconds. The entry sequence waits SPLASH_SCREEN_DELAY (500 ms) and then slides for this
     * duration, so the form has settled about 1000 ms after onCreate.
     */
    private static final long POST_SPLASH_SCREEN_ANIMATION_DURATION = 500;
    private static final long SPLASH_SCREEN_DELAY = 500;

    /**
     * Read in onCreate, where a saved value takes priority, and saved again in
     * onSaveInstanceState. When it is combined with INTENT_EXTRA_ON_BOARDING, the skip button and
     * the description text switch to the health-program variant.
     */
    public static final String INTENT_EXTRA_ALLOW_SKIP = "AuthenticationActivity:AllowSkip";
    public static final String INTENT_EXTRA_ON_BOARDING = "AuthenticationActivity:OnBoarding";

    /**
     * Keys for onSaveInstanceState. onCreate reads each of them back with the same key.
     */
    private static final String SAVED_INSTANCE_INCLUDE_FACEBOOK_LOGIN_STATUS_CALLBACK = "INCLUDE LOGIN STATUS CALLBACK";
    private static final String SAVED_INSTANCE_WAITS_FOR_RESPONSE = "WAITS FOR RESPONSE";
    private static final String SAVED_INSTANCE_SIGN_UP_DUMMY_VIEW_SWITCHER_INDEX = "SIGN UP DUMMY VIEW SWITCHER INDEX";
    /**
     * Request code for Google sign-in and for the resolution intents. signInWithGoogle passes the
     * literal 0, which equals this value, so both kinds of result reach the same branch of
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 0;
    private ProjectPreferences prefs;
    private static final String SAVED_INSTANCE_GOOGLE_PROGRESS = "sign_in_progress";
    /**
     * Google sign-in progress. DEFAULT means idle, SIGN_IN means the user started sign-in, and
     * IN_PROGRESS means a resolution intent is out. onConnectionFailed stores nothing while the
     * state is IN_PROGRESS.
     */
    private static final int STATE_DEFAULT = 0;
    private static final int STATE_SIGN_IN = 1;
    private static final int STATE_IN_PROGRESS = 2;

    private static final String MESSAGE_KEY = "message";
    /**
     * Action that is resolved through PackageManager. When no installed activity handles it,
     * onCreate only logs a message and starts nothing.
     */
    private static final String BRIDGE_ACTIVITY_INTENT = "com.tellalio.android.instantheartrate.full.BRIDGE_ACTIVITY";
    /**
     * Request code for the bridge activity. Its result extra "code" is used as the token for the
     * token sign-in.
     */
    private static final int RC_SIGN_IN_TOKEN = 1002;

    /**
     * Posts to the main looper and is used only by the hidden-settings click counter. That is why
     * clearing every callback on it in setupDeveloperExtras affects nothing else.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * onDestroy sets this to null. Each sign-in path therefore creates it again through
     * createSignInHandler before use.
     */
    private SignInHandler mSignInHandler;
    /**
     * Set by the Facebook callback registered at creation. onSignInWithFacebook branches on it,
     * and onActivityResult uses it to decide whether the Facebook button is enabled again.
     */
    private AccessToken accessToken;
    /**
     * Locally collected profile, supplied by the repository subscription or by onRetrieved.
     * onSignUpSuccess copies its non-null fields into the server profile, and it finishes sign-up
     * only while this is non-null.
     */
    private UserProfile mUserProfile;
    private GoogleApiClient mGoogleApiClient;
    private int mSignInProgress;
    /**
     * The resolution and the error code from the latest Google connection failure.
     * resolveSignInError and createErrorDialog consume them.
     */
    private PendingIntent mSignInIntent;
    private int mSignInError;
    private CallbackManager callbackManager;
    /**
     * The launch intent, captured in onCreate. onNewIntent does not replace it, so the skip and
     * description checks always see the original extras.
     */
    private Intent intent;

    private ServiceConnection mServiceConnection;
    protected View mArgusTextview;

    protected ViewGroup mContainerSignInWithFacebook;
    protected ViewGroup mSlideInContainer;
    protected ViewGroup containerWelcome;
    protected ViewAnimator mAuthenticationTabsViewAnimator;
    protected CheckablesGroup mAuthenticationTabsController;
    protected ViewSwitcher mSignUpDummyViewSwitcher;
    protected ViewGroup mRootView;
    protected ViewGroup healthLineView;
    protected TextView healthlineText;
    protected CheckBox providerCheckBox;
    protected ViewGroup provideCodeView;
    protected TextView providerCodeText;
    protected CheckBox checkbox;
    protected Toolbar toolbar;
    /**
     * Mirrors whether the root view is disabled, so that a pending request survives recreation
     * through the saved state.
     */
    private boolean mWaitsForResponse;
    /**
     * Default checked state of the newsletter checkbox, taken from the remote
     * "healthline_articles" map. It keeps its last value when later data is missing.
     */
    private boolean defaultCheckBox;
    /**
     * Set when a Facebook login starts while a token already exists. Only saved state reads it
     * back.
     */
    private boolean mIncludeLoginStatusCallback;
    private boolean mAllowSkip;
    /**
     * Guard against re-entry. Enabling and disabling tabs inside onCheckedChanged can fire the
     * listener again.
     */
    private boolean mIgnorePageChange;
    /**
     * 0 shows the welcome page and 1 shows the sign-up form. It is saved so that recreation shows
     * the same child again.
     */
    private int mSignUpDummyViewSwitcherIndex;
    private int mHiddenSettingsClickCounter;
    private ToolbarAnimator toolbarAnimator;
    private boolean isKeyboardVisible;
    private KeyboardWatcher.SoftKeyboardToggleListener keyboardListener;
    private FragmentSignInBinding signInBinding;
    private FragmentSignUpBinding signUpBinding;
    private ActivityAuthenticationBinding binding;
    private Button skipButton;

    /**
     * Milliseconds to wait after onResume before the remote-config views are refreshed.
     */
    private static final int DELAY = 1500;
    private String healthLineTextFromAZB;
    private boolean showEnrollmentToggle;

    /**
     * Resets the tap count. It is posted with a 2 s delay after each tap, or at once when the tap
     * count reaches seven.
     */
    private final Runnable mHiddenSettingsResetClickCounterRunnable = () -> mHiddenSettingsClickCounter = 0;

    /**
     * Filled from the SHOW_DIALOG extra. In onCreate a true value leads to the bridge activity
     * being launched.
     */
    boolean showDialog = false;
    /**
     * Source tag from the LAUNCHED_FROM extra. Its default is empty, so the equalsIgnoreCase
     * checks in onCreate match nothing when the extra is absent.
     */
    private String launchedFrom = "";

    /**
     * Passed on to finishSignIn by the Google and registration paths.
     */
    private boolean showOverlay;
    private boolean selectLoginOnStart;
    private boolean selectRegisterOnStart;

    protected static final String SHOW_DIALOG = "ShowDialog";
    protected static final boolean SHOW_DIALOG_DEFAULT_VALUE = false;
    protected static final String LAUNCHED_FROM = "LaunchedFrom";
    protected static final String LAUNCHED_FROM_DEFAULT_VALUE = "";
    protected static final String SELECT_LOGIN_FORM = "selectLoginForm";
    protected static final String SELECT_REGISTER_FORM = "selectRegisterForm";

    /**
     * The one progress dialog shared by the Google and token flows. Every show dismisses the
     * previous one first, so at most one of them is open.
     */
    private ProgressDialog ringProgressDialog;

    /**
     * Delegates with null options. The TOKEN_CODE parameter reads its token from options, so
     * callers that pass it need the Bundle overload.
     */
    public static void start(Context context, Params... params) {
        start(context, (Bundle) null, params);
    }

    /**
     * Starts in a fresh task that clears the existing one, without animation and without any
     * extras.
     */
    public static void start(Context context) {
        Intent intent = createStartingIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    /**
     * Works like the Bundle overload but without options. It also skips the separate launch when
     * createStartingIntent has already started the activity inline.
     */
    public static void startNoClear(Context context, Params... params) {
        Intent intent = createStartingIntent(context, params);
        if (!startedInline(context, params)) start(context, intent);
    }

    /**
     * With APP_COMPAT and an Activity context, createStartingIntent has already called
     * ActivityCompat.startActivity. Returning true here keeps callers from launching a second
     * copy.
     */
    private static boolean startedInline(Context context, Params[] params) {
        return contains(params, Params.APP_COMPAT) && context instanceof Activity;
    }

    public static void start(Context context, Bundle options, Params... params) {
        Intent intent = createStartingIntent(context, options, params);
        if (startedInline(context, params)) return;
        start(context, intent);
    }

    /**
     * The Boolean argument is stored under the allow-skip extra, not under SHOW_DIALOG.
     */
    public static void start(Context context, Boolean showDialog, Params... params) {
        Intent intent = createStartingIntent(context, params);
        intent.putExtra(INTENT_EXTRA_ALLOW_SKIP, showDialog);
        if (startedInline(context, params)) return;
        start(context, intent);
    }

    public static void start(Context context, Boolean showDialog, String source, Params... params) {
        Intent intent = createStartingIntent(context, showDialog, source, params);
        if (!startedInline(context, params)) start(context, intent);
    }

    /**
     * A null argument becomes the default, false or "", so readIntentParams always finds both
     * keys. These extras are added after any inline APP_COMPAT launch, so only the returned intent
     * carries them.
     */
    public static Intent createStartingIntent(Context context, Boolean showDialog,
                                              String source, Params... params) {
        Intent intent = createStartingIntent(context, params);
        showDialog = showDialog == null ? SHOW_DIALOG_DEFAULT_VALUE : showDialog;
        source = source == null ? LAUNCHED_FROM_DEFAULT_VALUE : source;
        intent.putExtra(SHOW_DIALOG, showDialog);
        intent.putExtra(LAUNCHED_FROM, source);
        return intent;
    }

    /**
     * Each Params constant except SHOW_CALORIES_SETUP maps to one extra or one flag. For example,
     * {NEW_TASK, SELECT_LOGIN_FORM} gives FLAG_ACTIVITY_NEW_TASK plus selectLoginForm=true.
     */
    public static Intent createStartingIntent(Context context, Bundle options, Params[] params) {
        final Intent intent = createStartingIntent(context);

        if (contains(params, Params.ALLOW_SKIP)) {
            intent.putExtra(AuthenticationActivity.INTENT_EXTRA_ALLOW_SKIP, true);
        }
        if (contains(params, Params.NEW_TASK)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (contains(params, Params.CLEAR_TASK)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        if (contains(params, Params.CLEAR_TOP)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (contains(params, Params.NO_ANIMATION)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        }
        if (contains(params, Params.ON_BOARDING)) {
            intent.putExtra(AuthenticationActivity.INTENT_EXTRA_ON_BOARDING, true);
        }
        // The inline launch happens at this point. The extras added below come after it, so an
        // inline launch carries only the flags and extras set above.
        if (contains(params, Params.APP_COMPAT)) {
            if (context instanceof Activity) {
                ActivityCompat.startActivity((Activity) context, intent, options);
            } else {
                Log.d("Context is not an Activity!");
            }
        }
        // Reads "code" from options, so a non-null options Bundle is needed here. onCreate later
        // signs in with this token right away.
        if(contains(params, Params.TOKEN_CODE)){
            intent.putExtra("TOKEN_CODE",options.getString("code"));
        }
        if(contains(params, Params.SHOW_OVERLAY)){
            intent.putExtra("SHOW_OVERLAY",true);
        }

        if(contains(params, Params.SELECT_LOGIN_FORM)){
            intent.putExtra(SELECT_LOGIN_FORM,true);
        }

        if(contains(params, Params.SELECT_REGISTER_FORM)){
            intent.putExtra(SELECT_REGISTER_FORM,true);
        }

        return intent;
    }

    public static Intent createStartingIntent(Context context, Params... params) {
        return createStartingIntent(context, null, params);
    }

    public static Intent createStartingIntent(Context context) {
        return new Intent(context, AuthenticationActivity.class);
    }

    private static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Linear scan with equals. For enum values this is an identity check, and an empty array
     * returns false.
     */
    protected static <T> boolean contains(T[] array, T value) {
        for (T element : array)
            if (element.equals(value))
                return true;
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Keyguard window flags are added once the window exists and cleared again on detach,
        // before super runs.
        WindowUtils.addKeyguardFlags(getWindow());
    }

    @Override
    public void onDetachedFromWindow() {
        WindowUtils.clearKeyguardFlags(getWindow());
        super.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Updates showDialog from an intent delivered to an existing instance. The intent field
     * captured in onCreate stays unchanged.
     */
    private void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra(SHOW_DIALOG)) {
            showDialog = intent.getBooleanExtra(SHOW_DIALOG, SHOW_DIALOG_DEFAULT_VALUE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the bridge check and setupForm further down read showDialog,
        // launchedFrom and the select flags.
        readIntentParams();
        // Registered before any login can start, so that Facebook results reach a callback.
        registerFacebookCallbackManager();
        binding = ActivityAuthenticationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Inflated to reach the sign-up form's checkbox, newsletter and provider views through
        // their bindings.
        signUpBinding = FragmentSignUpBinding.inflate(getLayoutInflater());
        signInBinding = FragmentSignInBinding.inflate(getLayoutInflater());

        mSignInHandler = createSignInHandler();

        intent = getIntent();
        // Becomes true only when restoring a state that was saved during a Facebook login.
        mIncludeLoginStatusCallback = savedInstanceState != null
                && savedInstanceState.getBoolean(SAVED_INSTANCE_INCLUDE_FACEBOOK_LOGIN_STATUS_CALLBACK, false);

        // A restored value wins. On a fresh start the intent extra decides, so a launch with
        // ALLOW_SKIP gives true, and no extra gives false.
        mAllowSkip = savedInstanceState != null
                ? savedInstanceState.getBoolean(INTENT_EXTRA_ALLOW_SKIP, false)
                : (intent != null && intent.hasExtra(INTENT_EXTRA_ALLOW_SKIP)
                && intent.getBooleanExtra(INTENT_EXTRA_ALLOW_SKIP, false));

        // Bound early. When the service connects, its callback sets the description text.
        setupServiceConnection();
        checkbox = signUpBinding.checkbox;
        healthLineView = signUpBinding.healthlineView;
        healthlineText = signUpBinding.actionShowHealthlineNewsletter;
        providerCheckBox = signUpBinding.providerCheckBox;
        provideCodeView = signUpBinding.provideCodeView;
        providerCodeText = signUpBinding.actionShowProviderCodeText;
        toolbar = binding.toolbarMain;
        mRootView = binding.rootViewAuthentication;
        containerWelcome = binding.containerWelcome;
        mSlideInContainer = binding.containerAuthentication;
        mAuthenticationTabsController = binding.checkablesGroupAuthenticationTabs;
        mAuthenticationTabsViewAnimator = binding.viewAnimatorAuthenticationTabs;
        mSignUpDummyViewSwitcher = binding.viewSwitcherSignUp;
        mContainerSignInWithFacebook = binding.containerSignInWithFacebook;
        mArgusTextview = findViewById(R.id.authentication_activity_application_icon);


        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("Signup Start");

        final TintDrawableHelper tintDrawableHelper = new TintDrawableHelper(this);
        // The animator is told whether skipping is allowed, because the toolbar is only relevant
        // in that case.
        toolbarAnimator = new ToolbarAnimator(toolbar, mAllowSkip);
        setupSkipButton(tintDrawableHelper);

        setupThemeColors(tintDrawableHelper);

        prefs = new ProjectPreferencesImpl();

        // Resets mSignInProgress to STATE_DEFAULT. The saved value must therefore be restored
        // after this call, as the next lines do.
        initializeGoogleClient();
        if (savedInstanceState != null) {
            mSignInProgress = savedInstanceState.getInt(SAVED_INSTANCE_GOOGLE_PROGRESS, STATE_DEFAULT);
        }

        mSignUpDummyViewSwitcherIndex = savedInstanceState != null
                ? savedInstanceState.getInt(SAVED_INSTANCE_SIGN_UP_DUMMY_VIEW_SWITCHER_INDEX, 0)
                : 0;
        View showSignUpViewClickableView = findViewById(R.id.action_sign_up_dummy);
        ScrollView welcomeScrollView = findViewById(R.id.scroll_view_welcome);

        showArgusIcon();
        setupGoogleSignIn();

        setupDeveloperExtras();

        // setupCheckableTabs and onCheckedChanged use the same index for a tab and for its
        // animator page, so the two counts have to match.
        Asserts.assertTrue("Checkables group child count and animator child count must be equal!", mAuthenticationTabsViewAnimator.getChildCount() == mAuthenticationTabsController.getCheckableCount());

        setupFacebookSigninButton();
        if (showSignUpViewClickableView != null) {
            showSignUpViewClickableView.setOnClickListener(v -> showSignupView());
        }
        setupCheckableTabs();
        // On a fresh start the container is hidden so that the entry animation can slide it in. A
        // restored screen shows it at once.
        mSlideInContainer.setVisibility(savedInstanceState == null ? View.GONE : View.VISIBLE);
        if (mSignUpDummyViewSwitcher != null) {
            mSignUpDummyViewSwitcher.setDisplayedChild(mSignUpDummyViewSwitcherIndex);
            refreshFacebookContainerVisibility();
        }
        setupWelcomeAnimations(welcomeScrollView);
        mAuthenticationTabsController.setOnItemCheckedChangeListener(this);
        // A restored screen reapplies the pending-request state. A fresh start plays the entry
        // animation instead.
        if (savedInstanceState != null) {
            setWaitsForResponse(savedInstanceState.getBoolean(SAVED_INSTANCE_WAITS_FOR_RESPONSE, false));
        } else {
            showEnterAnimation();
        }

        // The bridge activity is launched when showDialog is true, when the source is "ihr" in any
        // case, or when the referrer is non-empty. The referrer is then cleared so that it
        // triggers only once.
        String referrer = MainActivity.getReferrerValue();
        if (showDialog || launchedFrom.equalsIgnoreCase("ihr") ||
                (referrer != null && referrer.length() > 0)) {
            PackageManager packageManager = getPackageManager();
            Intent bridgeActivityIntent = new Intent(AuthenticationActivity.BRIDGE_ACTIVITY_INTENT);
            if (bridgeActivityIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(bridgeActivityIntent, RC_SIGN_IN_TOKEN);
            } else {
                Log.d(LOG_TAG, "No Intent available to handle action");
            }
            if (referrer != null && referrer.length() > 0)
                MainActivity.setReferrerValue("");
        }

        // This source sends a message extra along with the bridge request. The result comes back
        // under the same request code.
        if (launchedFrom.equalsIgnoreCase("IHR-CM")) {
            PackageManager packageManager = getPackageManager();
            Intent bridgeActivityIntent = new Intent(AuthenticationActivity.BRIDGE_ACTIVITY_INTENT);
            bridgeActivityIntent.putExtra(MESSAGE_KEY, getString(R.string.ihr_cm_deeplink_text, getString(R.string.app_name)));
            if (bridgeActivityIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(bridgeActivityIntent, RC_SIGN_IN_TOKEN);
            } else {
                Log.d(LOG_TAG, "No Intent available to handle action");
            }
        }

        // A token passed directly through TOKEN_CODE starts the token sign-in during creation.
        if (intent != null && intent.hasExtra("TOKEN_CODE")){
            signInIntoArgusUsingTellalioToken(intent.getStringExtra("TOKEN_CODE"));
        }

        setupKeyboardWatcher();

        // Disposed when the activity is destroyed. Each emission stores the profile and applies
        // the form selection again.
        disposeOnDestroy(TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(userProfile -> {
            mUserProfile = userProfile;
            setupForm();
        }));
    }

    protected SignInHandler createSignInHandler() {
        return new SignInHandler();
    }

    /**
     * When the extras hold the SELECT_LOGIN_FORM key, readIntentParams has already set
     * selectLoginOnStart from that same key, so the sign-in tab is checked. Otherwise the
     * legacy-account check decides. The register flag is applied last and wins: with both keys
     * present, the sign-in tab is checked and then the sign-up form is shown.
     */
    private void setupForm() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(SELECT_LOGIN_FORM)) {
                if (selectLoginOnStart) {
                    showSignInView();
                }
            } else {
                showSignInViewForUserThatHasAccount();
            }

        } else {
            showSignInViewForUserThatHasAccount();
        }

        if (selectRegisterOnStart) {
            showSignupView();
        }
    }

    /***
     * Shows the sign in view for a legacy user who has already created an account.
     */
    private void showSignInViewForUserThatHasAccount() {
        // Needs the Application cast to BaseApplication. When the check passes, it also sets
        // selectLoginOnStart.
        LegacyUserAndCreatedAnAccountUseCaseImpl legacyUserAndCreatedAnAccountUseCase = new LegacyUserAndCreatedAnAccountUseCaseImpl((BaseApplication) getApplication());
        if (legacyUserAndCreatedAnAccountUseCase.isUserLegacyAndCreatedAnAccount()) {
            showSignInView();
            selectLoginOnStart = true;
        }
    }


    private void showEnterAnimation() {

        // Runs once, SPLASH_SCREEN_DELAY after creation. The container goes from GONE to INVISIBLE
        // so that it takes its layout space before the slide starts.
        mRootView.postDelayed(() -> {
            mSlideInContainer.setVisibility(View.INVISIBLE);
            showSlideInContainer();
            if (toolbar != null && mAllowSkip) {
                // Moves vertically from one parent height above to the resting spot, so the
                // toolbar drops in from the top.
                TranslateAnimation slideToolbarAnimation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_SELF, 0f
                );
                // Fill-before applies the start offset before the first frame. Without fill-after,
                // the view returns to its layout position at the end.
                slideToolbarAnimation.setFillBefore(true);
                slideToolbarAnimation.setFillEnabled(true);
                slideToolbarAnimation.setFillAfter(false);
                slideToolbarAnimation.setDuration(POST_SPLASH_SCREEN_ANIMATION_DURATION);
                slideToolbarAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Runs 500 ms after the slide starts, so about 1000 ms after creation. It
                        // reveals the toolbar only if it is still hidden, skip is allowed and a
                        // skip button exists.
                        mRootView.postDelayed(() -> {
                            if (toolbar != null && mAllowSkip && toolbar.getVisibility() != View.VISIBLE && skipButton != null){
                                toolbar.setVisibility(View.VISIBLE);
                                setSkipButtonVisible();
                            }
                        }, POST_SPLASH_SCREEN_ANIMATION_DURATION);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                toolbar.setAnimation(slideToolbarAnimation);
            }
        }, SPLASH_SCREEN_DELAY);

    }

    /**
     * Both views appear only when canSkipButtonBeVisible is true. In this class that method
     * returns false, so nothing changes unless a subclass overrides it.
     */
    private void setSkipButtonVisible() {
        if (canSkipButtonBeVisible()) {
            skipButton.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void showSlideInContainer() {

        // Slides up from one parent height below the resting spot. The container is made VISIBLE
        // when the animation starts, so it never appears at rest before sliding.
        TranslateAnimation slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, 0f
        );
        slideInAnimation.setFillBefore(true);
        slideInAnimation.setFillEnabled(true);
        slideInAnimation.setFillAfter(false);
        slideInAnimation.setDuration(POST_SPLASH_SCREEN_ANIMATION_DURATION);
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mSlideInContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation only schedules the animation; it plays when the view next draws.
        mSlideInContainer.setAnimation(slideInAnimation);
    }

    /**
     * Hides the toolbar and skip button while the soft keyboard is visible.
     */
    private void setupKeyboardWatcher() {
        // The listener is kept in a field so that onDestroy can remove it. isKeyboardVisible is
        // updated after the views change, and refreshFacebookContainerVisibility reads it.
        KeyboardWatcher.addKeyboardToggleListener(this, keyboardListener = isVisible -> {
            if (isVisible)
            {
                toolbarAnimator.hide();
                skipButton.setVisibility(View.GONE);
            }
            else
            {
                toolbarAnimator.show();
                // When the keyboard closes, the skip button returns only if canSkipButtonBeVisible
                // allows it, while the toolbar always comes back.
                setSkipButtonVisible();
            }

            isKeyboardVisible = isVisible;

        });
    }

    private void setupWelcomeAnimations(ScrollView welcomeScrollView) {
        // Layout transitions animate all changes in these containers. The Facebook container gets
        // a different flag from the others.
        ViewUtils.setLayoutTransitionToAnimateAll(mSlideInContainer, true);
        ViewUtils.setLayoutTransitionToAnimateAll(welcomeScrollView, true);
        ViewUtils.setLayoutTransitionToAnimateAll(containerWelcome, true);
        ViewUtils.setLayoutTransitionToAnimateAll(mContainerSignInWithFacebook, false);
        {
            // Tab pages cross-fade over 200 ms. The sign-up switcher below gets the same fade when
            // it exists.
            AlphaAnimation inAnimation = new AlphaAnimation(0.0f, 1.0f);
            inAnimation.setDuration(200);
            AlphaAnimation outAnimation = new AlphaAnimation(1.0f, 0.0f);
            outAnimation.setDuration(200);
            mAuthenticationTabsViewAnimator.setInAnimation(inAnimation);
            mAuthenticationTabsViewAnimator.setOutAnimation(outAnimation);
        }
        if (mSignUpDummyViewSwitcher != null) {
            AlphaAnimation inAnimation = new AlphaAnimation(0.0f, 1.0f);
            inAnimation.setDuration(200);
            AlphaAnimation outAnimation = new AlphaAnimation(1.0f, 0.0f);
            outAnimation.setDuration(200);
            mSignUpDummyViewSwitcher.setInAnimation(inAnimation);
            mSignUpDummyViewSwitcher.setOutAnimation(outAnimation);
        }
    }

    /**
     * Disables the checked tab so that it cannot be selected again, and shows the animator page at
     * the same index. It loops over the animator's child count, which the assert in onCreate ties
     * to the tab count.
     */
    private void setupCheckableTabs() {
        View checked = mAuthenticationTabsController.findViewById(mAuthenticationTabsController.getCheckedId());
        final int count = mAuthenticationTabsViewAnimator.getChildCount();
        for (int idx = 0; idx < count; idx++) {
            View view = (View) mAuthenticationTabsController.getCheckableAt(idx);
            view.setEnabled(view != checked);
            if (view == checked) {
                mAuthenticationTabsViewAnimator.setDisplayedChild(idx);
            }
        }
    }

    /**
     * Index 1 is the sign-up form. It is saved so that recreation shows it again. When that page
     * has an email field, the keyboard opens and the welcome container and the toolbar fade out
     * over 200 ms using one shared animation. The toolbar is then set to GONE.
     */
    public void showSignupView() {
        if (mSignUpDummyViewSwitcher != null) {
            mSignUpDummyViewSwitcherIndex = 1;
            mSignUpDummyViewSwitcher.setDisplayedChild(1);
            refreshFacebookContainerVisibility();

            final EditText editTextSignUpEmail = mSignUpDummyViewSwitcher.getChildAt(mSignUpDummyViewSwitcherIndex).
                    findViewById(R.id.edit_text_email);
            if (editTextSignUpEmail != null) {
                KeyboardUtils.showSoftKeyboard(editTextSignUpEmail);
                AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(200);
                containerWelcome.setAnimation(animation);

                toolbar.setAnimation(animation);
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    private void showArgusIcon() {
        CenteredCustomFontView applicationIconText =
                findViewById(R.id.authentication_activity_application_icon);
        // Fills the icon view with the glyph that ArgusIconMap returns for the key "running".
        applicationIconText.setText(ArgusIconMap.getInstance().get("running"));
    }

    private void setupGoogleSignIn() {
        findViewById(R.id.google_id).setOnClickListener(v -> onSignInWithGoogle());
    }


    private void setupDeveloperExtras() {
        // Seven quick clicks open the secret settings.
        if (mArgusTextview != null) {
            mArgusTextview.setOnClickListener((View view) -> {
                // Each tap cancels the pending reset and schedules a new one 2000 ms later, so the
                // taps must come less than 2 s apart. For example, seven taps one second apart
                // open the settings, but a 2.5 s gap sets the count back to 0.
                ++mHiddenSettingsClickCounter;
                mHandler.removeCallbacksAndMessages(null);
                if (mHiddenSettingsClickCounter < 7) {
                    mHandler.postDelayed(mHiddenSettingsResetClickCounterRunnable, 2000);
                } else {
                    mHandler.post(mHiddenSettingsResetClickCounterRunnable);
                    SecretSettingsActivity.start();
                }
            });
        }
    }

    private void setupServiceConnection() {
        // Binds through the activity with an intent built on the application context. onDestroy
        // unbinds with the same connection object.
        mServiceConnection = new ServiceConnectionImplementation();
        final Context context = getApplicationContext();
        final Intent serviceIntent = new Intent(context, CheckInsSyncService.class);
        // BIND_AUTO_CREATE creates the service if needed. BIND_ABOVE_CLIENT and BIND_IMPORTANT
        // raise its priority relative to this client.
        final int flags = Context.BIND_AUTO_CREATE | Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT;
        bindService(serviceIntent, mServiceConnection, flags);
    }

    private void setupFacebookSigninButton() {
        findViewById(R.id.action_sign_in_with_facebook).setOnClickListener(this::onSignInWithFacebook);
    }

    private void setupThemeColors(TintDrawableHelper tintDrawableHelper) {
        tintDrawableHelper.setupStatusBarBackgroundFromTheme(this);
        if (toolbar != null) {
            tintDrawableHelper.setupToolbarBackgroundFromTheme(toolbar);
        }
    }

    private void initializeGoogleClient() {
        // The shared GoogleSignInUtils builds the client with this activity as context and as both
        // connection listeners. The state is then reset to idle.
        GoogleSignInUtils googleSignInUtils = GoogleSignInUtils.getInstance(this);
        googleSignInUtils.buildGoogleApiClient(this, this, this);
        mGoogleApiClient = googleSignInUtils.getGoogleApiClient();
        mSignInProgress = STATE_DEFAULT;
    }

    private void setupSkipButton(final TintDrawableHelper tintDrawableHelper) {
        skipButton = findViewById(R.id.action_skip);
        if (skipButton != null) {
            // The skip button and the toolbar follow the same check. Both stay GONE unless a
            // subclass allows the button.
            skipButton.setVisibility(canSkipButtonBeVisible() ? View.VISIBLE : View.GONE);
            toolbar.setVisibility(canSkipButtonBeVisible() ? View.VISIBLE : View.GONE);

            // The text and the end arrow are tinted white for every state.
            final int toolbarContentColor = ContextCompat.getColor(this, android.R.color.white);
            final ColorStateList colorStateList = tintDrawableHelper.getToolbarColorStateList(null, toolbarContentColor, toolbarContentColor);
            skipButton.setTextColor(colorStateList);
            final Drawable endDrawable = tintDrawableHelper.getToolbarDrawable(null, toolbarContentColor, toolbarContentColor, R.drawable.button_go_to_mtrl_am_alpha, PorterDuff.Mode.SRC_IN);
            skipButton.setCompoundDrawablesWithIntrinsicBounds(null, null, endDrawable, null);

            // During onboarding with skip allowed, a tap asks for confirmation in a dialog.
            // Otherwise it opens the main screen and records a reminder for later.
            skipButton.setOnClickListener(v -> {
                if (intent != null && intent.hasExtra(INTENT_EXTRA_ON_BOARDING)
                        && intent.getBooleanExtra(INTENT_EXTRA_ALLOW_SKIP, false)) {
                    showSignupDialog();
                } else {
                    MainActivity.start(AuthenticationActivity.this);
                    FirstTimeLaunchController firstTimeLaunchController = new FirstTimeLaunchController(AuthenticationActivity.this);
                    firstTimeLaunchController.remindMeLater();
                }
            });
        }
    }

    /**
     * Default Facebook callback. On success it starts the app sign-in first and only then stores
     * the token, which later drives the branch taken in onSignInWithFacebook.
     */
    private void registerFacebookCallbackManager() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        signInIntoArgusUsingFacebookSession(loginResult.getAccessToken());
                        accessToken = loginResult.getAccessToken();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Log.e(LOG_TAG, "Error:" + exception, exception);
                    }
                });
    }

    @Override
    public void onConnected(Bundle connectionHint) {
    }

    /**
     * The select flags are set by the presence of the key, not by its value. showDialog and
     * launchedFrom keep their defaults when their keys are absent.
     */
    private void readIntentParams() {
        final Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey(SHOW_DIALOG)) {
                showDialog = args.getBoolean(SHOW_DIALOG);
            }
            if (args.containsKey(LAUNCHED_FROM)) {
                launchedFrom = args.getString(LAUNCHED_FROM);
            }
            if (args.containsKey("SHOW_OVERLAY")) {
                showOverlay = args.getBoolean("SHOW_OVERLAY");
            }

            if (args.containsKey(SELECT_LOGIN_FORM)){
                selectLoginOnStart = true;
            }

            if (args.containsKey(SELECT_REGISTER_FORM)){
                selectRegisterOnStart = true;
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Handler bound to the main thread's looper. Both refreshes run 1500 ms after each
        // resume, so that remote data loaded meanwhile is shown.
        Handler handler = new Handler();
        handler.postDelayed(this::setPromoCodeVisibility, DELAY);
        handler.postDelayed(this::displayHealthlineNewletterView, DELAY);

    }

    private void setPromoCodeVisibility() {
        // When the data is null, the current visibility is left as it is. Otherwise the
        // provider-code view follows the enabled flag.
        ProviderCodeData providerCodeData = AZB.getGBProviderCode();
        if (providerCodeData != null) {

            if (providerCodeData.getEnabled()) {
                provideCodeView.setVisibility(View.VISIBLE);
            } else {
                provideCodeView.setVisibility(View.GONE);
            }
        }
    }

    private void displayHealthlineNewletterView() {
        // Values come from the nested "healthline_articles" map and are cast to Boolean or turned
        // into strings. They stay in fields, so a later call without data applies the last known
        // values again.
        HashMap<String, Object> healthLineArticles = AZB.getHealthlineArticles();

        if (healthLineArticles != null && healthLineArticles.containsKey("healthline_articles")) {
            HashMap<String, Object> articles = (HashMap<String, Object>) healthLineArticles.get("healthline_articles");

            if (articles.containsKey("show_enrollment_toggle")) {
                showEnrollmentToggle = (Boolean) articles.get("show_enrollment_toggle");
            }

            if (articles.containsKey("title")) {
                healthLineTextFromAZB = articles.get("title").toString();
            }

            if (articles.containsKey("default")) {
                defaultCheckBox = (Boolean) articles.get("default");
            }
        }

        // The view stays hidden until the remote toggle has been seen as true.
        if (showEnrollmentToggle) {
            healthLineView.setVisibility(View.VISIBLE);
        } else {
            healthLineView.setVisibility(View.GONE);
        }

        healthlineText.setText(healthLineTextFromAZB);
        checkbox.setChecked(defaultCheckBox);

    }

    /**
     * Does nothing while the activity is finishing. "No" cancels the dialog. "Yes" leaves the
     * screen through the default back handling and records a reminder. The preference is set each
     * time the dialog is shown.
     */
    private void showSignupDialog() {
        if (ContextUtils.isGoneOrFinishing(this)) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        TextView view = new TextView(this);
        view.setText(getString(R.string.sign_up_to_activate_health_program));
        view.setPadding(getResources().getDimensionPixelOffset(R.dimen.margin),
                getResources().getDimensionPixelOffset(R.dimen.margin),
                getResources().getDimensionPixelOffset(R.dimen.margin), 0);
        view.setGravity(Gravity.LEFT);

        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setTextColor(ContextCompat.getColor(this, android.R.color.black));
        view.setTextSize(16);
        builder.setCustomTitle(view);
        builder.setMessage(getString(R.string.choose_program_title));
        builder.setNegativeButton(getString(com.tellalio.android.argus.core.R.string.action_no), (dialog1, which) -> dialog1.cancel());
        builder.setPositiveButton(getString(com.tellalio.android.argus.core.R.string.action_yes), (dialog12, which) -> {
            dialog12.dismiss();
            // Calls the superclass method, so the tab and page stepping in this class's
            // onBackPressed is skipped.
            super.onBackPressed();
            FirstTimeLaunchController firstTimeLaunchController = new FirstTimeLaunchController(this);
            firstTimeLaunchController.remindMeLater();
        });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        prefs.setProgramDialog(true);
    }


    /**
     * The onboarding-with-skip launch always shows the health-program text, whatever the argument.
     * Otherwise true shows the check-in description and false hides the view.
     */
    public void setAuthDescriptionTextVisibiliy(boolean visibility) {
        final TextView descriptionTextView =
                (TextView) findViewById(R.id.authentication_activity_application_icon_description);
        if (descriptionTextView != null) {
            if (intent != null && intent.hasExtra(INTENT_EXTRA_ON_BOARDING)&& intent.getBooleanExtra(INTENT_EXTRA_ALLOW_SKIP, false)) {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(getString(R.string.heartrate_authentication_health_program));
            } else if (visibility) {
                descriptionTextView.setVisibility(View.VISIBLE);
                descriptionTextView.setText(getString(R.string.heartrate_authentication_activity_description));
            }
            else {
                descriptionTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value saved here is read back in onCreate under the same key.
        outState.putBoolean(SAVED_INSTANCE_WAITS_FOR_RESPONSE, mWaitsForResponse);
        outState.putInt(SAVED_INSTANCE_SIGN_UP_DUMMY_VIEW_SWITCHER_INDEX, mSignUpDummyViewSwitcherIndex);
        outState.putBoolean(SAVED_INSTANCE_INCLUDE_FACEBOOK_LOGIN_STATUS_CALLBACK, mIncludeLoginStatusCallback);
        outState.putInt(SAVED_INSTANCE_GOOGLE_PROGRESS, mSignInProgress);
        outState.putBoolean(INTENT_EXTRA_ALLOW_SKIP, mAllowSkip);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Makes sure the slide-in container is visible after a restore, even if it was still
        // hidden.
        if (mSlideInContainer != null && mSlideInContainer.getVisibility() != View.VISIBLE) {
            mSlideInContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in onCreate.
        unbindService(mServiceConnection);
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Logs out of Facebook when a valid token exists, so the next login starts from an empty
        // session.
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }
        if (mSignInHandler != null) {
            // Detaches the callback, so that a late result does not reach this destroyed activity.
            mSignInHandler.setCallback(null);
            mSignInHandler = null;
        }

        KeyboardWatcher.removeKeyboardToggleListener(keyboardListener);
    }


    /**
     * A null block does nothing. When a keyguard alert is needed, the block runs only after the
     * user confirms, and FLAG_SHOW_WHEN_LOCKED is cleared first. Otherwise the block runs at once.
     */
    private void checkLockScreen(Runnable okBlock) {
        if (okBlock == null) {
            return;
        }

        if (KeyguardUtils.displayKeyguardAlert()) {
            final Dialog dialog = KeyguardUtils.buildAlertDialog(this, ((dialog1, which) -> {
                final Window window = getWindow();
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                }
                okBlock.run();
            }));
            dialog.show();
        } else {
            okBlock.run();
        }
    }

    private void onSignInWithFacebook(View v) {
        checkLockScreen(() -> {
            // The button stays disabled until onActivityResult enables it again according to the
            // stored token.
            v.setEnabled(false);

            // There are three cases. With an expired token, a callback that signs in directly is
            // registered. With a valid token, login runs again under the callback already
            // registered. Without a token, the callback first fetches name, email and id, then
            // signs in.
            if (accessToken != null) {
                if (accessToken.isExpired()) {
                    mIncludeLoginStatusCallback = true;
                    LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            signInIntoArgusUsingFacebookSession(loginResult.getAccessToken());

                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.e(LOG_TAG, "Error:" + exception, exception);
                        }
                    });
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FACEBOOK_PERMISSIONS));
                } else {
                    mIncludeLoginStatusCallback = true;
                    LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FACEBOOK_PERMISSIONS));
                }
            } else {
                LoginManager.getInstance().registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                // The user fields are only logged. The sign-in itself uses the
                                // access token from the login result.
                                GraphRequest request = GraphRequest.newMeRequest(
                                        loginResult.getAccessToken(),
                                        (object, response) -> {
                                            Log.i("LoginActivity", response.toString());

                                            signInIntoArgusUsingFacebookSession(loginResult.getAccessToken());
                                        });
                                Bundle parameters = new Bundle();
                                parameters.putString("fields", "name,email,id");
                                request.setParameters(parameters);
                                request.executeAsync();
                            }

                            @Override
                            public void onCancel() {
                                Log.i(LOG_TAG, "Cancel:");
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                Log.e(LOG_TAG, "Error:" + exception, exception);
                            }
                        });
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FACEBOOK_PERMISSIONS));
            }

        });
    }

    /**
     * Only a non-null token that has not expired starts a request. OnSignInCallback dismisses this
     * dialog, and on success it forwards to onSignUpSuccess with the source "facebook".
     */
    private void signInIntoArgusUsingFacebookSession(final AccessToken fbAccessToken) {
        if (fbAccessToken != null && !fbAccessToken.isExpired()) {
            final ProgressDialog progressDialog = createAndShowProgressDialog(
                    getText(R.string.dialog_sign_in_using_facebook_title),
                    getText(R.string.dialog_sign_in_using_facebook_message));

            final FacebookSignRequest request = new FacebookSignRequest(fbAccessToken.getToken());
            if (mSignInHandler == null) {
                mSignInHandler = createSignInHandler();
            }
            mSignInHandler.setCallback(new OnSignInCallback(progressDialog, this));
            mSignInHandler.performSignIn(request);
        } else {
            Log.e(LOG_TAG, "Facebook session should not be null nor closed at this point!");
        }
    }

    private void onSignInWithGoogle() {
        signInWithGoogle();
    }

    private void signInWithGoogle() {
        checkLockScreen(() -> {
            // STATE_SIGN_IN makes a connection failure during sign-in trigger the resolution flow.
            // Request code 0 equals RC_SIGN_IN.
            mSignInProgress = STATE_SIGN_IN;
            startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient), 0);
            // Create dialog.
            showGoogleLoginProgressDialog();
        });
    }

    private void showArgusLoginProgressDialog() {
        // Dismisses the previous dialog before replacing the field, so no open dialog is lost.
        dismissDialog(ringProgressDialog);
        ringProgressDialog = createAndShowProgressDialog("Signing in...",
                "Signing in using IHR credentials");
    }

    private void showGoogleLoginProgressDialog() {

        // The title reuses the Facebook sign-in string, and only the message is specific to
        // Google.
        final CharSequence title = getText(R.string.dialog_sign_in_using_facebook_title);
        final CharSequence message = getText(R.string.dialog_sign_in_using_google_message);

        dismissDialog(ringProgressDialog);
        ringProgressDialog = createAndShowProgressDialog(title, message);
    }

    /**
     * Returns null while the activity is finishing, and every user of the result checks for null.
     */
    private ProgressDialog createAndShowProgressDialog(CharSequence title, CharSequence message) {
        if (ContextUtils.isNotFinishing(this)) {
            return ProgressDialog.show(this, title, message, true, false);
        }
        return null;
    }

    private void signInIntoArgusUsingGoogleToken(String googleToken) {
        GooglePlusSignRequest googlePlusSignRequest = new GooglePlusSignRequest(googleToken);
        if (mSignInHandler == null) {
            mSignInHandler = createSignInHandler();
        }
        // Replaces any earlier callback on the shared handler. Success finishes with the source
        // "google", the overlay flag and the provider checkbox, and failure only closes the
        // dialog.
        mSignInHandler.setCallback(new SignInHandler.Callback() {
            @Override
            public void onSignInSuccess(APIRequest<Session> request, Session session, UserProfile userProfile) {
                dismissDialog(ringProgressDialog);
                if (mSignInHandler != null) {
                    mSignInHandler.finishSignIn(AuthenticationActivity.this, session, userProfile,
                            "google", showOverlay, providerCheckBox.isChecked());
                }
            }

            @Override
            public void onSignInFailure(APIRequest<Session> request, APIException exception) {
                dismissDialog(ringProgressDialog);
            }
        });
        showGoogleLoginProgressDialog();
        mSignInHandler.performSignIn(googlePlusSignRequest);
    }

    /**
     * The token comes from the TOKEN_CODE extra or from the bridge activity's result. On success
     * it finishes without a login source or the overlay flag.
     */
    private void signInIntoArgusUsingTellalioToken(String googleToken) {
        TellalioSignRequest tellalioSignRequest = new TellalioSignRequest(googleToken);
        if (mSignInHandler == null) {
            mSignInHandler = createSignInHandler();
        }
        mSignInHandler.setCallback(new SignInHandler.Callback() {
            @Override
            public void onSignInSuccess(APIRequest<Session> request, Session session, UserProfile userProfile) {
                dismissDialog(ringProgressDialog);
                if (mSignInHandler != null) {
                    mSignInHandler.finishSignIn(AuthenticationActivity.this, session, userProfile,
                            providerCheckBox.isChecked());
                }
            }

            @Override
            public void onSignInFailure(APIRequest<Session> request, APIException exception) {
                dismissDialog(ringProgressDialog);
            }
        });
        showArgusLoginProgressDialog();
        mSignInHandler.performSignIn(tellalioSignRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Any ring dialog is closed first, whatever the request was.
        dismissDialog(ringProgressDialog);
        Bundle extra = intent != null ? intent.getExtras() : null;
        try {
            switch (requestCode) {
                case RC_SIGN_IN: {
                    if (responseCode == RESULT_OK) {
                        mSignInProgress = STATE_SIGN_IN;
                    } else {
                        mSignInProgress = STATE_DEFAULT;
                    }
                    // The sign-in result is read only while the client is not in the middle of
                    // connecting.
                    if (!mGoogleApiClient.isConnecting()) {
                        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
                        handleGoogleSignIn(result);
                    }
                }
                break;
                // A token is used only for RESULT_OK with extras present.
                case RC_SIGN_IN_TOKEN:
                    if (responseCode == RESULT_OK) {
                        if (extra != null) {
                            signInIntoArgusUsingTellalioToken(extra.getString("code"));
                        }
                    }
                    // falls through to the Facebook result handling
                default:
                    // Passes the result to the Facebook SDK, then sets the button's state. It is
                    // enabled when there is no token or the token has expired, and disabled while
                    // a valid token is held.
                    callbackManager.onActivityResult(requestCode, responseCode, intent);
                    boolean enabled = true;
                    if (accessToken != null) {
                        enabled = accessToken.isExpired();
                    }
                    View view = findViewById(R.id.action_sign_in_with_facebook);
                    if (view != null) {
                        view.setEnabled(enabled);
                    }
                    break;
            }
        } catch (Throwable throwable) {
            Log.e(LOG_TAG, "Could not handle activity result!", throwable);
        }
    }

    @Override
    public void onCheckedChanged(CheckablesGroup group, int checkedId) {
        // Make one and only one item checked!
        if (!mIgnorePageChange) {
            // Set before any tab is enabled or disabled, so that nested change events are ignored
            // until the end of this method.
            mIgnorePageChange = true;
            int selectedIndex = -1;

            // A checked id of -1 means no tab is checked, and then nothing changes. For example,
            // checking the second tab disables it, enables the others and shows animator page 1.
            if (group.getCheckedId() != -1) {
                int index = 0;
                for (Checkable checkable : mAuthenticationTabsController.getCheckables()) {
                    final View view = (View) checkable;
                    final boolean isEnabled = !(view.getId() == group.getCheckedId());
                    if (!isEnabled) {
                        selectedIndex = index;
                    }
                    view.setEnabled(isEnabled);
                    index++;
                }
            }

            if (selectedIndex != -1 && selectedIndex < mAuthenticationTabsViewAnimator.getChildCount()) {
                mAuthenticationTabsViewAnimator.setDisplayedChild(selectedIndex);
                refreshFacebookContainerVisibility();
            }
            mIgnorePageChange = false;
        }
    }

    public void showSignInView() {
        // Goes through the tab group, so onCheckedChanged switches the page.
        mAuthenticationTabsController.check(R.id.text_view_sign_in);
    }

    /**
     * Switcher page 1 with tab page 0 hides the Facebook container. Switcher page 0 with tab page
     * 1 shows it. Every other combination also shows it and may fade the toolbar in after 500 ms.
     */
    private void refreshFacebookContainerVisibility() {
        if (mSignUpDummyViewSwitcher.getDisplayedChild() == 1 && mAuthenticationTabsViewAnimator.getDisplayedChild() == 0) {
            // Show sign up view.
            mContainerSignInWithFacebook.setVisibility(View.GONE);
        } else if (mSignUpDummyViewSwitcher.getDisplayedChild() == 0 && mAuthenticationTabsViewAnimator.getDisplayedChild() == 1) {
            // Show sign in view.
            mContainerSignInWithFacebook.setVisibility(View.VISIBLE);
        } else {
            mContainerSignInWithFacebook.setVisibility(View.VISIBLE);
            // Only show if keyboard is invisible
            if (!isKeyboardVisible && toolbar.getVisibility() != View.VISIBLE && mAllowSkip) {
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    AlphaAnimation slideToolbarAnimation = new AlphaAnimation(0.0f, 1.0f);
                    slideToolbarAnimation.setDuration(POST_SPLASH_SCREEN_ANIMATION_DURATION);
                    toolbar.setAnimation(slideToolbarAnimation);
                    toolbar.setVisibility(View.VISIBLE);
                }, POST_SPLASH_SCREEN_ANIMATION_DURATION);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps out one level at a time: from tab 1 to tab 0, then from the sign-up form to
        // the welcome page. Only after that does it close the whole task affinity.
        if (mAuthenticationTabsController.getCheckableAt(1).isChecked()) {
            mAuthenticationTabsController.getCheckableAt(0).setChecked(true);
        } else {
            if (mSignUpDummyViewSwitcher.getDisplayedChild() == 1) {
                mSignUpDummyViewSwitcherIndex = 0;
                mSignUpDummyViewSwitcher.setDisplayedChild(0);
                refreshFacebookContainerVisibility();
            } else {
                finishAffinity();
                super.onBackPressed();
            }
        }
    }

    /**
     * Disables the root view while a request is pending and stores the flag for saved state.
     */
    private void setWaitsForResponse(boolean waitsForResponse) {
        mWaitsForResponse = waitsForResponse;
        if (mRootView != null) {
            mRootView.setEnabled(!waitsForResponse);
        }
    }

    @Override
    public void onSignInBegin(SignInFragment fragment, String username) {
        setWaitsForResponse(true);
    }

    @Override
    public void onSignInCancel(SignInFragment fragment, String username) {
        setWaitsForResponse(false);
    }

    @Override
    public void onSignInSuccess(SignInFragment fragment, Session session, UserProfile userProfile) {
        setWaitsForResponse(false);
        if (mSignInHandler == null) {
            mSignInHandler = createSignInHandler();
        }
        // Completes the form sign-in with the provider checkbox value.
        mSignInHandler.finishSignIn(this, session, userProfile, providerCheckBox.isChecked());
    }

    @Override
    public void onSignInFailure(SignInFragment fragment, String username, APIException exception) {
        setWaitsForResponse(false);
    }

    @Override
    public void onSignUpBegin(SignUpFragment fragment, String username) {
        setWaitsForResponse(true);
    }

    @Override
    public void onSignUpCancel(SignUpFragment fragment, String username) {
        setWaitsForResponse(false);
    }

    @Override
    public void onSignUpSuccess(SignUpFragment fragment, Session session, UserProfile userProfile, String loginSource) {
        // Returns early when the activity is finishing. The Facebook path also reaches this
        // method, with a null fragment.
        if (ContextUtils.isGoneOrFinishing(this)) {
            return;
        }
        setWaitsForResponse(false);
        if (mSignInHandler == null) {
            mSignInHandler = createSignInHandler();
        }
        // Copies only the locally collected fields that are set, and goals only when the list is
        // non-empty. If mUserProfile is null, sign-up stops here without finishing.
        if (mUserProfile != null) {
            if (mUserProfile.getGender() != null)
                userProfile.setGender(mUserProfile.getGender());
            if (mUserProfile.getBirthday() != null)
                userProfile.setBirthday(mUserProfile.getBirthday());
            if (mUserProfile.getHeight() != null)
                userProfile.setHeight(mUserProfile.getHeight());
            if (mUserProfile.getWeight() != null)
                userProfile.setWeight(mUserProfile.getWeight());
            if (mUserProfile.getGoals2().size() > 0)
                userProfile.setGoals2(mUserProfile.getGoals2());
            if (mUserProfile.getUnits() != null)
                userProfile.setUnits(mUserProfile.getUnits());

            userProfile.setHealthlineArticles(checkbox.isChecked());

            // The merged profile is stored before finishing, together with the newsletter choice.
            TestProfileRepositoryImpl.INSTANCE.updateUser(userProfile);

            finishSignInSuccess(session, userProfile, loginSource);
        }
    }

    private void finishSignInSuccess(Session session, UserProfile userProfile, String loginSource) {
        if (mSignInHandler == null) {
            mSignInHandler = createSignInHandler();
        }
        // The flag passed as true goes along with the login source and the overlay flag. A
        // Facebook-event analytics call then logs the source.
        mSignInHandler.finishSignIn(this, session, userProfile, loginSource,
                showOverlay, true, providerCheckBox.isChecked());

        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        Bundle params = new Bundle();
        params.putString("LoginSource", loginSource);
        logger.logEvent("Complete Registration", params);

        // A checked provider box is also recorded as a promo code in the preferences.
        if (providerCheckBox.isChecked())
            prefs.setHavePromoCode(true);
    }


    @Override
    public void onSignUpFailure(SignUpFragment fragment, String username, APIException exception) {
        setWaitsForResponse(false);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Asks the client to reconnect and closes any progress dialog.
        mGoogleApiClient.connect();
        dismissDialog(ringProgressDialog);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i(LOG_TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        dismissDialog(ringProgressDialog);
        // API_UNAVAILABLE is only logged. Otherwise, while no resolution is out, the resolution
        // and the error are stored. If the user has started sign-in, they are resolved at once:
        // for example STATE_SIGN_IN with a resolution starts that intent.
        if (connectionResult.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
            Log.w(LOG_TAG, "API Unavailable.");
        } else if (mSignInProgress != STATE_IN_PROGRESS) {
            mSignInIntent = connectionResult.getResolution();
            mSignInError = connectionResult.getErrorCode();

            if (mSignInProgress == STATE_SIGN_IN) {
                resolveSignInError();
            }
        }
    }

    private void resolveSignInError() {
        if (mSignInIntent != null) {
            try {
                // The state is set before launching, so that further failures do not overwrite the
                // stored resolution. If sending fails, it goes back to SIGN_IN and reconnects.
                mSignInProgress = STATE_IN_PROGRESS;
                startIntentSenderForResult(mSignInIntent.getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
            } catch (IntentSender.SendIntentException e) {
                Log.w(LOG_TAG, "Sign in intent could not be sent", e);
                mSignInProgress = STATE_SIGN_IN;
                mGoogleApiClient.connect();
            }
        } else {
            // Without a resolution intent, an error dialog is shown, but only if the activity is
            // not finishing.
            Dialog dialog = createErrorDialog();
            if (ContextUtils.isNotFinishing(this)) {
                dialog.show();
            }
        }
    }

    private Dialog createErrorDialog() {
        dismissDialog(ringProgressDialog);
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // A resolvable error gets the Play services dialog with RC_SIGN_IN, and cancelling it
        // resets the state. Any other error gets a plain dialog whose close button resets the
        // state. Both log a RuntimeException so that a stack trace is recorded.
        if (googleAPI.isUserResolvableError(mSignInError)) {
            return googleAPI.getErrorDialog(this, mSignInError, RC_SIGN_IN,
                    dialog -> {
                        final String errorMessage = LOG_TAG + ": Google Play services resolution cancelled";
                        android.util.Log.e(LOG_TAG, errorMessage, new RuntimeException(errorMessage));
                        mSignInProgress = STATE_DEFAULT;
                    });
        }

        return new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.play_services_error)
                .setPositiveButton(R.string.close,
                        (dialog, which) -> {

                            String errorMessage = LOG_TAG + ": Google Play services error could not be resolved: " + mSignInError;
                            android.util.Log.e(LOG_TAG, errorMessage, new RuntimeException(errorMessage));
                            mSignInProgress = STATE_DEFAULT;
                        }).create();

    }

    /**
     * Only a successful result is handled. A null account shows an error toast. Otherwise the
     * state goes idle and the token fetch starts for the account email with the "oauth2:profile"
     * scope on the API's executor.
     */
    private void handleGoogleSignIn(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            dismissDialog(ringProgressDialog);
            if (acct == null) {
                Context context = AppContextProvider.getContext();
                String errorMsg = "Server side problem, please contact ExampleCo support.";
                ToastUtils.makeErrorToast(context, errorMsg, Toast.LENGTH_LONG).show();
            } else {
                mSignInProgress = STATE_DEFAULT;
                String accountName = acct.getEmail();
                TokenDownloadTask task = new TokenDownloadTask(this, accountName, "oauth2:profile");
                task.executeOnExecutor(API.getInstance().mHTTPAsyncTasksExecutor);
            }
        }
    }

    /**
     * Tolerates null, because createAndShowProgressDialog returns null while the activity is
     * finishing.
     */
    private void dismissDialog(ProgressDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRetrieved(UserProfile userProfile) {
        this.mUserProfile = userProfile;
    }

    /**
     * @return true if skip button can be visible
     */
    protected boolean canSkipButtonBeVisible() {
        return false;
    }

    /**
     * A task that shows the Google progress dialog on the UI thread, fetches the token in the
     * background and signs in afterwards. The sign-in then opens its own dialog.
     */
    private class TokenDownloadTask extends AsyncTask<Void, Void, String> {
        private final Activity mActivity;
        private final String mEmail;
        private final String mScope;

        public TokenDownloadTask(Activity activity, String email, String scope) {
            mActivity = activity;
            mEmail = email;
            mScope = scope;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showGoogleLoginProgressDialog();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Account type "com.google" with the signed-in email. Any failure in getToken is
                // logged and gives null.
                final Account account = new Account(mEmail, "com.google");
                String token = GoogleAuthUtil.getToken(mActivity, account, mScope);
                return token;
            } catch (Exception e) {
                Log.w(LOG_TAG, "Error occurred while attempting to obtain Google authorization token", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (ringProgressDialog != null) {
                ringProgressDialog.dismiss();
            }
            // Only a non-empty token starts the app sign-in. A null or empty result only closes
            // the dialog.
            if (!TextUtils.isEmpty(s)) {
                signInIntoArgusUsingGoogleToken(s);
                Log.d(LOG_TAG, "GoogleToken received");
            }
        }
    }

    /**
     * Launch options used by the start and createStartingIntent methods. Every constant except
     * SHOW_CALORIES_SETUP has a branch in createStartingIntent.
     */
    public enum Params {
        ALLOW_SKIP,
        NEW_TASK,
        APP_COMPAT,
        NO_ANIMATION,
        ON_BOARDING,
        TOKEN_CODE,
        SHOW_OVERLAY,
        SELECT_LOGIN_FORM,
        SELECT_REGISTER_FORM,
        CLEAR_TASK,
        CLEAR_TOP,
        SHOW_CALORIES_SETUP
    }

    /**
     * Facebook sign-in callback. It closes the dialog it was given if that is still showing, and
     * on success it forwards to the listener's onSignUpSuccess with a null fragment and the source
     * "facebook". On failure it only closes the dialog.
     */
    private static class OnSignInCallback implements SignInHandler.Callback {
        private final ProgressDialog ringProgressDialog;
        private final SignUpFragment.Listener signListener;

        OnSignInCallback(ProgressDialog progressDialog, SignUpFragment.Listener argListener) {
            ringProgressDialog = progressDialog;
            signListener = argListener;
        }

        @Override
        public void onSignInSuccess(APIRequest<Session> request, Session session, UserProfile userProfile) {
            if (ringProgressDialog != null && ringProgressDialog.isShowing()) {
                ringProgressDialog.dismiss();
            }

            signListener.onSignUpSuccess(null, session, userProfile, "facebook");
        }

        @Override
        public void onSignInFailure(APIRequest<Session> request, APIException exception) {
            if (ringProgressDialog != null && ringProgressDialog.isShowing()) {
                ringProgressDialog.dismiss();
            }
        }
    }

    /**
     * {@link ServiceConnection} that queries the heart rate check-ins in order to decide
     * whether the authentication description text is shown.
     */
    private class ServiceConnectionImplementation implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)");
            if (mServiceConnection != null) {
                final CheckInsSyncServiceBinder syncServiceBinder = (CheckInsSyncServiceBinder) service;
                final CheckInsSyncService checkInsSyncService = syncServiceBinder.getService();
                if (checkInsSyncService != null) {
                    // Queries check-ins of type "heartrate" with a null second argument. A null
                    // cursor leaves the text as it is.
                    final CheckInsCursor checkInsCursor = checkInsSyncService.queryCheckInsByType("heartrate", null);
                    if (checkInsCursor != null) {
                        try {
                            final int count = checkInsCursor.getCount();
                            if (count > 0) {
                                setAuthDescriptionTextVisibiliy(true);
                            } else {
                                setAuthDescriptionTextVisibiliy(false);
                            }
                        } finally {
                            if (!checkInsCursor.isClosed()) {
                                checkInsCursor.close();
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)");
        }
    }
}
