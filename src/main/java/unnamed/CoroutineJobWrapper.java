/*
 * Coroutine job that sends, polls, offers and receives through the ChannelCore it was built with,
 * and ties that channel's life to the job's. Cancellation closes the channel with the cause, and
 * normal completion hands the channel to DatabaseUtil.release. A cancel request through g first
 * checks the job's state, then goes through cancelInternal, which closes the channel before
 * cancelling the coroutine itself.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.JobCancellationException;

// Coroutine that forwards its channel operations to the wrapped channel.
public final class CoroutineJobWrapper extends JobBase implements cr, ElementMarker {
    public final ChannelCore channel;

    public CoroutineJobWrapper(Context2 context, ChannelCore channel) {
        super(context, true);
        this.channel = channel;
    }

    @Override
    public final Object a(Continuation2 continuation, Object obj) {
        return this.channel.send(continuation, obj);
    }

    @Override
    public final void onCancelled(Throwable cause, boolean handled) {
        // The cause goes to the parent context's exception handling only when closing the channel
        // returns false and no handler has taken the cause, so the failure is still reported.
        if (!this.channel.close(cause, false) && !handled) {
            ParcelWriter.handleException(this.parentContext, cause);
        }
    }

    @Override
    public final Object c() {
        return this.channel.poll();
    }

    @Override
    public final void onCompleted(Object obj) {
        UnitValue unit = (UnitValue) obj;
        DatabaseUtil.release(this.channel);
    }

    @Override
    public final Object f(Object obj) {
        return this.channel.offer(obj);
    }

    @Override
    public final void g(CancellationException cancellationException) {
        Object state = getState();
        boolean failed = state instanceof FailureResult;
        // A job that has already failed, or is already cancelling, returns here, so a repeated
        // cancel builds no second exception and skips cancelInternal.
        if (failed || ((state instanceof PendingState) && ((PendingState) state).isCancelling())) return;
        if (cancellationException == null) {
            // A null argument is replaced by a JobCancellationException built from the job's own
            // message, with this job as its source.
            cancellationException = new JobCancellationException(cancellationMessage(), null, this);
        }
        cancelInternal(cancellationException);
    }

    @Override
    public final Object h(mu continuation) {
        return ChannelCore.receive(this.channel, continuation);
    }

    @Override
    public final rm iterator() {
        return new rm(this.channel);
    }

    @Override
    public final void cancelInternal(CancellationException cancellationException) {
        // The channel is closed with the cause, passing true, before the coroutine is cancelled;
        // onCancelled later calls close again, passing false.
        this.channel.close(cancellationException, true);
        cancelCoroutine(cancellationException);
    }
}
