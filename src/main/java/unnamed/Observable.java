/*
 * Registers and unregisters ItemEventHandler callbacks for property changes.
 */
package unnamed;

public interface Observable {
    void addOnPropertyChangedCallback(ItemEventHandler param);
    void removeOnPropertyChangedCallback(ItemEventHandler param);
}
