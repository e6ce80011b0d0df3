/*
 * Concrete Room setup for LogDatabase. Opening is delegated to SchemaDelegate, which calls back
 * into s once a connection exists, so the database handle and invalidation tracking get wired up.
 * No auto-migrations, migration specs or type converters are declared.
 */
package com.sybemex.jiffy.logging;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.SchemaDelegate;

public final class LogDatabase_Impl extends LogDatabase {

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    return new ArrayList<>();
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    LinkedHashMap tables = new LinkedHashMap<>();
    LinkedHashMap views = new LinkedHashMap<>();
    // Tracks the single table "log"; the empty maps mean no shadow tables and no views.
    return new InvalidationTracker(this, tables, views, "log");
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    return new SchemaDelegate(this).openHelper(config);
  }

  /** Called by SchemaDelegate when the database opens. */
  public final void s(SupportSQLiteDatabase db) {
    // The handle is stored before tracker initialization, so Room's database field is already set
    // when the tracker starts on the same connection.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final void clearAllTables() {
    // Clearing is delegated to SchemaDelegate for the same "log" table the tracker watches.
    SchemaDelegate.clearTables(this, "log");
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new LinkedHashSet<>();
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No DAO of this database needs a type converter.
    return new LinkedHashMap<>();
  }
}
