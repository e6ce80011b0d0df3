/*
 * Abstract base combining ViewModelSource and BindingListener, with no behavior of its own.
 */
package app.ui2;

import binding.BindingListener;
import viewmodel.ViewModelSource;

public abstract class AbstractDataSource implements ViewModelSource, BindingListener {
    public AbstractDataSource() {
    }
}
