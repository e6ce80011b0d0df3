package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.os.HandlerCompat;

import app.contract.EntryQueryHelper;
import app.db.ValueCollector;
import app.ui2.LastChangedEntry;
import app.ui2.LastChangedRowReader;

import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTimeEntryActivity;

import java.util.Collection;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one role, picked by its constructor and `kind`, and keeps one `delegate`
 * whose type depends on that role. Every method casts `delegate` to the type it expects, so
 * calling a method meant for another role throws ClassCastException. The roles that were copies
 * of AppCompat, Material, Gson, protobuf, Dropbox and Firebase internals, which the app never
 * creates, are gone; the libraries run their own.
 */
public class TypedWrapper implements PopupMenu.OnMenuItemClickListener {
    public static TypedWrapper sharedInstance;

    /**
     * Fixed at construction. onMenuItemClick branches on it.
     */
    public final byte kind;
    public Object delegate;

    public static final TypedWrapper placeholder = new TypedWrapper((byte) 1, false);

    /**
     * Always returns false, so no action is ever reported as handled.
     */
    public boolean handleAction(int i, int id, Bundle bundle) {
        return false;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Kind 24 expects an EditProjectActivity delegate. Every other kind is treated as an
        // EditTimeEntryActivity.
        switch (kind) {
            case 24:
                EditProjectActivity editProjectActivity = (EditProjectActivity) delegate;
                TimeOwnerEditor timeOwnerEditor = editProjectActivity.presenter;
                int itemId = menuItem.getItemId();
                timeOwnerEditor.timeOwner.setPosition(itemId);
                // The binding is updated only when it exists, so the model keeps the position even
                // with no bound view.
                if (timeOwnerEditor.binding != null && timeOwnerEditor.timeOwner != null) {
                    timeOwnerEditor.binding.position = timeOwnerEditor.timeOwner.position;
                    timeOwnerEditor.binding.notifyPropertyChanged(125);
                }
                editProjectActivity.binding.titleText.setText(menuItem.getTitle());
                return true;
            default:
                EditTimeEntryActivity editTimeEntryActivity = (EditTimeEntryActivity) delegate;
                editTimeEntryActivity.binding.noteField.setText(menuItem.getTitle());
                // Selecting up to the title length puts the cursor at the end of the inserted
                // text.
                editTimeEntryActivity.binding.noteField.setSelection(menuItem.getTitle().length());
                editTimeEntryActivity.binding.noteField.dismissDropDown();
                return true;
        }
    }

    /**
     * Builds {"name": str, "parameters": {...}} from every bundle key. For example {a=1} with "x"
     * gives {"name":"x","parameters":{"a":1}}. An empty bundle gives empty parameters.
     */
    public static String bundleToJson(Bundle bundle, String str) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    /**
     * Table and column names cannot be bound as parameters, so they are formatted into the SQL.
     * Both must be valid SQL identifiers.
     */
    public final void updateLastChanged(String table, String lastChanged) {
        String format = String.format("Select uuidM, uuidL, %s from %s", lastChanged, table);
        EntryQueryHelper queryHandler = (EntryQueryHelper) delegate;
        for (LastChangedEntry identifiedRecord : (Collection<LastChangedEntry>) queryHandler.queryMap(format, new LastChangedRowReader(1, null), null).values()) {
            boolean z = false;
            // Only dirty records are written back.
            if (identifiedRecord.changed) {
                z = true;
            }
            if (z) {
                UUID uuid = identifiedRecord.uuid;
                String format2 = String.format("update %s set %s=:lastChanged where uuidM=:uuidM and uuidL=:uuidL", table, lastChanged);
                ValueCollector contentValuesBuilder = new ValueCollector();
                // The UUID is stored as two longs, matching the uuidM and uuidL columns.
                contentValuesBuilder.add(-5, uuid.getMostSignificantBits(), "uuidM");
                contentValuesBuilder.add(-5, uuid.getLeastSignificantBits(), "uuidL");
                // The column receives the record's lastChanged stamp.
                contentValuesBuilder.add(-5, identifiedRecord.lastChanged, "lastChanged");
                queryHandler.execute(format2, contentValuesBuilder);
            }
        }
    }

    /**
     * Leaves `delegate` null. It is set later through the field.
     */
    public TypedWrapper(byte kind, boolean flag) {
        this.kind = kind;

    }

    /**
     * Kind 22 builds a main-thread Handler whose messages are asynchronous. Any other kind leaves
     * `delegate` null.
     */
    public TypedWrapper(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                // HandlerCompat reaches the async Handler constructor below API 28 and falls back
                // to a plain synchronous main-thread Handler when it cannot.
                this.delegate = HandlerCompat.createAsync(Looper.getMainLooper());
                return;
        }
    }

    /**
     * Created lazily under the class lock, with kind 0 and a null delegate.
     */
    public static TypedWrapper getInstance() {
        TypedWrapper instance;
        synchronized (TypedWrapper.class) {
            if (sharedInstance == null) {
                sharedInstance = new TypedWrapper((byte) 0, false);
            }
            instance = sharedInstance;
        }
        return instance;
    }

    public TypedWrapper(Object delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;

    }

    /**
     * The long argument is unused and only selects this overload.
     */
    public TypedWrapper(EntryQueryHelper database, long unused) {
        this.kind = 20;
        this.delegate = database;
    }
}
