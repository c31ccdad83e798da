/*
 * Loads one meal plan for the detail screen and assigns a plan as the user's selected one, passing
 * each result to the view. Both requests first get the user profile from TestProfileRepositoryImpl
 * and then call the meal plans service with that profile, chained with RxJava. Every subscription
 * goes into one CompositeDisposable, which onDestroy disposes before it clears the view and
 * context. Assigning a plan is gated on the premium status read from UserProfile.Companion.
 */
package com.tellalio.android.argus.mealplans.details;

import android.content.Context;
import android.widget.Toast;

import com.tellalio.android.argus.SchedulersHelper;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.mealplans.model.MealPlanData;
import com.tellalio.android.argus.mealplans.service.MealPlansServiceImpl;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public class MealPlanDetailsPresenter implements MealPlanDetailContract.Presenter {

    private MealPlanDetailContract.View view;
    /**
     * Holds every subscription so that onDestroy can cancel them all at once. After dispose(), any
     * Disposable added to it is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private Context context;

    private final MealPlansServiceImpl service;

    public MealPlanDetailsPresenter(MealPlanDetailContract.View view, Context context) {
        this.view = view;
        this.context = context;
        service = MealPlansServiceImpl.getInstance(context);
    }

    @Override
    public void onViewCreated(String mealPlanId) {
        // The progress indicator is shown before the request. Both onSuccess and onError hide it
        // again, so it clears whatever the outcome.
        view.setProgressVisible(true);

        // flatMap runs getMealPlanById only after the profile Single emits, and passes it that
        // profile.
        disposables.add(TestProfileRepositoryImpl.INSTANCE.INSTANCE.getUser()
                .flatMap(profile -> service
                .getMealPlanById(mealPlanId, profile))
                .subscribeWith(new DisposableSingleObserver<MealPlanData>() {

                    @Override
                    public void onSuccess(MealPlanData data) {
                        view.setProgressVisible(false);
                        view.showMealPlan(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setProgressVisible(false);
                        // A failure reaches the user only as a short toast. The view is told
                        // nothing beyond hiding the progress.
                        Toast.makeText(context, "Failed to get MealPlan", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    @Override
    public void onDestroy() {
        // Disposing first cancels any pending observer before the view and context it would touch
        // are set to null.
        this.disposables.dispose();
        this.context = null;
        this.view = null;
    }

    @Override
    public void changeMealPlans(String planId) {
        // The premium check runs before any request. If it fails, no service call is made.
        if (PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus())) {
            disposables.add(TestProfileRepositoryImpl.INSTANCE.INSTANCE.getUser()
                    .flatMapCompletable(profile -> service
                            .setSelectedMealPlan(planId, profile))
                    .compose(SchedulersHelper.ioCompletable())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            // The status is read again when the request completes, not reused from
                            // the check before the request.
                            view.isPremium(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus()));
                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(context, "Failed to assign plan", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }));
        } else {
            // Reports the status that just failed the check, so the view can react to a
            // non-premium user.
            view.isPremium(PremiumStatus.isPremium(UserProfile.Companion.getPremiumStatus()));
        }
    }
}
