package com.tellalio.android.argus.authentication

import com.tellalio.android.argus.api.model.Session

/**
 * Reads and sets the signed-in user's session (null when nobody is signed in).
 */
class SessionProvider {
    fun provide(): Session? = SessionController.getDefaultSession()

    fun set(session: Session?) = SessionController.setDefaultSession(session)
}
