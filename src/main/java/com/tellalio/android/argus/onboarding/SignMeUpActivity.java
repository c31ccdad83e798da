/*
 * Entry screen of sign-up. On its first creation it records check-ins through the check-in sync
 * service: one from the test profile's weight and one food check-in dated now. It then waits for
 * the bottom layout to be tapped, which starts authentication in a cleared new task and finishes
 * this screen. Profile loading is an Rx subscription kept in a CompositeDisposable that onDestroy
 * disposes, so the lambda holding this activity cannot run after it is gone.
 */
package com.tellalio.android.argus.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.AuthenticationActivity;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.databinding.ActivitySignMeUpBinding;
import com.tellalio.android.argus.utils.UiUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

public class SignMeUpActivity extends BaseCommonActivity {

	private ActivitySignMeUpBinding binding;
	protected LinearLayout bottomlayout;
	protected TextView getStarted;

	protected ImageView imageview; 
	
	private CompositeDisposable disposable;

	/**
	 * Starts the screen with the plain explicit intent built by createStartingIntent, with no
	 * extra flags.
	 */
	public static void start(final Context context) {
		context.startActivity(createStartingIntent(context));
	}

	public static Intent createStartingIntent(final Context context) {
		return new Intent(context, SignMeUpActivity.class);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = ActivitySignMeUpBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

        // Created before the profile subscription below is added to it.
        disposable = new CompositeDisposable();
		
		 UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white);
		 
		getStarted = binding.getstartedbtn;
		imageview = binding.imageView;
		bottomlayout = binding.bottomlayout;
        // A weight check-in is inserted only on the first onCreate and when the profile has a
        // weight; the subscription is held so onDestroy can dispose it.
        disposable.add(TestProfileRepositoryImpl.INSTANCE.getUser()
                .subscribe(userProfile -> {
                    if (savedInstanceState == null && userProfile.getWeight() != null) {
                        createWeightCheckin(this, userProfile);
                    }
                }));

        // Runs only on the first onCreate, not on recreation after a configuration change, and
        // inserts a food check-in dated now.
        if (savedInstanceState == null) {
            createConsumedCaloriesCheckin(this);
        }
        // The click opens authentication and then finishes this screen, so it is not left in the
        // back stack.
        bottomlayout.setOnClickListener(view -> {
            AuthenticationActivity.start(this, AuthenticationActivity.Params.CLEAR_TASK, AuthenticationActivity.Params.NEW_TASK, AuthenticationActivity.Params.NO_ANIMATION);
            SignMeUpActivity.this.finish();
        });
	}

    /**
     * Builds a check-in of type weight with the profile's weight and hands it to the sync service;
     * the caller only invokes it when that weight is non-null.
     */
    private ICheckIn createWeightCheckin(Context context, UserProfile userProfile) {
        CheckIn checkin = new CheckIn("weight");
        checkin.setValue(userProfile.getWeight());

        CheckinSyncServiceAPI.insertCheckin(context, checkin);

        return checkin;
    }

    /**
     * CaloriesManager builds the food check-in for the given date, which here is the time of the
     * call.
     */
    private ICheckIn createConsumedCaloriesCheckin(Context context) {
        CheckIn checkin = CaloriesManager.createCheckinForFood(new Date());
        CheckinSyncServiceAPI.insertCheckin(context, checkin);
        return checkin;
    }

    @Override
    protected void onDestroy() {
        // binding is cleared to drop view references, and disposing ends the profile subscription
        // so no check-in is inserted after destruction.
        super.onDestroy();
        binding = null;
        disposable.dispose();
    }
}
