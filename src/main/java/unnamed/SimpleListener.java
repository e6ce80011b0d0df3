package unnamed;

/**
 * Told when a piece of work starts, ends or is cancelled; AbstractListener answers each with nothing.
 */
public interface SimpleListener {
    void onStart();

    void onEnd();

    void onCancel();
}
