/*
 * Each invoke call builds a new instance of the same variant, stores one argument in it and runs
 * invokeSuspend at once, so the result comes back without suspending. invokeSuspend rethrows if
 * the result it is given wraps a failure, and otherwise returns the stored argument cast to the
 * variant's type. Variants 0 and 1 return the RoomTimeEntry passed first, variant 2 the List
 * passed first, and any other variant the TimeRange passed first. The other arguments are read but
 * not kept, apart from the continuation, which seeds the new instance.
 */
package app.ui2;

import java.time.ZonedDateTime;
import java.util.List;

import app.calendar2.TimeRange;
import app.model3.RoomTimeEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ActionSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on each new instance just before invokeSuspend reads and casts it, so its
     * runtime type must match the variant.
     */
    public Object capturedValue;
    /**
     * Chooses both the argument layout invoke expects and the cast invokeSuspend applies: 0 and 1
     * for a RoomTimeEntry, 2 for a List, and anything else for a TimeRange.
     */
    public final int variant;

    public ActionSuspendLambda(int variant, Continuation continuation) {
        // Arity 3 matches the three arguments of Function3, and the given continuation becomes
        // this lambda's completion.
        super(3, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Unit is the starting result handed to invokeSuspend, which only checks it for failure
        // before returning the stored value.
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        switch (variant) {
            case 0:
                {
                    RoomTimeEntry entry = (RoomTimeEntry) first;
                    ZonedDateTime zonedDateTime = (ZonedDateTime) second;
                    Continuation continuation = (Continuation) third;
                    // The inner switch reads the same variant again, so in this case it always
                    // takes branch 0 and builds a variant-0 copy.
                    switch (variant) {
                        case 0:
                            ActionSuspendLambda actionSuspendLambda = new ActionSuspendLambda(0, continuation);
                            actionSuspendLambda.capturedValue = entry;
                            return actionSuspendLambda.invokeSuspend(unit);
                        default:
                            ActionSuspendLambda actionSuspendLambda2 = new ActionSuspendLambda(1, continuation);
                            actionSuspendLambda2.capturedValue = entry;
                            return actionSuspendLambda2.invokeSuspend(unit);
                    }
                }
            case 1:
                {
                    RoomTimeEntry entry = (RoomTimeEntry) first;
                    ZonedDateTime zonedDateTime = (ZonedDateTime) second;
                    Continuation continuation = (Continuation) third;
                    // Here the variant is 1, so the default branch runs and the copy is also
                    // variant 1.
                    switch (variant) {
                        case 0:
                            ActionSuspendLambda actionSuspendLambda3 = new ActionSuspendLambda(0, continuation);
                            actionSuspendLambda3.capturedValue = entry;
                            return actionSuspendLambda3.invokeSuspend(unit);
                        default:
                            ActionSuspendLambda actionSuspendLambda4 = new ActionSuspendLambda(1, continuation);
                            actionSuspendLambda4.capturedValue = entry;
                            return actionSuspendLambda4.invokeSuspend(unit);
                    }
                }
            case 2:
                {
                    // In variant 2 the list comes first and the entry second, and only the list is
                    // stored.
                    List list = (List) first;
                    RoomTimeEntry entry = (RoomTimeEntry) second;
                    Continuation continuation = (Continuation) third;
                    ActionSuspendLambda actionSuspendLambda5 = new ActionSuspendLambda(2, continuation);
                    actionSuspendLambda5.capturedValue = list;
                    return actionSuspendLambda5.invokeSuspend(unit);
                }
            default:
                {
                    // For any variant above 2 the arguments are read as a range and a moment, and
                    // only the range is stored.
                    TimeRange range = (TimeRange) first;
                    ZonedDateTime when = (ZonedDateTime) second;
                    Continuation continuation = (Continuation) third;
                    ActionSuspendLambda actionSuspendLambda6 = new ActionSuspendLambda(3, continuation);
                    actionSuspendLambda6.capturedValue = range;
                    return actionSuspendLambda6.invokeSuspend(unit);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0:
                // If the result wraps an exception it is rethrown here; invoke always passes Unit,
                // so the stored entry is returned.
                ResultKt.throwOnFailure(result);
                return (RoomTimeEntry) capturedValue;
            case 1:
                ResultKt.throwOnFailure(result);
                return (RoomTimeEntry) capturedValue;
            case 2:
                ResultKt.throwOnFailure(result);
                return (List) capturedValue;
            default:
                ResultKt.throwOnFailure(result);
                return (TimeRange) capturedValue;
        }
    }
}
