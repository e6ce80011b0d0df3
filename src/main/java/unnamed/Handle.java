/*
 * Holds a single ActionDispatcher reference, fixed at construction.
 */
package unnamed;

public final class Handle {

    public final ActionDispatcher delegate;

    public Handle(ActionDispatcher delegate)
    {
        this.delegate = delegate;
    }
}
