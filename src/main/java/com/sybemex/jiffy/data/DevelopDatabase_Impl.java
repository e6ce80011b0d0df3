package com.sybemex.jiffy.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.AbsenceDao;
import unnamed.AbsenceTypeDao;
import unnamed.ClassReference;
import unnamed.ClassReferences;
import unnamed.DatabaseOpenDelegate;
import unnamed.DevelopDaoFactory;
import unnamed.EmptyItems;
import unnamed.LazyValue;
import unnamed.SchemaDelegate;
import unnamed.TableChangeTracker;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DevelopDatabase_Impl extends DevelopDatabase {
  public final LazyValue _absenceTypeDao;

  public final LazyValue _absenceDao;

  // Tags 0 and 1 must match DevelopDaoFactory. Tag 0 is the absence-type DAO and tag 1 the absence
  // DAO, whatever order the fields are declared in.
  public DevelopDatabase_Impl() {
    // Each DAO is created on first access; the tag selects which one.
    this._absenceTypeDao = new LazyValue(new DevelopDaoFactory(this, (byte) 0));
    this._absenceDao = new LazyValue(new DevelopDaoFactory(this, (byte) 1));
  }

  @Override
  public final TableChangeTracker createInvalidationTracker() {
    final LinkedHashMap _shadowTablesMap = new LinkedHashMap<>();
    final LinkedHashMap _viewTables = new LinkedHashMap<>();
    // Only these two tables are tracked. The names must equal the schema's table names, and no
    // shadow tables or views exist.
    return new TableChangeTracker(this, _shadowTablesMap, _viewTables, "absence_types","absences");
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
    _supportedConverters.put(ClassReferences.of(AbsenceTypeDao.class), EmptyItems.INSTANCE);
    _supportedConverters.put(ClassReferences.of(AbsenceDao.class), EmptyItems.INSTANCE);
    return _supportedConverters;
  }

  @Override
  public final AbsenceDao getAbsenceDao() {
    return (AbsenceDao) this._absenceDao.getValue();
  }

  @Override
  public final AbsenceTypeDao getAbsenceTypeDao() {
    return (AbsenceTypeDao) this._absenceTypeDao.getValue();
  }
}
