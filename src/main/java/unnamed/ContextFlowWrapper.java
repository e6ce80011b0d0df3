/*
 * Collects the upstream flow through a ContextCollector built from this wrapper, a fresh j12 whose
 * l starts as em.b, and the downstream collector. Returns the suspension marker if the upstream
 * suspends, else qv2.a.
 */
package unnamed;

public final class ContextFlowWrapper implements vl0 {
    public final vl0 upstream;
    public final pq0 context;

    public ContextFlowWrapper(vl0 flow, pq0 context) {
        this.upstream = flow;
        this.context = context;
    }

    @Override
    public final Object f(xl0 collector, yz continuation) {
        j12 markerObject = new j12();
        markerObject.l = em.b;

        ContextCollector contextCollector = new ContextCollector(this, markerObject, collector);
        Object collectResult = this.upstream.f(contextCollector, continuation);
        if (collectResult == z00.COROUTINE_SUSPENDED) {
            return collectResult;
        }
        return qv2.a;
    }
}
