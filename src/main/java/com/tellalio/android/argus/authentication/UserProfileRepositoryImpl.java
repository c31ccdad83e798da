/*
 * Passes each UserProfileRepository call straight to TestProfileRepositoryImpl.INSTANCE and
 * returns its result untouched. The class holds no state of its own and adds no caching, threading
 * or checks.
 */
package com.tellalio.android.argus.authentication;

import com.tellalio.android.argus.api.model.UserProfile;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The app's profile repository. Every instance works on the one process-wide store, so profiles
 * read, written and observed through any instance are the same.
 */
public class UserProfileRepositoryImpl implements UserProfileRepository {
    /**
     * The field only takes the singleton's reference at construction, so creating an instance
     * loads nothing.
     */
    private final UserProfileRepository store = TestProfileRepositoryImpl.INSTANCE;

    @Override
    public Single<UserProfile> getUser() {
        return store.getUser();
    }

    @Override
    public Observable<UserProfile> loggedUserProfileChanges() {
        return store.loggedUserProfileChanges();
    }

    @Override
    public void updateUser(UserProfile user) {
        store.updateUser(user);
    }

    /**
     * The flags are passed through as given, and what offlineOnly and instant change is decided
     * entirely by the store.
     */
    @Override
    public void updateUser(UserProfile user, boolean offlineOnly, boolean instant) {
        store.updateUser(user, offlineOnly, instant);
    }

    @Override
    public void updateUser(UserProfile user, boolean instant) {
        store.updateUser(user, instant);
    }

    @Override
    public Completable updateUserAsync(UserProfile user, boolean instant) {
        return store.updateUserAsync(user, instant);
    }

    @Override
    public Observable<UserProfile> userProfileChanges() {
        return store.userProfileChanges();
    }

    @Override
    public void refresh() {
        store.refresh();
    }

    @Override
    public void signOut() {
        store.signOut();
    }
}
