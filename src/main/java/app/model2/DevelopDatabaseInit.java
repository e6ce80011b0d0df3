package app.model2;

import android.content.Context;

import app.receiver.StartupTask;
import app.schema.GeoHashHelper;
import com.sybemex.jiffy.data.DevelopDatabase;

import java.util.concurrent.Executors;

import q2.d0_2;

final public class DevelopDatabaseInit extends d0_2 {
   public final Context context;

   public DevelopDatabaseInit(Context context) {
      this.context = context;
   }

   @Override
   final public void a(v2.c_2 database) {
      // StartupTask runs on its own single-thread executor, so this callback returns without
      // waiting for it.
      Executors.newSingleThreadScheduledExecutor().execute(new StartupTask(context, 3));
      // Reading this static field makes sure DevelopDatabase's class is initialized.
      GeoHashHelper geoHashHelper = DevelopDatabase.schemaHelper;
   }
}
