package core.types;

import kotlin.jvm.functions.Function0;

/**
 * A value made by its initializer on first use, without a lock: for values read on one thread.
 */
public final class UnsafeLazy implements LazyValue {
    public Function0 initializer;
    public Object value = UninitializedValue.INSTANCE;

    @Override
    public Object getValue() {
        if (value == UninitializedValue.INSTANCE) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
