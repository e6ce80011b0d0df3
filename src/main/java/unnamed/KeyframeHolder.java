package unnamed;

/**
 * Declares a final HolderBase subtype that adds no members.
 */
public final class KeyframeHolder extends HolderBase {
}
