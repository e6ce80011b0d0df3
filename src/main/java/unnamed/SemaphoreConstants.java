package unnamed;

public abstract class SemaphoreConstants {
   /**
    * Tunable through the named kotlinx.coroutines system properties; 100 and 16 are the values
    * passed with them.
    */
   public static final int MAX_SPIN_CYCLES = ThingBuilder.systemProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 12);
   public static final SentinelState PERMIT = new SentinelState("PERMIT", (byte)5);
   public static final SentinelState TAKEN = new SentinelState("TAKEN", (byte)5);
   public static final SentinelState BROKEN = new SentinelState("BROKEN", (byte)5);
   public static final SentinelState CANCELLED = new SentinelState("CANCELLED", (byte)5);
   public static final int SEGMENT_SIZE = ThingBuilder.systemProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 12);
}
