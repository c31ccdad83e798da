package com.tellalio.android.argus.deeplink.handlers.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.community.FriendsActivity
import com.tellalio.android.argus.deeplink.DeepLinkUtils
import com.tellalio.android.argus.deeplink.handlers.UriHandler
import com.tellalio.android.argus.settings.SocialSettingsActivity
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.logOnError

class FriendsUriHandler : UriHandler() {

    companion object {
        private const val SLASH_PATH_FIND = "/find"
    }

    override fun handleUri(context: Context, uri: Uri, options: Bundle?): Boolean {
        super.handleUri(context, uri, options)
        if(DeepLinkUtils.isAppScheme(uri) && "friends".equals(uri.authority, true) && SLASH_PATH_FIND.equals(uri.path, true)){
            val intent = Intent(context, FriendsActivity::class.java)
            //if social setup is not complete it then will be opened before 'FriendsActivity'
            // getUser() delivers on the main thread, where this runs, so it is subscribed to, not
            // waited for (blockingGet here never returned).
            TestProfileRepositoryImpl.getUser().subscribe({ user ->
                if(SocialSettingsActivity.shouldShowSocialSetupActivity(user))
                    SocialSettingsActivity.start(context, intent, options)
                else
                    ContextUtils.startActivity(context, intent, options)
            }, logOnError)
            return true
        }

        return false
    }
}
