package unnamed;

/**
 * Common supertype of the codecs.
 */
public interface Codec {
}
