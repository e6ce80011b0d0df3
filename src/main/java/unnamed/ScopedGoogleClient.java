/*
 * Base service client that takes its account scopes from a ClientConfig. The constructor
 * null-checks both callbacks, wraps them in adapters and passes the package name from the config
 * to the base class; the scope set is kept as grantedScopes.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class ScopedGoogleClient extends BaseServiceClient implements ManagedServiceListener
{
    public final Set grantedScopes;
    
    public ScopedGoogleClient(final Context context, final Looper looper, final int n, final ClientConfig config, final ConnectionCallback connectionCallback, final ConnectionFailureCallback failureCallback) {
        super(context, looper, ServiceSupervisor.getInstance(context), ApiAvailability.INSTANCE, n, new MultiBehaviorAdapter(NullChecks.checkNotNull(connectionCallback)), new ProtoWriterSink(NullChecks.checkNotNull(failureCallback), (byte)3), (String)config.packageName);
        final Set scopes = (Set)config.scopes;
        for (final Scope scope : (Set<Scope>)scopes) {
            if (!scopes.contains(scope)) {
                CrashlyticsComponent.throwIllegalState("Expanding scopes is not permitted, use implied scopes instead");
                throw null;
            }
        }
        this.grantedScopes = scopes;
    }
    
    @Override
    public final Set getConnectionlessScopes() {
        Object o;
        // Returns grantedScopes only when requiresSignIn() is true, otherwise an immutable empty
        // set.
        if (this.requiresSignIn()) {
            o = this.grantedScopes;
        }
        else {
            o = Collections.emptySet();
        }
        return (Set)o;
    }
    
    @Override
    public final Set getScopes() {
        return this.grantedScopes;
    }
    
    @Override
    public final Account getAccount() {
        return null;
    }
}
