package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

  public final Object state;
  public final byte kind;

  /**
   * kind 1 numbers threads from 1 and kind 0 from 0. kind 2 wraps the platform default factory.
   * Any other value is handled as kind 0.
   */
  public NamedThreadFactory(byte kind) {
    this.kind = kind;
    switch (kind) {
    case 1:
      state = new AtomicInteger(1);
      return;
    case 2:
      state = Executors.defaultThreadFactory();
      return;
    default:
      state = new AtomicInteger(0);
      return;
    }
  }

  @Override
  public Thread newThread(Runnable r) {
    switch (kind) {
    case 0:
      Thread thread = new Thread(r);
      // getAndIncrement is atomic, so threads created at the same time still get distinct numbers.
      thread.setName("arch_disk_io_"
          + ((AtomicInteger)state).getAndIncrement());
      return thread;
    case 1:
      return new Thread(
          r,
          "ModernAsyncTask #"
              + ((AtomicInteger)state).getAndIncrement());
    default:
      Thread res = ((ThreadFactory)state).newThread(r);
      // Every thread from this factory gets the same name.
      res.setName("ScionFrontendApi");
      return res;
    }
  }
}
