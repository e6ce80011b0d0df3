package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * A copy of kotlinx.coroutines' ResumeAwaitOnCompletion. Its base, the library's internal JobNode,
 * cannot be extended from Java (its Function1 bridge clashes), so the copy is a plain completion
 * handler and refuses to run.
 */
public final class ResumeHandler implements Function1 {

    public final Continuation continuation;

    public ResumeHandler(Continuation task) {
        this.continuation = task;
    }

    /**
     * Resumes the stored continuation with the job's final state, read from the job rather than
     * the argument. A failure state resumes as a failure; anything else is unboxed first.
     */
    /* @Override: JobNode.invoke(Throwable) */
    public final void handle(Throwable e) {
        // copies library internals (the job state that JobNode reads)
        throw new UnsupportedOperationException();
        /* Object result = this.getJob().getState();
        Continuation target = this.continuation;

        if (result instanceof FailureResult) {
            target.resumeWith(FailureCause.createFailure(((FailureResult) result).cause));
        } else {
            target.resumeWith(BundleUtils.unboxState(result));
        } */
    }

    /**
     * The argument must be a Throwable or null, or the cast throws.
     */
    @Override
    public final Object invoke(Object e) {
        this.handle((Throwable) e);
        return Unit.INSTANCE;
    }

}
