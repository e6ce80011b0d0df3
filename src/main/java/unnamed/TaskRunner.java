package unnamed;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.ScheduledFuture;

/**
 * The target's type depends on which interface method is called. kind is read only by onDone.
 */
public final class TaskRunner implements Operation, PresenterFactory, ValueSupplier, CompletionListener {
   public final byte kind;
   public final Object target;

   public TaskRunner(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object execute() {
      RuntimeContext context = (RuntimeContext)this.target;
      // Every request the query returns is handed to schedule. The method always returns null.
      for (TransportRequest request : (Iterable<TransportRequest>)((RequestStore)context.source).query(new RemoteLogger())) {
         ((ForegroundNotifier)context.notifier).schedule(request, 1, false);
      }

      return null;
   }

   @Override
   public final Presenter createPresenter(PresenterConfig config) {
      Context context = (Context)this.target;
      String name = config.name;
      PresenterCallback callback = config.callback;
      // Fails fast on a null callback before the presenter is built.
      callback.getClass();
      // A null or empty name goes to the throw helper instead of building a presenter.
      if (name != null && name.length() != 0) {
         return new DatabasePresenter(context, name, callback, true, true);
      } else {
         SwitchDispatch.throwIllegalArgumentMessage("Must set a non-null database name to a configuration that uses the no backup directory.");
         return null;
      }
   }

   @Override
   public final Object get() {
      WorkInfoRecord record = (WorkInfoRecord)this.target;
      RuntimeContext database = JiffyDao.database;
      UUID uuid = record.getUuid();
      int weekday = record.weekday;
      database.getClass();
      String[] columns = WorkTimeAdapter.COLUMNS;
      String sql = BaseTimeTreeView.selectSql("jiffy_base_worktimes", columns, new String[]{"uuidM", "uuidL"});
      WorkTimeAdapter adapter = new WorkTimeAdapter((byte)0);
      ContentValuesBuilder values = new ContentValuesBuilder((byte)1);
      values.put("uuidM", uuid.getMostSignificantBits(), -5);
      values.put("uuidL", uuid.getLeastSignificantBits(), -5);
      WorkTimeBase existing = (WorkInfoRecord)((DataAccessor)database.dataAccessor).queryFirst(sql, adapter, values);
      if (existing == null) {
         // Fall back to the latest active entry for the same weekday
         database = JiffyDao.database;
         database.getClass();
         // Picks the most recently changed row with rowState 0 for this weekday.
         sql = BaseTimeTreeView.selectSql("jiffy_base_worktimes", columns, new String[]{"weekDay", "rowState"}).concat(" order by lastChanged desc").concat(" limit 1");
         adapter = new WorkTimeAdapter((byte)0);
         values = new ContentValuesBuilder((byte)1);
         values.put("weekDay", weekday, 4);
         values.put("rowState", 0, 4);
         existing = (WorkInfoRecord)((DataAccessor)database.dataAccessor).queryFirst(sql, adapter, values);
      }

      // Ties keep the stored row: a record and a stored entry both at lastChanged 100 give false.
      if (existing != null && record.lastChanged <= existing.lastChanged) {
         return false;
      } else {
         database = JiffyDao.database;
         database.getClass();
         sql = BaseTimeTreeView.insertSql("jiffy_base_worktimes", columns);
         values = new ContentValuesBuilder((byte)1);
         values.put("uuidM", record.getUuid().getMostSignificantBits(), -5);
         values.put("uuidL", record.getUuid().getLeastSignificantBits(), -5);
         // The user id is always written as 1.
         values.put("userid", 1, -5);
         values.put("groupId", record.groupId, 4);
         values.put("weekday", weekday, 4);
         values.put("local", record.local, 16);
         values.put("lastChanged", record.lastChanged, -5);
         values.put("rowState", StringUtils.ordinalOf(record.rowState), 4);
         values.put("worktime", record.worktime, -5);
         ((DataAccessor)database.dataAccessor).executeUpdate(sql, values);
         // The insert is committed before other rows for the weekday are deleted.
         database.commitChanges();
         database = JiffyDao.database;
         uuid = record.getUuid();
         database.getClass();
         values = new ContentValuesBuilder((byte)1);
         values.put("uuidM", uuid.getMostSignificantBits(), -5);
         values.put("uuidL", uuid.getLeastSignificantBits(), -5);
         values.put("weekday", weekday, -5);
         // Keep only the stored record for this weekday
         ((DataAccessor)database.dataAccessor).executeUpdate("delete from jiffy_base_worktimes where weekday = :weekday and rowId not in (Select rowId from jiffy_base_worktimes where uuidM = :uuidM and uuidL = :uuidL)", values);
         return true;
      }
   }

   @Override
   public final void onDone(CallableTask task) {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((IntentHolder)target).callbacks.complete(null);
         break;
      default:
         ((ScheduledFuture)target).cancel(false);
      }

   }
}
