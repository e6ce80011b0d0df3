package app.registry;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import app.base.DialogPresenterBase;
import app.base.Encoding;
import app.components.ComponentFactory;
import app.concurrent.UiExecutor;
import app.container.ComponentContainer;
import app.jiffy.helpers.ScreenContext;
import app.injection.ComponentCallback;
import app.injection.ComponentListener;
import app.injection.LoadState;
import app.injection.QualifiedKey;
import app.items.AdjustmentStore;
import app.items.ComponentItem;
import app.json.JsonParsers;
import app.model.AddItemClickListener;
import app.model.ChildAreaLinearViewHolder;
import app.model.ChildAreaViewHolder;
import app.model.ChildClickListener;
import app.model.ContentClickListener;
import app.model.DayChartPresenter;
import app.model.ItemClickListener;
import app.model.ItemDeleteClickListener;
import app.model.ItemHolder;
import app.model.ItemSelectClickListener;
import app.model.LayoutContainerViewHolder;
import app.model.LinearLayoutHolder;
import app.model.PlainHolder;
import app.model.SimpleItemViewHolder;
import app.model.UnsupportedClickListener;
import app.priority.Priorities;
import app.projects.ChartScreen;
import app.projects.ChildAreaScreen;
import app.projects.DetailScreen;
import app.projects.EmptyScreen;
import app.projects.ListScreen;
import app.projects.ReportScreen;
import app.projects.SummaryScreen;
import app.projects.TypedScreen;
import app.providers.ProviderHandler;
import app.providers.ValueProvider;
import app.records.ConnectionCallbacks;
import app.records.FilePayload;
import app.storage.EventStore;
import app.storage.StoreFunction;
import app.tasks.FailureListener;
import app.transport.TransportContexts;
import app.versions.VersionEntry;
import app.versions.VersionPublisher;
import app.versions.VersionRegistry;
import app.versions.VersionSource;
import app.work2.BinaryImageBuilder;
import app.work2.IncludedLayouts;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

// One small callback class whose behaviour is picked by the type given at construction.
public final class ComponentDispatcher implements ComponentFactory, DialogPresenterBase, StoreFunction, FailureListener, VersionSource, ComponentListener, ProviderHandler, AdjustmentStore, ComponentCallback {
    /**
     * The meaning of type depends on the method called. create, apply, createItem and parse each
     * keep their own numbering, so one value can select unrelated branches. For example, 6 builds
     * a messaging component in create but runs an SQL query in apply. Any value without a case
     * falls through to that method's default branch.
     */
    public final int type;

