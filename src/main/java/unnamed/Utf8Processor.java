package unnamed;

/**
 * The UTF-8 processor that Utf8 and Utf8Decoder hold: the one that works on arrays and buffers
 * through their public API, which every platform has.
 */
public final class Utf8Processor {
}
