/*
 * Answers that question by calling the shared authentication API's email-exists endpoint and
 * keeping only its exists flag.
 */
package com.tellalio.android.argus.authentication

import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.apis.AuthenticationApi

import io.reactivex.Single

class AuthenticationServiceImpl : AuthenticationService {
    private val api: AuthenticationApi

    init {
        api = ApiProvider.AUTH_API
    }

    override fun checkIfUserExists(email: String): Single<Boolean> {
        // Errors from the API call pass through map unchanged to the subscriber.
        return api.getEmailExists(email).map { it.exists }
    }
}
