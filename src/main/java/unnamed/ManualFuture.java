/*
 * Completes a ListenableFuture from outside with a value, a failure or another future's result.
 * Each setter tries one compare-and-set of the value from null, so only the first completion
 * succeeds and later calls return false.
 */
package unnamed;

public final class ManualFuture extends ListenableFuture {

    public final boolean setValue(Object value) {
        Object val = value;
        // A null result is stored as NULL_VALUE because a null value field marks the future as
        // still pending.
        if (value == null) {
            val = ListenableFuture.NULL_VALUE;
        }

        if (!ListenableFuture.helper.compareAndSet(this, null, val)) {
            return false;

        } else {
            ListenableFuture.complete(this);
            return true;
        }
    }

    public final boolean setException(Throwable ex) {
        Failure failure = new Failure(ex);
        if (!ListenableFuture.helper.compareAndSet(this, (Object)null, failure)) {
            return false;

        } else {
            ListenableFuture.complete(this);
            return true;
        }
    }

    public final boolean setFuture(ExecutingFuture future) {
        Failure failure;
        future.getClass();
        Object curVal = this.value;
        if (curVal == null) {

            // An already finished future's value is copied at once. Otherwise a FutureSetter is
            // stored as a placeholder and handed to future.execute with DirectExecutor.INSTANCE.
            if (future.isDone()) {
                Object futureValue = ListenableFuture.getFutureValue(future);
                if (ListenableFuture.helper.compareAndSet(this, null, futureValue)) {
                    ListenableFuture.complete(this);
                    return true;
                }

            } else {
                FutureSetter setter = new FutureSetter(this, future);
                if (!ListenableFuture.helper.compareAndSet(this, (Object)null, setter)) {

                    curVal = this.value;

                } else {

                    try {
                        future.execute(setter, DirectExecutor.INSTANCE);
                        return true;

                    } catch (Throwable e) {
                        // If execute throws, the placeholder is replaced by a Failure, or by
                        // Failure.FALLBACK when building the Failure also throws. The call still
                        // returns true.
                        try {
                            failure = new Failure(e);

                        } catch (Throwable e2) {
                            failure = Failure.FALLBACK;
                        }

                        ListenableFuture.helper.compareAndSet(this, setter, failure);
                        return true;
                    }
                }
            }
        }

        // A CancelState found here passes its cancellation, with its active flag, on to the given
        // future.
        if (curVal instanceof CancelState) {
            future.cancel(((CancelState)curVal).active);
        }
        return false;
    }
}
