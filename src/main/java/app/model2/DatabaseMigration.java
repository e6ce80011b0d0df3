/*
 * Subclass of d0_2 whose a override reads AppDatabase.schemaHelper into a local and makes no
 * change to the passed database.
 */
package app.model2;

import app.schema.SmartReminderHelper;
import com.sybemex.jiffy.data.AppDatabase;

import q2.d0_2;

final public class DatabaseMigration extends d0_2 {
   @Override
   final public void a(v2.c_2 database) {
      SmartReminderHelper smartReminderHelper = AppDatabase.schemaHelper;
   }
}
