package com.sybemex.jiffy.logging;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import unnamed.DeferredFactory;
import unnamed.LogDao;
import unnamed.LogDatabaseOpenDelegate;
import unnamed.em2;
import unnamed.ig0;
import unnamed.k12;
import unnamed.np1;
import unnamed.p01;

/**
 * Every override here builds a new collection or object on each call, so no caller shares state
 * with another.
 */
public final class LogDatabase_Impl extends LogDatabase {
  public LogDatabase_Impl() {
    // lazy holder for the DAO; the reference is not kept
    DeferredFactory daoFactory = new DeferredFactory(this, (byte) 8);
    new em2(daoFactory);
  }

  @Override
  public final List d(LinkedHashMap map) {
    return new ArrayList<>();
  }

  @Override
  public final p01 e() {
    LinkedHashMap tables = new LinkedHashMap<>();
    LinkedHashMap views = new LinkedHashMap<>();
    // Both maps are passed empty; only the name "log" and this database are supplied.
    return new p01(this, tables, views, "log");
  }

  @Override
  public final np1 f() {
    return new LogDatabaseOpenDelegate(this);
  }

  @Override
  public final Set l() {
    return new LinkedHashSet<>();
  }

  @Override
  public final LinkedHashMap n() {
    // type converters required per DAO
    LinkedHashMap map = new LinkedHashMap<>();
    // LogDao is the only key, so the map always has exactly one entry.
    map.put(k12.a(LogDao.class), ig0.l);
    return map;
  }
}
