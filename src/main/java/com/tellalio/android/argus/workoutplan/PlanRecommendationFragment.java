/*
 * Shows the available workout programs as swipeable cards and sends a card tap either to program
 * setup or to the premium purchase screen. onCreateView builds the view and loads the discount
 * banner, and when online it calls getPrograms, which fetches the list on an IO thread. The result
 * replaces dataPrograms and rebuilds the pager, then card images are downloaded and the pager is
 * rebuilt again before the progress dialog closes. Subscribed users go through an optional confirm
 * dialog to setProgram; other users go to PremiumPurchaseActivity, and a result code of 1002
 * finishes setup in purchaseComplete using the card remembered in mSelectedProgram.
 */
package com.tellalio.android.argus.workoutplan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.BaseSchedulers;
import com.tellalio.android.argus.BaseSchedulersImpl;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.premium.PremiumPurchaseActivity;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.DialogUtils;
import com.tellalio.android.argus.utils.ToastUtils;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlanCache;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;
import com.tellalio.android.argus.workoutplan.picasso.CacheTransformation;
import com.tellalio.android.argus.workoutplan.utils.ProgramImageHandler;
import com.facebook.appevents.AppEventsLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlanRecommendationFragment extends BaseFragment {

    private static String LOG_TAG = PlanRecommendationFragment.class.getSimpleName();
    private ProgramImageAdapter mProgramImageAdapter;

    private static final String SUBSCRIBED = "subscribed";
    private View view;
    AppEventsLogger mEventsLogger;
    private ViewPager mViewPager;
    /**
     * Last page selected in the pager, kept across pager rebuilds so refreshPager can return to
     * the same card.
     */
    private int mFocusedPage = 0;
    private ProgressDialog mProgressDialog;
    /**
     * Set only when a non-subscribed user taps a card; purchaseComplete reads it to choose between
     * setting up that program and finishing in free-play mode.
     */
    private DataProgram mSelectedProgram;
    private ImageView mDiscountImg;
    private CleverTapEventsLogger cleverTapEventsHelper;
    /**
     * Only assigned in logFBEvent, so it is empty until the first purchase prompt.
     */
    private String selectionScreen = "";
    private BaseSchedulers schedulers = new BaseSchedulersImpl();
    /**
     * Starts empty, so the adapter reports zero pages until getPrograms succeeds.
     */
    private List<DataProgram> dataPrograms = new ArrayList<>();
    private DialogUtils dialogUtils;
    /**
     * Holds both network subscriptions so onDestroy can stop their callbacks together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recommendation_pager_layout,null);
        mEventsLogger = AppEventsLogger.newLogger(getActivity());
        cleverTapEventsHelper = new CleverTapEventsLogger();
        initBackArrow();
        dialogUtils = new DialogUtils(getActivity());
        TextView mGetAll = view.findViewById(R.id.getAllImg);
        mDiscountImg = view.findViewById(R.id.discountImg);
        // Must run after mDiscountImg is found on the line above, because the banner is loaded
        // straight into that view.
        getDiscountImages();

        // When offline no fetch starts, so the pager keeps no adapter and no error dialog is shown
        // from here.
        if (InternetReachabilityManager.isOnline()) {
            getPrograms();
        }
        mViewPager = view.findViewById(R.id.viewpager);
        // No adapter is set yet at this point; refreshPager applies mFocusedPage again once the
        // adapter exists.
        if (mFocusedPage < 1) {
            mViewPager.setCurrentItem(0);
        } else
            mViewPager.setCurrentItem(mFocusedPage);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int currentFocusedPos) {
                // Recorded so both the idle snap below and later pager rebuilds return to this
                // card.
                mFocusedPage = currentFocusedPos;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Once scrolling stops, the pager is snapped to the last selected page, so a
                // drag that ends between pages settles on mFocusedPage.
                if (i == ViewPager.SCROLL_STATE_IDLE) {
                    mViewPager.setCurrentItem(mFocusedPage);
                }
            }
        });

        mDiscountImg.setOnClickListener(new View.OnClickListener() {
            private static final String DISCOUNT_BUTTON = "Discount Button";

            @Override
            public void onClick(View view) {
                // Both premium buttons log their own name, then go through logFBEvent to the
                // purchase screen without setting mSelectedProgram, so a purchase started here
                // finishes in free-play mode unless a card was tapped earlier.
                WorkoutPlansManager.getInstance().addToLog(DISCOUNT_BUTTON, false);
                logFBEvent();
            }
        });

        mGetAll.setOnClickListener(new View.OnClickListener() {
            private static final String GET_ALL_BUTTON = "Get All Button";

            @Override
            public void onClick(View view) {
                WorkoutPlansManager.getInstance().addToLog(GET_ALL_BUTTON, false);
                logFBEvent();
            }
        });

        // Subscribers have nothing to buy, so both purchase entry points are hidden.
        if (WorkoutPlansPreferences.getInstance().isSubscribed()) {
            mDiscountImg.setVisibility(View.GONE);
            mGetAll.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Records the premium-selection analytics event with the screen names, then opens the purchase
     * screen through selectSubscription.
     */
    private void logFBEvent() {
        selectionScreen = "Select Plan";
        Bundle selectPremiumParams = new Bundle();
        selectPremiumParams.putString("screen", "Pick Your Program Screen");
        selectPremiumParams.putString("Premium selected", "true");
        selectPremiumParams.putString("Selection Screen", selectionScreen);
        mEventsLogger.logEvent("AA_Application Premium Select", selectPremiumParams);
        selectSubscription(selectionScreen);
    }

    private void initBackArrow() {
        CenteredCustomFontView backArrowImageView = view.findViewById(R.id.toolbar_back_arrow);
        backArrowImageView.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        backArrowImageView.setOnClickListener( v -> {
            getActivity().finish();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the result code is checked, and 1002 is also the request code passed in
        // selectSubscription. The pending-receipt flag is cleared before purchaseComplete runs.
        if (resultCode == 1002) {
            WorkoutPlansPreferences.getInstance().setPendingReceipt(false);
            purchaseComplete();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first keeps a late network result from rebuilding the pager or touching the
        // dialog after the fragment is destroyed.
        disposables.dispose();
        clearDialog();
        super.onDestroy();
    }

    void selectSubscription( String screen){
        cleverTapEventsHelper.logPremiumPageEvents( "Premium Page Viewed" , screen);
            // Started with request code 1002 so the purchase result comes back to this fragment's
            // onActivityResult.
            PremiumPurchaseActivity.startActivityForResult(
            PlanRecommendationFragment.this, true, 1002);
    }

    /**
     * Both branches write subscribed=true to the shared preferences. With a remembered card,
     * free-play is turned off, the card is stored as the user's program and
     * ProgramSettingsFragment is pushed. Without one, free-play is turned on, the stored program
     * is cleared, the activity finishes and reloadPlan is set. Any exception is logged and
     * swallowed, so a failure partway through can leave the preference written but the navigation
     * not done.
     */
    void purchaseComplete() {
        try {
            WorkoutPlansManager.getInstance().addToLog(getString(R.string.purchaseLogMsg), false);
            WorkoutPlansManager.getInstance().LogEvent();

            if (mSelectedProgram != null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences settings = getActivity().getSharedPreferences(getString(R.string.PREFS_NAME), 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean(SUBSCRIBED, true);
                editor.apply();

                WorkoutPlansPreferences.getInstance().setFreePlayMode(false);

                TPUserSettings userSettings = WorkoutPlansPreferences.getInstance().getTPUserSettings();
                userSettings.setProg(mSelectedProgram);
                WorkoutPlansPreferences.getInstance().setTPUserSettings(userSettings);

                ProgramSettingsFragment programSettingsFragment = new ProgramSettingsFragment();
                programSettingsFragment.setPlannedProgram(true);
                getParent().push(programSettingsFragment, true);
            } else {
                SharedPreferences settings = getActivity().getSharedPreferences(getString(R.string.PREFS_NAME), 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean(SUBSCRIBED, true);
                editor.apply();

                WorkoutPlansPreferences.getInstance().setFreePlayMode(true);

                TPUserSettings userSettings = WorkoutPlansPreferences.getInstance().getTPUserSettings();
                userSettings.setProg(null);
                WorkoutPlansPreferences.getInstance().setTPUserSettings(userSettings);

                getActivity().finish();
                WorkoutPlansManager.reloadPlan = true;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "JSONException on purchaseComplete: ", e);
        }
    }

    private void showDialog() {
        // Skips showing when the fragment is detached or its activity is finishing. The null check
        // keeps a second dialog from stacking on one that already exists.
        if (ContextUtils.isAttachedToNotFinishing(this) && mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(com.tellalio.android.argus.core.R.string.loading));
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }
    }


    private void clearDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * The list is fetched on the IO scheduler and delivered on the main thread. On success the
     * dialog stays open because card images are still downloading. On error it closes and an alert
     * is shown.
     */
    void getPrograms() {
        showDialog();
        Disposable disposable = ProgramEngine.getInstance().getPrograms()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(dataPrograms -> {
                    // The lambda parameter shadows the field, so the qualified this is needed to
                    // store the new list.
                    this.dataPrograms = dataPrograms;
                    refreshPager();
                    // Runs after dataPrograms is replaced, so the download covers exactly the
                    // programs now shown.
                    downloadCardImages();
                }, e -> {
                    com.tellalio.android.argus.utils.Log.e(LOG_TAG, e);
                    clearDialog();
                    dialogUtils.showAlertDialog(getString(R.string.errorTitle), getString(R.string.errorMsg), requireContext());
                });
        disposables.add(disposable);
    }

    /**
     * Once the images are stored, the pager is rebuilt so each card is bound again and loads its
     * now-cached image. The dialog closes on both success and error; after an error the cards from
     * the first refresh stay in place.
     */
    private void downloadCardImages() {
        Disposable disposable = ProgramEngine.getInstance().downloadCardImages(requireContext(), dataPrograms)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(list -> {
                    refreshPager();
                    clearDialog();
                }, e -> {
                    com.tellalio.android.argus.utils.Log.e(LOG_TAG, e);
                    clearDialog();
                });

        disposables.add(disposable);
    }

    /**
     * A new adapter is built on every call, and the adapter reads dataPrograms directly, so the
     * cards always match the current list. The offscreen limit equals the page count: with 5
     * programs, up to 5 pages on each side stay created, so every card stays in memory. Side
     * padding combined with setClipToPadding(false) lets the edges of neighbouring cards show.
     */
    void refreshPager() {
        Log.i(LOG_TAG, "Inside refreshPager ");

        mProgramImageAdapter = new ProgramImageAdapter();
        mViewPager.setAdapter(mProgramImageAdapter);
        mViewPager.setCurrentItem(mFocusedPage);
        mViewPager.setOffscreenPageLimit(mProgramImageAdapter.getCount());
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(getResources().getDimensionPixelOffset(R.dimen.workoutprograms_padding), 0, getResources().getDimensionPixelOffset(R.dimen.workoutprograms_padding), 0);
    }

    private class ProgramImageAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return dataPrograms.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflate the layout using the layout inflater and the layout id :
            View item = LayoutInflater.from(getContext()).inflate(R.layout.cell_tp_recommendation_program, container, false);
            final DataProgram cellProgram = dataPrograms.get(position);

            //Find the image view in the layout  :
            ImageView mainImageView = item.findViewById(R.id.mainImg);

            // The card image comes from the local cache file named for the program, not from the
            // network, which is why the pager is rebuilt after downloadCardImages.
            PicassoImageLoader.getInstance()
                    .load(WorkoutPlanCache.loadFromCache(ProgramImageHandler.getProgramFileNameCard(cellProgram)))
                    .into(mainImageView);

            //Find the image view in the layout  :
            ImageView lock = item.findViewById(R.id.lockImg);
            // The lock icon reflects subscription state at the moment the page is created, not
            // when it is shown later.
            if (WorkoutPlansPreferences.getInstance().isSubscribed()) {
                lock.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_unlock, container.getContext().getTheme()));
            } else {
                lock.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.card_lock, container.getContext().getTheme()));
            }

            mainImageView.setOnClickListener(new View.OnClickListener() {
                private static final String PROGRAM_CARD = "Program Card";

                @Override
                public void onClick(View v) {
                    WorkoutPlansManager.getInstance().addToLog(PROGRAM_CARD, false);
                    // The program is looked up at tap time from whatever list the field holds
                    // then.
                    final DataProgram selectedProgram = dataPrograms.get(position);
                    // Subscribed with an active program: the same serverId (compared
                    // case-insensitively) shows the alertTitle dialog, and a different one shows
                    // the change-program dialog. Subscribed with no active program: the card is
                    // applied at once. Not subscribed: the card is remembered and logged, and the
                    // purchase screen opens.
                    if (WorkoutPlansPreferences.getInstance().isSubscribed()) {
                        if (WorkoutPlansManager.getInstance().getProgram() != null) {
                            if (WorkoutPlansManager.getInstance().getProgram().serverId.equalsIgnoreCase(selectedProgram.serverId)) {
                                showAlertDialog(getString(R.string.alertTitle), getString(R.string.alertMsg), selectedProgram);
                            } else {
                                showAlertDialog(getString(R.string.changeProgramTitle), getString(R.string.changeProgramMsg), selectedProgram);
                            }
                        } else {
                            setProgram(selectedProgram);
                        }
                    } else {
                        mSelectedProgram = selectedProgram;
                        selectPlan();
                        logFBEvent();
                    }
                }
            });

            container.addView(item);
            if (item == null) {
                com.tellalio.android.argus.utils.Log.e(LOG_TAG, "item returned is null!");
            }
            return item;
        }

        /**
         * Does nothing when the activity is gone or finishing. Yes cancels the current program,
         * and setProgram runs on both success and failure, so the new card is applied even when
         * cancelling fails. No only closes the dialog.
         */
        private void showAlertDialog(String title, String msg, DataProgram selectedProgram) {

            if (ContextUtils.isGoneOrFinishing(getActivity())) {
                return;
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

            alertDialogBuilder.setTitle(title)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(com.tellalio.android.argus.core.R.string.action_yes,
                            (dialog, id) -> ProgramEngine.getInstance().cancelProgram(new ProgramEngine.SubscriptionListener() {
                                @Override
                                public void success(boolean isSubscribed) {
                                    setProgram(selectedProgram);
                                }

                                @Override
                                public void failure(Exception error) {
                                    setProgram(selectedProgram);
                                }
                            }))
                    .setNegativeButton(com.tellalio.android.argus.core.R.string.action_no,
                            (dialog, id) -> dialog.cancel());

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // The host activity is finished before the base handling runs, so back always leaves the
        // screen.
        getActivity().finish();
        return super.onBackPressed();
    }

    void selectPlan() {
        // Only called right after mSelectedProgram is assigned from a tapped card, so it is
        // non-null here.
        WorkoutPlansManager.getInstance().addToLog(String.format("Program:%s", mSelectedProgram.programName), false);
    }

    /**
     * Same steps as the program branch of purchaseComplete, but without writing the subscribed
     * flag. Exceptions are logged and swallowed, so a failure leaves the user on this screen.
     */
    void setProgram(DataProgram dataProgram) {
        try {
            TPUserSettings userSettings = WorkoutPlansPreferences.getInstance().getTPUserSettings();
            userSettings.setProg(dataProgram);
            WorkoutPlansPreferences.getInstance().setTPUserSettings(userSettings);

            WorkoutPlansPreferences.getInstance().setFreePlayMode(false);

            final ProgramSettingsFragment programSettingsFragment = new ProgramSettingsFragment();
            programSettingsFragment.setPlannedProgram(true);

            getParent().push(programSettingsFragment, true);
        } catch (Exception e) {
            Log.e(LOG_TAG, "JSONException while setProgram", e);
        }
    }

    /**
     * The cached banner file is used first. Otherwise, when online, the banner is downloaded and
     * CacheTransformation stores it under the same fileName so later loads hit the cache. When
     * offline, only an info toast is shown and the banner view stays unset.
     */
    void getDiscountImages() {
        String fileName = "discount_banner.png";
        File mDiscountImage = WorkoutPlanCache.loadFromCache(fileName);

        if (mDiscountImage.exists()) {
            PicassoImageLoader.getInstance()
                    .load(mDiscountImage)
                    .into(mDiscountImg);
        } else {
            if (InternetReachabilityManager.isOnline()) {
                PicassoImageLoader.getInstance()
                        .load("https://cdn.workoutapp.example/static/workout_programs/program-purchase/discount_banner.png")
                        .transform(new CacheTransformation(fileName))
                        .into(mDiscountImg);
            } else {
                ToastUtils.makeInfoToast(getParent(), getString(R.string.internet_required), 1).show();
            }
        }
    }
}
