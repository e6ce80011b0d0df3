/*
 * Records once, at class load, whether java.sql.Date can be loaded. Only in that case are the
 * three static factory fields pointed at the adapters' factories; otherwise they stay null, so
 * callers check available first.
 */
package app.json.adapters;

import factory.TypeFactory;

public abstract class SqlTypeAdapters {
  public static final boolean available;
  public static TypeFactory timestampFactory;
  public static TypeFactory dateFactory;
  public static TypeFactory timeFactory;

  static {
    boolean supported = true;

    try {
      Class.forName("java.sql.Date");
    } catch (ClassNotFoundException e) {
      supported = false;
    }

    available = supported;
    if (available) {
      timestampFactory = SqlTimestampAdapter.factory;
      dateFactory = SqlDateAdapter.factory;
      timeFactory = SqlTimeAdapter.factory;
    } else {
      timestampFactory = null;
      dateFactory = null;
      timeFactory = null;
    }
  }
}
