/*
 * Named setting whose active flag is kept as text.
 */
package app.model2;

final public class Surroundings extends BaseEntity {
   public String name;
   public String active;

   /**
    * True only for "true" in any case; null or any other text gives false.
    */
   public boolean isActive() {
      return Boolean.valueOf(active);
   }
}
