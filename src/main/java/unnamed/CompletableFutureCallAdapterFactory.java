/*
 * Picks a Retrofit CallAdapter for methods whose return type is CompletableFuture and returns null
 * for any other raw type. CompletableFuture<Foo> gets a FutureResponseAdapter over Foo in mode 0.
 * CompletableFuture<Response<Foo>> is unwrapped to Foo and uses mode 1. Raw generics log an error
 * through Logger3 and yield null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import retrofit2.CallAdapter;
import retrofit2.Response;

public abstract class CompletableFutureCallAdapterFactory {

    public CallAdapter getCallAdapter(Type returnType, Annotation[] annotations) {
        if ((CalendarUtils.getRawType(returnType) != CompletableFuture.class)) {
            return null;
        }
        if (returnType instanceof ParameterizedType) {
            Type innerType = CalendarUtils.getTypeArgument(0, (ParameterizedType) returnType);
            if (CalendarUtils.getRawType(innerType) != Response.class) {
                // For example, CompletableFuture<User> gives innerType User with mode 0, while
                // CompletableFuture<Response<User>> continues below and gives resultType User with
                // mode 1.
                return new FutureResponseAdapter(innerType, (byte) 0);
            }
            // A raw Response with no type argument cannot be unwrapped and falls through to the
            // error.
            if (innerType instanceof ParameterizedType) {
                Type resultType = CalendarUtils.getTypeArgument(0, (ParameterizedType) innerType);
                return new FutureResponseAdapter(resultType, (byte) 1);
            }
            Logger3.error("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
            return null;
        }
        Logger3.error("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        return null;
    }
}
