package unnamed;

/** The verifiers of ProtoOptionsMessage's two enum fields (see NumberVerifier). */
public final class FieldVerifiers {
    public static final EnumVerifier PRIMARY = new NumberVerifier();
    public static final EnumVerifier SECONDARY = new NumberVerifier();

    private FieldVerifiers() {
    }
}
