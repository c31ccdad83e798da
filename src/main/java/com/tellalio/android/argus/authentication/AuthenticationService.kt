/*
 * Contract for asking, as an RxJava Single, whether an account exists for an email address.
 */
package com.tellalio.android.argus.authentication

import io.reactivex.Single

interface AuthenticationService {
    fun checkIfUserExists(email: String): Single<Boolean>
}
