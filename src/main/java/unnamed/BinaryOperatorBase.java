package unnamed;

import kotlin.jvm.internal.Lambda;

/**
 * Base of the function objects that the Kotlin runtime handles as lambdas of a given arity.
 */
public abstract class BinaryOperatorBase extends Lambda {
    public BinaryOperatorBase(int arity) {
        super(arity);
    }
}
