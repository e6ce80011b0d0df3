package com.sybemex.jiffy.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.BalanceAdjustmentDao;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.DaoFactory;
import unnamed.DatabaseOpenDelegate;
import unnamed.DayStartDao;
import unnamed.DismissedDao;
import unnamed.EmptyItems;
import unnamed.LazyValue;
import unnamed.PreferencesDao;
import unnamed.PurchaseDao;
import unnamed.SchemaDelegate;
import unnamed.SummaryCacheDao;
import unnamed.TableChangeTracker;
import unnamed.TimeEntryDao;
import unnamed.WorkTimeAdjustmentDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int NO_FLAGS;

  public final LazyValue _dayStartDao;

  public final LazyValue _preferencesDao;

  public final LazyValue _summaryCacheDao;

  public final LazyValue _workTimeAdjustmentDao;

  public final LazyValue _timeEntryDao;

  public final LazyValue _balanceAdjustmentDao;

  public final LazyValue _purchaseDao;

  public final LazyValue _dismissedDao;

  static {
    NO_FLAGS = 0;
  }

  // Tags 0 to 7 must match the cases in DaoFactory. A mismatched tag produces the wrong DAO type,
  // and the cast in the matching getter then fails at runtime.
  public AppDatabase_Impl() {
    // Each DAO is created on first access; the tag selects which one.
    this._dayStartDao = new LazyValue(new DaoFactory(this, (byte) 0));
    this._preferencesDao = new LazyValue(new DaoFactory(this, (byte) 1));
    this._summaryCacheDao = new LazyValue(new DaoFactory(this, (byte) 2));
    this._workTimeAdjustmentDao = new LazyValue(new DaoFactory(this, (byte) 3));
    this._timeEntryDao = new LazyValue(new DaoFactory(this, (byte) 4));
    this._balanceAdjustmentDao = new LazyValue(new DaoFactory(this, (byte) 5));
    this._purchaseDao = new LazyValue(new DaoFactory(this, (byte) 6));
    this._dismissedDao = new LazyValue(new DaoFactory(this, (byte) 7));
  }

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    final LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
    final LinkedHashMap _viewTables = new LinkedHashMap<>();
    // These names must match the schema's table names exactly. Both maps stay empty because no
    // shadow tables or views are declared.
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "day_start","summary_cache","work_time_adjustment","balance_adjustment","preferences","dismissed","purchase","time_entry");
  }

  @Override
  public final DatabaseOpenDelegate createOpenDelegate() {
    return new SchemaDelegate(this);
  }

  @Override
  public final List createAutoMigrations(LinkedHashMap map) {
    ArrayList migrations = new ArrayList<>();
    return migrations;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    final Set _supportedAutoMigrations = new LinkedHashSet<>();
    return _supportedAutoMigrations;
  }

  @Override
  public final LinkedHashMap getRequiredTypeConverterClasses() {
    final LinkedHashMap<ClassReference, EmptyItems> _supportedConverters = new LinkedHashMap<>();
    _supportedConverters.put(ClassReferences.of(DayStartDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(PreferencesDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(SummaryCacheDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(WorkTimeAdjustmentDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(TimeEntryDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(BalanceAdjustmentDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(PurchaseDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(DismissedDao.class), EmptyItems.INSTANCE);
    return _supportedConverters;
  }

  @Override
  public final TimeEntryDao getTimeEntryDao() {
    // The cast is unchecked at compile time, so tag 4 must produce a TimeEntryDao.
    return (TimeEntryDao) this._timeEntryDao.getValue();
  }

  @Override
  public final DayStartDao getDayStartDao() {
    // Tag 0 must produce a DayStartDao. The same tag-to-type rule holds for every getter below.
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
