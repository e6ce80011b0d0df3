package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.sybemex.supportlibrary.Styleable;
import app.util2.TimeOfDay;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
// import com.google.api.client.json.webtoken.JsonWebSignature$Header; (google-api-client is not served)
/*
import com.google.api.client.json.webtoken.JsonWebToken$Payload;
*/
import com.google.gson.JsonIOException;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * Holds two untyped slots whose meaning depends on the constructor used; each method casts them to
 * what it expects, so calling a method on an instance built for a different use fails with
 * ClassCastException.
 */
// (In the library it implements Flow, ResponseConverter and AuthCaller, which no served library exposes.)
public final class CompositeHelper {
    public static CompositeHelper sharedInstance;
    public static Object sharedManager; // a SharedManager
    public static final Object lock = new Object();
    public Object primary;
    public Object secondary;

    /**
     * Kind 12 gives a chip state map plus sparse list, 13 gives two synchronized weak maps, 16
     * gives two TreeMaps, and any other value gives a lock object guarding a LinkedHashMap.
     */
    public CompositeHelper(byte kind) {
        switch (kind) {
            case 12:
                // Chip group state: an internal that no served library exposes.
                throw new UnsupportedOperationException("Chip group state");
                /*
                this.primary = new ChipStateMap(0);
                this.secondary = new SparseList();
                break;
                */
            case 13:
                // A synchronizedMap locks on itself, so failPending can copy it consistently by
                // synchronizing on the same map; weak keys let entries go once nothing else
                // references them.
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                break;
            case 16:
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                break;
            default:
                // Primary is only a monitor; every request-map method locks on it before touching
                // secondary.
                this.primary = new Object();
                this.secondary = new LinkedHashMap();
                break;
        }
    }

    public CompositeHelper(EditText editText) {
        // EditText emoji helper: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("EditText emoji helper");
        /*
        this.primary = editText;
        this.secondary = new TypedWrapper(editText);
        */
    }

    public CompositeHelper(Context context) {
        // Wakeful intent helper: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Wakeful intent helper");
        /*
        this.primary = context;
        this.secondary = new TaskCallback((byte) 1);
        */
    }

