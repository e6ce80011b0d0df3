package unnamed;

/**
 * Delivers one notification of a CallbackRegistry to one of its callbacks.
 */
public abstract class CallbackNotifier {
    public abstract void notifyCallback(Object callback, CallbackSender sender, int arg);
}
