package unnamed;

import android.graphics.Typeface;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.dropbox.core.DbxApiException;
import com.dropbox.core.DbxWrappedException;
import com.dropbox.core.v2.files.DeleteErrorException;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.google.android.gms.internal.measurement.zzjj;
import com.google.android.material.appbar.AppBarLayout;
import com.sybemex.jiffy.EditProjectActivity;
import com.sybemex.jiffy.EditTimeEntryActivity;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance serves one role, picked by its constructor and `kind`, and keeps one `delegate`
 * whose type depends on that role. Every method casts `delegate` to the type it expects, so
 * calling a method meant for another role throws ClassCastException.
 */
public class TypedWrapper implements MenuChangeListener, ViewBinder2, BundleCallback, ScopeHolder, CallbackRegistry2, ResultHandler, ItemSelectionListener, StateSaver, ActionHandler2 {
    public static TypedWrapper sharedInstance;

    /**
     * Fixed at construction. onMenuItemClick and constructValue branch on it.
     */
    public final byte kind;
    public Object delegate;

    public static final ConfigParcel defaultOptions = new ConfigParcel(0, false, false, 0, 0);


    public static final TypedWrapper placeholder = new TypedWrapper((byte) 1, false);

    /**
     * Used by the byte constructor when the reflective factory lookup fails.
     */
    public static final DefaultFactory fallbackFactory = new DefaultFactory((byte) 1);

    /**
     * Always returns false, so no action is ever reported as handled.
     */
    public boolean handleAction(int i, int id, Bundle bundle) {
        return false;
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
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
                editProjectActivity.binding.ownerName.setText(menuItem.getTitle());
                return;
            default:
                EditTimeEntryActivity editTimeEntryActivity = (EditTimeEntryActivity) delegate;
                editTimeEntryActivity.binding.inputProjectOrClient.setText(menuItem.getTitle());
                // Selecting up to the title length puts the cursor at the end of the inserted
                // text.
                editTimeEntryActivity.binding.inputProjectOrClient.setSelection(menuItem.getTitle().length());
                editTimeEntryActivity.binding.inputProjectOrClient.dismissDropDown();
                return;
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        ((AnalyticsBridge) (AnalyticsProvider) delegate).logEvent("clx", "_ae", bundle);
    }

    @Override
    public final void setTarget(AnalyticsTracker tracker) {
        // Replaces any previous delegate. onResult does nothing while this is null.
        delegate = tracker;
    }

    public final void attachListener(ViewListener listener) {
        ChildHandle holder = (ListenerHolder) delegate;
        holder.register(listener);
    }

