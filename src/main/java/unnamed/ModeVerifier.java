package unnamed;

/** ConfigMessage's mode numbers: 0 to 6 (getMode names them 1 to 7). */
public final class ModeVerifier implements EnumVerifier {
    public static final ModeVerifier INSTANCE = new ModeVerifier();

    @Override
    public boolean isInRange(int number) {
        return number >= 0 && number <= 6;
    }
}
