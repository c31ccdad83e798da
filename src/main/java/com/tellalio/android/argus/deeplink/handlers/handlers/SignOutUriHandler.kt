/*
 * Handles app-scheme deep links whose authority is "signout", and signs the user out when there is
 * no session or when the "userid" query parameter equals the current session's user ID. handleUri
 * only checks the link; the companion's signOut does the teardown. That teardown resets local
 * caches and preferences, logs out of Google and Facebook, clears the session, sends a server
 * logout for the old session, cancels background work and relaunches the launcher activity in a
 * fresh task. Google token invalidation runs later, on InvalidateGoogleTokenTask, once Google
 * sign-out completes.
 */
package com.tellalio.android.argus.deeplink.handlers.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle

import androidx.work.WorkManager

import com.tellalio.android.BaseApplication
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.Session
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.LogoutRequest
import com.tellalio.android.argus.authentication.GoogleSignInUtils
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.handlers.UriHandler
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl
import com.tellalio.android.argus.main_menu.LaunchHelper
import com.tellalio.android.argus.medicines.MedicineCache
import com.tellalio.android.argus.preferences.GoogleFitIHRPreferencesImpl
import com.tellalio.android.argus.preferences.SharedPreferencesHelper
import com.tellalio.android.argus.settings.OneTimeMessagesPreferencesHelper
import com.tellalio.android.argus.tracking.steps.StepCounterService
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.logOnError
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions

import io.reactivex.functions.Action

/**
 * URI handler handling situations where URI is handled by this app and URI might want to
 * perform user sign out.
 */
class SignOutUriHandler : UriHandler() {

    /**
     * Returns true only when the link was acted on as a sign-out. Any other scheme or authority,
     * or a userid that is missing or does not match, returns false.
     */
    override fun handleUri(context: Context, uri: Uri, options: Bundle?): Boolean {
        super.handleUri(context, uri, options)

        if (DeepLinkUtils.isAppScheme(uri)) {
            val pathAuthority = uri.authority
            // The match ignores case, so an authority of "SignOut" also triggers sign-out.
            if (SIGN_OUT_PATH_AUTHORITY.equals(pathAuthority, ignoreCase = true)) {
                val session = SessionController.getDefaultSession()
                // If you try to sign out when not logged, act like you signed out
                if (session == null) {
                    signOut(context, options)
                    return true
                }

                session?.userId?.let {
                    // The lookup is case-sensitive and must match exactly: with a session user
                    // "42", "?userid=42" signs out, but "?userId=42" and "?userid=43" do not.
                    val userIdQueryParam = uri.getQueryParameter("userid")
                    if (userIdQueryParam != null && userIdQueryParam == it) {
                        signOut(context, options)
                        return true
                    }
                }
                // This is reached when a session exists but the parameter is absent or different,
                // or when the session has no user ID.
                Log.w(TAG, "Sign out URI needs to contain \"userid\" query parameter equal to the user ID of the currently signed-in user!")
            }
        }
        return false
    }

