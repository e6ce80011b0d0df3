package unnamed;

/** The verifier of ProtoRecord2's kind field (see NumberVerifier). */
public final class ProtoDefaults {
    public static final EnumVerifier enumVerifier = new NumberVerifier();

    private ProtoDefaults() {
    }
}
