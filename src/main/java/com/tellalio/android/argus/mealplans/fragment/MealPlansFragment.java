/*
 * Shows the meal plans as pages of a ViewPager, with a header image above them and a button to
 * take or retake the meal plan test. setupUi builds the pager adapter, creates a
 * MealPlansPresenter and starts it; the presenter then calls back into showMealPlans,
 * showTestResult, setProgressVisible and the other view methods. Options arrive as arguments read
 * in onCreateView: SHOW_TEST starts the test right after setup, and SHOW_OVERLAY shows an overlay
 * dialog when plans arrive. A local broadcast, registered in onViewCreated and unregistered in
 * onDestroyView, asks the presenter to reload test results. Paging runs a two-stage header
 * animation and reports the selected plan to the presenter.
 */
package com.tellalio.android.argus.mealplans.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.databinding.FragmentMealPlansBinding;
import com.tellalio.android.argus.exercises.databinding.ViewProgressBinding;
import com.tellalio.android.argus.mealplans.MealPlansContract;
import com.tellalio.android.argus.mealplans.MealPlansPresenter;
import com.tellalio.android.argus.mealplans.activity.MealPlanTestActivity;
import com.tellalio.android.argus.mealplans.details.LazyFragment;
import com.tellalio.android.argus.mealplans.model.MealPlanData;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MealPlansFragment extends LazyFragment implements MealPlansContract.View {

    protected ViewPager mViewPager;
    protected View progress;
    protected RelativeLayout mealPlanTest;
    protected ImageView bgHeaderImage;
    protected TextView mealPlanTestButtonText;
    private MealPlansContract.Presenter presenter;
    private CustomFragmentPagerAdapter customFragmentPageAdapter;
    private FragmentMealPlansBinding binding;

    private MealPlanData mMealPlanData;
    /**
     * Argument keys. Their values are read into the three fields below each time the view is
     * created.
     */
    private static String PAGER_POSITION = "PagerPosition";
    private static String SHOW_OVERLAY = "ShowOverlay";
    private static String SHOW_TEST = "ShowTest";
    private boolean showOverlay = false;
    private boolean showTest = false;
    private int pagerPosition;

    /**
     * Forwards the "mealPlanDataChanged" broadcast to the presenter. The presenter check covers a
     * broadcast that arrives before setupUi has created it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("mealPlanDataChanged".equals(intent.getAction()) && presenter != null) {
                presenter.onTestResult();
            }
        }
    };

    public static MealPlansFragment newInstance() {
        Bundle args = new Bundle();
        MealPlansFragment mealPlansFragment = new MealPlansFragment();
        mealPlansFragment.setArguments(args);
        return mealPlansFragment;
    }

    /**
     * The Boolean is unboxed by putBoolean, so passing null throws.
     */
    public static MealPlansFragment newInstance(Boolean showTest) {
        Bundle args = new Bundle();
        args.putBoolean(SHOW_TEST, showTest);
        MealPlansFragment mealPlansFragment = new MealPlansFragment();
        mealPlansFragment.setArguments(args);
        return mealPlansFragment;
    }

    public static MealPlansFragment newInstance(int pagerPosition, boolean showOverlay) {
        Bundle args = new Bundle();
        args.putInt(PAGER_POSITION, pagerPosition);
        args.putBoolean(SHOW_OVERLAY, showOverlay);
        MealPlansFragment mealPlansFragment = new MealPlansFragment();
        mealPlansFragment.setArguments(args);
        return mealPlansFragment;
    }

    public static MealPlansFragment newInstance(int pagerPosition) {
        Bundle args = new Bundle();
        args.putInt(PAGER_POSITION, pagerPosition);
        MealPlansFragment mealPlansFragment = new MealPlansFragment();
        mealPlansFragment.setArguments(args);
        return mealPlansFragment;
    }

    public void showOverLay(Context context) {
        Log.d("MealPlansFragment showOverLay");
        // Uses a translucent full-screen theme, so the dialog covers the whole screen without a
        // title bar.
        OverlayDialog overDialog = new OverlayDialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        overDialog.show();
    }

    @Override
    public void setProgressVisible(boolean progressVisible) {
        progress.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMealPlans(List<? extends MealPlanData> mealPlanDataList, UserProfile userProfile) {
        // The overlay is shown on every delivery of plans while the flag is set, not only the
        // first.
        if (showOverlay)
            showOverLay(getActivity());
        // The cast requires the presenter to pass an actual ArrayList; any other List type throws
        // ClassCastException.
        customFragmentPageAdapter.setMealPlans((ArrayList<MealPlanData>) mealPlanDataList);
        customFragmentPageAdapter.notifyDataSetChanged();
        // Runs after the adapter holds the new list, because choosing the page searches the
        // adapter's plans.
        loadViewPager(userProfile);
        // The listener of an earlier call is removed first, so repeated calls keep one listener.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // onPageScrolled fires repeatedly during a drag, and each call schedules its own
                // startAnimation run 200 ms later.
                new Handler().postDelayed(() -> {
                    startAnimation();
                }, 200);
            }

            @Override
            public void onPageSelected(int position) {
                // The plan under the newly selected page is passed to the presenter.
                presenter.onPlanChanged(customFragmentPageAdapter.getMealPlan(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Falls back to the first plan when no plan matches the suggested one. Nothing is loaded if
     * the list is empty.
     */
    private void loadViewPager(UserProfile userProfile) {
        // Example: with plan ids [x, y, z] and suggested plan y, index is 1, so page 1 is shown
        // and the header loads plan 1's image. With suggested plan w, index is -1 and page 0 is
        // used.
        int index = getSelectedPlanIndex(userProfile);
        if (index > -1 && mViewPager != null) {
            setCurrentMealPlanITem(index);
            String url = customFragmentPageAdapter.getMealPlan(index).getImageUrl();
            PicassoImageLoader.getInstance().load(url).into(bgHeaderImage);
        } else if (customFragmentPageAdapter.getCount() > 0) {
            setCurrentMealPlanITem(0);
            String url = customFragmentPageAdapter.getMealPlan(0).getImageUrl();
            PicassoImageLoader.getInstance().load(url).into(bgHeaderImage);
        }
    }

    /**
     * Returns the first plan whose id equals the profile's suggested plan, or -1 if none matches.
     * A null suggestion matches nothing.
     */
    private int getSelectedPlanIndex(UserProfile userProfile) {
        int index = -1;

        for (int i = 0 ; i < customFragmentPageAdapter.getCount() ; i++) {
            if (customFragmentPageAdapter.getMealPlan(i).getId().equals(userProfile.getSuggestedMealPlan())) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    public void showCurrentMealPlan(MealPlanData mealPlanData) {
        // Only stored here. startAnimation later reads it to load the header image for this plan.
        this.mMealPlanData = mealPlanData;
    }

    @Override
    public void setTestTaken(boolean taken) {
         // Launches the test activity for either value of taken.
         MealPlanTestActivity.start(getActivity());
    }

    @Override
    public void showTestResult(UserProfile userProfile) {
        // The adapter exists only after setupUi, so a result delivered earlier is skipped. Unlike
        // loadViewPager, the header image is left as it is.
        if (customFragmentPageAdapter != null) {
            int index = getSelectedPlanIndex(userProfile);
            if (index > -1 && mViewPager != null) {
                setCurrentMealPlanITem(index);
            }
        }
    }

    private void setCurrentMealPlanITem(int index) {
        Log.d("MealPlansFragment setCurrentMealPlanITem");
        mViewPager.setCurrentItem(index);
        // The adapter is notified after the page change so the pager refreshes its pages.
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        binding = FragmentMealPlansBinding.inflate(inflater, container, false);
        v = binding.getRoot();
        // The full-screen progress view is part of this same layout, so its binding is bound to
        // the same root.
        final ViewProgressBinding viewBinding = ViewProgressBinding.bind(binding.getRoot());
        mViewPager = binding.viewpager;
        mealPlanTest = binding.takeMealPlan;
        bgHeaderImage = binding.imageview;
        mealPlanTestButtonText = binding.mealPlanTestButtonText;
        progress = viewBinding.fullScreenProgress;
        showOverlay = getArguments() != null ? getArguments().getBoolean(SHOW_OVERLAY) : false;
        showTest = getArguments() != null ? getArguments().getBoolean(SHOW_TEST) : false;
        // Every factory sets a Bundle, so a missing PAGER_POSITION reads as 0 from getInt. -1
        // appears only when there are no arguments at all.
        pagerPosition = getArguments() != null ? getArguments().getInt(PAGER_POSITION) : -1;
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not retained, so it is rebuilt on recreation and onCreateView reads the
        // arguments again.
        setRetainInstance(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered for each created view. The matching unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("mealPlanDataChanged"));
    }


    @Override
    protected void setupUi(LayoutInflater inflater, View view) {

        // The adapter is created before the presenter starts, so customFragmentPageAdapter exists
        // when the presenter calls showMealPlans or showTestResult.
        initAdapter();
        UiUtils.changeDrawableBackground(mealPlanTest,getActivity(),R.color.meal_plan_color);
        presenter = new MealPlansPresenter(getActivity(), this);
        presenter.onViewCreated();

        mealPlanTest.setOnClickListener(view1 -> presenter.onTakeTest());

        // Equal side padding with clipToPadding off lets the neighbouring pages show at the edges
        // of the pager.
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(getResources().getDimensionPixelOffset(R.dimen.mealpager_margin), 0, getResources().getDimensionPixelOffset(R.dimen.mealpager_margin), 0);

        // With SHOW_TEST, the test starts as soon as setup ends, without a button tap.
        if (showTest) {
            presenter.onTakeTest();
        }
    }

    private void initAdapter() {

        customFragmentPageAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(customFragmentPageAdapter);
    }

    @Override
    public void showMealPlanTestButtonText(boolean showRetakeText) {
        // true shows the retake label; false shows the "not sure" label.
        if (showRetakeText)
            mealPlanTestButtonText.setText(R.string.meal_test_retake_text);
        else
            mealPlanTestButtonText.setText(R.string.meal_test_not_sure_text);
    }

    /**
     * Builds one HorizontalMealPlanFragment per plan from its id and caches it by position in
     * registeredFragments.
     */
    public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

        private final String LOG_TAG = CustomFragmentPagerAdapter.class.getSimpleName();
        private ArrayList<MealPlanData> mealPlans = new ArrayList<>();
        private SparseArray<HorizontalMealPlanFragment> registeredFragments = new SparseArray<>();

        public CustomFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return the Fragment associated with a specified position, reusing a registered one
         * when available.
         *
         * @param position the horizontally scroll position to check, starting at 0
         */
        @Override
        public Fragment getItem(int position) {
            // A fragment cached for this position is reused. Otherwise one is built from the plan
            // at that position, which must be within the mealPlans list.
            HorizontalMealPlanFragment fragment = registeredFragments.get(position);
            if (fragment == null) {
                fragment = HorizontalMealPlanFragment.newInstance(mealPlans.get(position).getId());
            }
            registeredFragments.put(position, fragment);
            if (fragment == null) {
                Log.e(LOG_TAG, "item returned is null!");
            }

            return fragment;
        }

        /**
         * Removes the page and forgets the fragment registered for its position.
         *
         * @param container the pager itself
         * @param position  the position of the page that should be destroyed
         * @param object    the page to be destroyed
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // The cached fragment is forgotten, so a later getItem for this position builds a new
            // one.
            registeredFragments.remove(position);
        }

        /**
         * Returns the number of views available.
         */
        @Override
        public int getCount() {
            return mealPlans.size();
        }


        public void setMealPlans(ArrayList<MealPlanData> mealPlanList) {

            // Keeps the caller's list itself, not a copy.
            mealPlans = mealPlanList;

            // The pager's adapter is this adapter once initAdapter has run, so this refreshes the
            // page count.
            mViewPager.getAdapter().notifyDataSetChanged();
        }

        @Override
        public Parcelable saveState() {
            // Drop the saved page states so they are not restored
            Bundle bundle = (Bundle) super.saveState();
            if (bundle != null) {
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        }

        public MealPlanData getMealPlan(int pos) {
            // Throws IndexOutOfBoundsException for a position outside the current list.
            return mealPlans.get(pos);
        }

    }

    /**
     * Runs in two stages of 400 ms each. First the header view moves to the start margin. Then a
     * ValueAnimator drives its translationY from the start margin to the top margin, and finally
     * the current plan's image is loaded. The lifecycle check is repeated before each stage
     * because posted and animated callbacks can outlive the fragment.
     */
    private void startAnimation() {
        if (ContextUtils.isDetachedOrAttachedToFinishing(MealPlansFragment.this))
            return;
        bgHeaderImage.animate().y(getResources().getDimensionPixelOffset(R.dimen.relativeview_startmarginmealplan)).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (ContextUtils.isDetachedOrAttachedToFinishing(MealPlansFragment.this))
                    return;
                final ValueAnimator valueAnimator = ValueAnimator.ofInt(getResources().getDimensionPixelOffset(R.dimen.relativeview_startmarginmealplan), getResources().getDimensionPixelOffset(R.dimen.animate_margin_top));
                valueAnimator.setDuration(400);
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // The update listener is added only when the second stage starts. On every
                        // frame it prefetches the current plan's image, makes the header visible
                        // and applies the animated offset.
                        valueAnimator.addUpdateListener(updatedAnimator -> {
                            if (mMealPlanData != null)
                                PicassoImageLoader.getInstance().load(mMealPlanData.getImageUrl()).fetch();
                            bgHeaderImage.setVisibility(View.VISIBLE);
                            bgHeaderImage.setTranslationY((int) updatedAnimator.getAnimatedValue());
                        });
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (ContextUtils.isDetachedOrAttachedToFinishing(MealPlansFragment.this))
                            return;
                        if (mMealPlanData != null) {
                            // The image is loaded into the header 200 ms after the movement ends.
                            // mMealPlanData is read again when the delay runs, not captured now.
                            new Handler().postDelayed(() ->
                                    PicassoImageLoader.getInstance().load(mMealPlanData.getImageUrl()).into(bgHeaderImage), 200);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                valueAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver registered in onViewCreated before the view is torn down.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
        // The presenter is null if setupUi never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
