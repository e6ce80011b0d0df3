package app.sync;

public interface CatchupService {
	/**
	 * SyncMapper builds this against testRetrofit, so requests go to that base URL.
	 */
	@gf.o_2("catchup")
	ef.h_2 fetchCatchup(@gf.a_2 CatchupKey key);
}
