/*
 * Retrofit endpoint posting a Catchup object as the request body to catchup.
 */
package unnamed;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CatchUpApi {

    @POST("catchup")
    public Call catchUp(@Body Catchup catchup);
}
