package unnamed;

import androidx.room.RoomDatabase;

import app.data.adjustment.AdjustmentStoreImpl;

import kotlin.jvm.functions.Function0;

/**
 * Creates one DAO of the develop database on first use: tag 0 the absence-type DAO, tag 1 the
 * absence DAO.
 */
public final class DevelopDaoFactory implements Function0<Object> {
    public final RoomDatabase database;
    public final byte tag;

    public DevelopDaoFactory(RoomDatabase database, byte tag) {
        this.database = database;
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        return tag == 0 ? new AdjustmentStoreImpl(database, 0) : new AdjustmentStoreImpl(database, 1);
    }
}
