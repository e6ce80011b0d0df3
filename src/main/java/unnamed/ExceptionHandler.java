package unnamed;

import java.lang.reflect.InvocationTargetException;

/**
 * Context element given exceptions; implementations may raise reflection exceptions.
 */
public interface ExceptionHandler extends ContextElement {
   void handleException(Throwable exception) throws IllegalAccessException, InvocationTargetException;
}
