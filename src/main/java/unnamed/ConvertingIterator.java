/*
 * Walks a MappedCollection's values and hands out each one passed through that collection's
 * converter, converting lazily at each next call and refusing removal so the iteration stays
 * read-only.
 */
package unnamed;

import java.util.Iterator;

public final class ConvertingIterator implements Iterator, Countable {
   public final MappedCollection source;
   public final Iterator iterator;

   @Override
   public final boolean hasNext() {
      return this.iterator.hasNext();
   }

   @Override
   public final Object next() {
      return this.source.converter.convert(this.iterator.next());
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public ConvertingIterator(MappedCollection source) {
      this.source = source;
      this.iterator = source.values.iterator();
   }
}
