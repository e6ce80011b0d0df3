package app.sync;

import app.util.Log2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hears the answer to a catch-up request; the server sends the changes on its own way. */
public final class CatchupCallback implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Log2.info("FcmWorkerService", "catchup answered " + response.code());
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        Log2.errorWithThrowable("FcmWorkerService", "catchup failed", t);
    }
}
