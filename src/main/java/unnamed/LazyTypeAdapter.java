/*
 * Reads and writes values through a delegate adapter that the factory builds on first use and that
 * is then cached and reused. Either flag turns its direction into a no-op: the read skips the
 * value and returns null, and the write emits null.
 */
package unnamed;

public final class LazyTypeAdapter extends BaseTypeAdapter {
    /**
     * This is null until the first read or write. It is filled without locking, so concurrent
     * first calls may each build one.
     */
    public BaseTypeAdapter delegate;
    public final JsonAnnotation annotation;
    public final boolean nullSafeRead;
    public final boolean nullSafeWrite;
    public final AdapterFactory factory;
    public final TypeDescriptor typeToken;

    public LazyTypeAdapter(JsonAnnotation jsonAnnotation, boolean nullSafeRead, boolean nullSafeWrite, AdapterFactory adapterFactory, TypeDescriptor typeToken) {
        this.annotation = jsonAnnotation;
        this.nullSafeRead = nullSafeRead;
        this.nullSafeWrite = nullSafeWrite;
        this.factory = adapterFactory;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(JsonInput reader) {
        // With this flag set, the read path never asks the factory for a delegate.
        if (this.nullSafeRead) {
            reader.skipValue();
            return null;
        }
        BaseTypeAdapter baseTypeAdapter = this.delegate;
        if (baseTypeAdapter == null) {
            baseTypeAdapter = this.factory.delegateAdapter(this.annotation, this.typeToken);
            this.delegate = baseTypeAdapter;
        }
        return baseTypeAdapter.read(reader);
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        if (this.nullSafeWrite) {
            writer.nullValue();
            return;
        }
        BaseTypeAdapter baseTypeAdapter = this.delegate;
        if (baseTypeAdapter == null) {
            baseTypeAdapter = this.factory.delegateAdapter(this.annotation, this.typeToken);
            this.delegate = baseTypeAdapter;
        }
        baseTypeAdapter.write(writer, obj);
    }

}
