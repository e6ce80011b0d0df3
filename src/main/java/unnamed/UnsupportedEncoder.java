/*
 * Encoder whose encode always throws the exception StringHelper.exceptionFor builds for the value.
 */
package unnamed;

public final class UnsupportedEncoder implements Encoder {
    public static final UnsupportedEncoder INSTANCE = new UnsupportedEncoder();

    static {
        EncodedKey.of("clientMetrics");
    }

    @Override // unnamed.Encoder
    public final void encode(Object obj, Object obj2) {
        throw StringHelper.exceptionFor(obj);
    }
}
