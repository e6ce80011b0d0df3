package unnamed;

public final class ResumeHandler extends AbstractContinuationHandler {

    public final Continuation continuation;

    public ResumeHandler(Continuation task) {
        this.continuation = task;
    }

    /**
     * Resumes the stored continuation with the job's final state, read from the job rather than
     * the argument. A failure state resumes as a failure; anything else is unboxed first.
     */
    @Override
    public final void handle(Throwable e) {
        Object result = this.getJob().getState();
        Continuation target = this.continuation;

        if (result instanceof FailureResult) {
            target.resumeWith(FailureCause.createFailure(((FailureResult) result).cause));
        } else {
            target.resumeWith(BundleUtils.unboxState(result));
        }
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
