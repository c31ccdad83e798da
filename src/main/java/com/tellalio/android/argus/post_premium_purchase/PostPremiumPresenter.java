/*
 * Asks for the current user profile in onCreate and passes it to the screen, first to loadAvater
 * and then to loadAnimation. onDestroy disposes the pending retrieval and drops the view, so a
 * late result reaches no screen; onCreate must run before onDestroy for there to be anything to
 * dispose.
 */
package com.tellalio.android.argus.post_premium_purchase;

import android.content.Context;

import com.tellalio.android.argus.authentication.UserProfileRetriever;

import io.reactivex.disposables.Disposable;

/**
 * Loads the user's profile and lets the screen show the avatar and the celebration for it.
 */
public class PostPremiumPresenter implements PostPremiumContract.Presenter {
    private final Context context;
    private PostPremiumContract.View view;
    private Disposable profileRetrieval;

    public PostPremiumPresenter(Context context, PostPremiumContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onCreate() {
        UserProfileRetriever retriever = new UserProfileRetriever();
        retriever.setRetrieveListener(userProfile -> {
            // The view is null once onDestroy has run.
            if (view != null) {
                view.loadAvater(userProfile);
                view.loadAnimation(userProfile);
            }
        });
        profileRetrieval = retriever.retrieveCurrentProfile();
    }

    @Override
    public void onDestroy() {
        if (profileRetrieval != null) {
            profileRetrieval.dispose();
        }
        view = null;
    }
}