    companion object {
        private const val TAG = "SignOutUriHandler"
        private const val SIGN_OUT_PATH_AUTHORITY = "signout"

        /**
         * Reads the session before clearing it, so the server logout can still name it. Local
         * state is torn down even if the server call later fails.
         */
        private fun signOut(context: Context, options: Bundle?) {
            OneTimeMessagesPreferencesHelper(context).reset()
            MedicineCache.clear()
            // Google sign-out runs asynchronously. Only once it completes is the stored token, if
            // any (users who signed in another way have none), invalidated, on a background task.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build()
            val googleSignInClient = GoogleSignIn.getClient(context, gso)
            googleSignInClient.signOut().addOnCompleteListener {
                GoogleSignInUtils.getInstance(context).token?.let { googleToken ->
                    InvalidateGoogleTokenTask(context, googleToken).execute()
                }
            }

            // This read must happen before setDefaultSession(null) below. Otherwise the logout
            // request would have no session to send.
            val session : Session? = SessionController.getDefaultSession()

            //Check if Facebook logged in and then logout
            val facebookToken = AccessToken.getCurrentAccessToken()
            // An expired Facebook token counts as logged out, so LoginManager is not called for
            // it.
            val facebookLoggedIn = facebookToken != null && !facebookToken.isExpired
            if (facebookLoggedIn) {
                LoginManager.getInstance().logOut()
            }

            CheckinSyncServiceAPI.clearSync(context)
            StepCounterService.handleResettingStepCounter(context)

            ContextUtils.finishIfActivity(context)
            SessionController.setDefaultSession(null)
            TestProfileRepositoryImpl.signOut()

            // Send logout request to server
            if (session != null) {
                // The call is asynchronous. A failure is only logged, and by then the user is
                // already signed out locally.
                API.getInstance().asyncCallRequest(LogoutRequest(session),
                        object : API.OnAPIAsyncResponse<Boolean> {
                            override fun onAPIRequestSuccess(request: APIRequest<Boolean>, response: Boolean) {
                                // Nothing to do
                            }

                            override fun onAPIRequestFailure(request: APIRequest<Boolean>, exception: APIException) {
                                Log.w(TAG, "Could not log out user!", exception)
                            }
                        }
                )
            }
            disableGoogleFitIntegration(context)
            cancelWorkManagerJobs(context)
            SharedPreferencesHelper.setHasFilledExercises(false)
            SharedPreferencesHelper.setAlreadySeenCurriculumsScreen(false)
            // The cast requires the application object to be a BaseApplication. When no exercises
            // provider is set, local exercise data is left as is.
            val api = (context.applicationContext as BaseApplication).exercisesProvider?.provide(context)
            api?.clearLocalExercisesData()
            clearLegacyFitnessbuddyData(context)
            val loginIntent = Intent(context, LaunchHelper.getLauncherClass())
            // NEW_TASK lets this start from a non-activity context. Together with CLEAR_TASK it
            // drops the existing back stack, so Back cannot return to signed-in screens.
            loginIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Marks the launch as coming from sign-out, using the extra key "SignOutUriHandler"
            // set to true.
            loginIntent.putExtra(TAG, true)
            ContextUtils.startActivity(context, loginIntent, options)
        }

        private fun clearLegacyFitnessbuddyData(context: Context) {
            // Every key in this preferences file is removed. apply() writes to disk
            // asynchronously.
            val name = "FB_Pref"
            context.getSharedPreferences(name, Context.MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()
        }

        private fun cancelWorkManagerJobs(context: Context) {
            // Cancels all of the app's WorkManager work, not only work tied to the signed-out
            // user.
            WorkManager.getInstance(context).cancelAllWork()
        }

        private fun disableGoogleFitIntegration(context: Context) {
            val googleFitService = GoogleFitServiceImpl(GoogleFitIHRPreferencesImpl())
            // Disabling runs only when the integration is on. A success result is ignored, and
            // errors go to logOnError.
            if (googleFitService.isIntegrationEnabled()) {
                googleFitService
                        .disableIntegration(context)
                        .subscribe(Action {}, logOnError)
            }
        }
    }

    /**
     * Runs the blocking token invalidation off the main thread. onPostExecute then updates the
     * stored token back on the main thread.
     */
    private class InvalidateGoogleTokenTask(private val mContext: Context, private val mToken: String) : AsyncTask<Void, Void, Boolean>() {

        /**
         * Any exception is logged and reported as false, which leaves the stored token untouched.
         */
        override fun doInBackground(vararg params: Void): Boolean {
            try {
                GoogleAuthUtil.invalidateToken(mContext, mToken)
                return true
            } catch (e: Exception) {
                Log.w(TAG, "API error occurred while attempting to invalidate Google token", e)
            }

            return false
        }

        override fun onPostExecute(success: Boolean) {
            super.onPostExecute(success)
            if (success) {
                // The stored token is overwritten only after a successful invalidation.
                GoogleSignInUtils.getInstance(mContext).token = ""
                Log.d(TAG, "Google token invalidated")
            }
        }
    }
}
