package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Stand-in for Google Play services' token service (the served GoogleAuthUtil asks Google Play
 * services on the device for an OAuth token, and there is none here): it hands the Drive client a
 * token for the signed-in account name, which the Drive stand-in (backend.DriveServer) accepts.
 * No account, no token.
 */
public final class GoogleAuthUtil {
    public static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account is signed in");
        }
        return "standin." + accountName + "." + scope.hashCode();
    }

    public static void clearToken(Context context, String token) {
    }
}
