package unnamed;

/** Told once whether a library's initialisation succeeded (run by CallbackDispatcher). */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailure();
}
