package unnamed;

/** A high surrogate without its low one (or a lone low one) in text to be encoded as UTF-8. */
public final class InvalidSurrogateException extends IllegalArgumentException {
    public InvalidSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
