/*
 * Shows one meal plan: a sticky header with picture, name and title, a list whose header holds up
 * to seven day pagers of meals, and recommendation rows below. A footer either invites free users
 * to learn about premium or is an empty spacer for premium users. setupUi builds the views, then
 * initializeUi creates the presenter with this fragment as its view and hands it the plan id from
 * the arguments. showMealPlan, setProgressVisible and isPremium are the contract callbacks for
 * that presenter. Premium status is read from UserProfile at each decision and also pushed through
 * update while the fragment is a registered observer.
 */
package com.tellalio.android.argus.mealplans.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.TellalioEventBus;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.PremiumStatusHandler;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.core.databinding.ViewProgressBinding;
import com.tellalio.android.argus.databinding.CellDetailedMealplanInstructionsBinding;
import com.tellalio.android.argus.databinding.FragmentMealPlanDetailsBinding;
import com.tellalio.android.argus.databinding.MealplanHeaderLayoutBinding;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.mealplans.MealViewPager;
import com.tellalio.android.argus.mealplans.fragment.CustomFragmentPagerAdapter;
import com.tellalio.android.argus.mealplans.model.DayPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanData;
import com.tellalio.android.argus.mealplans.model.Recommendation;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.instantheartrate.utils.Utils;
import com.facebook.appevents.AppEventsLogger;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import it.carlom.stikkyheader.core.animator.AnimatorBuilder;
import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

import java.util.List;

public class MealPlanDetailFragment extends LazyFragment implements MealPlanDetailContract.View, View.OnClickListener, PremiumStatusHandler.PremiumWatcher {
    private static String MEAL_PLAN_ENTRY_POINT = "MEAL_PLAN";
    /**
     * Facebook event name logged each time a free user hits a premium gate; the value under
     * KEY_SELECTION_SCREEN tells which control led there.
     */
    private static final String AA_APPLICATION_PREMIUM_SELECT = "AA_Application Premium Select";
    private static final String KEY_SELECTION_SCREEN = "Selection Screen";
    final private static String SELECTION_SCREEN_VALUE_MANY_MORE = "Meal Plan Details-All Recipes";
    private static final String SELECTION_SCREEN_VALUE_LEARN_MORE = "Meal Plan Details - Learn More";
    private static final String SELECTION_SCREEN_VALUE_START_PLAN = "Meal Plan Details - Start Plan";
    /**
     * Also used by the activity for its intent extra, so both the argument and the extra are read
     * under this one key.
     */
    public static final String PLAN_ID = "planId";
    /**
     * Serves both as the argument key for the "already selected" flag and as the plan id sent to
     * the presenter and the broadcast in edit mode.
     */
    public static final String MEAL_PLAN_SELECTD = "";

    /**
     * Copied from the arguments in initializeUi. When true, the screen edits the current plan, and
     * sendBroadCast leaves the activity open.
     */
    boolean mealPlanSelected = false;
    private MealPlanDetailContract.Presenter presenter;

    private AppEventsLogger mEventsLogger;

    protected ImageView mImageView;
    protected TextView mealName;
    protected TextView mealTitle;
    protected ListView recommenedList;
    protected RelativeLayout startPlan;
    protected CenteredCustomFontView crossview;
    private ViewProgressBinding progressBinding;
    protected View progress;
    protected Toolbar toolbar;
    private TextView samplePlanText;
    private RecommenedInstructions recommenedInstructionsAdapter;
    /**
     * Containers for days three to seven, which premium users reveal together through the "many
     * more" control.
     */
    private LinearLayout mealDayPagerView3, mealDayPagerView4, mealDayPagerView5, mealDayPagerView6, mealDayPagerView7;
    /**
     * This footer and emptyView are always toggled opposite each other by premium status.
     */
    private RelativeLayout learnMoreAboutMealPlan;
    private LinearLayout emptyView;
    private TextView manyMore;
    private MealPlanData data;
    private CleverTapEventsLogger cleverTapEventsHelper;
    private FragmentMealPlanDetailsBinding binding;
    private MealplanHeaderLayoutBinding headerBinding;

