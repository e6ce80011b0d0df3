/*
 * Base entity with a UUID, row state, local flag and last-changed timestamp, whose setters raise
 * changeFlag to 2 only when the stored value actually differs. Equality and hashing use only
 * lastChanged and rowState, so entities with different UUIDs but the same timestamp and state
 * compare equal. getUuid and setUuid both throw a RuntimeException on null.
 */
package unnamed;

import app.model2.BaseEntity;

import java.util.UUID;

public abstract class WorkTimeBase extends BaseEntity {
   public UUID uuid;
   // Set to 2 whenever a tracked value changes
   public int changeFlag;
   public int rowState;
   public boolean local;
   public long lastChanged;
   public long rowId;

   public WorkTimeBase() {
      // New entities start with rowState 1, local true, and -1 for both lastChanged and rowId, so
      // the first real timestamp always counts as a change.
      this.rowState = 1;
      this.local = true;
      this.lastChanged = -1L;
      this.rowId = -1L;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         WorkTimeBase base = (WorkTimeBase)other;
         if (this.lastChanged != base.lastChanged) {
            return false;
         } else {
            return this.rowState == base.rowState;
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Folds the 64-bit timestamp into 32 bits, then mixes in the row state; a rowState of 0 adds
      // 0 without calling ordinalOf.
      return ((int)(this.lastChanged ^ this.lastChanged >>> 32) + 31) * 31 + (this.rowState == 0 ? 0 : StringUtils.ordinalOf(this.rowState));
   }

   public final UUID getUuid() {
      UUID uuid = this.uuid;
      if (uuid != null) {
         return uuid;
      } else {
         throw new RuntimeException("No uuid");
      }
   }

   public final String getUuidString() {
      return this.getUuid().toString();
   }

   /**
    * Stamps the current time and marks the entity local. Either change sets changeFlag to 2.
    */
   public final void markChanged() {
      this.updateLastChanged();
      this.setLocal(true);
   }

   public final void setUuid(UUID uuid) {
      if (uuid != null) {
         this.uuid = uuid;
      } else {
         throw new RuntimeException("No uuid");
      }
   }

   public final void setLastChanged(long lastChanged) {
      if (this.lastChanged != lastChanged) {
         // changeFlag is only ever raised here, never reset.
         this.changeFlag = 2;
      }

      this.lastChanged = lastChanged;
   }

   public final void setLocal(boolean local) {
      if (local != this.local) {
         this.changeFlag = 2;
      }

      this.local = local;
   }

   public final void setRowState(int rowState) {
      // The row state is compared with StringUtils.same rather than ==, so that helper decides
      // what counts as a change.
      if (!StringUtils.same(this.rowState, rowState)) {
         this.changeFlag = 2;
      }

      this.rowState = rowState;
   }

   public final void updateLastChanged() {
      // Goes through setLastChanged, so a new clock reading also raises changeFlag.
      this.setLastChanged(app.util.Clock.now());
   }
}
