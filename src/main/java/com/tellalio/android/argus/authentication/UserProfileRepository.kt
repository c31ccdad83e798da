/*
 * Contract for reading and writing the user profile: a one-shot read, streams of profile changes,
 * blocking and Completable updates with offline-only and instant flags, plus refresh and sign-out.
 */
package com.tellalio.android.argus.authentication

import com.tellalio.android.argus.api.model.UserProfile

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserProfileRepository {
    fun getUser() : Single<UserProfile>

    fun loggedUserProfileChanges() : Observable<UserProfile>

    fun updateUser(user: UserProfile)

    fun updateUser(user: UserProfile, offlineOnly: Boolean = false, instant: Boolean = false)


    fun updateUser(user: UserProfile, instant: Boolean = false)

    fun updateUserAsync(user: UserProfile, instant: Boolean = false): Completable
    fun userProfileChanges() : Observable<UserProfile>

    fun refresh()

    fun signOut()
}