    public CompositeHelper(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public CompositeHelper(String pathString) {
        // Resource path: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Resource path");
        /*
        // Accepts "/" followed by anything (newlines included), "ns:" plus digits with an optional
        // "/..." suffix, or "id:" plus anything; "ns:12/a" passes and "ns:x" does not.
        if (!Pattern.matches("(/(.|[\\r\\n])*)|(ns:[0-9]+(/.*)?)|(id:.*)", pathString)) {
            SwitchDispatch.throwIllegalArgumentMessage("String 'path' does not match pattern");
            throw null;
        }
        this.primary = pathString;
        this.secondary = Defaults.DEFAULT_CLASS;
        */
    }

    public CompositeHelper(Object jsonFactory) { // a JsonFactory
        // JSON web token parser: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("JSON web token parser");
        /*
        // The payload class is stored before the null check and is the type parseToken parses the
        // payload into.
        this.secondary = JsonWebToken$Payload.class;
        if (jsonFactory == null) {
            throw null;
        }
        this.primary = jsonFactory;
        */
    }

    public CompositeHelper() {
    }

    /**
     * If a wake lock cannot be held, the intent is sent without one. Either way the returned task
     * always carries -1.
     */
    public static com.google.android.gms.tasks.Task startWakefulIntent(Context context, Intent intent) {
        // Wakeful intent start: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Wakeful intent start");
        /*
        if (!DuplicateDetector.getInstance().canHoldWakeLock(context)) {
            getSharedManager(context).send(intent);
            return TextFormat.forResult(-1);
        }
        SharedManager sharedManager2 = getSharedManager(context);
        synchronized (NullChecks.wakeLockMonitor) {
            // The shared wake lock is created once and reused across calls under its monitor.
            if (NullChecks.wakeLock == null) {
                WakeLockHolder wakeLockHolder = new WakeLockHolder(context, "wake:com.google.firebase.iid.WakeLockHolder");
                NullChecks.wakeLock = wakeLockHolder;
                synchronized (wakeLockHolder.monitor) {
                    wakeLockHolder.held = true;
                }
            }
            // The extra is read before it is set, so an intent passing through here again does not
            // acquire a second time.
            boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            if (!booleanExtra) {
                // The acquire carries a 60000 ms (60 s) timeout.
                NullChecks.wakeLock.acquire(60000L);
            }
            sharedManager2.send(intent).addOnCompleteListener(new CallbackDispatcher2(intent, (byte) 29));
        }
        return TextFormat.forResult(-1);
        */
    }

    /**
     * Lazily creates one SharedManager under the lock; only the first caller's context is used and
     * later contexts are ignored.
     */
    public static Object getSharedManager(Context context) {
        // Shared manager: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Shared manager");
        /*
        SharedManager sharedManager2;
        synchronized (lock) {
            sharedManager2 = sharedManager;
            if (sharedManager2 == null) {
                sharedManager2 = new SharedManager(context);
                sharedManager = sharedManager2;
            }
        }
        return sharedManager2;
        */
    }

    /**
     * Runs primary rules in ascending key order, then secondary rules. A primary rule whose result
     * falls in category 2, or is not a NumberResult (-1), has its state changes rolled back.
     */
    public final void applyRules(Object duplicateDetector, ForegroundNotifier foregroundNotifier) {
        // Duplicate rules: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Duplicate rules");
        /*
        Object obj = this.primary;
        Object obj2 = this.secondary;
        CallContext callContext = new CallContext(foregroundNotifier);
        TreeMap treeMap = (TreeMap) obj;
        Iterator it = treeMap.keySet().iterator();
        while (it.hasNext()) {
            // The clone is taken before every rule, so each rule starts from the state the
            // previous kept rule left.
            CallState clone = ((CallState) foregroundNotifier.state).clone();
            EvalResult apply = ((Rule) treeMap.get((Integer) it.next())).apply(duplicateDetector, Collections.singletonList(callContext));
            int categoryOf = apply instanceof NumberResult ? TextFormat.categoryOf(((NumberResult) apply).number) : -1;
            // Restore the state captured before the rule ran
            if (categoryOf == 2 || categoryOf == -1) {
                foregroundNotifier.state = clone;
            }
        }
        TreeMap treeMap2 = (TreeMap) obj2;
        Iterator it2 = treeMap2.keySet().iterator();
        while (it2.hasNext()) {
            EvalResult apply2 = ((Rule) treeMap2.get((Integer) it2.next())).apply(duplicateDetector, Collections.singletonList(callContext));
            if (apply2 instanceof NumberResult) {
                TextFormat.categoryOf(((NumberResult) apply2).number);
            }
        }
        */
    }

    /**
     * Creates a pooled entry on first use; bit 8 is the POST flag that clearFlag reads back.
     */
    public final void setPostCallback(Object chipViewHolder, TimeOfDay timeOfDay) {
        // Chip group state: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Chip group state");
        /*
        ChipStateMap chipStateMap = (ChipStateMap) this.primary;
        FlagEntry flagEntry = (FlagEntry) chipStateMap.get(chipViewHolder);
        if (flagEntry == null) {
            flagEntry = FlagEntry.obtain();
            chipStateMap.put(chipViewHolder, flagEntry);
        }
        flagEntry.post = timeOfDay;
        flagEntry.flags |= 8;
        */
    }

    /*
    @Override
    */
    public final Object callAuthService(IBinder iBinder) throws RemoteException, GoogleAuthException {
        // Google auth service call: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Google auth service call");
        /*
        int i = AuthConstants.version;
        AuthService authService;
        if (iBinder == null) {
            authService = null;
        } else {
            // A local interface is used directly when present; otherwise calls go through a proxy
            // on the binder.
            IInterface queried = iBinder.queryLocalInterface("com.google.android.auth.IAuthManagerService");
            authService = queried instanceof AuthService ? (AuthService) queried : new AuthServiceProxy(iBinder, "com.google.android.auth.IAuthManagerService", (byte) 4);
        }
        String str = (String) this.primary;
        Bundle bundle = (Bundle) this.secondary;
        AuthServiceProxy authServiceProxy = (AuthServiceProxy) authService;
        authServiceProxy.getClass();
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(authServiceProxy.descriptor);
        obtain.writeString(str);
        ParcelUtils.writeTyped(obtain, bundle);
        Parcel parcel = authServiceProxy.transactByKind(2, obtain);
        Bundle bundle2 = (Bundle) ParcelUtils.readTyped(parcel, Bundle.CREATOR);
        // The reply is recycled only after the bundle has been read out of it.
        parcel.recycle();
        // booleanResult true means success and returns null; otherwise the "Error" string,
        // possibly null, becomes the GoogleAuthException message. A null bundle is logged and
        // reported as an IOException.
        if (bundle2 != null) {
            String string = bundle2.getString("Error");
            if (bundle2.getBoolean("booleanResult")) {
                return null;
            }
            throw new GoogleAuthException(string);
        }
        Logs.logger.e("Service call returned null.");
        FirebaseDispatcher.throwIoException("Service unavailable.");
        return null;
        */
    }

    /**
     * Failures thrown by onFailure itself are printed, not propagated.
     */
    public final void handleError(Throwable e) {
        // Error handler: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Error handler");
        /*
        try {
            ((ResultProcessor) this.primary).onFailure((ResultTarget) this.secondary, e);
        } catch (Throwable th) {
            CalendarUtils.throwIfFatal(th);
            th.printStackTrace();
        }
        */
    }

    public final boolean containsRequest(WorkGenerationalId workGenerationalId) {
        boolean containsKey;
        Object obj = this.primary;
        synchronized (obj) {
            containsKey = ((LinkedHashMap) this.secondary).containsKey(workGenerationalId);
        }
        return containsKey;
    }

    /*
    @Override // unnamed.Flow
    */
    public final Object collectFlow(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        // Flow collection: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Flow collection");
        /*
        Object obj = new ResultHolder();
        Object collectWith = ((ChannelFlowTransform) this.primary).collectWith(new CollectWrapper((ResultHolder) obj, flowCollector, (FlowSink) this.secondary), continuation);
        if (collectWith == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collectWith;
        }
        return UnitValue.INSTANCE;
        */
    }

    /*
    @Override
    */
    public final Object parseJsonBody(Object obj) {
        // JSON body parsing: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("JSON body parsing");
        /*
        Object obj2;
        ResponseParser responseParser = (ResponseParser) this.primary;
        ResponseBody responseBody = (ResponseBody) obj;
        ResponseHolder responseHolder = responseBody.response;
        if (responseHolder == null) {
            ContentType contentType = responseBody.contentType();
            Charset charset = contentType == null ? null : contentType.charset(CharsetDefaults.DEFAULT);
            ResponseHolder responseHolder2 = new ResponseHolder(responseBody.source(), charset == null ? CharsetDefaults.DEFAULT : charset);
            responseBody.response = responseHolder2;
            responseHolder = responseHolder2;
        }
        responseParser.getClass();
        JsonReader reader = new JsonReader(responseHolder);
        // Strict parsing: malformed or non-standard JSON is rejected rather than tolerated.
        reader.lenient = false;
        try {
            obj2 = ((JsonAdapter) this.secondary).read(reader);
            // A token other than 10 after the value means input remains, so trailing data is an
            // error.
            if (reader.peekToken() != 10) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on success and on every failure.
            responseBody.close();
        }
        return obj2;
        */
    }

    /**
     * Null prefs throw. The default is -1 on API 28+ and 1 below.
     */
    public final int getDarkMode() {
        SharedPreferences sharedPreferences = (SharedPreferences) this.primary;
        if (sharedPreferences == null) {
            ColumnListUtil.throwUninitialized("mPrefs");
            throw null;
        }
        return sharedPreferences.getInt("darkMode", Build.VERSION.SDK_INT >= 28 ? -1 : 1);
    }

    /**
     * Null stays null. Number listeners and already-wrapped listeners are returned as is, so a
     * listener is never wrapped twice.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        if (keyListener instanceof KeyListenerWrapper) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new KeyListenerWrapper(keyListener);
    }

    public final void readStyleAttributes(AttributeSet attributeSet, int i) {
        // Emoji EditText attributes: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Emoji EditText attributes");
        /*
        // Index 14 defaults to true when the attribute is absent. The array is recycled before the
        // value is applied.
        TypedArray obtainStyledAttributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attributeSet, Styleable.EDIT_TEXT_ATTRS, i, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        setEnabledState(z);
        */
    }

