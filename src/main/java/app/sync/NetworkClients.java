package app.sync;

import com.sybemex.jiffy.mediate.Json;
import java.util.concurrent.TimeUnit;

public abstract class NetworkClients {
	public static final ba.n_2 gson;
	public static final ef.w0_2 local;
	public static final ef.w0_2 testRetrofit;

	static {
		// One HTTP client, with logging, one 10-second timeout and two 1-minute timeouts, is
		// shared by every Retrofit instance built below.
		pe.z_2 builder = new pe.z_2();
		bf.b_2 logging = new bf.b_2();
		logging.c = 4;
		builder.c.add(logging);
		TimeUnit unit = TimeUnit.SECONDS;
		builder.r = qe.b_2.b(10L, unit);
		TimeUnit unit1 = TimeUnit.MINUTES;
		builder.s = qe.b_2.b(1L, unit1);
		builder.t = qe.b_2.b(1L, unit1);
		pe.a0_2 client = new pe.a0_2(builder);
		gson = Json.gson;
		ef.w0_2 localBuilder = new ef.w0_2();
		localBuilder.a = client;
		// A null gson stops class initialisation with this message. After that, every later use of
		// this class fails with NoClassDefFoundError.
		if (gson == null) {
			throw new NullPointerException("gson == null");
		}
		localBuilder.c.add(new ff.a_2(gson));
		localBuilder.a("http://10.0.2.2:8001");
		local = localBuilder.b();
		ef.w0_2 testBuilder = new ef.w0_2();
		testBuilder.a = client;
		testBuilder.c.add(new ff.a_2(gson));
		testBuilder.a("http://10.183.2.251:8001");
		testRetrofit = testBuilder.b();
		// Built but not kept
		ef.w0_2 signingBuilder = new ef.w0_2();
		signingBuilder.a = client;
		signingBuilder.c.add(new ff.a_2(gson));
		signingBuilder.a("http://10.183.2.252:8001");
		signingBuilder.b();
	}
}
