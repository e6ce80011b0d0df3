package unnamed;

import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Runs a retrofit call and hands its result out as a CompletableFuture. Kind 0 completes with the
 * body (an unsuccessful response fails with HttpException), kind 1 with the whole Response.
 * Cancelling the future cancels the call.
 */
public final class FutureResponseAdapter implements CallAdapter<Object, CompletableFuture<Object>> {
    public final Type responseType;
    public final byte kind;

    public FutureResponseAdapter(Type responseType, byte kind) {
        this.responseType = responseType;
        this.kind = kind;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public CompletableFuture<Object> adapt(final Call<Object> call) {
        final CompletableFuture<Object> future = new CompletableFuture<>();
        future.whenComplete((result, error) -> {
            if (future.isCancelled()) {
                call.cancel();
            }
        });
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (kind == 1) {
                    future.complete(response);
                } else if (response.isSuccessful()) {
                    future.complete(response.body());
                } else {
                    future.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }
}
