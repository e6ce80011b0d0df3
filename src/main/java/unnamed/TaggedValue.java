/*
 * Pairs an int tag with a value in two final fields.
 */
package unnamed;

public final class TaggedValue {
   public final Object value;
   public final int tag;

   public TaggedValue(int tag, Object t) {
      this.value = t;
      this.tag = tag;
   }
}
