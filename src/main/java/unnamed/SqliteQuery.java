/*
 * Pooled SupportSQLiteQuery that records typed argument bindings in parallel arrays and replays
 * them onto a statement. acquire takes the smallest pooled instance whose capacity fits the
 * argument count, or creates one, and release returns it to the pool keyed by capacity. Bind
 * methods record a type code per 1-based index (1 null, 2 long, 3 double, 4 string, 5 blob), and
 * bindTo replays indexes 1 to bindArgCount in order.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SqliteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Keyed by capacity and guarded by synchronizing on itself. It holds at most one instance per
     * capacity, because put replaces an equal key.
     */
    public static final TreeMap queryPool = new TreeMap<>();
    public volatile String sql;
    public int bindArgCount;
    public final int capacity;
    public final int[] bindingTypes;
    public final long[] longBindings;
    public final double[] doubleBindings;
    public final String[] stringBindings;
    public final byte[][] blobBindings;

    public SqliteQuery(int capacity) {
        this.capacity = capacity;
        // Adds one extra slot because SQLite argument indexes start at 1. bindTo never reads slot
        // 0.
        int size = capacity + 1;
        this.bindingTypes = new int[size];
        this.longBindings = new long[size];
        this.doubleBindings = new double[size];
        this.stringBindings = new String[size];
        this.blobBindings = new byte[size][];
    }

    public static final SqliteQuery acquire(String query, int argCount) {
        TreeMap pool = SqliteQuery.queryPool;
        synchronized (pool) {
            // ceilingEntry gives the smallest capacity not below argCount. With pooled capacities
            // 4 and 10, a request for 6 takes the 10. The entry is removed so no other caller
            // receives the same instance.
            Map.Entry entry = pool.ceilingEntry(argCount);
            if (entry != null) {
                pool.remove(entry.getKey());
                SqliteQuery cached = (SqliteQuery) entry.getValue();
                cached.sql = query;
                // capacity keeps its original value, so a larger reused instance goes back under
                // its old key on release.
                cached.bindArgCount = argCount;
                return cached;
            }
        }
        SqliteQuery created = new SqliteQuery(argCount);
        created.sql = query;
        created.bindArgCount = argCount;
        return created;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.bindingTypes[index] = 3;
        this.doubleBindings[index] = value;
    }

    @Override
    public final void bindNull(int index) {
        this.bindingTypes[index] = 1;
    }

    @Override
    public final String getSql() {
        String query = this.sql;
        if (query != null) {
            return query;
        }
        Checks.reportMissing("Required value was null.");
        return null;
    }

    public final void release() {
        TreeMap pool = SqliteQuery.queryPool;
        synchronized (pool) {
            pool.put(this.capacity, this);
            // Trim the pool down once it grows past its limit
            if (pool.size() > 15) {
                int count = pool.size() - 10;
                Iterator iterator = pool.descendingKeySet().iterator();
                while (count > 0) {
                    iterator.next();
                    iterator.remove();
                    --count;
                }
            }
        }
    }

    @Override
    public final void bindTo(SupportSQLiteProgram statement) {
        int argCount = this.bindArgCount;
        if (argCount >= 1) {
            int index = 1;

            while (true) {
                int type = this.bindingTypes[index];
                // A type of 0, which a fresh array holds until something is bound, matches no
                // branch and binds nothing at that index.
                if (type != 1) {
                    if (type == 2) {
                        statement.bindLong(index, this.longBindings[index]);
                    } else if (type == 3) {
                        statement.bindDouble(index, this.doubleBindings[index]);
                    } else if (type == 4) {
                        String text = this.stringBindings[index];
                        // A missing string or blob stops the replay at that index after
                        // reportMissing, so later arguments are not bound.
                        if (text == null) {
                            Checks.reportMissing("Required value was null.");
                            return;
                        }
                        statement.bindString(index, text);
                    } else if (type == 5) {
                        byte[] blob = this.blobBindings[index];
                        if (blob == null) {
                            Checks.reportMissing("Required value was null.");
                            return;
                        }
                        statement.bindBlob(index, blob);
                    }
                } else {
                    statement.bindNull(index);
                }

                if (index == argCount) {
                    return;
                }

                ++index;
            }
        }
    }

    @Override
    public final void bindLong(int index, long value) {
        this.bindingTypes[index] = 2;
        this.longBindings[index] = value;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.bindingTypes[index] = 5;
        this.blobBindings[index] = value;
    }

    @Override
    public final void bindString(int index, String value) {
        this.bindingTypes[index] = 4;
        this.stringBindings[index] = value;
    }

    @Override
    public final int getArgCount() {
        return this.bindArgCount;
    }

    @Override
    public final void clearBindings() {
        // Resets every type to the null code. The long and double arrays are left as they are,
        // because bindTo reads them only under their own type codes.
        java.util.Arrays.fill(this.bindingTypes, 1);
        java.util.Arrays.fill(this.stringBindings, null);
        java.util.Arrays.fill(this.blobBindings, null);
        this.sql = null;
    }
}
