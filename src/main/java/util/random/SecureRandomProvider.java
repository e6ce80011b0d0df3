package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import random.RandomBase;

public final class SecureRandomProvider extends RandomBase {
  public SecureRandomProvider() {
  }

  /**
   * Returns the calling thread's own generator, which should not be handed to other threads.
   */
  @Override public final Random getRandom() {
    ThreadLocalRandom current = ThreadLocalRandom.current();
    return current;
  }
}
