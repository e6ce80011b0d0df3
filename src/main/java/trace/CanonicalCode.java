package trace;

/**
 * The canonical status codes, each with its fixed numeric value.
 */
public enum CanonicalCode {
    OK(0),
    CANCELLED(1),
    UNKNOWN(2),
    INVALID_ARGUMENT(3),
    DEADLINE_EXCEEDED(4),
    NOT_FOUND(5),
    ALREADY_EXISTS(6),
    PERMISSION_DENIED(7),
    RESOURCE_EXHAUSTED(8),
    FAILED_PRECONDITION(9),
    ABORTED(10),
    OUT_OF_RANGE(11),
    UNIMPLEMENTED(12),
    INTERNAL(13),
    UNAVAILABLE(14),
    DATA_LOSS(15),
    UNAUTHENTICATED(16);

    public final int value;

    CanonicalCode(int value) {
        this.value = value;
    }

    /**
     * The shared status of this code, looked up by its value.
     */
    public Status2 toStatus() {
        return (Status2) Status2.CANONICAL_CODES.get(this.value);
    }
}
