/*
 * Concrete LinkedElement with no members of its own; both constructors defer to the superclass.
 */
package unnamed;

public final class ChildLinkedElement extends LinkedElement {
   public ChildLinkedElement() {
   }

   public ChildLinkedElement(LinkedElement parent) {
      super(parent);
   }
}
