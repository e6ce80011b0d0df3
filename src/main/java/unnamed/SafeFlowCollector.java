/*
 * A fold step that checks each element of an emitting coroutine's context against the collector's
 * context held by owner. A non-job element adds one to the count when the collector holds that
 * same element, and otherwise yields Integer.MIN_VALUE. For the job key, it walks the chain of
 * parents from the emitting job and throws IllegalStateException unless it reaches the collector's
 * job.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class SafeFlowCollector extends Lambda implements BinaryOperator {

    public final FlowState owner;

    public SafeFlowCollector(FlowState collector) {
        super(2);
        this.owner = collector;
    }

    @Override
    public final Object countEmissions(Object factory, Object r) {
        int count = ((Number) factory).intValue();
        ContextElement element = (ContextElement) r;
        CoroutineKey key = element.getKey();
        ContextElement again = owner.collectContext.get(key);
        if (key != CoroutineKeys.job) {
            if (element != again) {
                return Integer.MIN_VALUE;
            }
            return count + 1;
        }
        ChildHandle owner3 = (ChildHandle) again;
        ChildHandle parent = (ChildHandle) element;
        // At a ChildJob, the walk reads the parent handle with a volatile read through Unsafe and
        // moves to that handle's parent. Any other job type stops the walk, so the check passes
        // only when that job is the collector's own.
        while (true) {
            if (parent == null) {
                parent = null;
                break;
            }
            if (parent == owner3) {
                break;
            }
            if (parent instanceof ChildJob) {
                ParentJob parentJob = (ParentJob) UnsafeAccess.unsafe.getObjectVolatile(parent, ChildHandle.parentHandleOffset);
                if (parentJob != null) {
                    parent = parentJob.getParent();
                } else {
                    parent = null;
                }
            } else {
                break;
            }
        }
        if (parent != owner3) {
            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + parent + ", expected child of " + owner3 + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
        }
        // When the collector has no job, the walk must end at null, and the job element is not
        // counted.
        if (owner3 == null) {
            return count;
        }
        return count + 1;
    }
}
