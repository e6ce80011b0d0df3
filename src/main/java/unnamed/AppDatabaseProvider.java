package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.sybemex.jiffy.data.AppDatabase;

/**
 * Opens the one AppDatabase of the process, in the file jiffy.db, on first request. Its callers
 * query it from the main thread too (the dashboard reads its dismissed cards in onCreate), as
 * they do DevelopDatabase.
 */
public final class AppDatabaseProvider {
    public final byte kind;

    public AppDatabaseProvider(byte kind) {
        this.kind = kind;
    }

    public AppDatabase getAppDatabase(Context context) {
        AppDatabase instance = AppDatabase.instance;
        if (instance != null) {
            return instance;
        }
        synchronized (this) {
            if (AppDatabase.instance == null) {
                AppDatabase created = Room.databaseBuilder(context, AppDatabase.class, "jiffy.db")
                        .addCallback(AppDatabase.callback)
                        .addMigrations(AppDatabase.migration1To2, AppDatabase.migration2To3, AppDatabase.migration3To4,
                                AppDatabase.migration4To5, AppDatabase.migration5To6)
                        .allowMainThreadQueries()
                        .build();
                AppDatabase.queryExecutor = created.getQueryExecutor();
                AppDatabase.instance = created;
            }
            return AppDatabase.instance;
        }
    }
}
