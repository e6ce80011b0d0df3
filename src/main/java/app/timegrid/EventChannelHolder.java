package app.timegrid;

import kotlinx.coroutines.flow.s0_2;
import kotlinx.coroutines.flow.u0_2;

import app.async.AsyncRunner;
import app.channel.ValueChannel;
import app.data.query.ClockFlows;
import app.internal.Preconditions;
import app.maps.MapSupport;
import app.ui2.ActionSuspendLambda;
import app.ui2.FlowQueryCoroutine;

/**
 * Owns the channel of requested ranges and the LiveData built by combining it with
 * ClockFlows.minutesFlow.
 */
public final class EventChannelHolder {
    public final ValueChannel events = Preconditions.createChannel(0, null, 7);
    public final androidx.lifecycle.k_2 scope;

    public EventChannelHolder() {
        kotlinx.coroutines.flow.f_2 positive = new kotlinx.coroutines.flow.b_2(events, true);
        // Unless positive is already an s0_2, it is wrapped in e_2. Wrapping is skipped when it is
        // already an e_2 whose r and s match.
        if (!(positive instanceof s0_2)) {
            kotlinx.coroutines.flow.i_2 overflowStrategy = kotlinx.coroutines.flow.i_2.r;
            kotlinx.coroutines.flow.j_2 direction = kotlinx.coroutines.flow.j_2.r;
            if (!(positive instanceof kotlinx.coroutines.flow.e_2)
                    || ((kotlinx.coroutines.flow.e_2) positive).r != direction
                    || ((kotlinx.coroutines.flow.e_2) positive).s != overflowStrategy) {
                positive = new kotlinx.coroutines.flow.e_2(positive, overflowStrategy);
            }
        }
        u0_2 flow = ClockFlows.minutesFlow;
        ActionSuspendLambda action = new ActionSuspendLambda(3, null);
        kotlinx.coroutines.flow.y_2 combined = new kotlinx.coroutines.flow.y_2(positive, flow, action);
        FlowQueryCoroutine operation = new FlowQueryCoroutine(4, null);
        // WeekView attaches flowObserver to this scope in setDay and detaches it in cleanup.
        scope = MapSupport.asLiveData(AsyncRunner.transform(combined, operation));
    }
}
