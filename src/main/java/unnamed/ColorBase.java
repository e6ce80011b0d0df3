/*
 * Abstract ColorUtils subclass that adds only a no-argument constructor.
 */
package unnamed;

public abstract class ColorBase extends ColorUtils {
    public ColorBase() {
        super();
    }
}
