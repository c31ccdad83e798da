/*
 * Shows a premium purchase screen whose texts, colours, pages, images and analytics come from
 * remote data returned by AZB. Two product buttons buy the product ids built by setupProducts. The
 * buttons go through PaymentViewModel, which reports loading back through the Loadable methods.
 * onCreate must fill premiumPages and mImages first, because the indicator dots, the pager adapter
 * and the auto-advancing image task are all built from them. Leaving by the close button or back
 * may open LastChanceCounterActivity for non-premium users. That prompt is limited to about once a
 * day by a timestamp kept in SharedPreferences.
 */
package com.tellalio.android.argus.premium;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.ads.PaymentViewModel;
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.common.Loadable;
import com.tellalio.android.argus.databinding.ActivityPremiumScreenBinding;
import com.tellalio.android.argus.events.FBLogEventsHelper;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.DialogUtils;
import com.tellalio.android.argus.utils.Globals;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Implements Loadable so the shared payment UI setup can show and hide a progress dialog on this
 * screen.
 */
public class PremiumScreenActivity extends BaseCommonActivity implements View.OnClickListener, Loadable {
    

	private static final String LOG_TAG = "PremiumScreenActivity";

	/**
	 * Milliseconds between automatic page changes of the pager.
	 */
	private static final int DELAY = 5000;
	/**
	 * Serves both as the request code for startActivityForResult and as the result code set for
	 * meal plan callers.
	 */
	public static final int PREMIUM_RESULT_CODE = 1007;
    private static String ENTRY_TYPE_KEY = "EntryType";
    private static String PRODUCTIDS = "productIds";
	/**
	 * Compared case-insensitively with the entry type given in the intent.
	 */
	private static String MEAL_PLAN_ENTRY_POINT = "MEAL_PLAN";

    private boolean isPremium = false;
	private Handler handler;

	private ProgressDialog mProgressView;

	/**
	 * Index 0 is bought by the monthly buttons and index 1 by the yearly button.
	 */
	private ArrayList<String> mProducts = new ArrayList<>();
	/**
	 * Key of the epoch-millisecond time the last-chance prompt was last shown; a stored 0 (the
	 * default) means it was never shown.
	 */
	private static final String OPENEDTIME = "currentOpenedTime";
	/**
	 * Key inside a page map whose value is the event data logged when a product button is tapped.
	 */
	private static final String ANALYTICS = "analytics";

	private static final String SHARED_PREFERENCES_NAME = "PremiumPurchaseActivity";
	private SharedPreferences sharedpreferences;
	private DialogUtils dialogUtils;


	private CustomFragmentPagerAdapter customFragmentPageAdapter;
	private List<String> mImages = new ArrayList<>();
	private ViewPager mViewPager;

	protected TextView yearlyText;
	protected TextView yeartlyText2;
	protected TextView monthlyText;
	protected TextView monthlyText2;
	protected TextView premiumText;
	protected RelativeLayout premiumViewMonthly;
	protected RelativeLayout yearlyview;
	protected RelativeLayout monthlyView;
	protected RelativeLayout premiumView;
	protected ImageView imageview;
	private String mBaseUrl;
	/**
	 * Index of the page currently shown; written by onCreate and onPageSelected and read by
	 * logYearlyMonthlyEvent.
	 */
	private int page = 0;
	protected LinearLayout pagerIndicatorView;
	protected CenteredCustomFontView crossview;

	private Runnable runnable;
	private FBLogEventsHelper mFBLogEventsHelper;
	private ImageView[] ivArrayDotsPager;

	/**
	 * One map per pager page; stays null when the remote data has no "premium pages" entry.
	 */
	private ArrayList<HashMap<String, Object>> premiumPages;


	private HashMap<String, Object> premiumAnalyticsData;
	/**
	 * Stays empty when the intent carries no entry type.
	 */
	private String mEntryType = "";

	private ActivityPremiumScreenBinding binding;

	/**
	 * FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an instance of this screen that is already on
	 * top instead of stacking a second one.
	 */
	public static void start(Context context, String entryType) {
		Intent intent = new Intent(context, PremiumScreenActivity.class);
		intent.putExtra(ENTRY_TYPE_KEY, entryType);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(intent);
	}

