/*
 * Builds a query that adds 130 placeholders to 0 and binds 1 to each, so the database must return
 * 130 if every argument was bound. After release, acquiring with the same argument count must
 * return the same object.
 */
package unnamed;

import android.database.Cursor;

import com.sybemex.jiffy.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.di.AppContainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SqliteQueryTest {

    @Test
    public void aQueryWithMoreThan127ArgumentsBindsEveryOneAndIsReused() {
        Host.start();
        int argCount = 130;
        StringBuilder sql = new StringBuilder("select 0");
        for (int index = 1; index <= argCount; index++) {
            sql.append(" + ?");
        }
        SqliteQuery query = SqliteQuery.acquire(sql.toString(), argCount);
        for (int index = 1; index <= argCount; index++) {
            // Bind positions start at 1, as in SQLite, so the loop runs from 1 to argCount
            // inclusive.
            query.bindLong(index, 1);
        }

        Cursor cursor = AppContainer.getDatabase().query(query);
        cursor.moveToFirst();
        assertEquals(argCount, cursor.getLong(0));
        cursor.close();
        query.release();
        assertSame(query, SqliteQuery.acquire("select 1", argCount));
    }
}
