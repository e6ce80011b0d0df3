package unnamed;

public final class DelegatingWrapper implements bs2
{
    public final DelegateTarget wrapped;
    
    public DelegatingWrapper(final DelegateTarget wrapped) {
        this.wrapped = wrapped;
    }
}
