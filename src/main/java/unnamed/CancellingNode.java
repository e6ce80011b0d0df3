package unnamed;

import kotlinx.coroutines.JobSupport;

/** A completion handler attached to a job; dispose detaches it from that job. */
public abstract class CancellingNode extends CompletionHandlerNode {
    public JobSupport job;

    public final JobSupport getJob() {
        return job;
    }

    public void dispose() {
        job = null;
    }
}
