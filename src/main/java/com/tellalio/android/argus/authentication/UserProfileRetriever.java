package com.tellalio.android.argus.authentication;

import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.utils.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Reads the user profile from the profile repository and hands it to a listener on the main
 * thread. The returned Disposable lets the caller drop a result that arrives too late.
 */
public class UserProfileRetriever {
    private static final String LOG_TAG = UserProfileRetriever.class.getSimpleName();

    public interface UserRetrieveListener {
        void onRetrieved(UserProfile userProfile);
    }

    /**
     * Same callback under the name older screens use.
     */
    public interface DataRetrieverListener extends UserRetrieveListener {
    }

    private UserRetrieveListener mRetrieveListener;

    public UserRetrieveListener getRetrieveListener() {
        return mRetrieveListener;
    }

    public void setRetrieveListener(UserRetrieveListener retrieveListener) {
        mRetrieveListener = retrieveListener;
    }

    /**
     * The profile as it is now: the cached one, else the stored one, else a new default profile.
     */
    public Disposable retrieveCurrentProfile() {
        return deliver(TestProfileRepositoryImpl.INSTANCE.getUser());
    }

    public Disposable retrieveFromProfileRepository() {
        return deliver(new UserProfileRepositoryImpl().getUser());
    }

    private Disposable deliver(Single<UserProfile> user) {
        return user.observeOn(AndroidSchedulers.mainThread()).subscribe(userProfile -> {
            UserRetrieveListener listener = mRetrieveListener;
            if (listener != null) {
                listener.onRetrieved(userProfile);
            }
        }, error -> Log.e(LOG_TAG, "Could not retrieve the user profile!", error));
    }
}
