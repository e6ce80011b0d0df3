package app.data.adjustment;

import app.jiffy.helpers.JiffyHelpers;
import app.work2.CacheWriter;
import app.work2.EntityDeleteAdapter;
import app.work2.EntityUpsertAdapter;
import androidx.room.RoomDatabase;

public final class AdjustmentStoreImpl implements AdjustmentStore {
    public final JiffyHelpers converters;
    public final RoomDatabase database;
    public final CacheWriter ad_delete_adapter;
    public final EntityDeleteAdapter deleteAdapter;

    /**
     * Only index 1 selects the second set of adapter variants. Every other value, including 0,
     * takes the first branch.
     */
    public AdjustmentStoreImpl(RoomDatabase database, int index) {
        if (index != 1) {
            converters = new JiffyHelpers();
            this.database = database;
            ad_delete_adapter = new CacheWriter(this, database, 7);
            deleteAdapter = new EntityDeleteAdapter(this, database, 1);
            new EntityUpsertAdapter(this, database, 1);
            // This return is required. Without it the second block would assign the final fields a
            // second time.
            return;
        }
        converters = new JiffyHelpers();
        this.database = database;
        ad_delete_adapter = new CacheWriter(this, database, 8);
        deleteAdapter = new EntityDeleteAdapter(this, database, 2);
        new EntityUpsertAdapter(this, database, 2);
    }
}
