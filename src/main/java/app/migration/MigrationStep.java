package app.migration;

import com.google.android.gms.internal.auth.m_2;

/**
 * Work done for each row of a query: flush runs once before the first row, migrate once per row.
 */
public abstract class MigrationStep {
    public final int kind;
    public final int flags;

    public MigrationStep(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public void flush(m_2 reader) {
    }

    public abstract void migrate(m_2 row);
}
