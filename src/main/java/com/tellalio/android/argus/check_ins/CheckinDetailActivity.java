/*
 * Shows the details of one or more check-ins, or of a check-in known only by type, subtype, user
 * and id, inside a single CheckInDetailsFragment. The static starters put the check-ins or
 * identifiers into intent extras. Some starters also set the static fields HRSetUp and FROM_FB,
 * which createStartingIntent and addFragmentIfNeeded read later, so a starter and the onCreate it
 * triggers share that process-wide state. onCreate reads the extras, picks a fragment factory from
 * them and hides the shared toolbar. Results from activities started from this screen come back
 * through onActivityResult and are pushed into the fragment as social data updates.
 */
package com.tellalio.android.argus.check_ins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.FullScreenWebViewActivity;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.Place;
import com.tellalio.android.argus.api.model.TaggablePlace;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.PremiumStatusHandler;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper;
import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.post_premium_purchase.PostPremiumActivity;
import com.tellalio.android.argus.preferences.IHRPreferences;
import com.tellalio.android.argus.preferences.IHRPreferencesImpl;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.DialogUtils;
import com.tellalio.android.argus.utils.ErrorHandlingKt;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ViewUtils;
import com.tellalio.android.argus.utils.framework.DisposableActivity;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CheckinDetailActivity extends DisposableActivity {

    public static final String LOG_TAG = CheckinDetailActivity.class.getSimpleName();

    private static final String CUSTOM_PHOTO = "CUSTOM_PHOTO";
    private static final String TAG_TO_SELECT = "TAG_TO_SELECT";
    private static final int TWO_MEASUREMENT_COUNT = 2;
    /**
     * Static, so start(ICheckIn, boolean) sets it and createStartingIntent reads it, and the new
     * instance reads it again in addFragmentIfNeeded and onBackPressed. Once true, it stays true
     * for later launches in this process, because this class never sets it back to false.
     */
    private static boolean FROM_FB = false;
    /**
     * Holds the origin passed by the starters that take one. addFragmentIfNeeded treats any
     * non-empty value as an HR setup launch, passes it to the fragment and then clears it to an
     * empty string, so only the first instance that builds its fragment uses it.
     */
    private static String HRSetUp = "";
    private static final String IHR = "ihr";

    private CheckInDetailsFragment fragment;
    private String customPhoto;
    private String tagToSelect;

    private ArrayList<String> products = new ArrayList<>();

    /**
     * Records origin in HRSetUp before launching, so the new instance takes the HR setup branch of
     * addFragmentIfNeeded whenever origin is non-empty; in that branch tagToSelect from the intent
     * is not used. A null check-in launches nothing and leaves HRSetUp unchanged.
     */
    public static void startForResult(Activity source, ICheckIn checkIn, String origin, String tagToSelect, int requestCode) {
        if (checkIn != null) {
            HRSetUp = origin;
            startForResult(source, Collections.singletonList(checkIn), tagToSelect, requestCode);
        }
    }

    public static void start(ICheckIn checkIn, String origin) {
        if (checkIn != null) {
            HRSetUp = origin;
            start(Collections.singletonList(checkIn));
        }
    }

    /**
     * Sets FROM_FB before the intent is built, because createStartingIntent copies it into the
     * extras only when it is true.
     */
    public static void start(ICheckIn checkIn, boolean fromFB) {
        if (checkIn != null) {
            FROM_FB = fromFB;
            start(Collections.singletonList(checkIn));
        }
    }

    public static void start(ICheckIn checkIn) {
        if (checkIn != null) {
            start(Collections.singletonList(checkIn));
        }
    }

    /**
     * Copies the list into an ArrayList because Bundle.putParcelableArrayList accepts only that
     * type. A null or empty list launches nothing.
     */
    public static void start(List<ICheckIn> checkIns) {
        if (checkIns != null && !checkIns.isEmpty()) {
            start(new ArrayList<ICheckIn>(checkIns), null);
        }
    }

    /**
     * Despite its name, this launches for a result, exactly like the startForResult overload with
     * the same parameters.
     */
    public static void start(Activity source, List<ICheckIn> checkIns,
                             String tagToSelect, int requestCode) {
        if (checkIns != null && !checkIns.isEmpty()) {
            startForResult(source, new ArrayList<ICheckIn>(checkIns), null, tagToSelect, requestCode);
        }
    }

    public static void startForResult(Activity source, List<ICheckIn> checkIns,
                                      String tagToSelect, int requestCode) {
        if (checkIns != null && !checkIns.isEmpty()) {
            startForResult(source, new ArrayList<ICheckIn>(checkIns), null, tagToSelect, requestCode);
        }
    }

    /**
     * Launches from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK
     * is required. tagName becomes the CUSTOM_PHOTO extra, which makes the new instance use the
     * custom photo factory.
     */
    public static void start(ArrayList<ICheckIn> checkIns, String tagName) {
        if (checkIns != null && !checkIns.isEmpty()) {
            Context context = AppContextProvider.getContext();
            Intent starter = createStartingIntent(checkIns, tagName, null, context);
            starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(starter);
        }
    }

    public static void startForResult(Activity sourceActivity, ArrayList<ICheckIn> checkIns,
                                      String tagName, String tagToSelect, int requestCode) {
        if (checkIns != null && !checkIns.isEmpty()) {
            sourceActivity.startActivityForResult(
                    createStartingIntent(checkIns, tagName, tagToSelect, sourceActivity), requestCode);
        }
    }

    /**
     * CHECK_INS is always written. CUSTOM_PHOTO and TAG_TO_SELECT are written only when non-null,
     * so analyzeState leaves those fields null when a caller passed null. FROM_FB is copied only
     * when true.
     */
    private static Intent createStartingIntent(ArrayList<ICheckIn> checkIns, String customPhotoName,
                                               String tagToSelect, Context context) {
        Intent starter = new Intent(context, CheckinDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("CHECK_INS", checkIns);
        if (customPhotoName != null) {
            bundle.putString(CUSTOM_PHOTO, customPhotoName);
        }
        if (tagToSelect != null) {
            bundle.putString(TAG_TO_SELECT, tagToSelect);
        }
        if (FROM_FB) {
            bundle.putBoolean("FROM_FB", FROM_FB);
        }
        starter.putExtras(bundle);
        return starter;
    }

    /**
     * Note the argument order: creatorId comes before checkInId here, the reverse of the
     * four-string overload below. IHR_SETUP is always put, so addFragmentIfNeeded takes one of its
     * IHR_SETUP branches and chooses between them by whether checkInId was non-null.
     */
    public static void start(String type, String subtype, String creatorId, String IHR_SETUP, String checkInId) {
        Context context = AppContextProvider.getContext();
        Intent starter = new Intent(context, CheckinDetailActivity.class);
        starter.putExtra("TYPE", type);
        starter.putExtra("SUBTYPE", subtype);
        starter.putExtra("USER_ID", creatorId);
        starter.putExtra("IHR_SETUP", IHR_SETUP);
        if (checkInId != null) {
            starter.putExtra("CHECK_IN_ID", checkInId);
        }
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Without CHECK_INS or IHR_SETUP, the new instance falls through to the last branch of
     * addFragmentIfNeeded, which passes an empty setup string.
     */
    public static void start(String type, String subtype, String checkInId, String creatorId) {
        Context context = AppContextProvider.getContext();
        Intent starter = new Intent(context, CheckinDetailActivity.class);
        starter.putExtra("TYPE", type);
        starter.putExtra("SUBTYPE", subtype);
        starter.putExtra("CHECK_IN_ID", checkInId);
        starter.putExtra("USER_ID", creatorId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Puts the same extras as the overload above, but starts from the given context through
     * ContextUtils with the options bundle, so no NEW_TASK flag is set here.
     */
    public static void start(Context activityToProvidePaddingFor, String type, String subtype, String checkInId, String creatorId, Bundle bundle) {
        Intent starter = new Intent(activityToProvidePaddingFor, CheckinDetailActivity.class);
        starter.putExtra("TYPE", type);
        starter.putExtra("SUBTYPE", subtype);
        starter.putExtra("CHECK_IN_ID", checkInId);
        starter.putExtra("USER_ID", creatorId);
        ContextUtils.startActivity(activityToProvidePaddingFor, starter, bundle);
    }

    /**
     * Sets HRSetUp before building the intent, then starts through ActivityCompat so the options
     * bundle is applied to the launch.
     */
    public static void startFromOnboarding(
            Context context,
            ICheckIn checkIn,
            String origin,
            Bundle options) {
        HRSetUp = origin;
        List<ICheckIn> checkIns = new ArrayList<>(Collections.singletonList(checkIn));
        Intent starter = createStartingIntent(new ArrayList<>(checkIns), null, null, context);
        ActivityCompat.startActivity(context, starter, options);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        // Reads the extras of the launching intent, not savedInstanceState, so customPhoto and
        // tagToSelect come from the intent on every creation.
        analyzeState(getIntent().getExtras());

        // prefs is assigned only inside this branch. When it stays null, the survey helpers below
        // neither read nor write preferences.
        if ("FB".toLowerCase().startsWith(IHR.toLowerCase())) {
            prefs = new IHRPreferencesImpl();
            displayDiabetesSurveyPopupIfMeasurementTaken();
        }
        // Runs after analyzeState because the choice of fragment depends on customPhoto and
        // tagToSelect.
        addFragmentIfNeeded(getSupportFragmentManager());

        View topToolbar = findViewById(com.tellalio.android.argus.R.id.main_menu_toolbar);
        topToolbar.setVisibility(View.GONE);

        setupProducts();
    }

    public IHRPreferences prefs;

    /**
     * Chains two asynchronous calls: the count of heart rate check-ins decides whether to show the
     * survey, and only then is the user profile fetched for its id. Both subscriptions are handed
     * to disposeOnDestroy so they end with the activity. Errors at either step are only logged,
     * and a profile without an id shows nothing.
     */
    private void displayDiabetesSurveyPopupIfMeasurementTaken() {
        if (prefs != null && prefs.isMeasurementTaken()) {
            Disposable disposable = CheckinServiceHelper.countHeartRateCheckins()
                    .subscribe(checkInsCount -> {
                                if (shouldDisplayDiabetesSurveyPopup(checkInsCount)) {

                                    Disposable dis = getUserProfile().subscribe(profile -> {
                                        if (profile.getId() != null) {
                                            displayDiabetesSurveyDialog(profile.getId());
                                        }
                                    }, e -> ErrorHandlingKt.getLogOnError().invoke(e));
                                    disposeOnDestroy(dis);
                                }
                            }, e -> ErrorHandlingKt.getLogOnError().invoke(e)
                    );
            disposeOnDestroy(disposable);
        }
    }

    private void displayDiabetesSurveyDialog(String id) {
        // The displayed flag is saved before the dialog appears, so
        // shouldDisplayDiabetesSurveyPopup rejects any later attempt, whichever button the user
        // picks.
        saveDiabetesSurveyDialogDisplayed(true);
        DialogUtils dialogUtils = new DialogUtils(this);
        dialogUtils.showAlertDialog(
                getString(com.tellalio.android.argus.R.string.diabetes_survey_message),
                CheckinDetailActivity.this,
                getString(com.tellalio.android.argus.R.string.sure),
                () -> {
                    // The profile id replaces the {userId} placeholder in the survey address,
                    // which opens in a full-screen web view; the negative button has an empty
                    // action.
                    FullScreenWebViewActivity.startWithXCloseButton(Uri
                            .parse("https://survey.example/forms/diabetes/viewform?userId={userId}".replace("{userId}", id)),
                            false);
                },
                "I don't want to participate!",
                () -> {
                }
        );
    }

    private Single<UserProfile> getUserProfile() {
        return TestProfileRepositoryImpl.INSTANCE.getUser();
    }

    /**
     * All conditions must hold: at least TWO_MEASUREMENT_COUNT heart rate check-ins, a non-null
     * and enabled survey configuration, and a known flag saying the dialog was not yet shown. For
     * example, a count of 1 returns false at once, while a count of 3 with the survey enabled and
     * the flag false returns true. A null flag, as when prefs is null, also returns false.
     */
    private boolean shouldDisplayDiabetesSurveyPopup(int checkInsCount) {
        AZB.DiabetesSurvey diabetesSurvey = AZB.getDiabetesSurvey();
        Boolean diabetesSurveyDialogDisplayed = hasDiabetesSurveyDialogBeenDisplayed();
        return checkInsCount >= TWO_MEASUREMENT_COUNT
                && diabetesSurvey != null
                && diabetesSurvey.isEnabled()
                && diabetesSurveyDialogDisplayed != null
                && !diabetesSurveyDialogDisplayed;
    }

    /**
     * Returns null rather than false when prefs is missing, so an unknown state can be told apart
     * from a recorded one.
     */
    private Boolean hasDiabetesSurveyDialogBeenDisplayed() {
        return prefs != null ? prefs.hasDiabetesSurveyDialogBeenDisplayed() : null;
    }

    private void saveDiabetesSurveyDialogDisplayed(boolean status) {
        if (prefs != null) {
            prefs.setDiabetesSurveyDialogDisplayed(status);
        }
    }

    /**
     * Copies only keys that are present, so a missing key leaves its field null, and a null bundle
     * leaves both fields null.
     */
    private void analyzeState(Bundle state) {
        if (state == null) return;
        if (state.containsKey(CUSTOM_PHOTO)) {
            customPhoto = state.getString(CUSTOM_PHOTO);
        }
        if (state.containsKey(TAG_TO_SELECT)) {
            tagToSelect = state.getString(TAG_TO_SELECT);
        }
    }

    /**
     * Reuses a fragment that the FragmentManager restored after recreation; otherwise builds one
     * from the intent extras.
     */
    private void addFragmentIfNeeded(FragmentManager fragmentManager) {
        fragment =
                (CheckInDetailsFragment) fragmentManager
                        .findFragmentById(com.tellalio.android.argus.R.id.activity_with_fragment_container);
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();

            // Branches are tried in order and the first match wins. An intent with CHECK_INS goes
            // to the HR setup branch when HRSetUp is non-empty, then to the FROM_FB branch, then
            // to the plain branch, so an HR setup launch ignores FROM_FB, customPhoto and
            // tagToSelect.
            if (bundle.containsKey("CHECK_INS") && isFromHrSetUp()) {
                fragment =
                        CheckInDetailsFragment.newInstance(bundle.getParcelableArrayList("CHECK_INS"), HRSetUp);
                // Cleared so that a later launch without an origin does not take this branch
                // again.
                HRSetUp = "";
            } else if (bundle.containsKey("CHECK_INS") && FROM_FB) {
                fragment =
                        CheckInDetailsFragment.newInstance(bundle.getParcelableArrayList("CHECK_INS"), FROM_FB);
            } else if (bundle.containsKey("CHECK_INS")) {
                ArrayList<ICheckIn> checkIns = bundle.getParcelableArrayList("CHECK_INS");
                // A custom photo takes precedence over a tag: with both set, tagToSelect is not
                // passed to the fragment.
                if (customPhoto == null) {
                    if (tagToSelect == null) {
                        fragment = CheckInDetailsFragment.newInstance(checkIns);
                    } else {
                        fragment = CheckInDetailsFragment.newInstanceWithTag(checkIns, tagToSelect);
                    }
                } else {
                    fragment =
                            CheckInDetailsFragment.newInstance(customPhoto, checkIns);
                }
            } else if (bundle.containsKey("IHR_SETUP") && bundle.containsKey("CHECK_IN_ID")) {
                fragment = CheckInDetailsFragment.newInstanceFrom(
                        intent.getStringExtra("TYPE"),
                        intent.getStringExtra("SUBTYPE"),
                        intent.getStringExtra("CHECK_IN_ID"),
                        intent.getStringExtra("USER_ID"),
                        intent.getStringExtra("IHR_SETUP"));
            } else if (bundle.containsKey("IHR_SETUP") && !bundle.containsKey("CHECK_IN_ID")) {
                fragment = CheckInDetailsFragment.newInstanceFrom(
                        intent.getStringExtra("TYPE"),
                        intent.getStringExtra("SUBTYPE"),
                        intent.getStringExtra("USER_ID"),
                        intent.getStringExtra("IHR_SETUP"));
            } else {
                // Reached from the four-string and context-based starters, which set neither
                // CHECK_INS nor IHR_SETUP; an empty setup string is passed.
                fragment = CheckInDetailsFragment.newInstanceFrom(
                        intent.getStringExtra("TYPE"),
                        intent.getStringExtra("SUBTYPE"),
                        intent.getStringExtra("CHECK_IN_ID"),
                        intent.getStringExtra("USER_ID"),
                        "");
            }

            transaction.replace(com.tellalio.android.argus.R.id.activity_with_fragment_container, fragment);
            // commitAllowingStateLoss lets the transaction proceed even after state was saved, at
            // the cost of losing it if the activity is then restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Any non-empty HRSetUp, whatever its value, counts as an HR setup launch.
     */
    private boolean isFromHrSetUp() {
        return HRSetUp.length() > 0 ? true : false;
    }

    @Override
    public void onBackPressed() {
        // The result is set to RESULT_OK before leaving by either path. Unless FROM_FB is set, the
        // fragment's backPress handles navigation instead of the default behaviour.
        setResult(RESULT_OK);
        if (!FROM_FB) {
            fragment.backPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requests started from a fragment arrive with the fragment index in the upper 16 bits, so
        // only the low 16 bits are compared. For example, a fragment request code 1 may arrive as
        // 65537 (0x10001), and masking gives 1.
        int requestCodeLowPart = requestCode & 0x0000FFFF;
        if (requestCodeLowPart == 1) {
            // Request code 1 is handled whatever the result code; handleLocationTagged checks for
            // missing data itself.
            handleLocationTagged(data);
        }
        if (requestCodeLowPart == 2214) {
            // Request code 2214 updates only on RESULT_OK. The social data is always passed,
            // together with the returned check-in list when there is one.
            if (resultCode == RESULT_OK) {
                CheckInSocialDataBundle socialData = (CheckInSocialDataBundle) data
                        .getExtras()
                        .getParcelable("CHECKIN_SOCIAL_DATA_KEY");
                ArrayList<ICheckIn> checkIns = data.getExtras()
                        .getParcelableArrayList("CHECK_INS");
                CheckInDetailsFragment fragment = ((CheckInDetailsFragment) getSupportFragmentManager()
                        .findFragmentById(com.tellalio.android.argus.R.id.activity_with_fragment_container));

                if (checkIns != null) {
                    fragment.updateCheckIn(checkIns, socialData);
                } else {
                    fragment.updateCheckIn(socialData);
                }
            }
        }
    }

    /**
     * Uses only a TaggablePlace result: its name and location become a Place in a fresh social
     * data bundle, which is pushed into the current fragment. Any other extra, or none, changes
     * nothing.
     */
    private void handleLocationTagged(Intent intent) {
        CheckInSocialDataBundle socialData = new CheckInSocialDataBundle();
        if (intent != null && intent.getExtras() != null) {
            Parcelable taggedLocation = intent.getExtras().getParcelable(
                    "TAGGED_LOCATION_KEY");

            if (taggedLocation instanceof TaggablePlace) {
                TaggablePlace googlePlace = (TaggablePlace) taggedLocation;
                socialData.setPlace(new Place(googlePlace.getName(),
                        googlePlace.getLocation()));
                CheckInDetailsFragment fragment = ((CheckInDetailsFragment) getSupportFragmentManager()
                        .findFragmentById(com.tellalio.android.argus.R.id.activity_with_fragment_container));
                fragment.updateCheckIn(socialData);
            }
        }
    }

    /**
     * Fills the list only while it is empty. The configured productIds value is split on commas
     * and at most the first two ids are kept, so "a,b,c" gives [a, b] and "a" gives [a]. Without a
     * configuration map, two fixed ids are used.
     */
    private void setupProducts() {
        HashMap<String, String> products = AZB.GetProductIds();
        if (this.products.size() == 0) {
            if (products != null) {
                String productStr = products.get("productIds");
                String[] productsArray = productStr.split(",");
                if (productsArray.length > 1) {
                    this.products.add(productsArray[0]);
                    this.products.add(productsArray[1]);
                } else {
                    this.products.add(productsArray[0]);
                }

            } else {
                this.products.add("com.fitnessbuddy.premium.fbandroidfree.1m.10usd");
                this.products.add("com.fitnessbuddy.premium.fbandroidfree.1y.30usd");
            }
        }
    }

    /**
     * Whatever the outcome of the status check, PostPremiumActivity is started and this activity
     * finishes; an error is only logged afterwards.
     */
    protected void refreshUserStatus() {
        PremiumStatusHandler statusHandler = new PremiumStatusHandler();
        Disposable dis = statusHandler.checkAndSetUserStatus().subscribe((status, ex) -> {
            PostPremiumActivity.start(this);
            finish();
            if (ex != null) {
                Log.e(LOG_TAG, ex);
            }
        });
        disposeOnDestroy(dis);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sets RESULT_OK on each stop, so if the activity is stopped and later finished without
        // another setResult, the caller of startForResult receives RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    public void onDestroy() {
        ViewUtils.removeActivityFromTransitionManager(this);
        super.onDestroy();
    }

}
