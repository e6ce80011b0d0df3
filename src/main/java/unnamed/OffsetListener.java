package unnamed;

/** Told of an offset change of a Target. */
public interface OffsetListener {
    void onEvent(Target eventSource, int event);
}
