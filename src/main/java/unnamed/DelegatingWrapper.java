/*
 * Action subclass whose only state is the final wrapped Action set by its constructor.
 */
package unnamed;

import app.event.Action;

public final class DelegatingWrapper extends Action
{
    public final Action wrapped;
    
    public DelegatingWrapper(final Action wrapped) {
        this.wrapped = wrapped;
    }
}
