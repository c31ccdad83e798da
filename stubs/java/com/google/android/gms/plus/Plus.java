// Stand-in for play-services-plus (com.google.android.gms.plus), a small local replacement: the library is not served.
package com.google.android.gms.plus;

/** Google+ constants. */
public final class Plus {
    /** The OAuth scope of Google+ sign-in. */
    public static final String SCOPE_PLUS_LOGIN = "https://www.googleapis.com/auth/plus.login";

    private Plus() {
    }
}
