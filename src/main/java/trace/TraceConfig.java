/*
 * Each instance creates its own sampler value with arguments 6 and 0.
 */
package trace;

public final class TraceConfig {
    public final d.a_2 sampler = new d.a_2(6, 0);
}
