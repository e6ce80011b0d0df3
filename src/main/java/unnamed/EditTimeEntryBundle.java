/*
 * Carries the arguments for one of two screens in an Android Bundle, picked by type: 0 for work
 * group arguments, 1 for editing a time entry. Both kinds share the fields, so when type is 0,
 * source holds the work group name and mode holds its id. The Bundle constructor rebuilds a type-1
 * entry by looking its id up in TimeEntryStore. fillBundle writes the keys back, and isValidBundle
 * checks that the same keys are present.
 */
package unnamed;

import android.os.Bundle;

import app.maps.MapSupport;

import com.sybemex.jiffy.mediate.JUID;

import java.util.LinkedHashMap;
import java.util.UUID;

public class EditTimeEntryBundle extends MapSupport {
   // 0: work group arguments, 1: time entry edit arguments
   public final byte type;
   public Object timeEntry;
   public int mode;
   public String source;

   public EditTimeEntryBundle(Bundle bundle, byte type) {
      super(bundle);

      this.type = type;

      switch(type) {
      case 1:
         LinkedHashMap entries = TimeEntryStore.entries;
         UUID id = JUID.fromString(bundle.getString("time"));
         // Dereferences the parsed id so a null result fails here with a NullPointerException
         // before the store lookup.
         id.getClass();
         this.timeEntry = (TimeEntry)TimeEntryStore.entries.get(id);
         String modeName = bundle.getString("mode");
         // Mode names map as ADD 1, EDIT 2, CREATE_BREAK 3, so "EDIT" leaves parsedMode at 2. Any
         // other name, or a null one, is reported through Checks instead.
         int parsedMode = 0;
         if (modeName != null) {
            if (modeName.equals("ADD")) {
               parsedMode = 1;
            } else if (modeName.equals("EDIT")) {
               parsedMode = 2;
            } else if (modeName.equals("CREATE_BREAK")) {
               parsedMode = 3;
            } else {
               Checks.throwIllegalArgumentMessage("No enum constant com.sybemex.jiffy.bundles.EditTimeEntryBundle.Mode.".concat(modeName));
            }
         } else {
            Checks.nullArgument("Name is null");
         }

         this.mode = parsedMode;
         this.source = bundle.getString("source");
      default:
      }
   }

   @Override
   public final boolean isValidBundle(Bundle bundle) {
      byte type = this.type;
      boolean valid;
      switch(type) {
      case 0:
         valid = false;
         if (bundle != null && bundle.containsKey("timeOwner")) {
            if (bundle.containsKey("work_group_name")) {
               if (bundle.containsKey("work_group_id")) {
                  valid = true;
               }
            }
         }

         return valid;
      default:
         valid = false;
         // A null bundle, or one lacking any of mode, time and source, is invalid.
         if (bundle != null && bundle.containsKey("mode")) {
            if (bundle.containsKey("time")) {
               if (bundle.containsKey("source")) {
                  valid = true;
               }
            }
         }

         return valid;
      }
   }

   @Override
   public final Bundle fillBundle(Bundle bundle) {
      switch(this.type) {
      case 0:
         bundle.putString("timeOwner", ((Project)this.timeEntry).getUuidString());
         bundle.putString("work_group_name", this.source);
         bundle.putInt("work_group_id", this.mode);
         return bundle;
      default:
         TimeEntry entry = (TimeEntry)this.timeEntry;
         int mode = this.mode;
         if (mode == 2) {
            TimeEntryStore.put(entry);
         } else {
            TimeEntryStore.put(entry);
         }

         // Only the entry's id goes into the bundle. The entry itself has just been put into
         // TimeEntryStore, where the Bundle constructor looks it up by this id.
         bundle.putString("time", entry.id.toString());
         bundle.putString("mode", StringUtils.modeName(mode));
         bundle.putString("source", this.source);
         return bundle;
      }
   }

   public EditTimeEntryBundle(TimeEntry entry, int mode, String source) {
      super();

      this.type = 1;
      this.timeEntry = entry;
      this.mode = mode;
      this.source = source;
   }

   public EditTimeEntryBundle() {
      super();

      this.type = 0;
   }
}
