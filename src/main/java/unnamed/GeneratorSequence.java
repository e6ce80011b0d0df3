package unnamed;

/**
 * A sequence whose first value comes from initialSupplier and each next value from nextFunction
 * applied to the one before; it ends at the first null. SequenceIterator walks it.
 */
public final class GeneratorSequence {
    public final Object initialSupplier;
    public final Object nextFunction;

    public GeneratorSequence(ValueSupplier initialSupplier, NextValueFunction nextFunction) {
        this.initialSupplier = initialSupplier;
        this.nextFunction = nextFunction;
    }
}
