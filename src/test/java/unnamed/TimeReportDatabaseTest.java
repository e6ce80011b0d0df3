/*
 * Builds a version-18 database by hand under the name the app uses, with its tables and one time
 * row whose note is "kept". It then opens that file through TimeReportDatabase and expects version
 * 37, with the row still present and its startzone column no longer null.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TimeReportDatabaseTest {

    @Test
    public void aVersion18DatabaseIsUpgradedAndKeepsItsEntries() {
        Context context = RuntimeEnvironment.getApplication();
        // the app has already made its own database under this name
        context.deleteDatabase("timereport");
        // A null cursor factory selects the default cursors; the file is opened at the exact path
        // the helper will open later, so the helper finds these tables.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("timereport"), null);
        old.execSQL("CREATE TABLE jiffy_users (userid integer primary key, username VARCHAR(250) NOT NULL, password varchar(256), locale VARCHAR(30), rowState INT, lastChangedUTC BIGINT)");
        old.execSQL("insert into jiffy_users values (1, 'LocalUser', '', 'US_en_', 0, 0)");
        old.execSQL("CREATE TABLE jiffy_preferences(userid INT, name varchar(50), value varchar(60), rowState INT, lastChangedUTC BIGINT, primary key(userid, name))");
        old.execSQL("CREATE TABLE jiffy_purchases (userid INT, itemid VARCHAR(250) NOT NULL, status VARCHAR(10), orderid VARCHAR(200), purchasetime BIGINT, primary key(userid, itemid))");
        old.execSQL("CREATE TABLE jiffy_compensation_reset(userid INT, dayInUTC BIGINT, zoneOffset INT, currentcompensation BIGINT, manual BOOLEAN, rowState INT, lastChangedUTC BIGINT, primary key(userid, DayInUTC))");
        old.execSQL("CREATE TABLE jiffy_override_worktimes (userid INT, UTC BIGINT, zoneOffset INT, worktime BIGINT, timeLocal BIGINT, rowState INT, lastChangedUTC BIGINT, primary key(userid, UTC, zoneOffset))");
        old.execSQL("CREATE TABLE jiffy_base_worktimes (userid INT, weekday INT, worktime BIGINT, rowState INT, lastChangedUTC BIGINT, primary key(userid, weekday))");
        old.execSQL("CREATE TABLE jiffy_nfc_link(userid INT, nfcId BIGINT, projectId BIGINT, rowState INT, lastChangedUTC BIGINT, primary key(userid, nfcId, projectId))");
        old.execSQL("CREATE TABLE jiffy_commit_counter (counter BIGINT)");
        old.execSQL("insert into jiffy_commit_counter (counter) values (0)");
        old.execSQL("CREATE TABLE jiffy_times (timeId integer primary key, userid INT, projectid INT, starttime BIGINT, stoptime BIGINT, zoneoffsetstart INT, zoneoffsetstop INT, startTimeLocal BIGINT, stopTimeLocal BIGINT, longitude DOUBLE, latitude DOUBLE, accuracy FLOAT, rowState INT, lastChangedUTC BIGINT, note TEXT)");
        // timeId is left out, so SQLite assigns it; the local times, location and accuracy columns
        // stay null, so the upgrade runs over a row with those columns empty.
        old.execSQL("insert into jiffy_times (userid, projectid, starttime, stoptime, zoneoffsetstart, zoneoffsetstop, rowState, lastChangedUTC, note) values (1, -1, 1000000, 4600000, 0, 0, 0, 0, 'kept')");
        // The stored version makes getWritableDatabase take the upgrade path from 18 instead of
        // creating a new schema.
        old.setVersion(18);
        // Closing releases the file before the helper opens it.
        old.close();

        // Opening for writing runs the upgrade from 18 up to the helper's version.
        SQLiteDatabase database = new TimeReportDatabase(context).getWritableDatabase();

        assertEquals(37, database.getVersion());
        // stringForQuery reads the first column of the first row and throws when no row matches,
        // so a lost row or a null startzone fails the test here.
        assertEquals("kept", DatabaseUtils.stringForQuery(database, "select note from jiffy_times where startzone is not null", null));
    }
}
