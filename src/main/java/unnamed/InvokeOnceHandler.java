/*
 * Completion handler that passes a cause to a NextValueFunction at most once, even when called
 * repeatedly or from several threads. It uses an atomic compare-and-swap on _invoked through
 * Unsafe. invoke casts its argument to Throwable and returns the unit instance.
 */
package unnamed;

public final class InvokeOnceHandler extends CompletionHandlerNode {
   public static final long INVOKED_OFFSET;
   private volatile int _invoked;
   public final NextValueFunction handler;

   static {
      try {
         // The field offset is looked up once when the class loads. A failure there is rethrown
         // unchecked.
         INVOKED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(InvokeOnceHandler.class.getDeclaredField("_invoked"));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public InvokeOnceHandler(NextValueFunction handler) {
      this.handler = handler;
   }

   @Override
   public final Object invoke(Object cause) {
      this.handle((Throwable)cause);
      return UnitValue.INSTANCE;
   }

   // Runs the handler only on the first call
   @Override
   public final void handle(Throwable cause) {
      // Only the caller that moves _invoked from 0 to 1 runs the handler; any concurrent or later
      // caller sees 1 and does nothing.
      if (UnsafeAccess.UNSAFE.compareAndSwapInt(this, INVOKED_OFFSET, 0, 1)) {
         this.handler.next(cause);
      }

   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
