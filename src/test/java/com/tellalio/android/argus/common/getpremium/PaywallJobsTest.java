/*
 * Drives the paywall screens under Robolectric, against a local server with a signed-in user. It
 * covers the offers fragment and what tapping buy leaves unchanged, and how a limited-time-offer
 * cell renders its discount and original price from product details. It also covers which fragment
 * opens for an expired or an unexpired premium status, and the last-chance countdown with its
 * handoff to sign-in. Each test builds its own activities and polls until the fragment container
 * is filled before it asserts. Premium status lives on UserProfile.Companion, which outlives a
 * test, so stop clears it before stopping the server.
 */
package com.tellalio.android.argus.common.getpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.AuthenticationActivity;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenBottomPanelConfig;
import com.tellalio.android.argus.core.utils.azb_models.KFBPremiumScreenDataConfig;
import com.tellalio.android.argus.main_menu.SignedIn;
import com.tellalio.android.argus.payments.PaymentViewModel;
import com.tellalio.android.argus.premium.LastChanceCounterActivity;
import com.tellalio.android.argus.premium.PremiumPurchaseActivity;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import stand.server.StandServer;

/** The paywall (KFBPremiumPurchaseActivity) with a signed-in user; billing here never sells anything. */
@RunWith(RobolectricTestRunner.class)
public class PaywallJobsTest {

    private final StandServer server = new StandServer();

    @Before
    public void signIn() throws Exception {
        // A fresh server is started for each test and stopped again in stop.
        server.start(0);
        SignedIn.user(server, "paywall@example.com");
    }

    @After
    public void stop() throws Exception {
        // The companion's status is shared across tests, so a status set by one test would
        // otherwise reach the next.
        UserProfile.Companion.setPremiumStatus(null);
        server.stop();
    }

    private static Fragment shown(KFBPremiumPurchaseActivity activity) {
        // Answers the fragment in the activity's container, or null until the activity has added
        // one; tests poll on this before casting.
        return activity.getSupportFragmentManager().findFragmentById(R.id.activity_with_fragment_container);
    }

