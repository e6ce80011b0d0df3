/*
 * Stored location point with coordinates and accuracy; its identity is locationUuid rather than
 * the BaseEntity fields.
 */
package app.model2;

import java.util.Objects;
import java.util.UUID;

final public class GeoPoint extends BaseEntity {

   public UUID locationUuid;
   public double latitude;
   public double longitude;
   public float accuracy;

   public GeoPoint() {
   }

   @Override
   final public void setRowState(int rowState) {
      super.setRowState(rowState);
   }

   /**
    * Assigns new UUID(0, 0) when none is set, so the result is never null; afterwards equals
    * compares that value instead of null.
    */
   final public UUID getLocationUuid() {
      if (locationUuid == null) {
         locationUuid = new UUID(0, 0);
      }
      return locationUuid;
   }

   /**
    * Equal when both are GeoPoint and their locationUuid values match, with two nulls counting as
    * equal. Coordinates, accuracy and the BaseEntity fields are ignored, unlike in
    * BaseEntity.equals.
    */
   @Override
   final public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object == null) {
         return false;
      } else if (GeoPoint.class != object.getClass()) {
         return false;
      } else {
         GeoPoint entityLocation = (GeoPoint) object;
         if (!Objects.equals(locationUuid, entityLocation.locationUuid)) {
            return false;
         }
         return true;
      }
   }

   @Override
   final public int hashCode() {
      // Hashes locationUuid, the same field that equals compares.
      return 31 + Objects.hashCode(locationUuid);
   }

   @Override
   final public String toString() {
      return super.toString();
   }
}
