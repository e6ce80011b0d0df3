package app.ui2;

import android.database.Cursor;

import app.db.RowMapperBase;
import app.model2.Surroundings;

import com.google.android.gms.internal.auth.m_2;

import java.util.HashMap;

/**
 * Reads name and value rows of jiffy_preferences into Surroundings keyed by name. A row read from
 * the database is in sync (syncState 1) until a setter changes it.
 */
public final class ExecutionConfig extends RowMapperBase {
    public final int kind;
    public final PreferenceRepository repository;

    public ExecutionConfig(int kind, PreferenceRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public void populate(m_2 reader, HashMap map) {
        Cursor cursor = (Cursor) reader.q;
        Surroundings preference = new Surroundings();
        preference.name = cursor.getString(0);
        preference.active = cursor.getString(1);
        preference.syncState = 1;
        map.put(preference.name, preference);
    }
}