    @Test
    public void aFreeUserSeesTheOffersAndTappingBuyUnlocksNothing() throws Exception {
        KFBPremiumPurchaseActivity activity = Robolectric.buildActivity(KFBPremiumPurchaseActivity.class).setup().get();
        Poll.until(() -> shown(activity) != null);
        Fragment offers = shown(activity);
        assertTrue(offers instanceof GetPremiumFragment);
        assertEquals("Start your free trial",
                ((TextView) offers.requireView().findViewById(R.id.headerTitle)).getText().toString());

        // Picks the monthly plan and then taps buy. No purchase completes in this setup, so after
        // a five-second pause the offers fragment is still shown, the status is not premium and
        // the activity stays open.
        Tap.on(offers.requireView().findViewById(R.id.purchaseMonthlyButton));
        Tap.on(offers.requireView().findViewById(R.id.getPremiumButton));
        Poll.pause(5000);

        assertTrue(shown(activity) instanceof GetPremiumFragment);
        assertFalse(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anOfferWithoutAPricingPhaseStillShowsItsDiscount() throws Exception {
        // A discount of 40 with an empty pricing-phase list: the label is the amount followed by
        // the cell's discount-label suffix.
        View cell = ltoCellWithDetails("40", "[]");
        assertEquals("40% OFF", ((TextView) cell.findViewById(R.id.discountLabel)).getText().toString());
    }

    @Test
    public void anEmptyDiscountAmountShowsTheStorePriceAsTheOriginal() throws Exception {
        // An empty discount amount renders as 0 in the label. The original-price label takes the
        // formattedPrice of the single pricing phase sent.
        View cell = ltoCellWithDetails("", "[{\"formattedPrice\":\"$4.99\",\"priceAmountMicros\":4990000,"
                + "\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"P1Y\",\"recurrenceMode\":1}]");
        assertEquals("0% OFF", ((TextView) cell.findViewById(R.id.discountLabel)).getText().toString());
        assertEquals("$4.99", ((TextView) cell.findViewById(R.id.original_price_label)).getText().toString());
    }

    /** A limited-time-offer cell for the paywall's yearly product, bound, then sent that product's details. */
    private static View ltoCellWithDetails(String discountAmount, String pricingPhases) throws Exception {
        // The product the cell's button names and the product the later details describe must
        // match for the details to reach this cell.
        String productId = "com.fitnessbuddy.premium.fbandroidfree.1y.30usd.trial.7d";
        KFBPremiumPurchaseActivity activity = Robolectric.buildActivity(KFBPremiumPurchaseActivity.class).setup().get();
        Poll.until(() -> shown(activity) != null);
        GetPremiumFragment offers = (GetPremiumFragment) shown(activity);
        // content-type picks the limited-time-offer layout, and the discount-label text is
        // appended to the button's discount amount.
        HashMap<String, Object> cell = new HashMap<>();
        cell.put("content-type", "KFBPREMIUMLTO");
        cell.put("discount-label", "% OFF");
        HashMap<String, Object> button = new HashMap<>();
        button.put("productId", productId);
        button.put("price", "{$}");
        button.put("discount-amount", discountAmount);
        HashMap<String, Object> panel = new HashMap<>();
        panel.put("buttons", Collections.singletonList(button));
        // Taken from the offers fragment as owner, so the adapter and the test share one
        // PaymentViewModel instance.
        PaymentViewModel payments = new ViewModelProvider(offers).get(PaymentViewModel.class);
        GetPremiumAdapter adapter = new GetPremiumAdapter(activity,
                Collections.singletonList(new KFBPremiumScreenDataConfig(cell)), new KFBPremiumScreenBottomPanelConfig(panel),
                payments, offers.getViewLifecycleOwner(), offers);
        // Creates and binds the holder for item 0 by hand, with the features list as parent, so no
        // RecyclerView layout pass is needed.
        RecyclerView.ViewHolder holder =
                adapter.onCreateViewHolder(offers.requireView().findViewById(R.id.featuresList), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // ProductDetails is reached through its declared String constructor, made accessible, and
        // fed JSON with one subscription offer whose pricingPhases array comes from the caller.
        Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
        details.setAccessible(true);
        // LiveData.setValue on the main thread delivers to active observers at once, so the
        // returned view already shows the details.
        payments.getOnProductDetailsLoadedLiveData().setValue(Collections.singletonList(details.newInstance(
                "{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"title\":\"Yearly\",\"subscriptionOfferDetails\":"
                        + "[{\"basePlanId\":\"yearly\",\"offerIdToken\":\"token\",\"pricingPhases\":" + pricingPhases
                        + ",\"offerTags\":[]}]}")));
        return holder.itemView;
    }

    @Test
    public void onlyAnUnexpiredPremiumStatusOpensThePremiumPage() throws Exception {
        // Premium true with an expirationDate already past still leads to the offers fragment.
        UserProfile.Companion.setPremiumStatus(status("{\"premium\":true,\"expirationDate\":1000}"));
        KFBPremiumPurchaseActivity expired = Robolectric.buildActivity(KFBPremiumPurchaseActivity.class).setup().get();
        Poll.until(() -> shown(expired) != null);
        assertTrue(shown(expired) instanceof GetPremiumFragment);

        // paid, set in test code only, to reach the premium branch
        UserProfile.Companion.setPremiumStatus(status("{\"premium\":true}"));
        // With no expiration date the same flag counts as current, and the paywall shows
        // PremiumUser instead.
        KFBPremiumPurchaseActivity paid = Robolectric.buildActivity(KFBPremiumPurchaseActivity.class).setup().get();
        Poll.until(() -> shown(paid) != null);
        assertTrue(shown(paid) instanceof PremiumUser);
    }

    @Test
    public void theLastChanceCountsDownFromItsSettingsThenAsksForSignInUnlessItsOfferIsTapped() throws Exception {
        // Syncs app settings from the server first; the countdown's title and its start value of
        // 10 are checked against what the screen shows afterwards.
        JobHost.syncAppSettings(server);
        LastChanceCounterActivity offer = lastChance();
        TextView counter = offer.findViewById(R.id.counterView);
        assertEquals("Last chance", ((TextView) offer.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("10", counter.getText().toString());
        // Runs the countdown out: it starts AuthenticationActivity and finishes the screen, and
        // that also ends the frame loop early.
        frames(counter, offer);
        assertEquals(AuthenticationActivity.class.getName(),
                shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offer.isFinishing());

        LastChanceCounterActivity tapped = lastChance();
        Tap.on(tapped.findViewById(R.id.redeemUser)); // buys in place; billing here never sells
        // Once the offer has been tapped, the countdown running out no longer finishes the screen,
        // and the status is still not premium.
        frames(tapped.findViewById(R.id.counterView), tapped);
        assertFalse(tapped.isFinishing());
        assertFalse(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus()));
    }

    private static LastChanceCounterActivity lastChance() {
        return Robolectric.buildActivity(LastChanceCounterActivity.class).setup().get();
    }

    /** Up to 20 s of the frames that would draw the counter, each stepping its animation as a drawn view does. */
    private static void frames(View counter, Activity screen) {
        // 1000 frames of 20 ms make the 20-second limit, and the loop stops once the screen
        // finishes. Nothing draws views here, so each frame initializes the counter's animation at
        // the view's size if needed and steps it to the current animation time. That step is what
        // fires the animation's listener as drawing would.
        for (int frame = 0; frame < 1000 && !screen.isFinishing(); frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Animation animation = counter.getAnimation();
            if (animation != null) {
                if (!animation.isInitialized()) {
                    animation.initialize(counter.getWidth(), counter.getHeight(), 0, 0);
                }
                animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            }
        }
    }

    @Test
    public void closingThePremiumPageOpensTheLastChanceCountdown() {
        PremiumPurchaseActivity page = Robolectric.buildActivity(PremiumPurchaseActivity.class).setup().get();
        // Back on the premium page starts the last-chance countdown.
        page.onBackPressed();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LastChanceCounterActivity.class.getName(), started.getComponent().getClassName());

        // Built from the very intent the page started, so its extras reach the countdown as they
        // do in the app.
        Activity countdown = Robolectric.buildActivity(LastChanceCounterActivity.class, started).setup().get();
        // Runs the posted main-thread work before the width is read.
        ShadowLooper.idleMainLooper();
        // the background image, scaled to the screen's width, scrolls behind the countdown
        assertEquals(1080, countdown.findViewById(R.id.mainView).getWidth());
    }

    private static PremiumStatus status(String json) throws Exception {
        // Builds a PremiumStatus from JSON text through the app's shared mapper.
        return ObjectMapperProvider.getSharedJsonInstance().readValue(json, PremiumStatus.class);
    }
}
