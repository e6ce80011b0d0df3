/*
 * Immutable pair of an sc1 value and a long timestamp; c() returns the timestamp and i() returns
 * the sc1 value.
 */
package unnamed;

public final class TimedWorkSpec extends r32 {
   public final sc1 workSpec;
   public final long timestamp;

   public TimedWorkSpec(sc1 workSpec, long timestamp) {
      super();
      this.workSpec = workSpec;
      this.timestamp = timestamp;
   }

   @Override
   public final long c() {
      return this.timestamp;
   }

   @Override
   public final sc1 i() {
      return this.workSpec;
   }
}
