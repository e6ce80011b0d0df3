/*
 * Empty abstract subclass of CheckUtil, adding no members of its own.
 */
package unnamed;

public abstract class CursorHelperBase extends CheckUtil {
}
