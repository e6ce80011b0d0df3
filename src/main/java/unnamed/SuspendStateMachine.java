/*
 * Continuation for a MigrationTask. invokeSuspend stores the resumed value in result, sets the
 * sign bit of label and calls owner.execute again with this continuation.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public final class SuspendStateMachine extends AbstractTaskHolder {

  public SuspendStateMachine(MigrationTask owner, AbstractTaskHolder completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    // flag the call as resumed before re-entering the task
    this.label |= Integer.MIN_VALUE;
    return this.owner.execute(null, this);
  }

  public ArrayList items;
  public SQLiteDatabase database;
  public int label;
  public Object result;
  public final MigrationTask owner;
}
