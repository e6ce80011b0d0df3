/*
 * Builds three static LiveData values once, when the class is first loaded. Each is made from a
 * data flow, the per-second clock flow and a suspend block, and converted with
 * MapSupport.asLiveData. uiState uses the repository's entries flow. syncState and settingsState
 * use flows derived from the local-date flow by queries 0 and 1, paired with queries 3 and 2
 * respectively.
 */
package app.ui2;

import app.async.AsyncRunner;
import app.data.query.ClockFlows;
import app.di.AppContainer;
import app.flow.DataFlow;
import app.maps.MapSupport;

public abstract class FlowHolder {
    public static final androidx.lifecycle.k_2 uiState;
    public static final androidx.lifecycle.k_2 syncState;
    public static final androidx.lifecycle.k_2 settingsState;

    static {
        // Runs in the static initializer, so the container, repository and clock flows must be
        // ready on first access to any of these fields; an exception here leaves the class
        // unusable for the rest of the process.
        AppContainer container = AppContainer.INSTANCE;
        app.data.query.TimeEntryRepository repository = AppContainer.getTimeEntryRepo();
        kotlinx.coroutines.flow.u0_2 secondsFlow = ClockFlows.secondsFlow;
        ActionSuspendLambda project = new ActionSuspendLambda(0, null);
        uiState = MapSupport.asLiveData(new kotlinx.coroutines.flow.y_2(repository.entriesFlow, secondsFlow, project));
        kotlinx.coroutines.flow.u0_2 dateFlow = ClockFlows.localDateFlow;
        DataFlow flowA = AsyncRunner.transform(dateFlow, new FlowQueryCoroutine(0, null));
        FlowQueryCoroutine countQuery = new FlowQueryCoroutine(3, null);
        syncState = MapSupport.asLiveData(new kotlinx.coroutines.flow.y_2(flowA, secondsFlow, countQuery));

        DataFlow flowB = AsyncRunner.transform(dateFlow, new FlowQueryCoroutine(1, null));
        FlowQueryCoroutine historyQuery = new FlowQueryCoroutine(2, null);
        settingsState = MapSupport.asLiveData(new kotlinx.coroutines.flow.y_2(flowB, secondsFlow, historyQuery));
    }
}