    public ComponentDispatcher(int type) {
        this.type = type;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Types 0 to 7 have their own branches. Every other value, negatives included, builds the
        // sessions component.
        switch (this.type) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3: {
                LoadState lazy = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
            case 4:
                return TransportRegistrar.a(container);
            case 5:
                return FirebaseInstallationsRegistrar.a(container);
            case 6:
                return FirebaseMessagingRegistrar.a(container);
            case 7: {
                Set<VersionEntry> entries = container.setOf(QualifiedKey.of(VersionEntry.class));
                // Shared registry, created once under the class lock.
                VersionRegistry registry = VersionRegistry.instance;
                // The registry is checked once without the lock and again inside it. Two threads
                // that both saw null therefore still create only one registry.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // Each call returns a new publisher, but all publishers share the one registry
                // instance.
                return new VersionPublisher(entries, registry);
            }
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public Object apply(Object obj) {
        // The runtime type of obj depends on type. Case 6 expects a SQLiteDatabase, cases 7 and 9
        // a Throwable, and every other type a Cursor.
        switch (this.type) {
            case 6: {
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = EventStore.ENCODING;
                // DISTINCT lists each context once however many events point at it. Contexts with
                // no events are left out by the join. Type 10 then reads the rows by column
                // position, so the select list order must stay as it is.
                return (List) EventStore.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new ComponentDispatcher(10));
            }
            case 7: {
                Throwable error = (Throwable) obj;
                Encoding encoding = EventStore.ENCODING;
                // This case never returns. It always throws, keeping the given error as the cause.
                throw new SynchronizationException("Timed out while trying to open db.", error);
            }
            case 8: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.ENCODING;
                // If there is no row, this returns 0. Case 11 returns null in the same situation.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 9: {
                Throwable error = (Throwable) obj;
                Encoding encoding = EventStore.ENCODING;
                // Like case 7, this always throws and keeps the original error as the cause.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", error);
            }
            case 10: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.ENCODING;
                ArrayList list = new ArrayList();
                // Column 0 (_id) is never read. Backend name, priority and extras come from
                // columns 1, 2 and 3.
                while (cursor.moveToNext()) {
                    IncludedLayouts builder = TransportContexts.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(Priorities.fromValue(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A null extras column stays null instead of being decoded. Base64 flag 0 is
                    // the default decoding.
                    builder.second = extras == null ? null : Base64.decode(extras, 0);
                    list.add(builder.build());
                }
                return list;
            }
            case 11: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.ENCODING;
                // Returns null when the cursor is empty, so callers can tell "no row" apart from a
                // stored 0.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
            }
            case 12: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.ENCODING;
                // getCount does not move the cursor. Case 13, by contrast, advances it by one row.
                return Boolean.valueOf(cursor.getCount() > 0);
            }
            case 13:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default: {
                Cursor cursor = (Cursor) obj;
                Encoding encoding = EventStore.ENCODING;
                // Joins column 0 of every row, in row order, into one array. The first pass sums
                // the lengths so that only one array is allocated. For example, blobs of 3 and 5
                // bytes give 8 bytes, with the second blob starting at offset 3. An empty cursor
                // gives an empty array. Every row's blob must be non-null, because its length is
                // read.
                ArrayList blobs = new ArrayList();
                int totalLength = 0;
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    blobs.add(blob);
                    totalLength += blob.length;
                }
                byte[] joined = new byte[totalLength];
                int offset = 0;
                for (int i = 0; i < blobs.size(); i++) {
                    byte[] part = (byte[]) blobs.get(i);
                    System.arraycopy(part, 0, joined, offset, part.length);
                    offset += part.length;
                }
                return joined;
            }
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public ComponentItem createItem(ScreenContext screenContext) {
        // Types 10, 13 and 17 all build the same holder class. TypedScreen is built with a
        // different second argument per type. Types 29 and up, and negatives, build an
        // ItemClickListener.
        switch (this.type) {
            case 0:
                return new ChildClickListener(screenContext);
            case 1:
                return new ChildAreaViewHolder(screenContext);
            case 2:
                return new DayChartPresenter(screenContext);
            case 3:
                return new LinearLayoutHolder(screenContext);
            case 4:
                return new ChartScreen(screenContext);
            case 5:
                return new EmptyScreen(screenContext);
            case 6:
                return new SummaryScreen(screenContext);
            case 7:
                return new ReportScreen(screenContext);
            case 8:
                return new TypedScreen(screenContext, 6);
            case 9:
                return new TypedScreen(screenContext, 5);
            case 10:
                return new SimpleItemViewHolder(screenContext);
            case 11:
                return new ChildAreaScreen(screenContext);
            case 12:
                return new DetailScreen(screenContext);
            case 13:
                return new SimpleItemViewHolder(screenContext);
            case 14:
                return new TypedScreen(screenContext, 8);
            case 15:
                return new TypedScreen(screenContext, 7);
            case 16:
                return new TypedScreen(screenContext, 9);
            case 17:
                return new SimpleItemViewHolder(screenContext);
            case 18:
                return new ItemSelectClickListener(screenContext);
            case 19:
                return new ItemDeleteClickListener(screenContext);
            case 20:
                return new ItemHolder(screenContext);
            case 21:
                return new PlainHolder(screenContext);
            case 22:
                return new LayoutContainerViewHolder(screenContext);
            case 23:
                return new UnsupportedClickListener(screenContext);
            case 24:
                return new TypedScreen(screenContext, 4);
            case 25:
                return new ListScreen(screenContext);
            case 26:
                return new AddItemClickListener(screenContext);
            case 27:
                return new ChildAreaLinearViewHolder(screenContext);
            case 28:
                return new ContentClickListener(screenContext);
            default:
                return new ItemClickListener(screenContext);
        }
    }

