package unnamed;

/** An object whose observer methods ObserverRegistry calls. */
public interface EventTarget {
}
