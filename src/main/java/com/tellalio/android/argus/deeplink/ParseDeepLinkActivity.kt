/*
 * Turns a deep-link uri into the screen to open. The activity passes its intent's data and extras
 * to launchDeepLinkActivity, opens the launcher screen when nothing handles the link, and then
 * finishes. launchDeepLinkActivity first offers the uri to each UriHandler in order, opens http
 * and https links in the full-screen web view, and dispatches links of the app's own scheme on
 * authority and path: a web page, adding or recording a check-in, sign-in, or the launcher. The
 * private startActivity adds FLAG_ACTIVITY_NEW_TASK whenever the context is not an Activity.
 */
package com.tellalio.android.argus.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fasterxml.jackson.databind.JsonNode
import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.authentication.AuthenticationActivity
import com.tellalio.android.argus.authentication.SessionController
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider
import com.tellalio.android.argus.check_ins.details.UserActivityResolverActivity
import com.tellalio.android.argus.check_ins.gps.MotionProcessorActivity
import com.tellalio.android.argus.deeplink.handlers.PaymentWebUriHandler
import com.tellalio.android.argus.deeplink.handlers.UriHandler
import com.tellalio.android.argus.deeplink.handlers.handlers.FitBitUriHandler
import com.tellalio.android.argus.deeplink.handlers.handlers.FriendsUriHandler
import com.tellalio.android.argus.deeplink.handlers.handlers.PremiumTrialUriHandler
import com.tellalio.android.argus.deeplink.handlers.handlers.PromoCodeUriHandler
import com.tellalio.android.argus.deeplink.handlers.handlers.SignOutUriHandler
import com.tellalio.android.argus.main_menu.LaunchHelper
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ObjectMapperProvider
import java.io.IOException

/**
 * Entry point of the app's deep links (notifications, widgets, web pages and other screens). It
 * opens the screen the link names and closes itself.
 */
class ParseDeepLinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent?.data
        // A missing uri skips the lookup. The intent's extras are passed on as the start options.
        if (uri == null || !launchDeepLinkActivity(this, uri, intent.extras)) {
            Log.w(LOG_TAG, "Deep link \"$uri\" is not handled, opening the app.")
            startActivity(Intent(this, LaunchHelper.getLauncherClass()))
        }
        // Called on every path, so this activity is not left behind on the back stack.
        finish()
    }

    companion object {
        private const val LOG_TAG = "ParseDeepLinkActivity"

        /**
         * Builds a new list on each call. Order matters because the first handler that returns
         * true ends the search, so a secure-web link reaches PaymentWebUriHandler only if none of
         * the earlier handlers accept it.
         */
        private fun handlers(): List<UriHandler> = listOf(
            SignOutUriHandler(),
            PremiumTrialUriHandler(),
            PromoCodeUriHandler(),
            FriendsUriHandler(),
            FitBitUriHandler(),
            PaymentWebUriHandler()
        )

        @JvmStatic
        fun launchDeepLinkActivity(context: Context, uri: Uri): Boolean = launchDeepLinkActivity(context, uri, null)

        /**
         * Opens the screen the uri names; false when no screen of this app handles it.
         */
        @JvmStatic
        fun launchDeepLinkActivity(context: Context, uri: Uri, options: Bundle?): Boolean {
            for (handler in handlers()) {
                if (handler.handleUri(context, uri, options)) {
                    return true
                }
            }
            val scheme = uri.scheme
            // The scheme is compared without case, so "HTTPS" links also open in the web view.
            if (DeepLinkUtils.SCHEME_HTTPS.equals(scheme, true) || DeepLinkUtils.SCHEME_HTTP.equals(scheme, true)) {
                FullScreenWebViewActivity.start(context, uri, options)
                return true
            }
            // Links in other schemes count as unhandled, which in onCreate means the launcher
            // opens.
            if (!DeepLinkUtils.isAppScheme(uri)) {
                return false
            }
            // Leading and trailing slashes are dropped, so "/x/" and "x" compare as the same path.
            val path = uri.path.orEmpty().trim('/')
            when {
                DeepLinkUtils.AUTHORITY_WEB.equals(uri.authority, true) -> {
                    // A web link without the url parameter counts as unhandled.
                    val pageUrl = uri.getQueryParameter(DeepLinkUtils.PARAM_URL) ?: return false
                    FullScreenWebViewActivity.start(context, Uri.parse(pageUrl), options)
                }
                DeepLinkUtils.AUTHORITY_CHECK_INS.equals(uri.authority, true) && path == DeepLinkUtils.PATH_ADD -> {
                    var type = uri.getQueryParameter(DeepLinkUtils.PARAM_TYPE_KEY)
                    var subtype = uri.getQueryParameter(DeepLinkUtils.PARAM_SUBTYPE_KEY)
                    // A JSON parameter overrides the type and subtype query parameters. A field
                    // that is missing or not text becomes null, even when a query parameter
                    // supplied a value.
                    uri.getQueryParameter(DeepLinkUtils.PARAM_JSON_KEY)?.let { json ->
                        val node: JsonNode = try {
                            ObjectMapperProvider.getSharedJsonInstance().readTree(json)
                        } catch (e: IOException) {
                            Log.w(LOG_TAG, "Deep link \"$uri\" has an unreadable JSON parameter.")
                            return false
                        }
                        type = node.path(DeepLinkUtils.PARAM_TYPE_KEY).textValue()
                        subtype = node.path(DeepLinkUtils.PARAM_SUBTYPE_KEY).textValue()
                    }
                    // With the log add-way, the definition opens in the activity resolver instead
                    // of starting a recording. A missing type, or a type with no definition, makes
                    // the link unhandled.
                    if (DeepLinkUtils.PARAM_ADD_WAY_VALUE_LOG == uri.getQueryParameter(DeepLinkUtils.PARAM_ADD_WAY_KEY)) {
                        val definition = type?.let { ActivityDefinitionsProvider.getInstance().getActivityForType(it, subtype) } ?: return false
                        startActivity(context, UserActivityResolverActivity.newIntent(context, definition), options)
                        return true
                    }
                    // Otherwise the recording screen starts directly, and whether a definition was
                    // found decides the result.
                    return startDefinedActivity(type, subtype, context)
                }
                // startsWith, so any path that begins with the recorder path matches, including
                // ones with further segments.
                DeepLinkUtils.AUTHORITY_CHECK_INS.equals(uri.authority, true) && path.startsWith(DeepLinkUtils.PATH_RECORDER) -> {
                    // Brings back the recording screen, which restores the running recording.
                    startActivity(context, Intent(context, MotionProcessorActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), options)
                }
                // Matches only when the user is signed out; a signed-in user falls through to the
                // launcher. The start options are not passed on in this branch.
                DeepLinkUtils.AUTHORITY_SHOW_LAUNCHER_OR_SIGN_IN.equals(uri.authority, true) && !SessionController.isUserLoggedIn() -> {
                    AuthenticationActivity.start(context, false, uri.getQueryParameter("LaunchedFrom"))
                }
                else -> startActivity(context, Intent(context, LaunchHelper.getLauncherClass()), options)
            }
            // Every branch that reaches here counts as handled, including the launcher fallback
            // for app-scheme links that match no branch.
            return true
        }

        /**
         * Opens the recording screen of the activity of the given type and subtype; false when the
         * app knows no such activity.
         */
        @JvmStatic
        fun startDefinedActivity(type: String?, subtype: String?, context: Context): Boolean {
            val definition = type?.let { ActivityDefinitionsProvider.getInstance().getActivityForType(it, subtype) }
            if (definition == null) {
                Log.w(LOG_TAG, "No activity is defined for type \"$type\" and subtype \"$subtype\"!")
                return false
            }
            // GPS and step counting are turned on only when the definition has each of them both
            // available and enabled.
            MotionProcessorActivity.start(
                context,
                definition.isGPSAvailable && definition.isGPSEnabled,
                false,
                definition.isStepCounterAvailable && definition.isStepCounterEnabled,
                definition
            )
            return true
        }

        private fun startActivity(context: Context, intent: Intent, options: Bundle?) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, options)
        }
    }
}
