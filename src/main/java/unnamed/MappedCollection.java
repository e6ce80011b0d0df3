package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * A read-only view of a collection whose elements are handed out through a converter.
 */
public final class MappedCollection extends AbstractCollection {
    /** Turns each backing element into the element the view shows. */
    public interface Converter {
        Object convert(Object value);
    }

    public final Collection values;
    public final Converter converter;

    public MappedCollection(Collection values, Converter converter) {
        this.values = values;
        this.converter = converter;
    }

    @Override
    public final Iterator iterator() {
        return new ConvertingIterator(this);
    }

    @Override
    public final int size() {
        return this.values.size();
    }
}
