/*
 * Client for the Google sign-in service that builds its sign-in options once, in the constructor,
 * and then serves them along with the service binding details. The options start from the given
 * GoogleSignInOptions, or from a default builder when that is null. They gain a fresh random nonce
 * and the scopes from the client config, and are rebuilt as a new GoogleSignInOptions held in
 * signInOptions, which getSignInIntent passes on. createServiceInterface turns the bound IBinder
 * into a SignInServiceProxy for the same descriptor that getServiceDescriptor returns.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public final class SignInServiceClient extends ScopedGoogleClient {
   public final GoogleSignInOptions signInOptions;

   public SignInServiceClient(Context context, Looper looper, ClientConfig config, GoogleSignInOptions options, ConnectionListener connectionListener, ConnectionFailureListener failureListener) {
      super(context, looper, 91, config, connectionListener, failureListener);
      Set requestedScopes = (Set)config.scopes;
      OptionsBuilder builder;
      if(options != null) {
         builder = new OptionsBuilder(options);
      } else {
         builder = new OptionsBuilder();
      }

      // 16 random bytes from the shared NonceSource generator give each client a new nonce, which
      // is Base64-encoded into the builder.
      byte[] nonceBytes = new byte[16];
      Random random = NonceSource.random;
      random.nextBytes(nonceBytes);
      String nonce = Base64.encodeToString(nonceBytes, 11);
      builder.nonce = nonce;
      HashSet scopes = builder.scopes;
      if(!requestedScopes.isEmpty()) {
         Iterator iterator = requestedScopes.iterator();

         while(iterator.hasNext()) {
            Scope scope = (Scope)iterator.next();
            Scope[] extraScopes = new Scope[0];
            scopes.add(scope);
            Collection extra = Arrays.asList(extraScopes);
            scopes.addAll(extra);
         }
      }

      // When the scope set holds GoogleSignInOptions.z, GoogleSignInOptions.y is removed, so only
      // the former remains.
      if(scopes.contains(GoogleSignInOptions.z)) {
         Scope superseded = GoogleSignInOptions.y;
         if(scopes.contains(superseded)) {
            scopes.remove(superseded);
         }
      }

      // GoogleSignInOptions.x is added when an ID token is requested, unless an account is set and
      // the scope set is empty.
      if(builder.idTokenRequested && (builder.account == null || !scopes.isEmpty())) {
         Scope tokenScope = GoogleSignInOptions.x;
         scopes.add(tokenScope);
      }

      // The scope set is copied into a list for the options, in the HashSet's iteration order.
      ArrayList scopeList = new ArrayList(scopes);
      String builderNonce = builder.nonce;
      Account account = builder.account;
      boolean idTokenRequested = builder.idTokenRequested;
      boolean serverAuthRequested = builder.serverAuthRequested;
      boolean forceCodeForRefreshToken = builder.forceCodeForRefreshToken;
      String serverClientId = builder.serverClientId;
      String hostedDomain = builder.hostedDomain;
      HashMap extensions = builder.extensions;
      GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, scopeList, account, idTokenRequested, serverAuthRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, builderNonce);
      this.signInOptions = signInOptions;
   }

   @Override
   public final int getMinApkVersion() {
      return 12451000;
   }

   @Override
   public final Intent getSignInIntent() {
      Context context = this.context;
      GoogleSignInOptions options = this.signInOptions;
      return SignInIntents.create(context, options);
   }

   @Override
   public final IInterface createServiceInterface(IBinder binder) {
      SignInServiceProxy proxy;
      if(binder == null) {
         proxy = null;
      } else {
         String descriptor = "com.google.android.gms.auth.api.signin.internal.ISignInService";
         // A proxy already in the same process is returned as is; otherwise the binder is wrapped
         // in a new remote proxy. A null binder yields null.
         IInterface local = binder.queryLocalInterface(descriptor);
         if(local instanceof SignInServiceProxy) {
            proxy = (SignInServiceProxy)local;
         } else {
            SignInServiceProxy remote = new SignInServiceProxy(binder, descriptor, (byte)1);
            proxy = remote;
         }
      }

      return proxy;
   }

   @Override
   public final String getServiceDescriptor() {
      return "com.google.android.gms.auth.api.signin.internal.ISignInService";
   }

   @Override
   public final String getStartServiceAction() {
      return "com.google.android.gms.auth.api.signin.service.START";
   }
}
