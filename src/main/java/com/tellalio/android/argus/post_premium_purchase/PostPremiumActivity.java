/*
 * Runs the celebration screen shown after a premium purchase. onCreate binds the views, logs an
 * open event and slides in an image with a bounce; only when that slide-in ends is the presenter
 * created and started. Through the PostPremiumContract.View callbacks loadAvater and
 * loadAnimation, the screen then plays one of two chains: the avatar profile with its crown, or a
 * badge with its crown. Each chain is built from delayed Handler posts and animation listeners:
 * rays, particles, glows, premium text and an unlock button appear in turn. Boolean extras set by
 * the static starters decide which screen, if any, is opened when the user goes back.
 */
package com.tellalio.android.argus.post_premium_purchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.databinding.ActivityPostPremiumBinding;
import com.tellalio.android.argus.events.FBLogEventsHelper;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.main_menu.MainActivity;
import com.tellalio.android.argus.premium.LastChanceCounterActivity;
import com.tellalio.android.argus.premium.PremiumPurchaseActivity;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.ImageViewTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PostPremiumActivity extends BaseCommonActivity implements PostPremiumContract.View {

    /**
     * Extra keys shared by the static starters and readArguments; a key changed in one place and
     * not the other silently reads as false or null.
     */
    private static final String COMING_FROM_STARTERKIT_PARAM = "COMING_FROM_STARTERKIT_PARAM";
    private static final String COMING_FROM_UPGRADE_NEW_PREMIUM_PARAM = "COMING_FROM_UPGRADE_NEW_PREMIUM_PARAM";
    private static final String MAIN_SCREEN_INTENT_EXTRAS = "MAIN_SCREEN_EXTRAS";

    private ActivityPostPremiumBinding binding;
    protected ImageView mImageView;
    protected ImageView userAvatarImageView;
    protected ImageView raysView;
    protected ImageView rayspParticlesView;
    protected RelativeLayout profileView;
    protected LinearLayout crownView;
    protected LinearLayout crownView1;
    protected TextView premiumText;
    protected CenteredCustomFontView crownIcon1;
    protected CenteredCustomFontView crownIcon;
    protected ImageView glow1;
    protected ImageView glow2;
    protected ImageView glow3;
    protected RelativeLayout unlockedFeature;
    protected RelativeLayout badgeView;
    protected ImageView badgeraysView;
    protected ImageView badgerayspParticlesView;
    protected ImageView badgeglow1;
    protected ImageView badgeglow2;
    protected ImageView badgeglow3;
    /**
     * Kept in a field because Picasso holds only a weak reference to a Target, so a local target
     * could be collected before the avatar bitmap arrives.
     */
    private Target mUserAvatarImageViewTarget;
    /**
     * Stays null until the slide-in animation ends, so onDestroy must check it; an activity closed
     * before that point never creates a presenter.
     */
    private PostPremiumContract.Presenter presenter;
    private FBLogEventsHelper mFBLogEventsHelper;

    /**
     * Both flags stay false when the activity is opened through start(), which leaves back
     * navigation as a plain finish.
     */
    private boolean comingFromStarterkit;
    private boolean comingFromUpgradeNewPremiumActivity;
    private Bundle mainScreenIntentExtras;

    /**
     * Starters differ only in the extras they set; startFromStarterKit also forwards the caller's
     * bundle under MAIN_SCREEN_INTENT_EXTRAS.
     */
    public static void startFromUpgradeNewPremiumActivity(Context context) {
        Intent intent = new Intent(context, PostPremiumActivity.class);
        intent.putExtra(PostPremiumActivity.COMING_FROM_UPGRADE_NEW_PREMIUM_PARAM, true);
        context.startActivity(intent);
    }

    public static void startFromStarterKit(Context context, Bundle mainScreenIntentExtras) {
        Intent intent = new Intent(context, PostPremiumActivity.class);
        intent.putExtra(PostPremiumActivity.COMING_FROM_STARTERKIT_PARAM, true);
        intent.putExtra(PostPremiumActivity.MAIN_SCREEN_INTENT_EXTRAS, mainScreenIntentExtras);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PostPremiumActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPostPremiumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mImageView = binding.imageView;
        userAvatarImageView = binding.imageViewUserDetailsAvatar;
        raysView = binding.raysView;
        rayspParticlesView = binding.rayspParticlesView;
        profileView = binding.profileView;
        crownView = binding.crownView;
        crownView1 = binding.crownView1;
        premiumText = binding.premiumText;
        crownIcon1 = binding.crownIcon1;
        crownIcon = binding.crownIcon;
        glow1 = binding.glow1;
        glow2 = binding.glow2;
        glow3 = binding.glow3;
        unlockedFeature = binding.unlockFeature;
        badgeView = binding.badgeView;
        badgeraysView = binding.badgeraysView;
        badgerayspParticlesView = binding.badgerayspParticlesView;
        badgeglow1 = binding.badgeglow1;
        badgeglow2 = binding.badgeglow2;
        badgeglow3 = binding.badgeglow3;
        // Flags must be read here, from the launching intent, before onBackPressed can consult
        // them.
        readArguments();
        mFBLogEventsHelper = new FBLogEventsHelper(this);
        mFBLogEventsHelper.logEvent("AA_Post_Premium_Open");
        final Animation animation1 = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.slidein);
        // Uses 0.1 and 30, softer values than the 0.2 and 25 used for the profile and badge
        // bounces.
        MyBounceInterpolator bounceInterpolator = new MyBounceInterpolator(0.1, 30);
        animation1.setInterpolator(bounceInterpolator);
        mImageView.startAnimation(animation1);
        // The listener is attached after startAnimation, but within the same main-thread pass and
        // before the first frame draws, so onAnimationEnd still fires.
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The presenter is deliberately created only after the slide-in finishes, so its
                // view callbacks cannot start the profile or badge chain while the image is still
                // moving.
                presenter = new PostPremiumPresenter(PostPremiumActivity.this, PostPremiumActivity.this);
                presenter.onCreate();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        crownIcon.setText(ArgusIconMap.getInstance().get("premium"));
        crownIcon1.setText(ArgusIconMap.getInstance().get("premium"));

        // Target that Picasso fills for the avatar view; loadAvater reuses this single instance
        // for its request.
        mUserAvatarImageViewTarget = new ImageViewTarget(userAvatarImageView, false, false);
        UiUtils.changeDrawableBackground(crownView, this, R.color.orange);
        UiUtils.changeDrawableBackground(crownView1, this, R.color.orange);
        // Finishing after opening the purchase screen means back from that screen does not return
        // to this celebration.
        unlockedFeature.setOnClickListener(v -> {
            PremiumPurchaseActivity.start(this);
            finish();
        });
    }

    private void readArguments() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // With no extras (start()), the flags keep their false defaults and mainScreenIntentExtras
        // stays null.
        if (extras != null) {
            comingFromStarterkit = extras.getBoolean(COMING_FROM_STARTERKIT_PARAM, false);
            mainScreenIntentExtras = intent.getBundleExtra(MAIN_SCREEN_INTENT_EXTRAS);
            comingFromUpgradeNewPremiumActivity = extras.getBoolean(COMING_FROM_UPGRADE_NEW_PREMIUM_PARAM, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * super finishes this activity first, then the follow-up screen is opened; if both flags were
     * true, the starter-kit path wins because it is checked first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (comingFromStarterkit) {
            launchNextScreen();
        } else if (comingFromUpgradeNewPremiumActivity) {
            MainActivity.start(PostPremiumActivity.this);
        }
    }

    private void launchNextScreen() {
        LastChanceCounterActivity.Companion.start(this);
    }

    /**
     * Returns a pixel width for sizing the avatar request, in this order: the measured width; else
     * an explicit layout width (for example 120 gives 120); else a width measured against the
     * screen with AT_MOST. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are not > 0, so they take the
     * measuring path. If that still yields 0, the full screen width is used, e.g. 1080 on a
     * 1080-pixel-wide display. The view must already have layout parameters.
     */
    private int extractViewWidth(View view) {
        int viewWidth = view.getMeasuredWidth();
        if (viewWidth < 1) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams.width > 0) {
                viewWidth = layoutParams.width;
            } else {
                final Context context = view.getContext();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int screenWidth = dm.widthPixels;
                int screenHeight = dm.heightPixels;
                int measureSpecWidth = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST);
                int measureSpecHeight = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);
                view.measure(measureSpecWidth, measureSpecHeight);
                viewWidth = view.getMeasuredWidth();
                if (viewWidth < 1) {
                    viewWidth = screenWidth;
                }
            }
        }
        return viewWidth;
    }

    @Override
    public void loadAvater(UserProfile userProfile) {
        // Unlike loadAnimation, userProfile is not null-checked here, so callers must pass a
        // profile; a null URI simply skips loading.
        Uri imageUri = userProfile.getPictureUri(extractViewWidth(userAvatarImageView));
        if (imageUri != null) {
            PicassoImageLoader.getInstance().load(imageUri)
                    .priority(Picasso.Priority.HIGH)
                    .into(mUserAvatarImageViewTarget);
        }
    }

    @Override
    public void loadAnimation(UserProfile userProfile){
        // A null profile plays nothing; otherwise the same picture-URI test used by loadAvater
        // picks the profile branch or the badge branch.
        if (userProfile != null) {
            if (userProfile.getPictureUri(extractViewWidth(userAvatarImageView)) != null) {
                final Animation animation = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 25);
                animation.setInterpolator(interpolator);
                // setAnimation plus VISIBLE makes the bounce run when the profile view next draws,
                // and the crown and ray chain waits for that bounce to end.
                profileView.setAnimation(animation);
                profileView.setVisibility(View.VISIBLE);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        final Animation animationProfile = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadein);
                        // The crown fades in at the same moment the ray chain is scheduled; the
                        // rays themselves start 500 ms later inside handleInnerAnimation.
                        crownView.setAnimation(animationProfile);
                        crownView.setVisibility(View.VISIBLE);
                        handleInnerAnimation(raysView, rayspParticlesView, glow1, glow2, glow3);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } else {
                // With no picture URI, the badge set replaces the profile, and no listener is
                // attached, so the ray chain is scheduled right away alongside the crown bounce.
                final Animation animation = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.bounce);
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 25);
                animation.setInterpolator(interpolator);
                crownView1.startAnimation(animation);
                crownView1.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.VISIBLE);
                handleInnerAnimation(badgeraysView, badgerayspParticlesView, badgeglow1, badgeglow2, badgeglow3);
            }
        }
    }

    /**
     * Shared by both branches, with the profile views or the badge views passed in. The timeline
     * is: at 500 ms the rays fade in over 400 ms; at about 900 ms the rays fade out over 1000 ms
     * while the particles fade in over 500 ms; at about 1400 ms showGlowAnimation starts. The
     * Handler is created on the main thread, so its posts run there.
     */
    private void handleInnerAnimation(ImageView badgeraysView1, ImageView badgerayspParticlesView1, ImageView badgeglow11, ImageView badgeglow21, ImageView badgeglow31) {
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            final Animation animation = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadein);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    final Animation animationclear = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadeout);
                    animationclear.setDuration(1000);
                    badgeraysView1.setAnimation(animationclear);
                    // INVISIBLE is set together with the fade-out, so the rays keep drawing
                    // through the fade and then vanish, still holding their layout space.
                    badgeraysView1.setVisibility(View.INVISIBLE);
                    badgerayspParticlesView1.setVisibility(View.VISIBLE);
                    final Animation animation1 = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadein);
                    animation1.setDuration(500);
                    badgerayspParticlesView1.setAnimation(animation1);
                    animation1.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The glow step is triggered by the particles' fade-in ending, not by
                            // a fixed delay.
                            showGlowAnimation(badgerayspParticlesView1, badgeglow11, badgeglow21, badgeglow31);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation.setDuration(400);
            badgeraysView1.setAnimation(animation);
            badgeraysView1.setVisibility(View.VISIBLE);
        }, 500);
    }

    /**
     * premiumText and unlockedFeature are fields, so both branches animate the same text and
     * button. Timing from the call: the premium text fades in at once; the first glow and the
     * unlock slide-up run on the next message-loop pass (delay 0); the second and third glows both
     * appear at 400 ms; at 500 ms the particles begin rotating.
     */
    private void showGlowAnimation(ImageView badgerayspParticlesView1, ImageView badgeglow11, ImageView badgeglow21, ImageView badgeglow31) {
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            final Animation animationRotate = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.rotate);
            // INFINITE overrides any repeat count set in the rotate resource, so the particles
            // keep turning for as long as the screen is shown.
            animationRotate.setRepeatCount(Animation.INFINITE);
            badgerayspParticlesView1.startAnimation(animationRotate);
        }, 500);
        final Animation cancelAnimation = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadein);
        premiumText.startAnimation(cancelAnimation);
        premiumText.setVisibility(View.VISIBLE);
        final Handler handler1 = new Handler();
        // A zero delay still defers this work until after the current call returns, which puts it
        // just behind the premium text fade-in.
        handler1.postDelayed(() -> {
            badgeglow11.setVisibility(View.VISIBLE);
            final Animation animation111 = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadein);
            animation111.setDuration(800);
            Animation slideUpAnimation = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.bottom_up);
            unlockedFeature.startAnimation(slideUpAnimation);
            unlockedFeature.setVisibility(View.VISIBLE);
            badgeglow11.setAnimation(animation111);
        }, 0);
        final Handler handler2 = new Handler();
        handler2.postDelayed(() -> {
            badgeglow21.setVisibility(View.VISIBLE);
            final Animation animation112 = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadein);
            animation112.setDuration(800);
            badgeglow21.setAnimation(animation112);
        }, 400);
        final Handler handler3 = new Handler();
        handler3.postDelayed(() -> {
            badgeglow31.setVisibility(View.VISIBLE);
            final Animation animation113 = AnimationUtils.loadAnimation(PostPremiumActivity.this, R.anim.fadein);
            animation113.setDuration(800);
            badgeglow31.setAnimation(animation113);
        }, 400);
    }

}
