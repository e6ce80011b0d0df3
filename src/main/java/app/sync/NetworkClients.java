/*
 * Builds the shared Gson instance and the Retrofit clients once, in static initialization. All
 * three Retrofit builders share one OkHttpClient, its logging and its timeouts, and all use the
 * same Gson converter. Each base URL comes from serverUrl. A Retrofit is kept in a field only when
 * it is assigned to local or testRetrofit. Any exception thrown here fails class initialization,
 * so later use of the class fails too.
 */
package app.sync;

import com.google.gson.Gson;
import com.sybemex.jiffy.mediate.Json;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class NetworkClients {
	public static final Gson gson;
	public static final Retrofit local;
	public static final Retrofit testRetrofit;

	static {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		// BASIC logs only the request and response lines.
		logging.level(HttpLoggingInterceptor.Level.BASIC);
		builder.addInterceptor(logging);
		TimeUnit unit = TimeUnit.SECONDS;
		// A connection gets up to 10 seconds, and each read or write up to one minute.
		builder.connectTimeout(10L, unit);
		TimeUnit unit1 = TimeUnit.MINUTES;
		builder.readTimeout(1L, unit1);
		builder.writeTimeout(1L, unit1);
		OkHttpClient client = builder.build();
		gson = Json.gson;
		Retrofit.Builder localBuilder = new Retrofit.Builder();
		localBuilder.client(client);
		// Json.gson is checked before the first converter factory is made, so a missing instance
		// fails with a named message.
		if (gson == null) {
			throw new NullPointerException("gson == null");
		}
		localBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		// Retrofit rejects a base URL whose path does not end in "/", so a URL set through the
		// property must keep the trailing slash.
		localBuilder.baseUrl(serverUrl("local"));
		local = localBuilder.build();
		Retrofit.Builder testBuilder = new Retrofit.Builder();
		testBuilder.client(client);
		testBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		testBuilder.baseUrl(serverUrl("test"));
		testRetrofit = testBuilder.build();
		// Built but not kept
		Retrofit.Builder signingBuilder = new Retrofit.Builder();
		signingBuilder.client(client);
		signingBuilder.addConverterFactory(GsonConverterFactory.create(gson));
		signingBuilder.baseUrl(serverUrl("signing"));
		signingBuilder.build();
	}

	/**
	 * The sync servers' base URLs are a setting: the system property jiffy.server.NAME.url, and
	 * without it this machine's port 8001.
	 */
	static String serverUrl(String name) {
		// For example, name "test" reads jiffy.server.test.url. Every name shares the same
		// default.
		return System.getProperty("jiffy.server." + name + ".url", "http://127.0.0.1:8001/");
	}
}
