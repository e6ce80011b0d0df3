/*
 * Provides the Android TLS platform hooks by delegating to a list of socket adapters. The
 * constructor builds the candidate adapters in priority order, drops the Android adapter when the
 * platform check or API 29 check fails, and keeps only those reporting support. configureTls and
 * getSelectedProtocol each use the first adapter that matches the socket, and do nothing or return
 * null when none matches. Certificate chain cleaning prefers the platform trust manager extensions
 * and falls back to a basic cleaner.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends ProtocolList {
	/**
	 * True only on Android at API level 29 or higher.
	 */
	public static final boolean isSupported = CollectionUtils.isAndroid() && Build.VERSION.SDK_INT >= 29;

	public final ArrayList socketAdapters;

	public AndroidPlatform() {
		AndroidSocketAdapter androidSocketAdapter = null;
		if (CollectionUtils.isAndroid() && Build.VERSION.SDK_INT >= 29) {
			androidSocketAdapter = new AndroidSocketAdapter();
		}
		// The order sets priority, because the first supported adapter that matches a socket wins
		// in configureTls and getSelectedProtocol.
		List adapters = CollectionsKt.listOfNotNull(new SocketAdapter[]{androidSocketAdapter, new LazySocketAdapter(JdkSocketAdapterFactory.INSTANCE), new LazySocketAdapter(ConscryptPlatform.instance), new LazySocketAdapter(Jdk9SocketAdapter.INSTANCE)});

		ArrayList available = new ArrayList();
		Iterator iterator = adapters.iterator();

		while (iterator.hasNext()) {
			Object element = iterator.next();
			SocketAdapter it = (SocketAdapter) element;
			if (it.isSupported()) {
				available.add(element);
			}
		}

		this.socketAdapters = available;
	}

	@Override
	public final TextFormat buildCertificateChainCleaner(X509TrustManager trustManager) {
		TextFormat certificateChainCleaner = null;
		X509TrustManagerExtensions extensions = null;
		try {
			// X509TrustManagerExtensions throws IllegalArgumentException for a trust manager it
			// cannot wrap.
			extensions = new X509TrustManagerExtensions(trustManager);
		} catch (IllegalArgumentException ignored) {
			// Falls back to the basic cleaner below
		}
		if (extensions != null) {
			certificateChainCleaner = new AndroidCertificateChainCleaner(trustManager, extensions);
		}

		// For example, a trust manager the extensions reject leaves certificateChainCleaner null,
		// so the basic cleaner is built from what findTrustManager returns.
		return certificateChainCleaner == null ? new BasicCertificateChainCleaner(findTrustManager(trustManager)) : certificateChainCleaner;
	}

	@Override
	public final void configureTls(SSLSocket sslSocket, String hostname, List protocols) throws IOException, NoSuchMethodException {
		ArrayList adapters = this.socketAdapters;
		Iterator iterator = adapters.iterator();

		Object candidate;
		while (true) {
			if (!iterator.hasNext()) {
				candidate = null;
				break;
			}

			candidate = iterator.next();
			SocketAdapter adapter = (SocketAdapter) candidate;
			if (adapter.matches(sslSocket)) {
				break;
			}
		}

		SocketAdapter socketAdapter = (SocketAdapter) candidate;
		if (socketAdapter != null) {
			socketAdapter.configure(sslSocket, hostname, protocols);
		}
	}

	@Override
	public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
		Object candidate;
		ArrayList adapters = this.socketAdapters;
		Iterator iterator = adapters.iterator();

		while (true) {
			if (!iterator.hasNext()) {
				candidate = null;
				break;
			}

			candidate = iterator.next();
			SocketAdapter it = (SocketAdapter) candidate;
			if (it.matches(sslSocket)) {
				break;
			}
		}

		SocketAdapter socketAdapter = (SocketAdapter) candidate;
		// Null when no adapter matches the socket, so no protocol is reported.
		return socketAdapter != null ? socketAdapter.selectProtocol(sslSocket) : null;
	}

	@Override
	public final boolean isCleartextTrafficPermitted(String hostname) {
		// Defers to the platform network security policy for this host.
		return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
	}
}