	/**
	 * The caller later receives PREMIUM_RESULT_CODE as the request code in onActivityResult.
	 */
	public static void startActivityForResult(Activity context, String entryType) {
		Intent intent = new Intent(context, PremiumScreenActivity.class);
		intent.putExtra(ENTRY_TYPE_KEY, entryType);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivityForResult(intent, PREMIUM_RESULT_CODE);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        UiUtils.setupFullscreen(this);
		binding = ActivityPremiumScreenBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

        yearlyText = binding.yearlytext;
        yeartlyText2 = binding.yearlytext2;
        monthlyText = binding.monthtext;
        monthlyText2 = binding.monthtext2;
        premiumViewMonthly = binding.premiumViewMonthly;
        yearlyview = binding.yearlyview;
        monthlyView = binding.monthlyView;
        premiumText = binding.getpremiumtext;
        imageview = binding.imageview;
        pagerIndicatorView = binding.pagerIndicatorView;
        premiumView = binding.getPremiumView;
        crossview = binding.cross;

		dialogUtils = new DialogUtils(this);
		sharedpreferences = getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

		// Read once at creation; a premium user never gets the last-chance prompt.
		isPremium = PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus());

		handler = new Handler();

		mFBLogEventsHelper = new FBLogEventsHelper(this);
		if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(ENTRY_TYPE_KEY)) {
			mEntryType = getIntent().getExtras().get(ENTRY_TYPE_KEY).toString();
		}

		// Must come before the dot setup and the adapter, since both read the lists this fills.
		setupPremiumData();
		// Picasso fetch only warms its cache, so later loads of these images into the header show
		// without a network wait.
		for (String image : mImages) {
			PicassoImageLoader.getInstance().load(image).fetch();
		}
		setupPagerIndidcatorDots();

		setupProducts();

		getNumberOfAppOpens();

		crossview.setText(ArgusIconMap.getInstance().get("close"));
		// The screen finishes first, then the last-chance screen may be started on top of whatever
		// is below.
		crossview.setOnClickListener(view -> {
			finish();
			showLastChanceCounter();
		});
		premiumText.setOnClickListener(this);
		premiumViewMonthly.setOnClickListener(this);
		yearlyview.setOnClickListener(this);
		monthlyView.setOnClickListener(this);
		mViewPager = findViewById(R.id.viewpager);

		// Without remote pages the pager gets no adapter and shows nothing.
		if (premiumPages != null) {
			customFragmentPageAdapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), premiumPages);
			mViewPager.setAdapter(customFragmentPageAdapter);
		}

		runnable = new ChangeAnimationTask(mImages, imageview, handler, mViewPager, PremiumScreenActivity.this);
		// No break is used, so if several pages carry the same entryType the last match decides
		// the page.
		if (mEntryType != null && premiumPages != null && mEntryType.length() > 0) {
			//noinspection unchecked
			for (HashMap<String, Object> premiumPage : premiumPages) {
				if (!premiumPage.containsKey("entryType")) {
					continue;
				}
				if (Objects.requireNonNull(premiumPage.get("entryType")).equals(mEntryType)) {
					page = premiumPages.indexOf(premiumPage);
					PicassoImageLoader.getInstance().load(mImages.get(page)).placeholder(R.drawable.shutterstock).into(imageview);
					mViewPager.setCurrentItem(page);
				}
			}
		}
		// Marks the dot of the chosen page and loads its image. onPageSelected is not registered
		// yet, so this is not done for us.
		if (page < ivArrayDotsPager.length) {
			PicassoImageLoader.getInstance().load(mImages.get(page)).placeholder(R.drawable.shutterstock).into(imageview);
			ivArrayDotsPager[page].setImageResource(R.drawable.page_indicator_selected);
		}
		// The listener is added after the initial page is set, so that setup does not trigger
		// onPageSelected.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int currentPageIndex) {
				page = currentPageIndex;
				if (mImages != null) {
					PicassoImageLoader.getInstance().load(mImages.get(page)).placeholder(R.drawable.shutterstock).into(imageview);
				}
				// A user swipe removes the pending tick, which stops auto-advance. When the task
				// itself changes the page, it posts itself again right after this call, so cycling
				// goes on.
				handler.removeCallbacks(runnable);
				if (ivArrayDotsPager != null) {
					for (ImageView imageView : ivArrayDotsPager) {
						imageView.setImageResource(R.drawable.page_indicator_unselected);
					}
					// currentPageIndex is within range because the dots array has one entry per
					// page.
					ivArrayDotsPager[currentPageIndex].setImageResource(R.drawable.page_indicator_selected);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// First automatic change happens DELAY ms after creation.
		handler.postDelayed(runnable, DELAY);
		mViewPager.setCurrentItem(page);
		// Done last so payment observers are attached once the views and products are ready.
		setUpPaymentViewModel();
	}

	/**
	 * Advances the header image and the pager in a cycle. It holds the activity only through a
	 * weak reference and stops rescheduling once the activity is gone or finishing.
	 */
	private static class ChangeAnimationTask implements Runnable {
		private final List<String> images;
		private final Handler handler;
		private final ViewPager viewPager;
		private final ImageView imageView;
		/**
		 * Kept apart from the activity's page. The first tick always goes to index 1, whatever
		 * page the entry type opened on.
		 */
		private int page = 0;
		private WeakReference<Activity> activityRef;

		public ChangeAnimationTask(List<String> images, ImageView imageView,
								   Handler handler, ViewPager viewPager, Activity activity) {
			this.images = images;
			this.imageView = imageView;
			this.handler = handler;
			this.viewPager = viewPager;
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void run() {
			if (ContextUtils.isGoneOrFinishing(activityRef.get())) {
				return;
			}
			// The counter wraps: with 3 images it goes 1, 2, 0, 1, and so on. With no images it
			// stays at 0.
			if (images != null && images.size() > 0) {
				page++;
				if (page >= images.size()) {
					page = 0;
				}
				PicassoImageLoader.getInstance().load(images.get(page)).placeholder(R.drawable.nutrition_info).into(imageView);
			}
			// The true flag scrolls the pager smoothly to the page.
			viewPager.setCurrentItem(page, true);
			handler.postDelayed(this, DELAY);
		}
	}


	/**
	 * Takes the comma-separated "productIds" value and keeps at most its first two ids. For
	 * example "a,b,c" gives [a, b] and "a" gives [a]. When AZB returns no map, two built-in ids
	 * are used instead.
	 */
	private void setupProducts() {
		mProducts = new ArrayList<>();
		HashMap<String, String> podcutIdNames = AZB.GetProductIds();
		if (podcutIdNames != null) {
			String productIds = podcutIdNames.get(PRODUCTIDS);
			String[] productIdList = productIds.split(",");
			if (productIdList.length > 1) {
				mProducts.add(productIdList[0]);
				mProducts.add(productIdList[1]);
			} else {
				mProducts.add(productIdList[0]);
			}
		} else {
			mProducts.add("com.fitnessbuddy.premium.fbandroidfree.1m.10usd");
			mProducts.add("com.fitnessbuddy.premium.fbandroidfree.1y.30usd");
		}
	}

	/**
	 * Reads the "calorieapp_premium" map and applies "productButton1" to the yearly views and
	 * "productButton2" to the monthly views. It also fills premiumPages and mImages. Each key is
	 * applied only if present, so missing keys keep the layout's defaults.
	 */
	private void setupPremiumData() {
		//noinspection unchecked
		HashMap<String, Object> hashMapCallSetting = AZB.getCaloriePremiumDetails("calorieapp_premium");
		if (hashMapCallSetting != null && hashMapCallSetting.containsKey("calorieapp_premium")) {

			//noinspection unchecked
			HashMap<String, Object> mPremiumScreenData = Objects.requireNonNull((HashMap<String, Object>) hashMapCallSetting.get("calorieapp_premium"));
			if (mPremiumScreenData.containsKey("productButton1")) {

				//noinspection unchecked
				HashMap<String, Object> yearlyData = (HashMap<String, Object>) mPremiumScreenData.get("productButton1");

				if (yearlyData.containsKey("text")) {
					yearlyText.setText(yearlyData.get("text").toString());
				}
				if (yearlyData.containsKey("text-color")) {
					// Colours are accepted with or without a leading '#': "FF0000" is turned into
					// "#FF0000" before Color.parseColor, which throws on a format it does not
					// know.
					if (yearlyData.get("text-color").toString().contains("#")) {
						yearlyText.setTextColor(Color.parseColor(yearlyData.get("text-color").toString()));
					} else {
						yearlyText.setTextColor(Color.parseColor("#" + yearlyData.get("text-color").toString()));
					}
				}
				if (yearlyData.containsKey("text2")) {
					yeartlyText2.setText(yearlyData.get("text2").toString());
				}
				if (yearlyData.containsKey("text2-color")) {
					if (yearlyData.get("text2-color").toString().contains("#")) {
						yeartlyText2.setTextColor(Color.parseColor(yearlyData.get("text2-color").toString()));
					} else {
						yeartlyText2.setTextColor(Color.parseColor("#" + yearlyData.get("text2-color").toString()));
					}
				}
				if (yearlyData.containsKey("background")) {
					if (yearlyData.get("background").toString().contains("#")) {
						Globals.changeDrawableBackgroundFromAZB(yearlyview, Color.parseColor((yearlyData.get("background").toString())));
					} else {
						Globals.changeDrawableBackgroundFromAZB(yearlyview, Color.parseColor("#" + yearlyData.get("background").toString()));
					}
				}

			}
			if (mPremiumScreenData.containsKey("productButton2")) {

				//noinspection unchecked
				HashMap<String, Object> monthlyData = (HashMap<String, Object>) mPremiumScreenData.get("productButton2");
				if (monthlyData.containsKey("text")) {
					monthlyText.setText(monthlyData.get("text").toString());
				}
				if (monthlyData.containsKey("text-color")) {
					if (monthlyData.get("text-color").toString().contains("#")) {
						monthlyText.setTextColor(Color.parseColor(monthlyData.get("text-color").toString()));
					} else {
						monthlyText.setTextColor(Color.parseColor("#" + monthlyData.get("text-color").toString()));
					}
				}
				if (monthlyData.containsKey("text2")) {
					monthlyText2.setText(monthlyData.get("text2").toString());
				}
				if (monthlyData.containsKey("text2-color")) {
					if (monthlyData.get("text2-color").toString().contains("#")) {
						monthlyText2.setTextColor(Color.parseColor(monthlyData.get("text2-color").toString()));
					} else {
						monthlyText2.setTextColor(Color.parseColor("#" + monthlyData.get("text2-color").toString()));
					}
				}
				if (monthlyData.containsKey("background")) {
					if (monthlyData.get("background").toString().contains("#")) {
						Globals.changeDrawableBackgroundFromAZB(monthlyView, Color.parseColor(monthlyData.get("background").toString()));
					} else {
						Globals.changeDrawableBackgroundFromAZB(monthlyView, Color.parseColor("#" + monthlyData.get("background").toString()));
					}
				}

			}
			// Each image URL is imageBaseUrl followed by the page's imageName; base "b/" and name
			// "p1.png" give "b/p1.png". This keeps mImages in step with premiumPages, index for
			// index.
			if (mPremiumScreenData.containsKey("premium pages")) {
				//noinspection unchecked
				premiumPages = (ArrayList<HashMap<String, Object>>) mPremiumScreenData.get("premium pages");
				for (int i = 0; i < premiumPages.size(); i++) {
					mImages.add(mPremiumScreenData.get("imageBaseUrl") + premiumPages.get(i).get("imageName").toString());
				}
			}
			// Passed to every page fragment by the adapter.
			if (mPremiumScreenData.containsKey("imageBaseUrl")) {
				mBaseUrl = mPremiumScreenData.get("imageBaseUrl").toString();
			}
		}

	}

	/**
	 * Despite its name, millis holds elapsed seconds. For example, 86,340 s gives hours 23 and
	 * minutes 59, which meets the threshold, while 86,280 s (23 h 58 min) does not. A prompt never
	 * shown before is always shown to non-premium users.
	 */
	private void showLastChanceCounter() {
		long millis, seconds, minutes, hours;
		Long OpenedTime = sharedpreferences.getLong(OPENEDTIME, 0);
		Long CurrentTime = (new Date()).getTime();
		millis = (CurrentTime - OpenedTime) / 1000;
		hours = (millis / 3600);
		minutes = ((millis / 60) % 60);
		seconds = (millis % 60);
		if (isPremium) {
		} else if (OpenedTime != 0) {
			if (((hours == 23) && (minutes == 59)) || (hours > 23)) {
				showOutfunnelPrompt(isPremium);

			}
		} else {
			showOutfunnelPrompt(isPremium);
		}
	}

	/**
	 * Storing the current time restarts the roughly 24-hour wait before the next prompt.
	 */
	private void showOutfunnelPrompt(boolean isPremiumUser) {
		LastChanceCounterActivity.Companion.start(this, isPremiumUser);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		editor.putLong(OPENEDTIME, (new Date()).getTime());
		editor.apply();
	}

	/**
	 * Like the close button, back first finishes the screen and then may show the prompt.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		showLastChanceCounter();
	}

	/**
	 * Creates one HorizontalPremiumFragment per page; each gets the full page list and its own
	 * position.
	 */
	public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

		private ArrayList<HashMap<String, Object>> premiumPages;

		public CustomFragmentPagerAdapter(FragmentManager fm, ArrayList<HashMap<String, Object>> premiumPages) {
			super(fm);
			this.premiumPages = premiumPages;
		}

		@Override
		public Fragment getItem(int pos) {
			return HorizontalPremiumFragment.newInstance(mBaseUrl, pos, premiumPages);
		}

		@Override
		public int getCount() {
			return premiumPages.size();
		}
	}

	/**
	 * Animates the monthly panel over 500 ms from the start margin to the top margin, setting both
	 * its top margin and its translation on every frame. It makes the panel visible on the first
	 * frame.
	 */
	private void startAnimation() {
		int startValue = getResources().getDimensionPixelOffset(R.dimen.relativeview_startmargin);
		int endValue = getResources().getDimensionPixelOffset(R.dimen.margin_top);
		ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
		valueAnimator.setDuration(500);
		valueAnimator.addUpdateListener(animation -> {
			LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) premiumViewMonthly.getLayoutParams();
			layoutParam.setMargins(0, (int) animation.getAnimatedValue(), 0, 0);
			premiumViewMonthly.setTranslationY((int) animation.getAnimatedValue());
			premiumViewMonthly.setVisibility(View.VISIBLE);
		});
		valueAnimator.start();
	}

	/**
	 * The array is sized from mImages but filled in a loop over premiumPages. Both have one entry
	 * per page, and with no pages the array is empty. Each dot gets 5 px side margins.
	 */
	private void setupPagerIndidcatorDots() {

		// Set dot number of the nubmer of views
		ivArrayDotsPager = new ImageView[mImages.size()];
		if (premiumPages != null) {
			for (int i = 0; i < premiumPages.size(); i++) {
				ivArrayDotsPager[i] = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(5, 0, 5, 0);
				ivArrayDotsPager[i].setLayoutParams(params);
				ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
				pagerIndicatorView.addView(ivArrayDotsPager[i]);
			}
		}
	}

	/**
	 * Monthly panels buy product 0 and the yearly view buys product 1. The "get premium" text
	 * hides itself, shows the yearly option and slides the monthly panel in.
	 */
	@Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.premiumViewMonthly || id == R.id.monthlyView) {
				logYearlyMonthlyEvent();
				paymentViewModel.purchaseProduct(mProducts.get(0), null, this);
        } else if (id == R.id.yearlyview) {
                logYearlyMonthlyEvent();
				paymentViewModel.purchaseProduct(mProducts.get(1), null, this);
        } else if (id == R.id.getpremiumtext) {
                premiumText.setVisibility(View.INVISIBLE);
                yearlyview.setVisibility(View.VISIBLE);
                startAnimation();
        }
    }

	/**
	 * Logs the analytics map of the page shown at tap time, and only when that page has one.
	 */
	private void logYearlyMonthlyEvent() {
		if (premiumPages != null && premiumPages.get(page).containsKey(ANALYTICS)) {
			premiumAnalyticsData = (HashMap<String, Object>) premiumPages.get(page).get(ANALYTICS);
			mFBLogEventsHelper.logEvents(premiumAnalyticsData);
		}
	}

	private PaymentViewModel paymentViewModel;

	/**
	 * ViewModelProvider scopes the model to this activity, so it outlives configuration changes.
	 */
	private void setUpPaymentViewModel() {
		// Init viewmodel, and the corresponding observable states
		paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
		new PaymentUiSetup(paymentViewModel, this, this, this).setup();
	}

	private void dismissProgressDialog() {
		// Clearing the field lets the next showLoading create a new dialog.
		if (mProgressView != null) {
			mProgressView.dismiss();
			mProgressView = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field does not remove an already posted tick; that tick ends on its own
		// through the finishing check.
		runnable = null;
	}

		@Override
	public void showLoading() {
		// Show loading
		setLoadingVisible(true);
	}

	@Override
	public void hideLoading() {
		// hide loading
		setLoadingVisible(false);
	}

	@Override
	public void setLoadingVisible(boolean visible) {
		if (visible) {
			if (mProgressView == null) {
				mProgressView = ProgressDialog.show(this, getString(com.tellalio.android.argus.core.R.string.loading), "Please wait...", true, false);
				mProgressView.show();
			}
		} else {
			dismissProgressDialog();
		}
	}

	/**
	 * Adds to the shared payment UI wiring an observer that sets this screen's result.
	 */
	private class PaymentUiSetup extends PaymentViewModelUiSetup {

		public PaymentUiSetup(PaymentViewModel model, LifecycleOwner owner, Context context, Loadable loadable) {
			super(model, owner, context, loadable);
		}

		@Override
		public void setup() {
			super.setup();
			// Meal plan callers get the premium result code back
			paymentViewModel.getOnRefreshLiveData().observe(getLifecycleOwner(),aBoolean -> {
				// Runs on every refresh event; for other entry types the result is left unchanged.
				if (mEntryType.equalsIgnoreCase(MEAL_PLAN_ENTRY_POINT)) {
					setResult(PREMIUM_RESULT_CODE);
				}
			});
		}
	}
}
