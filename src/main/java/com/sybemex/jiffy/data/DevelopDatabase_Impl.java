/*
 * Concrete Room database behind DevelopDatabase, built like AppDatabase_Impl but for the
 * absence_types and absences tables. Each getter reads a kotlin Lazy built from a
 * DevelopDaoFactory and a tag. SchemaDelegate supplies the open helper and hands the opened handle
 * back through s, and clearAllTables also goes through SchemaDelegate.
 */
package com.sybemex.jiffy.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.data.adjustment.AdjustmentStoreImpl;
import unnamed.DevelopDaoFactory;
import unnamed.SchemaDelegate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DevelopDatabase_Impl extends DevelopDatabase {
  public final Lazy _absenceTypeDao;

  public final Lazy _absenceDao;

  public DevelopDatabase_Impl() {
    // Each DAO is created on first access; the tag selects which one.
    this._absenceTypeDao = LazyKt.lazy(new DevelopDaoFactory(this, (byte) 0));
    // Tag 0 backs getAbsenceTypeDao and tag 1 backs getAbsenceDao; both casts expect
    // AdjustmentStoreImpl, so a tag that builds another type fails at run time.
    this._absenceDao = LazyKt.lazy(new DevelopDaoFactory(this, (byte) 1));
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
    final LinkedHashMap _viewTables = new LinkedHashMap<>();
    // The empty maps mean there are no shadow tables or views, so only these two tables trigger
    // invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "absence_types","absences");
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    return new SchemaDelegate(this).openHelper(config);
  }

  /** Called by SchemaDelegate when the database opens. */
  public final void s(SupportSQLiteDatabase db) {
    // Keeps the handle for queries, then initializes the tracker on it.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final void clearAllTables() {
    // Clears absences first, the reverse of the tracker's order.
    SchemaDelegate.clearTables(this, "absences","absence_types");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    ArrayList<Migration> migrations = new ArrayList<>();
    return migrations;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _supportedAutoMigrations = new LinkedHashSet<>();
    return _supportedAutoMigrations;
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final LinkedHashMap<Class<?>, List<Class<?>>> _supportedConverters = new LinkedHashMap<>();
    // One entry covers both DAOs, because they share the class AdjustmentStoreImpl and a map holds
    // each key only once.
    _supportedConverters.put(AdjustmentStoreImpl.class, Collections.emptyList());
    return _supportedConverters;
  }

  @Override
  public final AdjustmentStoreImpl getAbsenceDao() {
    return (AdjustmentStoreImpl) this._absenceDao.getValue();
  }

  @Override
  public final AdjustmentStoreImpl getAbsenceTypeDao() {
    return (AdjustmentStoreImpl) this._absenceTypeDao.getValue();
  }
}
