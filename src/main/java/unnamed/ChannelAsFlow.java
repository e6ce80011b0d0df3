/*
 * Adapts a SourceChannel into a flow built on ChannelFlow. When capacity is -3, the value the
 * two-argument constructor passes, collect and produceImpl use the channel itself; any other
 * capacity defers to ChannelFlow. If consume is true, the consumed field, flipped atomically
 * through consumedUpdater, lets only the first of the direct collect path and produceImpl on an
 * instance proceed. The instances made by c and dropChannelOperators start with that flag at 0.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ChannelAsFlow extends ChannelFlow
{
    /**
     * Field updater over consumed; getAndSet(this, 1) returns the old value, so exactly one caller
     * per instance sees 0, even when collections run at the same time.
     */
    public static final AtomicIntegerFieldUpdater consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ChannelAsFlow.class, "consumed");
    private volatile int consumed;
    public final SourceChannel channel;
    public final boolean consume;
    
    @Override
    public final Object collect(final FlowCollector flowCollector, final Continuation2 continuation2) {
        final int capacity = super.capacity;
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Direct path: the channel goes to mz1.emitAll with the consume flag. A
        // COROUTINE_SUSPENDED result is passed back unchanged so the caller suspends; any other
        // result means collection finished, and Unit is returned.
        if (capacity == -3) {
            if (this.consume && ChannelAsFlow.consumedUpdater.getAndSet(this, 1) != 0) {
                CrashlyticsComponent.throwIllegalState("ReceiveChannel.consumeAsFlow can be collected just once");
                return null;
            }
            final Object result = mz1.emitAll(flowCollector, this.channel, this.consume, continuation2);
            if (result == coroutine_SUSPENDED) {
                return result;
            }
        }
        else {
            final Object result2 = super.collect(flowCollector, continuation2);
            if (result2 == coroutine_SUSPENDED) {
                return result2;
            }
        }
        return Unit.INSTANCE;
    }
    
    @Override
    public final ChannelFlow c(final Context2 context2, final int n, final int n2) {
        return new ChannelAsFlow(this.channel, this.consume, context2, n, n2);
    }
    
    @Override
    public final Flow dropChannelOperators() {
        return new ChannelAsFlow(this.channel, this.consume);
    }
    
    @Override
    public final ReceiveChannel produceImpl(final CoroutineScope coroutineScope) {
        if (this.consume && ChannelAsFlow.consumedUpdater.getAndSet(this, 1) != 0) {
            CrashlyticsComponent.throwIllegalState("ReceiveChannel.consumeAsFlow can be collected just once");
            return null;
        }
        // With capacity -3 the channel itself is returned as the produced channel; other settings
        // let ChannelFlow produce one.
        if (super.capacity == -3) {
            return this.channel;
        }
        return super.produceImpl(coroutineScope);
    }
    
    public ChannelAsFlow(final SourceChannel channel, final boolean consume, final Context2 context2, final int n, final int n2) {
        super(context2, n, n2);
        this.channel = channel;
        this.consume = consume;
        this.consumed = 0;
    }
    
    public ChannelAsFlow(SourceChannel ch, final boolean b) {
        this(ch, b, EmptyContext.INSTANCE, -3, 1);
    }
    
    @Override
    public final String additionalToStringProps() {
        return "channel=" + this.channel;
    }
    
    @Override
    public final Object collectTo(final CoroutineJobWrapper coroutineJobWrapper, final SuspendTaskWorker suspendTaskWorker) {
        final Object result = mz1.emitAll(new SendingCollector(coroutineJobWrapper), this.channel, this.consume, suspendTaskWorker);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
