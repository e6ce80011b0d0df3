package unnamed;

/**
 * Whether the top of a calendar block lies above the visible area.
 */
public enum ClipState {
    Unknown,
    CLIPPED,
    NOT_CLIPPED
}
