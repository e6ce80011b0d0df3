package unnamed;

/**
 * The delegate is fixed at construction and is never null-checked here.
 */
public final class DelegateHolder {
    public final DelegateTarget delegate;

    public DelegateHolder(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
