package unnamed;

/** Told of an event of a Target, with its value. */
public interface ViewListener2 {
    void onEvent(Target eventSource, int event);
}
