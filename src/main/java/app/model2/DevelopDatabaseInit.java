/*
 * Room callback that, when the database is first created, runs a StartupTask for the stored
 * context on a new single-thread executor.
 */
package app.model2;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.sybemex.jiffy.data.DevelopDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.StartupTask;

final public class DevelopDatabaseInit extends RoomDatabase.Callback {
   public final Context context;

   public DevelopDatabaseInit(Context context) {
      this.context = context;
   }

   @Override
   final public void onCreate(SupportSQLiteDatabase database) {
      ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      executor.execute(new StartupTask(context, (byte) 1));
      // shutdown lets the queued task finish but accepts no further tasks, and onCreate returns
      // without waiting for it.
      executor.shutdown();
   }
}
