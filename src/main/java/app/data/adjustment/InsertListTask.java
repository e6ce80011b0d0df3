package app.data.adjustment;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import app.model3.RoomTimeEntry;
import dao.DaoHolder;
import core.types.k_2;
import q2.f0_2;

/**
 * Inserts a whole list of entries inside one transaction. Kind 0 uses insertAbortAdapter, and any
 * other kind uses insertReplaceAdapter.
 */
public final class InsertListTask implements Callable {
    public final int kind;
    public final DaoHolder daos;
    public final List<RoomTimeEntry> entries;

    public InsertListTask(DaoHolder holder, List<RoomTimeEntry> entries, int kind) {
        this.kind = kind;
        this.daos = holder;
        this.entries = entries;
    }

    public final k_2 insertAll() {
        k_2 unit = null;
        switch (kind) {
            case 0: {
                ((f0_2) this.daos.database).c();
                // The finally block runs whether or not the batch throws. If it throws, the
                // exception propagates and unit is never returned.
                try {
                    ((q2.k_2) this.daos.insertAbortAdapter).x((Collection) entries);
                    ((f0_2) this.daos.database).q();
                    unit = k_2.a;
                } finally {
                    ((f0_2) this.daos.database).f();
                }
                return unit;
            }
            default: {
                ((f0_2) this.daos.database).c();
                try {
                    ((q2.k_2) this.daos.insertReplaceAdapter).x((Collection) this.entries);
                    ((f0_2) this.daos.database).q();
                    unit = k_2.a;
                } finally {
                    ((f0_2) this.daos.database).f();
                }
                return unit;
            }
        }
    }

    @Override
    public final Object call() {
        k_2 unit = null;
        switch (kind) {
            case 0: {
                // The result of insertAll is discarded. call returns k_2.a whenever no exception
                // is thrown.
                insertAll(); unit = k_2.a; break;
            }
            default: {
                insertAll(); unit = k_2.a; break;
            }
        }
        return unit;
    }
}
