/*
 * An IllegalArgumentException whose message, built by StringUtils.formatRange, reports an unpaired
 * surrogate's index and size.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int size) {
        super(StringUtils.formatRange(index, size, "Unpaired surrogate at index ", ""));
    }
}
