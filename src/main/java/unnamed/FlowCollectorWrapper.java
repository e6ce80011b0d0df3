/*
 * Adapts a ValueFlowSource into a flow. emit passes each collector and continuation straight to
 * the source, and create builds a buffered flow over this wrapper through ColorUtils.bufferFlow
 * with the given capacity and overflow mode.
 */
package unnamed;

public final class FlowCollectorWrapper implements SharedValueFlow, ValueFlow, TimeGroupFactory {
    public final ValueFlowSource source;

    public FlowCollectorWrapper(ValueFlowSource source) {
        this.source = source;
    }

    @Override
    public final ValueFlow create(int capacity, int overflow) {
        return ColorUtils.bufferFlow(this, capacity, overflow);
    }

    @Override
    public final Object emit(ValueCollector collector, Continuation2 continuation) {
        return this.source.emit(collector, continuation);
    }
}
