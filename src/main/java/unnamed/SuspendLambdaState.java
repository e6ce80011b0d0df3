/*
 * Records each resumed result, sets label's sign bit while keeping its other bits, and re-enters
 * TextFormat.runSuspending with itself.
 */
package unnamed;

public final class SuspendLambdaState extends AbstractSuspendState {

    public Object result;
    public int label;

    public SuspendLambdaState(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return TextFormat.runSuspending(null, this);
    }

}