    public Object parse(JsonReader jsonReader) throws IOException {
        String string;
        // Each case reads exactly one JSON value from the reader. Object cases skip unknown keys,
        // so extra fields do not stop parsing.
        switch (this.type) {
            case 22:
                return JsonParsers.parseEntry(jsonReader);
            case 23: {
                com.google.android.material.datepicker.n_2 defaults = JsonParsers.DEFAULTS;
                com.google.android.gms.internal.auth.m_2 fileBuilder = new com.google.android.gms.internal.auth.m_2(13);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    // Throws NullPointerException before the string comparisons if a key is null.
                    key.getClass();
                    if (key.equals("filename")) {
                        String filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                        fileBuilder.q = filename;
                    } else if (key.equals("contents")) {
                        // Contents arrive as Base64 text and are decoded with flag 2 (NO_WRAP).
                        byte[] contents = Base64.decode(jsonReader.nextString(), 2);
                        if (contents == null) {
                            throw new NullPointerException("Null contents");
                        }
                        fileBuilder.r = contents;
                    } else {
                        jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Every missing field is collected before throwing, so one message names all of
                // them. With both fields missing, the message is "Missing required properties:
                // filename contents".
                if (((String) fileBuilder.q) == null) {
                    string = " filename";
                } else {
                    string = "";
                }
                if (((byte[]) fileBuilder.r) == null) {
                    string = string.concat(" contents");
                }
                if (string.isEmpty()) {
                    return new FilePayload((String) fileBuilder.q, (byte[]) fileBuilder.r);
                }
                throw new IllegalStateException("Missing required properties:".concat(string));
            }
            case 24:
                // Types 24 and 25 are parsed the same way.
                return JsonParsers.parseElement(jsonReader);
            case 25:
                return JsonParsers.parseElement(jsonReader);
            case 26: {
                com.google.android.material.datepicker.n_2 defaults = JsonParsers.DEFAULTS;
                IncludedLayouts builder = new IncludedLayouts(27, 0);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "libraryName":
                            String libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            builder.second = libraryName;
                            break;
                        case "arch":
                            String arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            builder.first = arch;
                            break;
                        case "buildId":
                            String buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            builder.third = buildId;
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.buildLibraryInfo();
            }
            case 27: {
                com.google.android.material.datepicker.n_2 defaults = JsonParsers.DEFAULTS;
                IncludedLayouts builder = new IncludedLayouts(29, 0);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "frames":
                            // Type 29 has no case in parse, so each frame goes through the default
                            // branch, parseRoot.
                            builder.third = JsonParsers.parseArray(jsonReader, new ComponentDispatcher(29));
                            break;
                        case "name":
                            String threadName = jsonReader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.first = threadName;
                            break;
                        case "importance":
                            builder.second = jsonReader.nextInt();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.buildThreadInfo();
            }
            case 28: {
                com.google.android.material.datepicker.n_2 defaults = JsonParsers.DEFAULTS;
                BinaryImageBuilder builder = new BinaryImageBuilder(9);
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String key = jsonReader.nextName();
                    key.getClass();
                    switch (key) {
                        case "size":
                            // size and baseAddress are read as long numbers. A non-numeric token
                            // makes nextLong throw.
                            builder.size = jsonReader.nextLong();
                            break;
                        case "uuid":
                            // uuid is Base64 text. The decoded bytes become the uuid string
                            // through ConnectionCallbacks.CHARSET.
                            byte[] uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                            builder.uuid = new String(uuidBytes, ConnectionCallbacks.CHARSET);
                            break;
                        case "name":
                            String imageName = jsonReader.nextString();
                            if (imageName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = imageName;
                            break;
                        case "baseAddress":
                            builder.baseAddress = jsonReader.nextLong();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
            default:
                return JsonParsers.parseRoot(jsonReader);
        }
    }

    @Override
    public void handle(ValueProvider provider) {
    }
}
