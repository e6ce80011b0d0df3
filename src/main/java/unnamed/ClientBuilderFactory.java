/*
 * Builds API clients for several services from one class, with the byte variant choosing which
 * client each factory method returns. buildClient handles variants 0, 3, 4 and 7 and throws for 1;
 * buildInternalClient handles 2, 5, 6 and 8. Any other variant falls through to DelayUtils.
 * Variant 0 packs the config's account and optional session id with fixed sign-in flags into a
 * Bundle for its client.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.Collections;
import java.util.List;

public final class ClientBuilderFactory extends DelayUtils {
    /**
     * Fixed at construction. Each method switches on it, and a value a method does not list defers
     * to the superclass.
     */
    public final byte variant;

    public ClientBuilderFactory(byte variant) {
        super(0);
        this.variant = variant;
    }

    /**
     * Only variant 4 reports no implied scopes; every other variant uses the superclass list.
     */
    @Override
    public final List getImpliedScopes() {
        switch(this.variant) {
            case 4:
                return Collections.EMPTY_LIST;
            default:
                return super.getImpliedScopes();
        }
    }

    /**
     * Variant 2 casts options to ServiceOptions, so other option types throw ClassCastException.
     * Variants 5, 6 and 8 ignore options.
     */
    @Override
    public final ApiClient buildInternalClient(Context context, Looper looper, ClientConfig config, Object options, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        switch(variant) {
            case 2:
                ServiceOptions serviceOptions = (ServiceOptions) options;
                return new OptionsServiceClient(context, looper, config, serviceOptions, connectionListener, failureListener);
            case 5:
                return new DefaultServiceClient(context, looper, config, connectionListener, failureListener);
            case 6:
                return new LightweightIndexClient(context, looper, 19, config, connectionListener, failureListener);
            case 8:
                return new ScopedServiceClient(context, looper, 224, config, connectionListener, failureListener);
            default:
                return super.buildInternalClient(context, looper, config, options, connectionListener, failureListener);
        }

    }

    @Override
    public final ApiClient buildClient(Context context, Looper looper, ClientConfig config, Object options, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
        switch (variant) {
            case 0:
                // A non-null account must be Parcelable for the cast below. A null sessionId
                // leaves its key out, while every other key is always written, the string ones as
                // null.
                SignInConfig arg = (SignInConfig) options;
                Object account = config.account;
                Integer sessionId = (Integer) config.sessionId;
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", (Parcelable) account);
                if (sessionId != null)
                    bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", sessionId);
                bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", false);
                bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", false);
                bundle.putString("com.google.android.gms.signin.internal.serverClientId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
                bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", false);
                bundle.putString("com.google.android.gms.signin.internal.hostedDomain", null);
                bundle.putString("com.google.android.gms.signin.internal.logSessionId", null);
                bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", false);
                return new SignInServiceClient(context, looper, config, bundle, connectionListener, failureListener);
            case 1:
                // Variant 1 has no client here and always throws whatever SharedUtils.unexpected
                // returns for the options.
                throw SharedUtils.unexpected(options);
            case 3:
                // The options object is handed as-is to the backup client and must be
                // BackupOptions.
                BackupOptions arg1 = (BackupOptions) options;
                BackupServiceClient cli = new BackupServiceClient(context, looper, config, arg1, connectionListener, failureListener);
                return cli;
            case 4:
                // Options must be GoogleSignInOptions, or the cast throws.
                return new AccountSignInClient(context, looper, config, (GoogleSignInOptions) options, connectionListener, failureListener);
            case 7:
                return new ApiServiceClient(context, looper, 113, config, connectionListener, failureListener);
            default:
                return super.buildClient(context, looper, config, options, connectionListener, failureListener);
        }
    }
}
