/*
 * An empty abstract class whose only content is its CheckUtil superclass.
 */
package unnamed;

public abstract class BaseTimeEntryDao extends CheckUtil {
}
