/*
 * Plain holder for two ByteStringUtils values and a start and end index.
 */
package unnamed;

public final class BufferPair extends ChartOptions {
    public int endIndex;
    public ByteStringUtils previous;
    public int startIndex;
    public ByteStringUtils current;
}
