package unnamed;

/**
 * Holds the latest value it was given; any thread may set or read it.
 */
public final class ObservableValue {
    public volatile Object value;

    public final void setValue(Object value) {
        this.value = value;
    }
}
