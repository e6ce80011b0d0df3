package unnamed;

/**
 * A task run once by whoever holds it.
 */
public abstract class Task2 implements Runnable {
}
