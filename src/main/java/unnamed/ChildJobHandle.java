/*
 * Cancellation node tying the job from its base class to a JobSupport kept as parent. invoke casts
 * its argument to Throwable and has parent.parentCancelled receive that job, while
 * onChildCancelled and getParent both go to the base-class job.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.JobSupport;

public final class ChildJobHandle extends CancellingNode implements cs
{
    public final JobSupport parent;
    
    @Override
    public final void handle(final Throwable t) {
        this.parent.parentCancelled(super.getJob());
    }
    
    public ChildJobHandle(final JobSupport parent) {
        this.parent = parent;
    }
    
    @Override
    public final JobSupport getParent() {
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
