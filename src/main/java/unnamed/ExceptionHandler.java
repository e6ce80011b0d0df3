/*
 * Coroutine context element that receives exceptions; its handler may throw reflection exceptions.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends CoroutineContext.Element {
   void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
