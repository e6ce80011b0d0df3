package unnamed;

/**
 * Defaults fixed at class load: the LEVEL style and the shared DefaultDispatcher instance.
 */
public abstract class Defaults
{
   public static final Object DEFAULT_STYLE; // Style: a library enum with no served counterpart
   public static final DefaultDispatcher DEFAULT_FORMAT;

   static
   {
      DEFAULT_STYLE = null; /* Style.LEVEL */
      /* int value = DispatcherSettings.value; (library class-init trigger, no served counterpart) */
      DefaultDispatcher dispatcher = DefaultDispatcher.instance;
      DEFAULT_FORMAT = dispatcher;
   }
}
