package unnamed;

/**
 * The object on whose behalf a CallbackRegistry notifies its callbacks.
 */
public interface CallbackSender {
}
