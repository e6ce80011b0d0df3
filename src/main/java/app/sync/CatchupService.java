/*
 * A Retrofit interface that POSTs a CatchupKey to "catchup", relative to the base URL of the
 * Retrofit that creates it.
 */
package app.sync;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CatchupService {
	/**
	 * Gson turns the key into the JSON body; Void means the response body is ignored.
	 */
	@POST("catchup")
	Call<Void> fetchCatchup(@Body CatchupKey key);
}
