/*
 * Continuation handler that walks a chain of child handles and tries to register a copy of itself
 * on each child's parent. Once no child takes one, it finalizes the owner's state with the stored
 * result and reports completion to the owner.
 */
package unnamed;

public final class CancellableResumeHandler extends AbstractContinuationHandler {
    public final ChildHandle owner;
    public final FinishingState waiter;
    public final ChildJobHandle node;
    public final Object result;

    public CancellableResumeHandler(ChildHandle owner, FinishingState waiter, ChildJobHandle node, Object result) {
        this.owner = owner;
        this.waiter = waiter;
        this.node = node;
        this.result = result;
    }

    @Override
    public final Object next(Object obj) {
        handle((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public final void handle(Throwable cause) {
        ChildJobHandle child = ChildHandle.nextChild(this.node);
        ChildHandle owner = this.owner;
        FinishingState state = this.waiter;
        Object result = this.result;
        if (child != null) {
            while (true) {
                // Getting NoOpHandle.INSTANCE back means nothing was attached for this child, so
                // the loop moves on; any other handle means the new handler now carries the walk
                // forward, and this call stops without completing the owner.
                if (ThingBuilder.attachHandler(child.parent, new CancellableResumeHandler(owner, state, child, result), 1) == NoOpHandle.INSTANCE) {
                    child = ChildHandle.nextChild(child);
                    if (child == null) {
                        break;
                    }
                } else {
                    return;
                }
            }
        }
        owner.onCompleted(owner.finalizeState(state, result));
    }
}
