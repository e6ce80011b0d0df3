package unnamed;

/**
 * Told when a piece of work starts and when it ends; AbstractListener answers both with nothing.
 */
public interface SimpleListener {
    void onStart();

    void onEnd();
}
