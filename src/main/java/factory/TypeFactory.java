/*
 * Serves one java.sql adapter per instance, chosen by kind; Gson asks each factory for every type,
 * and a null answer here lets Gson go on to its other factories.
 */
package factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

import app.json.adapters.SqlDateAdapter;
import app.json.adapters.SqlTimeAdapter;
import app.json.adapters.SqlTimestampAdapter;

/**
 * Gson factory of the java.sql adapters, picked by kind: 3 java.sql.Date, 4 java.sql.Time,
 * 5 java.sql.Timestamp (written through the Gson's own Date adapter). Other types get null.
 */
public final class TypeFactory implements TypeAdapterFactory {
    public final int kind;

    public TypeFactory(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // The match is on the exact raw class, so a subclass of these types gets null from here.
        Class<? super T> raw = type.getRawType();
        switch (kind) {
            case 3:
                return raw == java.sql.Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
            case 4:
                return raw == java.sql.Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
            case 5:
                // Each match looks up the Gson's Date adapter again and hands it to a new
                // timestamp adapter.
                return raw == java.sql.Timestamp.class
                        ? (TypeAdapter<T>) new SqlTimestampAdapter(gson.getAdapter(Date.class)) : null;
            default:
                return null;
        }
    }
}
