/*
 * Picks at class load the DelaySource stored in defaultDelay. It uses the main dispatcher when the
 * property kotlinx.coroutines.main.delay parses as true and a main dispatcher exists, and
 * FallbackDelay in every other case.
 */
package unnamed;

public abstract class MainDispatcherLoader {

  // the main dispatcher serves as default delay only when the property enables it
  static {
    DelaySource main;

    int propsState = SystemProps.loaded;
    String property;
    try {
      property = System.getProperty(
          "kotlinx.coroutines.main.delay");
    } catch(SecurityException securityException) {
      property = null;
    }

    boolean isMissingOrFalse = property != null
        ? !Boolean.parseBoolean(property) : true;
    if (isMissingOrFalse) {
      main = FallbackDelay.INSTANCE;
    } else {
      DispatcherBase defaultDispatcher = DispatcherHolder.defaultDispatcher;
      MainDispatcher mainDispatcher = MainDispatchers.main;
      main = mainDispatcher;
      MainDispatcher immediate = mainDispatcher != null ? mainDispatcher.immediate : null;
      if (main == null) {
        main = FallbackDelay.INSTANCE;
      }
    }
    defaultDelay = main;
  }

  public static final DelaySource defaultDelay;
}
