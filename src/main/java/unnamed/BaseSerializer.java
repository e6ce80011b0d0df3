/*
 * Abstract CheckUtil subclass that adds only a no-argument constructor.
 */
package unnamed;

public abstract class BaseSerializer extends CheckUtil {
    public BaseSerializer() {
        super();
    }
}
