package unnamed;

/** An enum field's verifier (see NumberVerifier). */
public final class KindVerifier extends NumberVerifier {
    public static final KindVerifier INSTANCE = new KindVerifier();
}
