package unnamed;

/**
 * A text value; ArrayIndexIterator walks its characters or their indices, each as a StringValue.
 */
public final class StringValue {
    public final String value;

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
