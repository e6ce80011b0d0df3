/*
 * Holds a converter and a boxed scale, both null until assigned.
 */
package unnamed;

public final class Options
{
    public Bar converter;
    public Double scale;
}
