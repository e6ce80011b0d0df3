package unnamed;

/**
 * The verifier of an enum field whose values the first commit does not name (SortOrderVerifier,
 * KindVerifier, FieldVerifiers, ProtoDefaults): every enum number, which is never negative, passes.
 */
public class NumberVerifier implements EnumVerifier {
    @Override
    public boolean isInRange(int number) {
        return number >= 0;
    }
}
