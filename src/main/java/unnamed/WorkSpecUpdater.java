/*
 * Rewrites one stored work spec and then updates rows keyed by its id, in steps that call
 * assertNotMainThread before touching the database. It builds an updated Config from the parent
 * spec, taking workSpec's state, backoff policy and period start time, and adding one to
 * workSpec's run attempt count. The parent ids are merged into that Config, and the result is
 * written through the spec DAO's update adapter in its own transaction. A second transaction then
 * runs the notifier's id-bound statement for workSpecId. After that the tags are attached, and
 * when resetAttempts is false the period start time is set to -1 and attempts are reset.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.LinkedHashSet;
import java.util.List;

public final class WorkSpecUpdater implements Runnable {

  public final WorkDatabase workDatabase;
  public final Config parentWorkSpec;
  public final Config workSpec;
  public final List parentIds;
  public final String workSpecId;
  public final LinkedHashSet tags;
  /**
   * When false, run ends by writing -1 as the period start time and calling resetAttempts for this
   * id; when true, both are left unchanged.
   */
  public final boolean resetAttempts;

  public WorkSpecUpdater(WorkDatabase workDatabase, Config parentSpec, Config workSpec, List parents, String id,
                         LinkedHashSet tags, boolean resetPeriod) {
    this.workDatabase = workDatabase;
    this.parentWorkSpec = parentSpec;
    this.workSpec = workSpec;
    this.parentIds = parents;
    this.workSpecId = id;
    this.tags = tags;
    this.resetAttempts = resetPeriod;
  }

  @Override
  public final void run() {
    WorkDatabase workDatabase = this.workDatabase;
    List parentWorkLogList = this.parentIds;
    String workLogIdent = this.workSpecId;
    WorkSpecDao specDao = workDatabase.C();
    ForegroundNotifier notifier = workDatabase.D();
    Config workSpec = this.workSpec;
    int ordinal = workSpec.state;
    int backoffPolicy = workSpec.backoffPolicy;
    long periodStartTime = workSpec.periodStartTime;
    // One higher than the stored count, so a spec at 2 attempts is written with 3.
    int runAttemptCount = workSpec.runAttemptCount + 1;
    Config workSpecBuilder = Config.copyWith(this.parentWorkSpec, null, ordinal, null, null, backoffPolicy, periodStartTime, runAttemptCount, 515069);
    Config merged = ParentMerger.merge(parentWorkLogList, workSpecBuilder);

    // Update the stored work spec inside a transaction
    TransactionalDatabase specDatabase = (WorkDatabase_Impl) specDao.database;
    specDatabase.assertNotMainThread();
    // setTransactionSuccessful is reached only if binding and executing return normally, so a
    // failure ends the transaction without marking it successful while still passing through both
    // finally blocks.
    specDatabase.beginTransaction();
    try {
      UpdateStatementAdapter updateAdapter = (UpdateStatementAdapter) specDao.updateAdapter;
      CompiledStatement updateStatement = updateAdapter.acquire();
      try {
        updateAdapter.bind(updateStatement, merged);
        updateStatement.executeUpdateDelete();
      } finally {
        // Released in finally so the acquired statement is handed back even when bind or
        // executeUpdateDelete throws.
        updateAdapter.release(updateStatement);
      }
      specDatabase.setTransactionSuccessful();
    } finally {
      specDatabase.endTransaction();
    }

    // Run the id-bound statement before attaching the tags
    TransactionalDatabase tagDatabase = (WorkDatabase_Impl) notifier.database;
    tagDatabase.assertNotMainThread();
    SharedStatement idStatement = (UpdateStatementAdapter) notifier.idStatement;
    CompiledStatement statement = idStatement.acquire();
    // Binds workSpecId at parameter index 1; in this API the value comes first and the index
    // second.
    statement.bindString(workLogIdent, 1);
    // Unlike the first update, the statement is acquired and bound before the transaction begins,
    // and it is released only after the transaction ends, in the same finally.
    tagDatabase.beginTransaction();
    try {
      statement.executeUpdateDelete();
      tagDatabase.setTransactionSuccessful();
    } finally {
      tagDatabase.endTransaction();
      idStatement.release(statement);
    }

    // Tags are attached only after both transactions have ended, outside any transaction opened
    // here.
    notifier.attachTags(workLogIdent, this.tags);
    if (!this.resetAttempts) {
      specDao.setPeriodStartTime(-1L, workLogIdent);
      workDatabase.B().resetAttempts(workLogIdent);
    }
  }
}