    @Override
    public final void onMenuChanged(MenuHost2 menuHost2) {
        // Forwards only when the ActionMenuView has a callback set; otherwise the change is
        // ignored.
        MenuChangeListener menuChangeListenerCallback = ((ActionMenuView) delegate).mMenuBuilderCallback;
        if (menuChangeListenerCallback != null) {
            menuChangeListenerCallback.onMenuChanged(menuHost2);
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface) {
        TypefaceHolder typefaceHolder = (TypefaceHolder) this.delegate;
        // The state is refreshed only when updateTypeface reports a change.
        if (typefaceHolder.updateTypeface(typeface)) {
            typefaceHolder.refreshState(false);
        }
    }

    public NodeInfo getPopupItem(int i) {
        return null;
    }

    public NodeInfo getActionItem(int i) {
        return null;
    }

    @Override
    public final WindowInsetsCompat2 applyWindowInsets(View view, WindowInsetsCompat2 windowInsetsCompat) {
        AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
        WindowInsetsCompat2 windowInsetsCompat2 = null;
        // Insets are kept only when the bar fits system windows; otherwise null is stored, so a
        // later switch is still seen as a change.
        if (ViewCompatChecker.getFitsSystemWindows(appBarLayout)) {
            windowInsetsCompat2 = windowInsetsCompat;
        }
        // Acting only on a change avoids a layout pass for every identical inset dispatch.
        if (!ObjectsCompat.equals(appBarLayout.lastInsets, windowInsetsCompat2)) {
            appBarLayout.lastInsets = windowInsetsCompat2;
            // Drawing stays on only when there is a status bar foreground and a top inset to paint
            // it into.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The insets are returned unchanged even when they were stored.
        return windowInsetsCompat;
    }

    @Override
    public final Object callTask(CallableTask callableTask) {
        try {
            return ((Callable) delegate).call();
        } catch (Throwable thrown) {
            // Checked exceptions from call() propagate as they are, without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Group encoding writes a start tag (wire type 3), then the body, then an end tag (wire type
     * 4) with the same field number.
     */
    public final void writeGroupField(int i, Object message, MessageSchema schema) throws zzjj {
        CodedWriter codedWriter = (CodedWriter) this.delegate;
        MessageLite messageLite = (MessageLite) message;
        codedWriter.writeTag(i, 3);
        schema.writeTo(messageLite, codedWriter.wrapper);
        codedWriter.writeTag(i, 4);
    }

    // Writes the message length-delimited, caching its serialized size on the message.
    public final void writeLengthDelimitedMessage(int i, Object message, MessageSchema schema) throws zzjj {
        CodedWriter codedWriter = (CodedWriter) this.delegate;
        MessageLite messageLite = (MessageLite) message;
        // Tag is the field number shifted left 3, ORed with wire type 2. Field 5 gives 42.
        codedWriter.writeUInt32NoTag(i << 3 | 2);
        // -1 marks a size that has not been computed yet. The size must be written before the body
        // so readers can skip the field.
        int size = ((MemoizedMessage) messageLite).memoizedSize;
        if (size == -1) {
            size = schema.getSerializedSize(messageLite);
            ((MemoizedMessage) messageLite).memoizedSize = size;
        }
        codedWriter.writeUInt32NoTag(size);
        schema.writeTo(messageLite, codedWriter.wrapper);
    }

    /**
     * Same group framing as writeGroupField, for the datastore writer.
     */
    public final void writeGroupFieldLite(int i, Object message, SchemaWriter schema) throws IOException {
        ProtoWriter protoWriter = (ProtoWriter) this.delegate;
        androidx.datastore.preferences.protobuf.a liteMessage = (androidx.datastore.preferences.protobuf.a) message;
        protoWriter.writeTag(i, 3);
        schema.writeTo(liteMessage, protoWriter.wrapper);
        protoWriter.writeTag(i, 4);
    }

    public final void writeSInt32(int i, int i2) throws zzjj {
        CodedWriter codedWriter = (CodedWriter) this.delegate;
        // Tag with wire type 0 (varint).
        codedWriter.writeUInt32NoTag(i << 3);
        // ZigZag keeps small negatives short: 0→0, -1→1, 1→2, -2→3. The arithmetic shift yields
        // all ones for negatives.
        codedWriter.writeUInt32NoTag((i2 << 1) ^ (i2 >> 31));
    }

    public final void writeSInt64(int i, long j) throws zzjj {
        CodedWriter codedWriter = (CodedWriter) this.delegate;
        // 64-bit ZigZag, for example -1→1 and 1→2.
        codedWriter.writeUInt64(i, (j << 1) ^ (j >> 63));
    }

    public final void writeMessageField(int i, MessageField messageLite) throws zzjj {
        ((CodedWriter) this.delegate).writeField(i, messageLite);
    }

    public final void writeBytesField(int i, ByteString bytesField) throws IOException {
        ((ProtoWriter) this.delegate).writeBytes(i, bytesField);
    }

    /**
     * Does nothing when no tracker is set. A JSONException drops the event silently.
     */
    @Override
    public final void onResult(Bundle result, String routing) {
        AnalyticsTracker dispatcher = (AnalyticsTracker) this.delegate;
        if (dispatcher != null) {
            try {
                String message = "$A$:" + TypedWrapper.bundleToJson(result, routing);
                CrashReporterCore core = dispatcher.core;
                // Milliseconds since the core's start time, computed on the calling thread before
                // the write is queued.
                long elapsed = System.currentTimeMillis() - core.startTime;
                CrashReportController controller = core.controller;
                // The write runs on the background worker, not on the caller's thread.
                controller.backgroundWorker.submit(new LogWriteTask(controller, elapsed, message));
            } catch (JSONException ignored) {
            }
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
     * Menu providers are asked in order, and the first one that handles the item wins. Only when
     * none does is the toolbar's item listener tried. Returns false when the ActionMenuView has no
     * click listener.
     */
    @Override
    public final boolean dispatchMenuItem(MenuHost2 menuHost2, MenuItem menuItem) {
        ActionMenuState menuState = ((ActionMenuView) delegate).mOnMenuItemClickListener;
        if (menuState != null) {
            Toolbar toolbar = (Toolbar) ((MultiBehaviorAdapter) menuState).target;
            boolean z;
            Iterator it = ((CopyOnWriteArrayList) toolbar.mMenuHostHelper.mMenuProviders).iterator();
            while (true) {
                if (it.hasNext()) {
                    if (((MenuCallback) it.next()).host.dispatchItemSelected(menuItem)) {
                        z = true;
                        break;
                    }
                } else {
                    ToolbarItemListener listener = toolbar.mOnMenuItemClickListener;
                    z = listener != null ? ((ActionBarItemListener) listener).actionBar.windowCallback.wrapped.onMenuItemSelected(0, menuItem) : false;
                    break;
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    /**
     * A forwarder that equals one already registered is ignored. The list is changed under its
     * lock, but the remote call is made outside it.
     */
    public final void addMeasurementListener(AnalyticsEventForwarder forwarder) {
        MeasurementListenerRegistry registry = (MeasurementListenerRegistry) delegate;
        MeasurementEventListener eventListener;
        synchronized (registry.listeners) {
            for (int i = 0; i < registry.listeners.size(); i++) {
                if (forwarder.equals(((Pair) registry.listeners.get(i)).first)) {
                    return;
                }
            }
            eventListener = new MeasurementEventListener(forwarder);
            registry.listeners.add(new Pair(forwarder, eventListener));
        }
        // With no service, or when the remote call fails with one of the listed exceptions,
        // registration is queued to be retried through the registry.
        if (registry.service != null) {
            try {
                registry.service.registerOnMeasurementEventListener(eventListener);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException ignored) {
            }
        }
        registry.enqueue(new RegisterListenerTask(registry, eventListener, (byte) 2));
    }

    public final void reportError(Exception e) {
        ErrorReportTask task = (ErrorReportTask) delegate;
        ErrorWrapper wrapperException = new ErrorWrapper(e);
        // The compare-and-set from null means only the first result completes the task. Later
        // errors are dropped.
        if (ErrorReporter.atomicHelper.casValue(task, null, wrapperException)) {
            ErrorReporter.complete(task);
        }
    }

    /**
     * Only a view that has a parent is set to GONE. The adapter state is reset either way.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((AdapterView2) delegate).setState(0);
    }

    @Override
    public final Object constructValue() {
        // Kind 14 instantiates a Class through the registry. Any other kind expects a Type of the
        // form EnumSet<E> and returns an empty EnumSet of E.
        switch (kind) {
            case 14:
                Class<?> cls = (Class) this.delegate;
                try {
                    return InstanceCreatorRegistry.instance.newInstance(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
            default:
                Type type = (Type) this.delegate;
                if (type instanceof ParameterizedType) {
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // E must be a concrete Class. A raw EnumSet, a wildcard or a type variable
                    // throws JsonIOException.
                    if (elementType instanceof Class) {
                        return EnumSet.noneOf((Class) elementType);
                    }
                    throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type);
                }
                throw new com.google.gson.JsonIOException("Invalid EnumSet type: " + type);
        }
    }

    public final FolderListResult listDropboxFolder() {
        try {
            FolderListArgs folderListArgs = new FolderListArgs("", false, false, false, false, true, null, null, null, true);
            try {
                DbxRequestClient client = (DbxRequestClient) this.delegate;
                return (FolderListResult) client.postJson("2/files/list_folder", folderListArgs, RpcStyles.listFolderArgSerializer, RpcStyles.listFolderResultSerializer, RpcErrorStyle.listFolderErrorSerializer);
            } catch (DbxWrappedException e) {
                ListFolderErrorValue errorValue = (ListFolderErrorValue) e.l;
                String message = DbxApiException.a(e.m, errorValue, "2/files/list_folder");
                ListFolderErrorException exception = new ListFolderErrorException(message);
                // An API error that carries a typed value is rethrown as the endpoint's own
                // exception.
                if (errorValue != null) {
                    throw exception;
                }
                ErrorSink.reportNull("errorValue");
                return null;
            }
        } catch (Throwable thrown) {
            // Every throwable, including the API exception above, leaves the method unchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    public final void deleteDropboxPath(String str) {
        try {
            DropboxArgs dropboxArgs = new DropboxArgs(str, null);
            try {
                DbxRequestClient client = (DbxRequestClient) this.delegate;
                client.postJson("2/files/delete", dropboxArgs, RpcStyles.deleteArgSerializer, RpcStyles.deleteResultSerializer, RpcErrorStyle.deleteErrorSerializer);
                return;
            } catch (DbxWrappedException e) {
                DeleteErrorValue errorValue = (DeleteErrorValue) e.l;
                String message = DbxApiException.a(e.m, errorValue, "2/files/delete");
                DeleteErrorException exception = new DeleteErrorException(message);
                // Same error mapping as listDropboxFolder, using the delete endpoint's exception
                // type.
                if (errorValue != null) {
                    throw exception;
                }
                ErrorSink.reportNull("errorValue");
                return;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Table and column names cannot be bound as parameters, so they are formatted into the SQL.
     * Both must be valid SQL identifiers.
     */
    public final void updateLastChanged(String table, String lastChanged) {
        String format = String.format("Select uuidM, uuidL, %s from %s", lastChanged, table);
        TypedDelegate queryHandler = (TypedDelegate) delegate;
        for (IdentifiedRecord identifiedRecord : (Collection<IdentifiedRecord>) queryHandler.queryMap(format, new CursorEntityMapper((byte) 1), null).values()) {
            boolean z = false;
            // Only dirty records are written back.
            if (identifiedRecord.dirty) {
                z = true;
            }
            if (z) {
                UUID uuid = identifiedRecord.uuid;
                String format2 = String.format("update %s set %s=:lastChanged where uuidM=:uuidM and uuidL=:uuidL", table, lastChanged);
                ContentValuesBuilder contentValuesBuilder = new ContentValuesBuilder((byte) 1);
                // The UUID is stored as two longs, matching the uuidM and uuidL columns.
                contentValuesBuilder.put("uuidM", uuid.getMostSignificantBits(), -5);
                contentValuesBuilder.put("uuidL", uuid.getLeastSignificantBits(), -5);
                // The column receives the record's lastSyncTime.
                contentValuesBuilder.put("lastChanged", identifiedRecord.lastSyncTime, -5);
                queryHandler.executeUpdate(format2, contentValuesBuilder);
            }
        }
    }

    public final void logSessionEvent(SessionRecord sessionRecord) {
        EventTransportFactory transportFactory = (EventTransportFactory) ((LazyProvider) this.delegate).get();
        EncodingFormat encodingFormat = new EncodingFormat("json");
        FirebaseDispatcher transformer = new FirebaseDispatcher(this, (byte) 2);
        ((EventTransportFactoryImpl) transportFactory).getTransport("FIREBASE_APPQUALITY_SESSION", encodingFormat, transformer).send(new TransportEvent(sessionRecord, EventPriority.DEFAULT), new ErrorSink());
    }

    /**
     * Leaves `delegate` null. It is set later, for example through setTarget.
     */
    public TypedWrapper(byte kind, boolean flag) {
        this.kind = kind;

    }

    /**
     * Kind 4 picks a looper handler by API level, 22 a main-thread Handler, 29 a StateMachine. Any
     * other kind builds the composite message factory.
     */
    public TypedWrapper(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new ApiAwareLooperHandler(this);
                    return;
                } else {
                    this.delegate = new LegacyLooperHandler(this);
                    return;
                }
            default:
                MessageFactory messageFactory;
                try {
                    // Loaded by reflection, so the class has no compile-time dependency on that
                    // factory. Any failure falls back to fallbackFactory.
                    messageFactory = (MessageFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
                } catch (Exception unused) {
                    messageFactory = fallbackFactory;
                }
                MessageFactory[] messageFactoryArr = new MessageFactory[2];
                messageFactoryArr[0] = DefaultFactory.instance;
                messageFactoryArr[1] = messageFactory;

                CompositeFactory compositeFactory = new CompositeFactory(messageFactoryArr);
                Charset charset = CharsetHolder.UTF_8;
                this.delegate = compositeFactory;
                return;
            case 22:
                // Below API 28 the async Handler constructor is reached by reflection. If it
                // cannot be accessed, a plain synchronous main-thread Handler is used instead.
                if (Build.VERSION.SDK_INT >= 28) {
                    this.delegate = HandlerFactory.createAsync(Looper.getMainLooper());
                    return;
                }
                Looper mainLooper = Looper.getMainLooper();
                try {
                    Class cls = Boolean.TYPE;
                    this.delegate = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, cls).newInstance(mainLooper, null, true);
                    return;
                } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused2) {
                    this.delegate = new Handler(mainLooper);
                    return;
                } catch (InvocationTargetException e) {
                    // The constructor's own exception is unwrapped so it propagates unchanged.
                    Throwable th = (Throwable) e.getCause();
                    if (th instanceof RuntimeException) {
                        throw ((RuntimeException) th);
                    } else if (th instanceof Error) {
                        throw ((Error) th);
                    } else {
                        throw new RuntimeException(th);
                    }
                }
            case 29:
                this.delegate = new StateMachine();
                return;

        }

    }


    public TypedWrapper(CodedWriter codedWriter) {
        this.kind = 3;
        Charset charset = ProtoCharsets.UTF_8;
        this.delegate = codedWriter;
        // Links the writer back to this wrapper, so schemas can write nested fields through it.
        codedWriter.wrapper = this;
    }

    public TypedWrapper(ProtoWriter protoWriter) {
        this.kind = 12;
        Charset charset = ProtoCharsetsLite.UTF_8;
        this.delegate = protoWriter;
        protoWriter.wrapper = this;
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

    public TypedWrapper(EditText view) {
        this.kind = 26;
        this.delegate = new ClientConfig(view);
    }

    public TypedWrapper(TextView view) {
        this.kind = 27;
        this.delegate = new TextViewHelper(view);
    }

    /**
     * The long argument is unused and only selects this overload.
     */
    public TypedWrapper(TypedDelegate database, long unused) {
        this.kind = 20;
        this.delegate = database;
    }

    public TypedWrapper(MessageBuffer buffer) {
        this.kind = 11;
        // A null buffer is rejected before it is stored.
        NullChecks.checkNotNull(buffer);
        this.delegate = buffer;

    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is. The return type lets
        // callers write `throw rethrowUnchecked(t)`; the method never returns.
        throw (T) thrown;
    }
}
