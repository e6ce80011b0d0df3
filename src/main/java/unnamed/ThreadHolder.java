/*
 * Supplies a fixed Thread, given at construction, to ThreadLoopBase through getThread.
 */
package unnamed;

public final class ThreadHolder extends ThreadLoopBase {
   public final Thread thread;

   public ThreadHolder(Thread thread) {
      super();
      this.thread = thread;
   }

   @Override
   public final Thread getThread() {
      return this.thread;
   }
}
