/*
 * Holds the suspend state for EntryMigrator.migrate, keeping items, database, label and the last
 * result across suspensions; on resumption it records the result, sets the label's sign bit and
 * calls migrate again with itself.
 */
package app.ui2;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {

    public ArrayList items;
    public SQLiteDatabase database;
    public int label;
    public Object result;

    public final EntryMigrator migrator;

    public ContinuationState(EntryMigrator migrator, Continuation continuation) {
        super(continuation);
        this.migrator = migrator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.migrator.migrate(null, this);
    }
}
