/*
 * Singleton unit value whose string form is "kotlin.Unit", returned where no real result exists.
 */
package unnamed;

public final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   @Override
   public final String toString() {
      return "kotlin.Unit";
   }
}
