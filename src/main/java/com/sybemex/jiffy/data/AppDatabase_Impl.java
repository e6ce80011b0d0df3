/*
 * Concrete Room database behind AppDatabase. The constructor gives each DAO getter a kotlin Lazy
 * built from a DaoFactory, this database and a tag, so each DAO is created on its first getter
 * call and reused after that. Room's hooks are filled in here: the invalidation tracker watches
 * the eight tables, and SchemaDelegate supplies the open helper and hands the opened handle back
 * through s. clearAllTables also goes through SchemaDelegate. There are no auto-migrations or
 * auto-migration specs, and the converter map lists each DAO class with none.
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

import app.data.adjustment.BalanceAdjustmentDao;
import unnamed.DaoFactory;
import app.data.adjustment.DayStartDao;
import unnamed.DismissedDao;
import unnamed.PreferencesDao;
import app.data.adjustment.PurchaseDao;
import unnamed.SchemaDelegate;
import app.data.adjustment.SummaryCacheDao;
import dao.DaoHolder;
import app.data.adjustment.WorkTimeAdjustmentDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int NO_FLAGS;

  // Each Lazy comes from LazyKt.lazy with its default synchronized mode, so concurrent first calls
  // to a getter build one DAO and every later call returns that same object.
  public final Lazy _dayStartDao;

  public final Lazy _preferencesDao;

  public final Lazy _summaryCacheDao;

  public final Lazy _workTimeAdjustmentDao;

  public final Lazy _timeEntryDao;

  public final Lazy _balanceAdjustmentDao;

  public final Lazy _purchaseDao;

  public final Lazy _dismissedDao;

  static {
    NO_FLAGS = 0;
  }

  public AppDatabase_Impl() {
    // Each DAO is created on first access; the tag selects which one.
    this._dayStartDao = LazyKt.lazy(new DaoFactory(this, (byte) 0));
    this._preferencesDao = LazyKt.lazy(new DaoFactory(this, (byte) 1));
    this._summaryCacheDao = LazyKt.lazy(new DaoFactory(this, (byte) 2));
    this._workTimeAdjustmentDao = LazyKt.lazy(new DaoFactory(this, (byte) 3));
    this._timeEntryDao = LazyKt.lazy(new DaoFactory(this, (byte) 4));
    this._balanceAdjustmentDao = LazyKt.lazy(new DaoFactory(this, (byte) 5));
    this._purchaseDao = LazyKt.lazy(new DaoFactory(this, (byte) 6));
    this._dismissedDao = LazyKt.lazy(new DaoFactory(this, (byte) 7));
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so there are no shadow tables and no views, and the tracker reports
    // changes only for the eight tables named below; a table left off this list would not notify
    // its observers.
    final LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
    final LinkedHashMap _viewTables = new LinkedHashMap<>();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "day_start","summary_cache","work_time_adjustment","balance_adjustment","preferences","dismissed","purchase","time_entry");
  }

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    return new SchemaDelegate(this).openHelper(config);
  }

  /** Called by SchemaDelegate when the database opens. */
  public final void s(SupportSQLiteDatabase db) {
    // Stores the opened handle that Room queries go through, then initializes the invalidation
    // tracker on that same handle.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final void clearAllTables() {
    // Clears the same eight tables the tracker watches.
    SchemaDelegate.clearTables(this, "day_start","summary_cache","work_time_adjustment","balance_adjustment","preferences","dismissed","purchase","time_entry");
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    // A new empty list on each call, so Room runs no automatic migrations for this database.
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
    // Every DAO maps to an empty list, meaning none declares a required type converter.
    final LinkedHashMap<Class<?>, List<Class<?>>> _supportedConverters = new LinkedHashMap<>();
    _supportedConverters.put(DayStartDao.class, Collections.emptyList());
    _supportedConverters.put(PreferencesDao.class, Collections.emptyList());
    _supportedConverters.put(SummaryCacheDao.class, Collections.emptyList());
    _supportedConverters.put(WorkTimeAdjustmentDao.class, Collections.emptyList());
    _supportedConverters.put(DaoHolder.class, Collections.emptyList());
    _supportedConverters.put(BalanceAdjustmentDao.class, Collections.emptyList());
    _supportedConverters.put(PurchaseDao.class, Collections.emptyList());
    _supportedConverters.put(DismissedDao.class, Collections.emptyList());
    return _supportedConverters;
  }

  @Override
  public final DaoHolder getTimeEntryDao() {
    // The cast is unchecked at compile time, so tag 4 must produce a DaoHolder.
    return (DaoHolder) this._timeEntryDao.getValue();
  }

  // getValue runs the factory on the first call only; if a tag builds another type, the cast fails
  // at run time with ClassCastException, here and in the getters below.
  @Override
  public final DayStartDao getDayStartDao() {
    return (DayStartDao) this._dayStartDao.getValue();
  }

  @Override
  public final WorkTimeAdjustmentDao getWorkTimeAdjustmentDao() {
    return (WorkTimeAdjustmentDao) this._workTimeAdjustmentDao.getValue();
  }

  @Override
  public final PreferencesDao getPreferencesDao() {
    return (PreferencesDao) this._preferencesDao.getValue();
  }

  @Override
  public final SummaryCacheDao getSummaryCacheDao() {
    return (SummaryCacheDao) this._summaryCacheDao.getValue();
  }

  @Override
  public final DismissedDao getDismissedDao() {
    return (DismissedDao) this._dismissedDao.getValue();
  }

  @Override
  public final BalanceAdjustmentDao getBalanceAdjustmentDao() {
    return (BalanceAdjustmentDao) this._balanceAdjustmentDao.getValue();
  }

  @Override
  public final PurchaseDao getPurchaseDao() {
    return (PurchaseDao) this._purchaseDao.getValue();
  }
}