    /**
     * The selected flag is left out here, so getBoolean later reads false and the screen offers to
     * start the plan.
     */
    public static MealPlanDetailFragment newInstance(String planId) {
        final Bundle arguments = new Bundle();
        arguments.putString(PLAN_ID, planId);
        MealPlanDetailFragment fragment = new MealPlanDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Passing true opens the screen in edit mode for a plan the user already follows.
     */
    public static MealPlanDetailFragment newInstance(String planId, boolean selcetd) {
        final Bundle arguments = new Bundle();
        arguments.putString(PLAN_ID, planId);
        arguments.putBoolean(MEAL_PLAN_SELECTD, selcetd);
        MealPlanDetailFragment fragment = new MealPlanDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        binding = FragmentMealPlanDetailsBinding.inflate(inflater,container,false);
        RelativeLayout root = binding.getRoot();

        // Both bindings look up their views by id inside this fragment's root, so the fragment
        // layout must contain those views.
        headerBinding = MealplanHeaderLayoutBinding.bind(root);
        progressBinding = ViewProgressBinding.bind(root);
        mImageView = headerBinding.imageview;
        mealName = headerBinding.mealName;
        mealTitle = headerBinding.mealTitle;
        recommenedList = binding.recommenedList;
        startPlan = headerBinding.startPlan;
        crossview = headerBinding.cross;
        progress = progressBinding.fullScreenProgress;
        toolbar = headerBinding.mainMenuToolbar;
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // uiInitialized comes from LazyFragment. The observer is added only once the views exist,
        // because update changes views that setupUi creates.
        if (uiInitialized) {
            PremiumStatusHandler.addPremiumObserver(this);
        }
    }

    /**
     * One slot per day, filled by index in showMealPlan.
     */
    private MealViewPager[] pagerViews = new MealViewPager[7];

    @Override
    protected void setupUi(final LayoutInflater mInflater, final View rootView) {
        // Added as header into the ListView
        final View mealPlanDetailsView = mInflater.inflate(R.layout.cell_mealplan_details_view, null, false);
        mEventsLogger = AppEventsLogger.newLogger(getActivity());
        cleverTapEventsHelper = new CleverTapEventsLogger();
        samplePlanText = mealPlanDetailsView.findViewById(R.id.samplePlanText);
        manyMore = mealPlanDetailsView.findViewById(R.id.manymore);
        // Must run before showMealPlan, which reads pagerViews.
        initPagerViews(mealPlanDetailsView);
        mealDayPagerView3 = mealPlanDetailsView.findViewById(R.id.mealdayPagerView3);
        mealDayPagerView4 = mealPlanDetailsView.findViewById(R.id.mealdayPagerView4);
        mealDayPagerView5 = mealPlanDetailsView.findViewById(R.id.mealdayPagerView5);
        mealDayPagerView6 = mealPlanDetailsView.findViewById(R.id.mealdayPagerView6);
        mealDayPagerView7 = mealPlanDetailsView.findViewById(R.id.mealdayPagerView7);

        // The close glyph comes from the icon font map by name; tapping it finishes the hosting
        // activity.
        crossview.setText(ArgusIconMap.getInstance().get("close"));
        crossview.setOnClickListener(v -> getActivity().finish());

        final View header = rootView.findViewById(R.id.header);

        // The header stays pinned above the list and shrinks to no less than 77dp as the list
        // scrolls, while the animator below fades the name and title.
        StikkyHeaderBuilder.stickTo(recommenedList)
                .setHeader(header)
                .minHeightHeader(Utils.getInstance(getActivity()).dp2px(77))
                .animator(mMaterialLikeAnimator)
                .build();

        // The day pagers scroll with the list as its first item, ahead of the recommendation rows.
        recommenedList.addHeaderView(mealPlanDetailsView);
        // Creating footer view
        final View view = mInflater.inflate(R.layout.mealplan_footer_layout, null, false);
        learnMoreAboutMealPlan = view.findViewById(R.id.learnMore);
        emptyView = view.findViewById(R.id.emptyView);

        UiUtils.changeDrawableBackground(learnMoreAboutMealPlan, getActivity(), R.color.calories_color);
        recommenedList.addFooterView(view);

        // Runs last because it changes startPlan, samplePlanText, manyMore and the footer views
        // found above.
        initializeUi();
    }

    private void initPagerViews(View rootView) {
        int[] viewIds = new int[]{
                R.id.pagerDay1,
                R.id.pagerDay2,
                R.id.pagerDay3,
                R.id.pagerDay4,
                R.id.pagerDay5,
                R.id.pagerDay6,
                R.id.pagerDay7,
        };

        // The loop count of seven matches both the id table and the size of pagerViews.
        for (int i = 0; i < 7; i++) {
            this.pagerViews[i] = (MealViewPager) rootView.findViewById(viewIds[i]);
        }
    }

    private void initializeUi() {
        // The presenter gets this fragment as its view, so its results come back through the
        // contract methods below.
        presenter = new MealPlanDetailsPresenter(this, getActivity());
        // Both newInstance forms set arguments, so this only fails for a fragment built some other
        // way.
        if (this.getArguments() == null) {
            throw new IllegalArgumentException("MealPlanId is missing");
        }
        final String planId = this.getArguments().getString(PLAN_ID);
        // Reads false when the key is absent, as with the one-argument newInstance.
        mealPlanSelected = this.getArguments().getBoolean(MEAL_PLAN_SELECTD);
        presenter.onViewCreated(planId);

        // Edit mode hides the start button and sample text, relabels "many more", and adds an edit
        // menu to the toolbar.
        if (mealPlanSelected) {
            startPlan.setVisibility(View.GONE);
            samplePlanText.setVisibility(View.GONE);
            manyMore.setText(getString(R.string.see_more_days));
            toolbar.inflateMenu(R.menu.mealplan_edit_menu);
            toolbar.setOnMenuItemClickListener(item -> {
                int itemId = item.getItemId();
                // Cancel is consumed with no action, so the menu does not pass it on.
                if (itemId == R.id.action_cancel) {
                    return true;
                }
                if (itemId == R.id.action_edit_meal_plan) {
                    // Edit sends MEAL_PLAN_SELECTD as the plan id, not the id from the arguments.
                    presenter.changeMealPlans(MEAL_PLAN_SELECTD);
                    return true;
                }
                return false;
            });
            ColorUtils.setToolbarTextAndIconColors(toolbar, Color.WHITE);
        }
        // Free users see the learn-more footer, and premium users see the empty spacer with the
        // sample text hidden. The update method repeats this when status changes.
        if (!PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
            // User is free
            learnMoreAboutMealPlan.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            samplePlanText.setVisibility(View.GONE);
            learnMoreAboutMealPlan.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // All three controls share onClick, which tells them apart by view id.
        startPlan.setOnClickListener(this);
        manyMore.setOnClickListener(this);
        learnMoreAboutMealPlan.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is null if setupUi never ran.
        if (presenter != null)
            presenter.onDestroy();

        // Removal is unconditional, even though onResume adds the observer only after the UI is
        // initialized.
        PremiumStatusHandler.removePremiumObserver(this);
    }

    @Override
    public void showMealPlan(MealPlanData data) {
        // A null plan is still stored but leaves every view as it was.
        this.data = data;
        if (this.data != null) {
            PicassoImageLoader.getInstance().load(this.data.getDetailPictureUrl()).into(mImageView);
            this.mealName.setText(this.data.getName());
            this.mealTitle.setText(this.data.getTitle());
            List<DayPlan> plans = this.data.getDayPlan();

            // Day i of the plan goes to pager slot i. Slots past the number of DayPlans keep no
            // adapter.
            for (int i = 0; i < plans.size(); i++) {
                // The pages are fragments nested in this one, so they use the child fragment
                // manager.
                final CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), plans.get(i),
                        3);
                this.pagerViews[i].setAdapter(adapter);

                // Side padding with clipping turned off lets parts of the neighbouring pages show
                // at the left and right edges.
                this.pagerViews[i].setClipToPadding(false);
                this.pagerViews[i].setPadding(getResources().getDimensionPixelOffset(R.dimen.daymealpager_margin), 0,
                        getResources().getDimensionPixelOffset(R.dimen.daymealpager_margin), 0);

                // A final copy of i, captured by both listeners below.
                final int pagerIndex = i;
                this.pagerViews[i].addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // While the user drags, both
                        // the pager's parent and the list's parent are told not to intercept, so a
                        // horizontal swipe is not taken over by vertical scrolling.
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            // isPaging is one flag shared by every pager, and every pager's touch
                            // listener reads it.
                            isPaging = true;
                            pagerViews[pagerIndex].getParent().requestDisallowInterceptTouchEvent(true);
                            recommenedList.getParent().requestDisallowInterceptTouchEvent(true);

                        } else
                            isPaging = false;
                    }
                });

                // Returning false leaves the event to the pager, so swiping still works; only the
                // parent's interception changes.
                this.pagerViews[i].setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        /** Added OnTouchListener to the Meal plan so that this will avoid
                         * scrolling of listview when it is moving left or right.
                         */
                        if (isPaging) {
                            pagerViews[pagerIndex].getParent().requestDisallowInterceptTouchEvent(true);
                        } else
                            pagerViews[pagerIndex].getParent().requestDisallowInterceptTouchEvent(false);
                        //disallow intercepting touch events only when the pager is paging
                        return false;
                    }
                });
            }

            // Only premium users get recommendation rows. Free users get an adapter with no list,
            // so its count is 0 and only header and footer show.
            if (PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
                recommenedInstructionsAdapter = new RecommenedInstructions(getActivity(), this.data.getRecommendations());
            } else {
                recommenedInstructionsAdapter = new RecommenedInstructions(getActivity());
            }

            recommenedList.setAdapter(recommenedInstructionsAdapter);
            // Rows are drawn with no divider between them.
            recommenedList.setDivider(null);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // GONE, not INVISIBLE, so the hidden progress view takes no layout space.
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void logPremiumPageEvent(String value) {
        cleverTapEventsHelper.logPremiumPageEvents("Premium Page Viewed", value);
    }

    @Override
    public void isPremium(boolean isPremium) {
        boolean isPremiumUser = isPremium;

        // A free user is logged to Facebook and then sent to the premium screen with the
        // start-plan label.
        if (!isPremiumUser) {
            Bundle params = new Bundle();
            params.putString(KEY_SELECTION_SCREEN, SELECTION_SCREEN_VALUE_START_PLAN);
            mEventsLogger.logEvent(AA_APPLICATION_PREMIUM_SELECT, params);

            openPremiumScreen(SELECTION_SCREEN_VALUE_START_PLAN);
        } else {
            if (mealPlanSelected) {
                // In edit mode the broadcast carries MEAL_PLAN_SELECTD instead of the arguments'
                // plan id.
                sendBroadCast(MEAL_PLAN_SELECTD);
            } else {
                sendBroadCast(getArguments().getString(PLAN_ID));
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs when the result code, not the request code, equals 1007. A user who is now premium
        // gets the plan reloaded through the presenter, so the recommendations can appear.
        if(resultCode == 1007){
            if(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())){
                if (this.getArguments() == null) {
                    throw new IllegalArgumentException("MealPlanId is missing");
                }
                final String planId = this.getArguments().getString(PLAN_ID);
                // The flag is read again from the arguments before the reload.
                mealPlanSelected = this.getArguments().getBoolean(MEAL_PLAN_SELECTD);
                presenter.onViewCreated(planId);
            }

            // Only the free-user footer is reset here; for premium users the footer is left to
            // update.
            if (!PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
                // User is free
                learnMoreAboutMealPlan.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops whatever this save step put into the bundle.
        outState.clear();
    }

    private void sendBroadCast(String mealplanID) {
        // Receivers match this action string. The extras carry the plan id and a selected flag
        // that is always true.
        Intent broadCastIntent = new Intent("SELECTED_MEAL_EVENT");
        broadCastIntent.putExtra("MEAL_PLAN_ID", mealplanID);
        broadCastIntent.putExtra("MEAL_PLAN_SELECTED", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadCastIntent);

        // Outside edit mode, the hosting activity closes with RESULT_CANCELED right after the
        // broadcast. In edit mode it stays open.
        if (!mealPlanSelected) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // A single bundle, filled only on the branches that lead to the premium screen.
        Bundle params = new Bundle();

        // Premium users reveal days three to seven, and the control hides itself. Free users are
        // logged and sent to the premium screen instead.
        if (v.getId() == R.id.manymore) {
            if (PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
                if (mealDayPagerView3 != null)
                    mealDayPagerView3.setVisibility(View.VISIBLE);
                if (mealDayPagerView4 != null)
                    mealDayPagerView4.setVisibility(View.VISIBLE);
                if (mealDayPagerView5 != null)
                    mealDayPagerView5.setVisibility(View.VISIBLE);
                if (mealDayPagerView6 != null)
                    mealDayPagerView6.setVisibility(View.VISIBLE);
                if (mealDayPagerView7 != null)
                    mealDayPagerView7.setVisibility(View.VISIBLE);

                manyMore.setVisibility(View.GONE);
            } else {
                params.putString(KEY_SELECTION_SCREEN, SELECTION_SCREEN_VALUE_MANY_MORE);
                mEventsLogger.logEvent(AA_APPLICATION_PREMIUM_SELECT, params);

                openPremiumScreen(SELECTION_SCREEN_VALUE_MANY_MORE);
            }
        } else if (v.getId() == R.id.learnMore) {
            // For premium users this does nothing, and initializeUi and update keep the control
            // hidden for them anyway.
            if (!PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
                params.putString(KEY_SELECTION_SCREEN, SELECTION_SCREEN_VALUE_LEARN_MORE);
                mEventsLogger.logEvent(AA_APPLICATION_PREMIUM_SELECT, params);

                openPremiumScreen(SELECTION_SCREEN_VALUE_LEARN_MORE);
            }
        } else if (v.getId() == R.id.startPlan) {
            // Starting a plan hands the presenter this plan's id from the arguments.
            presenter.changeMealPlans(this.getArguments().getString(PLAN_ID));
        }
    }

    /**
     * Logs a CleverTap "Premium Page Viewed" event with the given label, then asks the event bus
     * to open the premium screen.
     */
    private void openPremiumScreen(String labelName) {
        logPremiumPageEvent(labelName);
        TellalioEventBus.premiumScreenRequested(getContext());
    }

    /**
     * Drives the sticky header, fading the name and title as it collapses. The other two overrides
     * only call super.
     */
    private HeaderStikkyAnimator mMaterialLikeAnimator = new HeaderStikkyAnimator() {

        @Override
        public AnimatorBuilder getAnimatorBuilder() {
            return AnimatorBuilder.create()
                    .applyFade(mealName, 0)
                    .applyFade(mealTitle, 0);

        }

        @Override
        protected void onAnimatorReady() {
            super.onAnimatorReady();
        }

        @Override
        public void onScroll(int scrollY) {
            super.onScroll(scrollY);
        }
    };


    /**
     * Set only by the scroll state callback: true from a drag start until that pager's next state
     * change.
     */
    boolean isPaging = false;

    /**
     * Applies pushed premium changes by the same rules as initializeUi, except that a free user's
     * sample text is not shown again.
     */
    @Override
    public void update(LooperAwareObservable<PremiumStatus> subject, PremiumStatus entity) {
        if (PremiumStatus.isPremium(entity)) {
            samplePlanText.setVisibility(View.GONE);
            learnMoreAboutMealPlan.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            learnMoreAboutMealPlan.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Our custom adapter for instructions
     */
    public static class RecommenedInstructions extends BaseAdapter {

        /**
         * The list is kept as given, and getView reads it by row position.
         */
        public RecommenedInstructions(Context context, List<Recommendation> objects) {
            this.context = context;
            this.recommendationList = objects;
        }

        /**
         * With no list, getCount returns 0, so the list shows no rows.
         */
        public RecommenedInstructions(Context context) {
            this.context = context;
        }

        private Context context;
        private LayoutInflater inflater;
        private List<Recommendation> recommendationList;

        @Override
        public int getCount() {
            if (recommendationList != null)
                return recommendationList.size();
            else
                return 0;
        }

        @Override
        public Object getItem(int pos) {
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each recycled row keeps its holder in the view tag, so inflation and binding happen
            // once per row view.
            if (convertView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the layout params of the row's XML root are not
                // applied.
                convertView = inflater.inflate(R.layout.cell_detailed_mealplan_instructions, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every row shows the same icon glyph and colour; only the instruction text differs.
            holder.iconCode.setText(ArgusIconMap.getInstance().get("argus-selected2"));
            holder.iconCode.setTextColor(ContextCompat.getColor(context, R.color.calorie_color));
            // Guards the empty and no-list cases, though getCount already keeps positions within
            // the list's size.
            if (recommendationList != null && recommendationList.size() > 0)
                holder.title.setText(recommendationList.get(position).instructions);
            return convertView;
        }

        /**
         * Holds the bound views so getView can skip the lookup on recycled rows.
         */
        protected static class ViewHolder {

            private CellDetailedMealplanInstructionsBinding binding;
            protected CenteredCustomFontView iconCode;
            protected TextView title;

            public ViewHolder(View view) {
                binding = CellDetailedMealplanInstructionsBinding.bind(view);
                iconCode = binding.iconCode;
                title = binding.instructionText;
            }
        }
    }
}
