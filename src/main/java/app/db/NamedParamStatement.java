package app.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;


import core.types.SynchronizedLazy;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Turns SQL with :name placeholders into positional ? SQL and maps each name to its parameter
 * index. The statement itself is compiled lazily.
 */
public final class NamedParamStatement {
    public final DatabaseConnection connection;
    public final SynchronizedLazy statement;
    public final List paramNames;
    public final Map paramIndexes;
    public String compiledSql;

    public NamedParamStatement(DatabaseConnection connection, String sql) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        Intrinsics.checkNotNullParameter(sql, "sql");
        this.connection = connection;
        // Compiled on first use, from the SQL with its placeholders made positional.
        this.statement = new SynchronizedLazy(() -> connection.db.compileStatement(this.compiledSql));
        Regex paramPattern = new Regex("[:](\\w*)");
        int index = 0;
        // Names of all :name placeholders, in order of appearance.
        this.paramNames = SequencesKt.toList(SequencesKt.map(paramPattern.findAll(sql, 0), StringColumnExtractor.INSTANCE));
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.paramNames, 10));
        for (Object obj : this.paramNames) {
            // Indexes are 1-based, as SQLite binding expects. For "a = :x AND b = :y", x maps to 1
            // and y to 2.
            int next = index + 1;
            // Guards against the running index overflowing int.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Integer num = next;
            arrayList.add(new Pair((String) obj, num));
            index = next;
        }
        this.paramIndexes = MapsKt.toMap(arrayList);
        // Replace each :name placeholder with a positional parameter.
        sql = paramPattern.replace(sql, "?");
        this.compiledSql = sql;
    }

    /**
     * Each placeholder name, in order of appearance, takes the value of the first collected entry
     * with that name. A name with no entry throws NoSuchElementException, and a null value is
     * passed as String.valueOf(null).
     * A statement without names takes a null collector, as the migrations pass it.
     */
    public final Cursor query(ValueCollector mappedParameters) {
        List<String> list = this.paramNames;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        nextName:
        for (String str : list) {
            for (StoredValue storedValue : (ArrayList<StoredValue>) mappedParameters.values) {
                if (Intrinsics.areEqual(str, storedValue.name)) {
                    arrayList.add(String.valueOf(storedValue.value));
                    continue nextName;
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        SQLiteDatabase db = this.connection.db;
        // Arguments are positional, so their order follows paramNames, not the order of the
        // collector.
        Cursor cursor = db.rawQuery(this.compiledSql, (String[]) arrayList.toArray(new String[0]));
        Intrinsics.checkNotNullExpressionValue(cursor, "connection.db.rawQuery(s…tedParams.toTypedArray())");
        return cursor;
    }

    /**
     * The statement comes from the lazy holder created in the constructor.
     */
    public final SQLiteStatement getStatement() {
        Object value = this.statement.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-statement>(...)");
        return (SQLiteStatement) value;
    }

    /**
     * Binds each collected value to every index of its name. Names not in the statement are skipped,
     * null binds SQL NULL, and anything else binds its toString(). A null collector binds nothing,
     * and indexes not supplied keep whatever was bound before.
     */
    public final SQLiteStatement bindParameters(ValueCollector valueCollector) {
        if (valueCollector != null) {
            ArrayList values = valueCollector.values;
            if (values != null) {
                Iterator it = values.iterator();
                while (it.hasNext()) {
                    StoredValue storedValue = (StoredValue) it.next();
                    for (int i = 0; i < this.paramNames.size(); i++) {
                        if (!Intrinsics.areEqual(this.paramNames.get(i), storedValue.name)) {
                            continue;
                        }
                        int index = i + 1;
                        Object obj = storedValue.value;
                        if (obj == null) {
                            getStatement().bindNull(index);
                        } else {
                            getStatement().bindString(index, obj.toString());
                        }
                    }
                }
            }
        }
        return getStatement();
    }
}
