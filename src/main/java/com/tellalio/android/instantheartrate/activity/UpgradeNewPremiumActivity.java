/*
 * Premium upgrade screen built from AZB.getSecondTabData(): a vertical pager with one offer page
 * and one dot indicator per entry, plus a purchase flow driven by PaymentViewModel. onCreate loads
 * the product list through the inherited getProducts, reveals the indicator views, attaches the
 * adapter and page listener, and then sets up the payment observers. purchaseProduct logs a page's
 * data and starts a purchase. The pager lives in a static field that adapter callbacks move, and
 * onDestroy clears it only when it belongs to this instance. The activity is passed to
 * PaymentUiSetup as its Loadable, which drives the loader view.
 */
package com.tellalio.android.instantheartrate.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.ads.PaymentViewModel;
import com.tellalio.android.argus.ads.PaymentViewModelUiSetup;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.common.Loadable;
import com.tellalio.android.argus.events.FBLogEventsHelper;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.post_premium_purchase.PostPremiumActivity;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.Asserts;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.instantheartrate.fragment.GetPremiumHealthBundle;
import com.tellalio.android.instantheartrate.fragment.PlaceholderFragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public class UpgradeNewPremiumActivity  extends BasePremiumActivity implements Loadable {

    /**
     * Static, so it is shared across instances, and a newer instance overwrites it.
     */
    static VerticalViewPager verticalViewPager;
    /**
     * One map per page. Null means no pages, no indicators and an adapter count of 0.
     */
    ArrayList<HashMap<String, Object>> secondTabData=null;
    private  View loader;
    private PaymentViewModel paymentViewModel;
    private FBLogEventsHelper mFBLogEventsHelper;
    /**
     * A static nested class holds no implicit activity reference. It overrides navigation so that
     * a post-purchase signal opens PostPremiumActivity.
     */
    private static class PaymentUiSetup extends PaymentViewModelUiSetup {
        public PaymentUiSetup(PaymentViewModel paymentViewModel, LifecycleOwner lifecycleOwner, Context context, Loadable loadable) {
            super(paymentViewModel, lifecycleOwner, context, loadable);
        }

        @Override
        protected void setupPostPurchaseActivityNavigation() {
            getViewModel().getPostPremiumPurchaseActivityNavigationLiveData().
                    observe(getLifecycleOwner(), (flag) -> {
                        PostPremiumActivity.startFromUpgradeNewPremiumActivity(getContext());
                    });
        }
    }

    /**
     * Each vararg flag is added to the intent; an empty flags list adds none.
     */
    public static void start(Context context, Integer... flags) {
        Asserts.assertNotNull("context", context);

        Intent intent = new Intent(context, UpgradeNewPremiumActivity.class);

        for (Integer flag : flags) {
            intent.addFlags(flag);
        }

        context.startActivity(intent);
    }
    /**
     * Zero-based index of the last selected page, read when the scroll state changes.
     */
    private  int mFocusedPage=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgradepremium_pagerview);
         loader = findViewById(R.id.loader);
        CenteredCustomFontView cross= findViewById(R.id.cross);
        cross.setText(ArgusIconMap.getInstance().get("close"));
        cross.setOnClickListener(v -> finish());
        mFBLogEventsHelper = new FBLogEventsHelper(UpgradeNewPremiumActivity.this);

        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE);
        // super.onCreate has just reset products, so this holds one fresh batch of one or two IDs.
        products= getProducts();
        secondTabData = AZB.getSecondTabData();
        // Every page needs a matching view1..viewN id in the layout for the lookups here and in
        // the listener.
        initializeViews();
        verticalViewPager = (VerticalViewPager) findViewById(R.id.verticalviewpager);
        PageAdapter pagerAdapter = new PageAdapter(getSupportFragmentManager(), secondTabData);
        verticalViewPager.setAdapter(pagerAdapter);
        verticalViewPager.setPageMarginDrawable(new ColorDrawable(ContextCompat.getColor(this, android.R.color.holo_green_dark)));
        verticalViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                mFocusedPage = i;
            }
            @Override
            public void onPageScrollStateChanged(int i) {
                // Pages count from 0 and indicator ids from 1. Selecting page 2 fills "view3" and
                // outlines the others. This updates on every scroll-state change.
                String focusedViewId = "view" +(mFocusedPage+1);
                if(secondTabData != null) {
                    for (int j = 1; j <= secondTabData.size(); j++) {
                        String viewId = "view" + j;
                        int resId = getResources().getIdentifier(viewId, "id", getPackageName());
                        if (focusedViewId.equalsIgnoreCase(viewId))
                            findViewById(resId).setBackgroundResource(R.drawable.filled_pager_circle);
                        else
                            findViewById(resId).setBackgroundResource(R.drawable.view_pager_indicator_circle);

                    }
                }
            }
        });
        paymentInit();
    }

    private void initializeViews() {
        if(secondTabData != null) {
            for (int i = 1; i <= secondTabData.size(); i++) {
                String viewId = "view" + i;
                int resId = getResources().getIdentifier(viewId, "id", getPackageName());
                findViewById(resId).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The immersive flags are applied again each time the window regains focus.
            hideNavigationBar();
        }
    }

    public class PageAdapter extends FragmentPagerAdapter {
        ArrayList<HashMap<String, Object>> secondTabData;
        public PageAdapter(FragmentManager mgr, ArrayList<HashMap<String, Object>> mData) {
            super(mgr);
            this.secondTabData=mData;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when the data set changes.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return secondTabData !=null?secondTabData.size():0;
        }

        @Override
        public Fragment getItem(int position) {
            // The page number is passed 1-based, alongside that page's map and a click callback.
            return PlaceholderFragment.newInstance(position + 1,secondTabData.get(position),new GetPremiumHealthBundle() {
                @Override
                public void onPremiumClick(String productId,HashMap<String, Object> mData) {
                    if (mData != null)
                        mFBLogEventsHelper.logEvents(mData);
                    // Moves through each later index in turn, so the pager ends on the last page.
                    // With 4 pages, a click on index 1 visits 1, 2 and 3.
                    for (int i = position; i < secondTabData.size(); i++) {
                        verticalViewPager.setCurrentItem(i);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Applied before super.onResume.
        setStatusBarTranslucent(true);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the pager belongs to this instance, so a newer instance keeps its own.
        if (verticalViewPager != null && verticalViewPager.getContext() == this) {
            verticalViewPager = null;
        }
        super.onDestroy();
    }

    public void purchaseProduct(String id, HashMap<String, Object> mData){
        if( mData != null)
            mFBLogEventsHelper.logEvents(mData);
        paymentViewModel.purchaseProduct(id, null, this);
    }

    private void paymentInit() {
        // Scoped to this activity, so the view model outlives configuration changes.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // The activity serves as lifecycle owner, context and Loadable for the observers.
        new PaymentUiSetup(paymentViewModel, this, this, this).setup();
    }


    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void hideNavigationBar() {
        // Sticky immersive mode lets a swipe show the navigation bar for a moment before it hides
        // again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            // loader is assigned in onCreate, so loading can only be toggled after that.
            loader.setVisibility(View.VISIBLE);
        } else {
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }
}
