/*
 * Supplier2 whose get returns the object fixed at construction, every time.
 */
package unnamed;

public final class ConstantSupplier implements Supplier2 {

    public final Object value;

    public ConstantSupplier(Object object) {
        this.value = object;
    }

    @Override
    public final Object get() {
        return this.value;
    }

}
