package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sybemex.jiffy.preferences.NfcPreferences;

/**
 * Service connection for either the custom tabs service (mode 0) or the install referrer service (mode 1).
 */
public final class ServiceConnectionHandler implements ServiceConnection {

	/**
	 * Read as the application context in mode 0; holds the constructor's string in mode 1.
	 */
	public Object target;
	public final Object context;
	public final byte mode;

	/**
	 * This leaves target null, so it must be set to a Context before the service connects, or the
	 * connect callback takes the illegal-state branch.
	 */
	public ServiceConnectionHandler(NfcPreferences context) {
		this.mode = 0;
		this.context = context;
	}

	public ServiceConnectionHandler(Object context, String s) {
		this.mode = 1;
		this.context = context;
		this.target = s;
	}

	private final void onComponentName(ComponentName name) {}

	@Override
	public final void onServiceDisconnected(ComponentName name){

		// Mode 0 ignores disconnection; mode 1 only logs it.
		switch (this.mode) {
		case 0:
			break;
		default:
			// The install referrer binding is a measurement internal that no served library exposes.
			throw new UnsupportedOperationException("Install Referrer service");
			/*
			final AnalyticsHolder ah = (AnalyticsHolder) this.context;
			final TagLogger logger = ah.service.logger;
			AnalyticsService.checkInitialized(logger);
			logger.verbose.log("Install Referrer Service disconnected");
			break;
			*/
		}

	}

	/**
	 * In mode 0 opens a session with the custom tabs service for the store page and hands it to the
	 * preferences screen; in mode 1 passes the install referrer service on to the analytics runtime.
	 */
	@Override
	public final void onServiceConnected(ComponentName name,
										 IBinder service) {

		switch (this.mode) {
		case 0:
			final Context applicationContext = (Context) this.target;
			if (applicationContext != null) {
				// androidx.browser (Custom Tabs) is not served here: the service is treated as one whose
				// warmup failed, so no session is kept. The original lines stay as a comment.
				/*
				TabsService customTabsService;
				if (service == null) {
					customTabsService = null;
				} else {
					final IInterface queryLocalInterface =
							service.queryLocalInterface(TabsService.DESCRIPTOR);
					// Uses the binder's local interface when it has one; otherwise the remote
					// binder is wrapped in a proxy.
					if (queryLocalInterface != null &&
							queryLocalInterface instanceof TabsService) {
						customTabsService = (TabsService) queryLocalInterface;
					} else {
						final CustomTabsServiceProxy customTabsServiceProxy =
								new CustomTabsServiceProxy();
						customTabsServiceProxy.remote = service;
						customTabsService = customTabsServiceProxy;
					}
				}
				*/
				final NfcPreferences fragment = (NfcPreferences) this.context;
				boolean b = false;
				/*
				try {
					final CustomTabsServiceProxy customTabsServiceProxy2 = (CustomTabsServiceProxy) customTabsService;
					b = customTabsServiceProxy2.warmup();
				} catch (RemoteException ex) {
				}
				*/
				// The session is set up only after a successful warmup, and a RemoteException
				// leaves the flag false without any report.
				/*
				if (b) {
					final TrackingHelper trackingHelper =
							new TrackingHelper((byte) 14);
					final ResultHolder resultHolder =
							new ResultHolder(trackingHelper);
					ForegroundNotifier customTabsActivityHelper = null;
					try {
						final CustomTabsServiceProxy customTabsServiceProxy3 = (CustomTabsServiceProxy) customTabsService;
						if (customTabsServiceProxy3.newSession(resultHolder)) {
							customTabsActivityHelper =
									new ForegroundNotifier(customTabsService, resultHolder, name, (byte) 5);
						}
					} catch (RemoteException ex2) {
					}
					final Uri uri = Uri.parse("https://app.example/store");
					boolean b2 = false;
					final Bundle bundle2 = new Bundle();
					try {
						final TabsService sessionService = (TabsService) customTabsActivityHelper.service;
						final ResultHolder resultHolder2 = (ResultHolder) customTabsActivityHelper.callback;
						final CustomTabsServiceProxy customTabsServiceProxy4 = (CustomTabsServiceProxy) sessionService;
						b2 = customTabsServiceProxy4.mayLaunchUrl(resultHolder2, uri, bundle2);
					} catch (RemoteException ex3) {
					}
					// The session is kept on the preferences screen only if mayLaunchUrl accepted
					// the page; otherwise the field is left unchanged.
					if (b2) {
						fragment.customTabsSession = customTabsActivityHelper;
					}
				}
				*/
			} else {
				throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
			}
			break;
		default:
			// The install referrer binding is a measurement internal that no served library exposes;
			// the original lines stay as a comment.
			throw new UnsupportedOperationException("Install Referrer service");
			/*
			final AnalyticsHolder ah = (AnalyticsHolder) this.context;
			ReferrerService referrerService = null;
			if (service != null) {
				try {
					final int i = AbstractEmptyCollection.NOT_FOUND;
					final IInterface queryLocalInterface = service.queryLocalInterface(
							"com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
					// The same choice between local interface and proxy is made for the install
					// referrer binder, keyed by its descriptor name.
					if (queryLocalInterface instanceof ReferrerService) {
						referrerService = (ReferrerService) queryLocalInterface;
					} else {
						referrerService = new ReferrerServiceProxy(service,
								"com.google.android.finsky.externalreferrer.IGetInstallReferrerService", (byte) 8);
					}
					final TagLogger logger = ah.service.logger;
					AnalyticsService.checkInitialized(logger);
					logger.verbose.log("Install Referrer Service connected");
					final EventRuntime handler = ah.service.runtime;
					AnalyticsService.checkInitialized(handler);
					// The referrer work is posted to the analytics runtime instead of running
					// inside this callback.
					handler.post(new ReferrerCallback(this, referrerService, this));
				} catch (RuntimeException e) {
					final TagLogger logger2 = ah.service.logger;
					AnalyticsService.checkInitialized(logger2);
					logger2.error.logWithValue("Exception occurred while calling Install Referrer API", e);
				}
			} else {
				// A null binder is logged, and nothing is posted.
				final TagLogger logger3 = ah.service.logger;
				AnalyticsService.checkInitialized(logger3);
				logger3.error.log("Install Referrer connection returned with null binder");
			}
			break;
			*/
		}

	}
}
