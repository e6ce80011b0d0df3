/*
 * Identifies work by its spec id plus a generation number; two ids are equal only when both match,
 * and hashing combines the same two fields.
 */
package unnamed;

public final class WorkGenerationalId {
   public final String workSpecId;
   public final int generation;

   public WorkGenerationalId(String workSpecId, int generation) {
      this.workSpecId = workSpecId;
      this.generation = generation;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WorkGenerationalId)) {
         return false;
      } else {
         WorkGenerationalId id = (WorkGenerationalId)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.workSpecId, id.workSpecId)) {
            return false;
         } else {
            return this.generation == id.generation;
         }
      }
   }

   @Override
   public final int hashCode() {
      // For id "a" and generation 2 this gives 97 * 31 + 2 = 3009; workSpecId must be non-null
      // here.
      return this.workSpecId.hashCode() * 31 + Integer.hashCode(this.generation);
   }

   @Override
   public final String toString() {
      return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
   }
}
