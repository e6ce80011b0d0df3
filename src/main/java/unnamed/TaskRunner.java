package unnamed;

import android.content.Context;

import java.util.UUID;

import app.db.BaseWorktimeRowMapper;
import app.db.ValueCollector;
import app.model2.DataQueries;
import app.model2.WorkDay;
import app.ui2.PreferenceRepository;
import app.util.AppUtils;
import java.util.concurrent.ScheduledFuture;

/**
 * The target's type depends on which interface method is called. kind is read only by onDone.
 */
public final class TaskRunner implements com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, PresenterFactory, ValueSupplier, CompletionListener {
   public final byte kind;
   public final Object target;

   public TaskRunner(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object execute() {
//      RuntimeContext context = (RuntimeContext)this.target;
//      // Every request the query returns is handed to schedule. The method always returns null.
//      for (TransportRequest request : (Iterable<TransportRequest>)((RequestStore)context.source).query(new RemoteLogger())) {
//         ((ForegroundNotifier)context.notifier).schedule(request, 1, false);
//      }
      if (true) throw new UnsupportedOperationException("Library copy (transport uploader / SQLite no-backup helper factory internals) that the app never reaches; its first-commit lines stay as comments.");

      return null;
   }

   @Override
   public final Presenter createPresenter(PresenterParams config) {
//      Context context = (Context)this.target;
//      String name = config.name;
//      PresenterCallback callback = config.callback;
//      // Fails fast on a null callback before the presenter is built.
//      callback.getClass();
//      // A null or empty name goes to the throw helper instead of building a presenter.
//      if (name != null && name.length() != 0) {
//         return new DatabasePresenter(context, name, callback, true, true);
//      } else {
//         SwitchDispatch.throwIllegalArgumentMessage("Must set a non-null database name to a configuration that uses the no backup directory.");
//         return null;
//      }
      throw new UnsupportedOperationException("Library copy (transport uploader / SQLite no-backup helper factory internals) that the app never reaches; its first-commit lines stay as comments.");
   }

   @Override
   public final Object get() {
      WorkDay record = (WorkDay)this.target;
      PreferenceRepository database = (PreferenceRepository) DataQueries.database;
      UUID uuid = record.getUuid();
      int weekday = record.day;
      database.getClass();
      String[] columns = BaseWorktimeRowMapper.columns;
      String sql = AppUtils.buildSelectQuery("jiffy_base_worktimes", columns, new String[]{"uuidM", "uuidL"});
      BaseWorktimeRowMapper adapter = new BaseWorktimeRowMapper();
      ValueCollector values = new ValueCollector();
      values.add(-5, uuid.getMostSignificantBits(), "uuidM");
      values.add(-5, uuid.getLeastSignificantBits(), "uuidL");
      WorkDay existing = (WorkDay)database.queries.queryOne(sql, adapter, values);
      if (existing == null) {
         // Fall back to the latest active entry for the same weekday
         database = (PreferenceRepository) DataQueries.database;
         database.getClass();
         // Picks the most recently changed row with rowState 0 for this weekday.
         sql = AppUtils.buildSelectQuery("jiffy_base_worktimes", columns, new String[]{"weekDay", "rowState"}).concat(" order by lastChanged desc").concat(" limit 1");
         adapter = new BaseWorktimeRowMapper();
         values = new ValueCollector();
         values.add(4, weekday, "weekDay");
         values.add(4, 0, "rowState");
         existing = (WorkDay)database.queries.queryOne(sql, adapter, values);
      }

      // Ties keep the stored row: a record and a stored entry both at lastChanged 100 give false.
      if (existing != null && record.lastChanged <= existing.lastChanged) {
         return false;
      } else {
         database = (PreferenceRepository) DataQueries.database;
         database.getClass();
         sql = AppUtils.buildInsertQuery("jiffy_base_worktimes", columns);
         values = new ValueCollector();
         values.add(-5, record.getUuid().getMostSignificantBits(), "uuidM");
         values.add(-5, record.getUuid().getLeastSignificantBits(), "uuidL");
         // The user id is always written as 1.
         values.add(-5, 1, "userid");
         values.add(4, record.index, "groupId");
         values.add(4, weekday, "weekday");
         values.add(16, record.local, "local");
         values.add(-5, record.lastChanged, "lastChanged");
         values.add(4, StringUtils.ordinalOf(record.rowState), "rowState");
         values.add(-5, record.workHours, "worktime");
         database.queries.execute(sql, values);
         // The insert is committed before other rows for the weekday are deleted.
         database.bumpCommitCounter();
         database = (PreferenceRepository) DataQueries.database;
         uuid = record.getUuid();
         database.getClass();
         values = new ValueCollector();
         values.add(-5, uuid.getMostSignificantBits(), "uuidM");
         values.add(-5, uuid.getLeastSignificantBits(), "uuidL");
         values.add(-5, weekday, "weekday");
         // Keep only the stored record for this weekday
         database.queries.execute("delete from jiffy_base_worktimes where weekday = :weekday and rowId not in (Select rowId from jiffy_base_worktimes where uuidM = :uuidM and uuidL = :uuidL)", values);
         return true;
      }
   }

   @Override
   public final void onDone(Object task) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((IntentHolder)target).callbacks.trySetResult(null);
         break;
      default:
         ((ScheduledFuture)target).cancel(false);
      }

   }
}
