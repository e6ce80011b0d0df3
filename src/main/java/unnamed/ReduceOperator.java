package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Fold steps over context entries, picked by kind. Every shared instance has arity 2.
 */
public final class ReduceOperator extends Lambda implements Function2 {

    public static final ReduceOperator INVOKE_ELEMENT = new ReduceOperator(2, (byte) 0);
    public static final ReduceOperator BOOLEAN_PASS = new ReduceOperator(2, (byte) 1);
    public static final ReduceOperator EQUALS = new ReduceOperator(2, (byte) 2);
    public static final ReduceOperator INCREMENT = new ReduceOperator(2, (byte) 3);
    public static final ReduceOperator SELECT_ELEMENT = new ReduceOperator(2, (byte) 4);
    public static final ReduceOperator UPDATE_STATE = new ReduceOperator(2, (byte) 5);
    public static final ReduceOperator SAVE_THREAD = new ReduceOperator(2, (byte) 6);
    public final byte kind;

    public ReduceOperator(int arity, byte kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int incrementedValue;
        Object condition = null;
        switch (this.kind) {
            case 0:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
            case 1:
                Boolean leftBoolean = (Boolean) obj;
                leftBoolean.booleanValue();
                CoroutineContext.Element rightBoolean = (CoroutineContext.Element) obj2;
                // The accumulator passes through unchanged; the entry is only cast.
                return leftBoolean;
            case 2:
                return Intrinsics.areEqual(obj, obj2);
            case 3:
                incrementedValue = ((Number) obj).intValue();
                CoroutineContext.Element partition = (CoroutineContext.Element) obj2;
                // Counts entries: each step adds 1 whatever the entry is.
                return incrementedValue + 1;
            case 4:
                CoroutineContext.Element increment = (CoroutineContext.Element) obj2;
                // A non-Integer accumulator counts as 1. At 0 the entry itself is returned instead
                // of a count. Non-thread-local entries leave the accumulator as it is.
                if (increment instanceof ThreadContextElement) {
                    Integer selectedValue = obj instanceof Integer ? (Integer) obj : null;
                    if (selectedValue == null) {
                        incrementedValue = 1;
                    } else {
                        incrementedValue = selectedValue.intValue();
                    }
                    return incrementedValue == 0 ? increment : Integer.valueOf(incrementedValue + 1);
                }
                return obj;
            case 5:
                ThreadContextElement first = (ThreadContextElement) obj;
                CoroutineContext.Element classType = (CoroutineContext.Element) obj2;
                // The first thread-local entry found is kept, and later ones never replace it.
                if (first != null) {
                    condition = first;
                } else if (classType instanceof ThreadContextElement) {
                    condition = (ThreadContextElement) classType;
                }
                return condition;
            case 6:
                // The runtime's thread-state buffer and thread-local element keep these fields private.
                throw new UnsupportedOperationException("coroutine thread-context internals are not served");
                /*
                ThreadStateBuffer copy = (ThreadStateBuffer) obj;
                CoroutineContext.Element outerClass = (CoroutineContext.Element) obj2;
                if (outerClass instanceof ThreadContextElement) {
                    ThreadContextElement copy2 = (ThreadContextElement) outerClass;
                    CoroutineContext parentClass = copy.context;
                    ThreadLocal imported = copy2.threadLocal;
                    // The old value is saved at the same index as its entry, so the two arrays
                    // stay paired for restoring. Each entry uses one slot, so the arrays must hold
                    // every thread-local entry or this throws ArrayIndexOutOfBoundsException.
                    Object previousValue = imported.get();
                    imported.set(copy2.value);
                    int b = copy.index;
                    copy.values[b] = previousValue;
                    ThreadContextElement[] next = copy.elements;
                    copy.index = b + 1;
                    next[b] = copy2;
                }
                return copy;
                */
            default:
                return ((CoroutineContext) obj).plus((CoroutineContext.Element) obj2);
        }
    }
}
