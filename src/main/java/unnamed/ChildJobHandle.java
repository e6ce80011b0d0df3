package unnamed;

public final class ChildJobHandle extends CancellingNode implements cs
{
    public final y21 parent;
    
    @Override
    public final void handle(final Throwable t) {
        this.parent.parentCancelled(super.getJob());
    }
    
    public ChildJobHandle(final y21 parent) {
        this.parent = parent;
    }
    
    @Override
    public final y21 getParent() {
        return super.getJob();
    }
    
    @Override
    public final boolean onChildCancelled(final Throwable t) {
        return super.getJob().childCancelled(t);
    }
    
    @Override
    public final Object invoke(final Object o) {
        this.handle((Throwable)o);
        return Unit.INSTANCE;
    }
}
