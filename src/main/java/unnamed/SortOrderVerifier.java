package unnamed;

/** An enum field's verifier (see NumberVerifier). */
public final class SortOrderVerifier extends NumberVerifier {
    public static final SortOrderVerifier INSTANCE = new SortOrderVerifier();
}
