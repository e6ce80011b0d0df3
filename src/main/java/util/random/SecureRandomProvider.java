/*
 * Backs Kotlin's platform random with the calling thread's ThreadLocalRandom. It is fetched again
 * on each getImpl call, so every thread uses its own generator.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.random.AbstractPlatformRandom;

public final class SecureRandomProvider extends AbstractPlatformRandom {
  public SecureRandomProvider() {
  }

  @Override public final Random getImpl() {
    ThreadLocalRandom current = ThreadLocalRandom.current();
    return current;
  }
}
