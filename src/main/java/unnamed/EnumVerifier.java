package unnamed;

/** Tells whether a number read for an enum field of a protobuf-lite message names one of its values. */
public interface EnumVerifier {
    boolean isInRange(int number);
}