    /**
     * A connection that is already a wrapper is returned unchanged, avoiding nested wrappers.
     */
    public final InputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // Emoji input connection: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Emoji input connection");
        /*
        TypedWrapper typedWrapper = (TypedWrapper) this.secondary;
        if (inputConnection == null) {
            return null;
        }
        ClientConfig clientConfig = (ClientConfig) typedWrapper.delegate;
        if (inputConnection instanceof InputConnectionWrapper) {
            return (InputConnectionWrapper) inputConnection;
        }
        return new InputConnectionWrapper(editorInfo, inputConnection, (EditText) clientConfig.editText);
        */
    }

    /**
     * Failures from execute go to handleError. Failures from deliver are only printed, so a
     * throwing deliver never also triggers onFailure.
     */
    public final void processRequest(Object request) {
        // Request processing: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Request processing");
        /*
        ResultTarget resultTarget = (ResultTarget) this.secondary;
        try {
            Response execute = resultTarget.execute(request);
            try {
                ((ResultProcessor) this.primary).deliver(resultTarget, execute);
            } catch (Throwable th) {
                CalendarUtils.throwIfFatal(th);
                th.printStackTrace();
            }
        } catch (Throwable th2) {
            CalendarUtils.throwIfFatal(th2);
            handleError(th2);
        }
        */
    }

    /**
     * Expects the compact form header.payload.signature with exactly two dots. For "a.b.c" the
     * parts are "a", "b" and "c", and the signed bytes are UTF-8 "a.b". Both "a.b" and "a.b.c.d"
     * are rejected.
     */
    public final Object parseToken(String str) {
        // JSON web token parsing: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("JSON web token parsing");
        /*
        JsonFactory jsonFactory = (JsonFactory) this.primary;
        boolean z = false;
        int indexOf = str.indexOf('.');
        Analytics.checkArgument(indexOf != -1);
        byte[] decode = BindingAdapters.decode(str.substring(0, indexOf));
        int i = indexOf + 1;
        int indexOf2 = str.indexOf('.', i);
        boolean z2 = true;
        Analytics.checkArgument(indexOf2 != -1);
        int i2 = indexOf2 + 1;
        if (str.indexOf('.', i2) != -1) {
            z2 = false;
        }
        Analytics.checkArgument(z2);
        byte[] decode2 = BindingAdapters.decode(str.substring(i, indexOf2));
        byte[] decode3 = BindingAdapters.decode(str.substring(i2));
        // The signed content spans everything before the second dot, undecoded.
        String substring = str.substring(0, indexOf2);
        String separator = NewLine.VALUE;
        byte[] bytes = substring.getBytes(StandardCharsets.UTF_8);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(decode);
        Charset charset = StandardCharsets.UTF_8;
        GsonBackedFactory gsonFactory = (GsonBackedFactory) jsonFactory;
        JsonWebSignature$Header jsonWebSignature$Header = (JsonWebSignature$Header) new GsonBackedParser(gsonFactory, new JsonReader(new InputStreamReader(byteArrayInputStream, charset))).parse(JsonWebSignature$Header.class);
        // The header must name an algorithm or parsing stops.
        if (jsonWebSignature$Header.getAlgorithm() != null) {
            z = true;
        }
        Analytics.checkArgument(z);
        ByteArrayInputStream payloadStream = new ByteArrayInputStream(decode2);
        Class payloadClass = (Class) this.secondary;
        JsonWebToken$Payload payload = (JsonWebToken$Payload) new GsonBackedParser(gsonFactory, new JsonReader(new InputStreamReader(payloadStream, charset))).parse(payloadClass);
        return new DuplicateDetector(jsonWebSignature$Header, payload, decode3, bytes);
        */
    }

    /**
     * Only 4 (PRE) or 8 (POST) may be passed. Returns null when the holder has no entry or the
     * flag is not set; otherwise clears the flag and returns its stored value.
     */
    public final TimeOfDay clearFlag(Object chipViewHolder, int i) {
        // Chip group state: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Chip group state");
        /*
        ChipStateMap chipStateMap = (ChipStateMap) this.primary;
        int indexOf = chipStateMap.indexOf(chipViewHolder);
        if (indexOf < 0) {
            return null;
        }
        FlagEntry flagEntry = (FlagEntry) chipStateMap.valueAt(indexOf);
        if (flagEntry == null || (flagEntry.flags & i) == 0) {
            return null;
        }
        int i3 = flagEntry.flags & ~i;
        flagEntry.flags = i3;
        TimeOfDay timeOfDay;
        if (i == 4) {
            timeOfDay = flagEntry.pre;
        } else if (i != 8) {
            SwitchDispatch.throwIllegalArgumentMessage("Must provide flag PRE or POST");
            return null;
        } else {
            timeOfDay = flagEntry.post;
        }
        // Neither PRE (4) nor POST (8) remains: recycle the entry
        if ((i3 & 12) == 0) {
            chipStateMap.removeAt(indexOf);
            flagEntry.flags = 0;
            flagEntry.pre = null;
            flagEntry.post = null;
            FlagEntry.POOL.release(flagEntry);
        }
        return timeOfDay;
        */
    }

    /**
     * The base64 "gcm.rawData64" extra is replaced by its decoded bytes under "rawData".
     */
    public final com.google.android.gms.tasks.Task dispatchMessage(Intent intent) {
        // Message dispatch: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Message dispatch");
        /*
        String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        Context context = (Context) this.primary;
        TaskCallback taskCallback = (TaskCallback) this.secondary;
        // On Android O+ with targetSdkVersion 26 or higher, intents without bit 0x10000000 take
        // the wakeful send path; all others start the service asynchronously and chain a follow-up
        // task.
        boolean needsWakeLock = CalendarUtils.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26;
        boolean isForeground = (intent.getFlags() & 268435456) != 0;
        if (needsWakeLock && !isForeground) {
            return startWakefulIntent(context, intent);
        }
        return TextFormat.callAsync(taskCallback, new MessagingServiceStarter(context, intent)).continueWithTask(taskCallback, new TaskDispatcher(context, intent, (byte) 3));
        */
    }

    /**
     * Returns the removed holder, or null if the id was not present.
     */
    public final DelegateHolder removeRequest(WorkGenerationalId workGenerationalId) {
        DelegateHolder delegateHolder;
        Object obj = this.primary;
        synchronized (obj) {
            delegateHolder = (DelegateHolder) ((LinkedHashMap) this.secondary).remove(workGenerationalId);
        }
        return delegateHolder;
    }

    /**
     * A null str throws. Matches are collected first and removed afterwards, because removing
     * during iteration of the entry set would throw ConcurrentModificationException. The returned
     * list keeps insertion order.
     */
    public final List removeMatching(String str) {
        List list;
        str.getClass();
        Object obj = this.primary;
        synchronized (obj) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.secondary;
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            Iterator it = linkedHashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (ColumnListUtil.matches(((WorkGenerationalId) entry.getKey()).workSpecId, str)) {
                    linkedHashMap2.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator it2 = linkedHashMap2.keySet().iterator();
            while (it2.hasNext()) {
                ((LinkedHashMap) this.secondary).remove((WorkGenerationalId) it2.next());
            }
            list = CollectionsKt.toList((Iterable) linkedHashMap2.values());
        }
        return list;
    }

    /**
     * Clears bit 1 only. Unlike clearFlag, the entry stays in the map even if no flags remain.
     */
    public final void clearPreCallback(Object chipViewHolder) {
        // Chip group state: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Chip group state");
        /*
        FlagEntry flagEntry = (FlagEntry) ((ChipStateMap) this.primary).get(chipViewHolder);
        if (flagEntry == null) {
            return;
        }
        flagEntry.flags &= -2;
        */
    }

    /**
     * The scan runs from the end and tombstones only the last matching slot, marking the list
     * dirty; the map entry is then removed and returned to the pool.
     */
    public final void removeCallbacks(Object chipViewHolder) {
        // Chip group state: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Chip group state");
        /*
        SparseList sparseList = (SparseList) this.secondary;
        for (int size = sparseList.size() - 1; size >= 0; size--) {
            if (chipViewHolder == sparseList.get(size)) {
                Object[] objArr = sparseList.values;
                if (objArr[size] != MiscHelpers.TOMBSTONE) {
                    objArr[size] = MiscHelpers.TOMBSTONE;
                    sparseList.dirty = true;
                }
                break;
            }
        }
        FlagEntry flagEntry = (FlagEntry) ((ChipStateMap) this.primary).remove(chipViewHolder);
        if (flagEntry != null) {
            flagEntry.flags = 0;
            flagEntry.pre = null;
            flagEntry.post = null;
            FlagEntry.POOL.release(flagEntry);
        }
        */
    }

    /**
     * No-op when the state is unchanged. On a change the init callback is unregistered under the
     * manager's write lock; enabling also reapplies the config.
     */
    public final void setEnabledState(boolean z) {
        // Emoji EditText state: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Emoji EditText state");
        /*
        ClientConfig clientConfig = (ClientConfig) ((TypedWrapper) this.secondary).delegate;
        EmojiConfig emojiConfig = (EmojiConfig) clientConfig.config;
        if (emojiConfig.enabled != z) {
            if (emojiConfig.initCallback != null) {
                EmojiManager emojiManager = EmojiManager.getInstance();
                InitCallback initCallback = emojiConfig.initCallback;
                emojiManager.getClass();
                CheckUtil.checkNotNullWithMessage(initCallback, "initCallback cannot be null");
                emojiManager.lock.writeLock().lock();
                try {
                    emojiManager.initCallbacks.remove(initCallback);
                } finally {
                    emojiManager.lock.writeLock().unlock();
                }
            }
            emojiConfig.enabled = z;
            if (z) {
                EmojiConfig.apply(emojiConfig.context, EmojiManager.getInstance().getBuilder());
            }
        }
        */
    }

    /**
     * Get-or-create happens under one lock, so concurrent callers receive the same holder for an
     * id.
     */
    public final DelegateHolder getOrCreateRequest(WorkGenerationalId workGenerationalId) {
        DelegateHolder delegateHolder;
        Object obj = this.primary;
        synchronized (obj) {
            LinkedHashMap linkedHashMap = (LinkedHashMap) this.secondary;
            Object obj2 = linkedHashMap.get(workGenerationalId);
            if (obj2 == null) {
                obj2 = new DelegateHolder(workGenerationalId);
                linkedHashMap.put(workGenerationalId, obj2);
            }
            delegateHolder = (DelegateHolder) obj2;
        }
        return delegateHolder;
    }

    /**
     * Both maps are copied under their own locks and then failed outside them, so callbacks run
     * without holding either lock. With z true every entry fails; otherwise only entries mapped to
     * true fail.
     */
    public final void failPending(boolean z, Status status) {
        // Pending result failure: an internal that no served library exposes; the original lines stay as a comment.
        throw new UnsupportedOperationException("Pending result failure");
        /*
        Map<Object, Object> map;
        Map<Object, Object> hashMap;
        Object obj = this.primary;
        synchronized (obj) {
            map = new HashMap<Object, Object>((Map) obj);
        }
        Object obj2 = this.secondary;
        synchronized (obj2) {
            hashMap = new HashMap<Object, Object>((Map) obj2);
        }
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            if (z || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<Object, Object> entry2 : hashMap.entrySet()) {
            if (z || ((Boolean) entry2.getValue()).booleanValue()) {
                ((Task) entry2.getKey()).setException(new ApiException(status));
            }
        }
        */
    }
}
