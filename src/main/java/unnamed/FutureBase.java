package unnamed;

/**
 * Settings shared by the app's future classes (ManualFuture, CancelState). When useCauses is set,
 * each cancellation builds its own CancelState carrying a CancellationException as its cause.
 */
public final class FutureBase {
    public static final boolean useCauses =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    private FutureBase() {
    }
}
