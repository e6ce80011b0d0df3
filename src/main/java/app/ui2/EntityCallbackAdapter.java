/*
 * Adapts a GroupRowMapper to RowMapperBase. populate parses one cursor row into an entity and
 * files it in the target map under its UUID, so a later row with the same UUID replaces the
 * earlier one. writeValue passes straight through to the mapper.
 */
package app.ui2;

import app.db.GroupRowMapper;
import app.db.RowMapperBase;
import app.model2.BaseEntity;

import java.util.HashMap;

public final class EntityCallbackAdapter extends RowMapperBase {
    public final GroupRowMapper store;

    public EntityCallbackAdapter(GroupRowMapper entityStore) {
        this.store = entityStore;
    }

    @Override
    public void populate(com.google.android.gms.internal.auth.m_2 cursor, HashMap target) {
        BaseEntity entry = store.parseValue(cursor);
        target.put(entry.getUuid(), entry);
    }

    @Override
    public int writeValue(com.google.android.gms.internal.auth.m_2 row) {
        return store.writeValue(row);
    }
}
