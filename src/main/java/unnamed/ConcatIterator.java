/*
 * Joins two iterators into one that returns StringSegment objects. hasNext asks the first iterator
 * and consults the second only once the first is exhausted, and next follows the same order, so
 * elements are never interleaved; when both are exhausted, next calls Checks.failNoSuchElement.
 */
package unnamed;

import java.util.Iterator;

// Yields the first iterator's integers as strings, then the second iterator's strings
public final class ConcatIterator implements Iterator {
   public final Iterator first;
   public final Iterator second;

   public ConcatIterator(Iterator first, Iterator second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public final boolean hasNext() {
      boolean hasNext;
      if(!this.first.hasNext()) {
         Iterator rest = this.second;
         hasNext = rest.hasNext();
      } else {
         hasNext = true;
      }

      return hasNext;
   }

   @Override
   public final Object next() {
      Iterator iterator = this.first;
      Object element;
      Object result;
      if(iterator.hasNext()) {
         // Elements of the first iterator must be Integer and those of the second String; any
         // other type fails its cast with ClassCastException.
         Integer number = (Integer)iterator.next();
         StringSegment segment = new StringSegment(number.toString());
         result = segment;
      } else {
         iterator = this.second;
         if(iterator.hasNext()) {
            element = (String)iterator.next();
            StringSegment segment = new StringSegment((String)element);
            result = segment;
         } else {
            element = null;
            Checks.failNoSuchElement();
            result = element;
         }
      }

      return result;
   }
}
