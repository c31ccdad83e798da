/*
 * Keeps one in-process user profile backed by local properties storage, hands out copies of it,
 * and broadcasts every stored change. getUser looks first in the memory cache, then in storage
 * under a logged key, then under a non-logged key, and otherwise creates a default profile,
 * caching a copy whichever source wins. Every update goes through updateNullableUser, which
 * refreshes the cache, emits on the subject, persists under the logged key and, for a logged-in
 * user not marked offline-only, schedules the sync service. The cache is always replaced with a
 * copy rather than an object a caller holds.
 */
package com.tellalio.android.argus.authentication

import android.util.Log

import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.isLoggedIn
import com.tellalio.android.argus.db.simple.PersistentPropertiesProvider

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

/**
 * Need follow steps
 * 1. Read profile from local storage
 * 2. Schedule sync with api when the user is logged in
 */
object TestProfileRepositoryImpl : UserProfileRepository {
    private val subject: PublishSubject<UserProfile> = PublishSubject.create()

    private var userMemoryCache: UserProfile? = null

    private val localProvider = PropertiesUserProvider(profileKey = "userProfile")
    private val localNonLoggedProvider = PropertiesUserProvider(profileKey = "userProfileNonLogged")

    private var requestId = 0

    override fun getUser(): Single<UserProfile> {
        // Incremented when getUser is called, while the logs read it only when the callable runs,
        // so a logged number can belong to a later call.
        requestId++
        return Single.fromCallable {
            var result = userMemoryCache
            if (result != null) {
                Log.d(TAG, "Found user in memory cache! " + requestId)
                // A cache hit returns a copy rather than the cached instance itself.
                result.copy()
            } else {
                Log.d(TAG, "Looking for user in local storage " + requestId)

                result = localProvider.provide()

                if (result != null) {
                    Log.d(TAG, "Found user in local storage! " + requestId)
                    result.also {
                        userMemoryCache = it.copy()
                    }
                } else {
                    // Reached only when nothing is stored under the logged key; this repository
                    // never writes the non-logged key itself.
                    result = localNonLoggedProvider.provide()
                    if (result != null) {
                        Log.d(TAG, "Found non logged user in local storage! " + requestId)
                        result.also {
                            userMemoryCache = it.copy()
                        }
                    } else {
                        Log.d(TAG, "Creating new user!")

                        defaultProfile().also {
                            userMemoryCache = it.copy()
                        }
                    }
                }
            }
        }.map { result ->
            result
        }.subscribeOn(
            AndroidSchedulers.mainThread()
        ).observeOn(
            AndroidSchedulers.mainThread()
        )
    }

    override fun refresh() {
    }

    /** getUser() in the property form some callers use. */
    @get:JvmName("userSingle")
    val user: Single<UserProfile> get() = getUser()

    private fun defaultProfile(): UserProfile {
        return UserProfile()
    }

    /**
     * Both providers open the same logged-user profile file and differ only by key.
     */
    class PropertiesUserProvider(private val profileKey: String) {
        /**
         * Locks on this provider instance only, so the two providers do not exclude each other.
         */
        @Synchronized
        fun provide(): UserProfile? {
            val properties = PersistentPropertiesProvider.getInstance(UserProfileManager.getLoggedUserProfileFile())

            return properties.getObject(profileKey, UserProfile::class.java, null)
        }

        fun update(user: UserProfile?) {
            // The write is fire-and-forget through SchedulersHelper.ioCompletable; a null user
            // removes the key instead of storing one.
            Completable.fromAction {
                val editor = PersistentPropertiesProvider.getInstance(UserProfileManager.getLoggedUserProfileFile()).edit()
                if (user != null) {
                    editor.putObject(profileKey, user)
                } else {
                    editor.remove(profileKey)
                }
                editor.apply()
            }.compose(SchedulersHelper.ioCompletable()).subscribe()
        }
    }

    override fun signOut() {
        // Pending sync requests are cancelled before the reset; offlineOnly true keeps the default
        // profile from scheduling a sync of its own.
        UserProfileSyncService.cancelAllRequests()
        // Passing null stores and emits a fresh default profile.
        updateNullableUser(null, true
        ).observeOn(
            AndroidSchedulers.mainThread(),
        ).subscribeOn(
            AndroidSchedulers.mainThread()
        ).subscribe()
    }

    override fun updateUser(user: UserProfile) {
        updateUser(user, false, false)
    }

    override fun updateUser(user: UserProfile, instant: Boolean) {
        updateUser(user, false, instant)
    }

    /**
     * Unlike the other update overloads, nothing happens until the caller subscribes.
     */
    override fun updateUserAsync(user: UserProfile, instant: Boolean): Completable {
        return updateNullableUser(user, false, instant)
    }

    override fun updateUser(user: UserProfile, offlineOnly: Boolean, instant : Boolean) {
        updateNullableUser(user, offlineOnly, instant)
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(
                AndroidSchedulers.mainThread()
            ).subscribe()
    }

    private fun updateNullableUser(
        user: UserProfile?,
        offlineOnly: Boolean,
        instant: Boolean = false
    ): Completable {
        return Completable.fromAction {
            // Skips only when the profile equals the cached one; a null user always proceeds and
            // resets to a default profile.
            if (user != null && user == userMemoryCache) {
                Log.d(TAG, "user is exactly same as memory cache, skipping")
                return@fromAction
            } else {
                Log.d(TAG, "user changed, updating")
            }

            val nonNullUser = user ?: defaultProfile()

            userMemoryCache = nonNullUser.copy()

            // Subscribers are notified before the storage write is even queued.
            subject.onNext(nonNullUser)


            // Always written under the logged key, even for a default or not-logged-in profile.
            localProvider.update(nonNullUser)

            // Example: a logged-in user updated with offlineOnly false is synced, while signOut
            // passes offlineOnly true and never schedules.
            if (offlineOnly || !SessionController.isUserLoggedIn()) {
                Log.d(TAG, "no need to schedule sync service")
            } else {
                Log.d(TAG, "scheduling sync service")

                UserProfileSyncService.start(nonNullUser,instant)
            }
        }
    }

    override fun userProfileChanges(): Observable<UserProfile> {
        // PublishSubject replays nothing, so subscribers only see changes made after they
        // subscribe; doOnNext writes a fresh cache copy once per subscriber per emission.
        return subject.doOnNext { userMemoryCache = it.copy() }.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(
            AndroidSchedulers.mainThread()
        )
    }

    override fun loggedUserProfileChanges(): Observable<UserProfile> {
        return userProfileChanges().filter { profile: UserProfile ->
            isLoggedIn(profile)
        }
    }

    private val TAG = "UserProfileRepository"
}
