/*
 * Base for stored entities: it holds a uuid, row and sync state, a local flag and change
 * timestamps, and is observable for data binding. The setters for lastChanged, local and rowState
 * set syncState to 2 whenever the value actually changes, so an edited record can be told apart.
 * stampLastUsed derives lastChanged from the clock and the previously stored stamp. touch combines
 * that stamp with marking the entity local.
 */
package app.model2;

import app.config.AppConstants;
import app.prefs.PreferenceUtils;
import app.sort.Checks;
import app.util.Clock;

import java.util.UUID;

abstract public class BaseEntity extends androidx.databinding.BaseObservable {
   public UUID uuid;
   public int syncState;
   public int rowState;
   public boolean local;
   public long lastChanged;
   public long lastSaved;

   /**
    * Starts with lastChanged and lastSaved at -1, local true and rowState 1; syncState stays 0
    * because these fields are set directly rather than through the setters, and uuid stays null,
    * so getUuid throws until one is set.
    */
   public BaseEntity() {
      lastChanged = -1;
      lastSaved = -1;
      local = true;
      rowState = 1;
   }

   /**
    * Two entities of the same runtime class are equal when lastChanged and rowState match; uuid
    * and the other fields are not compared.
    */
   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (object == null) {
         return false;
      } else if (this.getClass() != object.getClass()) {
         return false;
      } else {
         BaseEntity baseEntity = (BaseEntity)object;
         if (lastChanged != baseEntity.lastChanged) {
            return false;
         } else {
            return rowState == baseEntity.rowState;
         }
      }
   }

   /**
    * Folds the high and low 32 bits of lastChanged together and adds a rowState term, using the
    * same two fields that equals compares.
    */
   @Override
   public int hashCode() {
      return 31 * (31 + (int)(lastChanged ^ lastChanged >>> 32))
          + (rowState == 0 ? 0 : Checks.ordinal(rowState));
   }

   public UUID getUuid() {
      if (uuid == null) {
         throw new RuntimeException("No uuid");
      }
      return uuid;
   }

   public String getUuidString() {
      return getUuid().toString();
   }

   /**
    * Sets a new lastChanged and marks the entity local; either change sets syncState to 2.
    */
   public void touch() {
      stampLastUsed();
      setLocal(true);
   }

   public void setUuid(UUID uuid) {
      if (uuid == null) {
         throw new RuntimeException("No uuid");
      }
      this.uuid = uuid;
   }

   /**
    * Any change of value sets syncState to 2; setting the same value again leaves syncState as it
    * is.
    */
   public void setLastChanged(long lastChanged) {
      if (this.lastChanged != lastChanged) {
         syncState = 2;
      }
      this.lastChanged = lastChanged;
   }

   /**
    * Same rule as setLastChanged: only an actual change of local sets syncState to 2.
    */
   public void setLocal(boolean local) {
      if (local != this.local) {
         syncState = 2;
      }
      this.local = local;
   }

   /**
    * The comparison goes through Checks.equal, and syncState is set to 2 only when it reports a
    * difference.
    */
   public void setRowState(int rowState) {
      if (!Checks.equal(this.rowState, rowState)) {
         syncState = 2;
      }
      this.rowState = rowState;
   }

   public void stampLastUsed() {
      final long lastTs = PreferenceUtils.preferences.getLong("lastUsedTimeStamp", 0);
      final int classInit = AppConstants.classInit;
      final long timestamp = Clock.now();
      // Keep timestamps strictly increasing
      final long nextTs = lastTs >= timestamp ? lastTs + 1 : timestamp;
      // With a stored value of 1000 and a clock of 990, nextTs is 1001; with a clock of 2000 it is
      // 2000. The stamp is saved before it becomes lastChanged.
      PreferenceUtils.setLastUsedTimeStamp(nextTs);
      setLastChanged(nextTs);
   }
}
