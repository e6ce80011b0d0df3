package unnamed;

/**
 * Defaults fixed at class load: the LEVEL style and the shared DefaultDispatcher instance.
 */
public abstract class Defaults
{
   public static final Style DEFAULT_STYLE;
   public static final DefaultDispatcher DEFAULT_FORMAT;

   static
   {
      DEFAULT_STYLE = Style.LEVEL;
      int value = DispatcherSettings.value;
      DefaultDispatcher dispatcher = DefaultDispatcher.instance;
      DEFAULT_FORMAT = dispatcher;
   }
}
