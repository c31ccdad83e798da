/*
 * Base activity for premium screens that swaps fragments into one container, remembers which
 * BaseFragment is active, and closes itself once the user is known to be premium. onCreate
 * registers the activity as a premium-status observer and starts a user-profile lookup, and
 * onDestroy unregisters the observer. Either callback, update or onRetrieved, calls finish when
 * the status is premium. Every push overload ends in the three-argument push, which records the
 * pushed BaseFragment so getActiveFragment can return it, with a scan of visible fragments as the
 * fallback. getProducts fills the shared products list that subclasses read.
 */
package com.tellalio.android.instantheartrate.activity;

import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.PremiumStatusHandler;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.LooperAwareObservable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasePremiumActivity extends BaseCommonActivity implements PremiumStatusHandler.PremiumWatcher, UserProfileRetriever.UserRetrieveListener {
    private final static String TAG = "BasePremiumActivity";
    private final static String PRODUCT_IDS = "productIds";

    /**
     * Set by update and onRetrieved; neither of them ever sets it back to false.
     */
    public boolean isPremium;
    /**
     * getProducts appends to this list without clearing it, so it holds a single batch only right
     * after onCreate replaces it.
     */
    protected ArrayList<String> products= new ArrayList<>();
    /**
     * The last BaseFragment given to push or setActiveFragment; it can be stale, which is why
     * getActiveFragment checks it first.
     */
    private BaseFragment currentFragment;

    public void push(Fragment fragment, String tag) {
        push(fragment, false, tag);
    }

    public void push(Fragment fragment, boolean addToBackStack) {
        push(fragment, addToBackStack, null);
    }

    /**
     * Replaces whatever is in the container. Back-stack entries all share the name TAG, so
     * push(Fragment) can pop them by that name.
     */
    public void push(Fragment fragment, boolean addToBackStack, String tag) {

        //If activity is finishing, we should not do fragment transaction
        if (isFinishing()) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        int containerId =  R.id.activity_with_fragment_container;

        // With a null tag the fragment is added untagged, so it cannot be found later by tag.
        if (tag == null) {
            ft.replace(containerId, fragment);
        } else {
            ft.replace(containerId, fragment, tag);
        }
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        if (addToBackStack) {
            ft.addToBackStack(TAG);
        }

        // Commits even after the state has been saved, trading a possible lost transaction for no
        // IllegalStateException.
        ft.commitAllowingStateLoss();

        // Pushing a fragment that is not a BaseFragment keeps the previous active fragment.
        if (fragment instanceof BaseFragment) {
            setActiveFragment((BaseFragment) fragment);
        }
    }

    public void push(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Pops every entry named TAG, inclusive, so the new fragment is pushed as the root with no
        // back-stack entry.
        getSupportFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        push(fragment, false, null);
        ft.commitAllowingStateLoss();
    }

    public BaseFragment getActiveFragment() {

        // Falls back when no fragment was recorded or the recorded one is detached or being
        // removed.
        if(currentFragment == null || currentFragment.isDetached() || currentFragment.isRemoving()) {
            //Try to restore from inflated UI
            return getVisibleFragment();
        }

        return currentFragment;
    }

    public synchronized void setActiveFragment(BaseFragment fragment) {
        this.currentFragment = fragment;
    }
    private BaseFragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null) {
            // Returns the first visible BaseFragment in the manager's order, or null if there is
            // none.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment && fragment.isVisible()) {
                    return (BaseFragment) fragment;
                }
            }
        }

        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        products= new ArrayList<>();
        // Paired with removePremiumObserver in onDestroy.
        PremiumStatusHandler.addPremiumObserver(this);
        UserProfileRetriever um = new UserProfileRetriever();
        um.setRetrieveListener(this);
        disposeOnDestroy(um.retrieveFromProfileRepository());
    }

    @Override
    protected void onPause() {

        super.onPause();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PremiumStatusHandler.removePremiumObserver(this);
    }
    @Override
    public void update(LooperAwareObservable<PremiumStatus> observable, PremiumStatus status) {
        // A non-premium status is ignored, so it never clears isPremium.
        if (PremiumStatus.isPremium(status)) {
            isPremium = PremiumStatus.isPremium(status);
            finish();
        }
    }

    @Override
    public void onRetrieved(UserProfile user) {
        if(user != null) {
            // The status is read from UserProfile.Companion, not from the user argument. A null
            // user keeps the earlier isPremium, which still finishes if it is already true.
            isPremium = PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus());
        }
        if (isPremium) {
            finish();
        }
    }


    /**
     * Example: a productIds value of "a,b,c" adds a and b, and "a" adds only a. A null map adds
     * the two built-in IDs.
     */
    protected ArrayList<String> getProducts() {
        HashMap<String, String> prod= AZB.GetProductIds();
        if(prod != null){
            // Requires a non-null map to contain the PRODUCT_IDS key.
            String[] task=prod.get(PRODUCT_IDS).split(",");
            if(task.length>1){
                 products.add(task[0]);
                 products.add(task[1]);
            }else{
                 products.add(task[0]);
            }
        }else{
            products.add("com.fitnessbuddy.premium.fbandroidfree.1m.10usd");
            products.add("com.fitnessbuddy.premium.fbandroidfree.1y.30usd");
        }
        return products;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Empties outState without calling super, so nothing is saved through this overload.
        outState.clear();
    }

}
