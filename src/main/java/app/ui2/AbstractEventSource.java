/*
 * Abstract base combining EventSource and BindingListener, with no behavior of its own.
 */
package app.ui2;

import binding.BindingListener;
import unnamed.EventSource;

public abstract class AbstractEventSource implements EventSource, BindingListener {
    public AbstractEventSource() {
    }
}
