/*
 * Turns requested time ranges into a live stream of the entries in each range. Ranges sent to
 * events are deduplicated and combined with the per-minute clock flow, so the same range is
 * queried again every minute. transformLatest cancels the running collectRangeEntries whenever a
 * new combination arrives. The result is exposed as LiveData for UI observers.
 */
package app.timegrid;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import app.data.query.ClockFlows;
import app.ui2.ActionSuspendLambda;
import app.calendar2.TimeRange;
import app.ui2.FlowQueryCoroutineKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class EventChannelHolder {
    /**
     * With rendezvous capacity, offer succeeds only while the flow's collector is suspended
     * waiting for a value; otherwise the offered range is dropped and offer returns false.
     */
    public final Channel events = ChannelKt.Channel(Channel.RENDEZVOUS, BufferOverflow.SUSPEND, null);
    public final LiveData scope;

    public EventChannelHolder() {
        // The channel is consumed as a flow, and a range equal to the previous one is dropped.
        Flow positive = FlowKt.distinctUntilChanged(FlowKt.consumeAsFlow(events));
        Flow flow = ClockFlows.minutesFlow;
        ActionSuspendLambda action = new ActionSuspendLambda(3, null);
        Flow combined = FlowKt.combine(positive, flow, action);
        // The combined value is cast to TimeRange, so the combine action must yield the range
        // itself.
        Function3<Object, Object, Object, Object> operation = (collector, range, continuation) ->
                FlowQueryCoroutineKt.collectRangeEntries((FlowCollector) collector, (TimeRange) range, (Continuation) continuation);
        scope = FlowLiveDataConversions.asLiveData(FlowKt.transformLatest(combined, operation));
    }
}
