/*
 * Builds a Google API client set up for Google Sign-In with email, and stores a sign-in token in a
 * private SharedPreferences file. Each getInstance call creates a new object, so a client built on
 * one instance is not visible on another, while the token is read from and written to preferences
 * on every access, so all instances see the same value.
 */
package com.tellalio.android.argus.authentication

import android.content.Context
import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Scope
import com.google.android.gms.plus.Plus

class GoogleSignInUtils private constructor(context: Context) {
    /**
     * Stays null until buildGoogleApiClient has run on this instance.
     */
    var googleApiClient: GoogleApiClient? = null
        private set

    private val mSharedPreferences: SharedPreferences = context.getSharedPreferences(GOOGLE_PLUS_UTILS_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The getter returns null when no token is stored. The setter writes with apply, which commits
     * to disk asynchronously, and putting null removes the key.
     */
    var token: String?
        get() = mSharedPreferences.getString(TOKEN_KEY, null)
        set(token) = mSharedPreferences.edit().putString(TOKEN_KEY, token).apply()

    fun buildGoogleApiClient(
            context: FragmentActivity,
            connectionCallbacks: GoogleApiClient.ConnectionCallbacks,
            onConnectionFailedListener: GoogleApiClient.OnConnectionFailedListener) {

        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        // enableAutoManage ties the connection to the FragmentActivity's lifecycle, and unresolved
        // connection failures go to the given listener.
        googleApiClient = GoogleApiClient.Builder(context).addConnectionCallbacks(connectionCallbacks)
                .enableAutoManage(context, onConnectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, signInOptions)
                .addScope(Scope("email"))
                .build()
    }

    companion object {
        private const val TOKEN_KEY = "TOKEN_KEY"

        private const val OAUTH2_PREFIX = "oauth2:"
        const val TOKEN_SCOPE = "oauth2:profile"
        private const val EMAIL_SCOPE = "email"
        /**
         * Joins the oauth2 prefix, the Plus login scope and the email scope, separated by a space.
         */
        val TOKEN_DOWNLOAD_SCOPE = OAUTH2_PREFIX + Plus.SCOPE_PLUS_LOGIN + " " + EMAIL_SCOPE
        private const val GOOGLE_PLUS_UTILS_SHARED_PREFERENCES_NAME = "GoogleSignInUtils"

        /**
         * Exposed as a static method so Java callers can call it on the class.
         */
        @JvmStatic
        fun getInstance(context: Context): GoogleSignInUtils {
            return GoogleSignInUtils(context)
        }
    }
}
