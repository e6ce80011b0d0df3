/*
 * Abstract base combining ViewModelListener and BindingListener, with no behavior of its own.
 */
package app.ui2;

import binding.BindingListener;
import viewmodel.ViewModelListener;

public abstract class AbstractSubscriber implements ViewModelListener, BindingListener {
    public AbstractSubscriber() {
    }
}
