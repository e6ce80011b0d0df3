/*
 * Stores each written value in the sink's target under the Class given at construction, through
 * sink.target.put.
 */
package unnamed;

public final class ClassValueWriter extends DelayUtils {
    public final Class valueType;

    public ClassValueWriter(Class valueType) {
        super(0);
        this.valueType = valueType;
    }

    @Override
    public final void write(ValueSink sink, Object object) {
        Class class_ = this.valueType;
        sink.target.put(class_, object);
    }
}
