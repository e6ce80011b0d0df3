/*
 * Holds two untyped slots, primary and secondary, whose contents depend on the constructor used,
 * and serves several unrelated roles by casting them. The roles are: registering location updates
 * with Google Play services through a raw binder transaction, uploading a stream to the Dropbox
 * files/upload route, and looking up a style with a fallback. It also chains task results and call
 * outcomes onto executors, reads a GServices value once the user is unlocked, posts typeface
 * results to a handler and encodes objects through a class-keyed encoder map.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserManager;
import android.os.WorkSource;

import com.dropbox.core.NetworkIOException;
import com.dropbox.core.util.IOUtil;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

public final class PlayServicesBridge implements RemoteOperation, CallOutcomeListener, ValueProvider, Supplier2, RemoteBiConsumer {
    public static final Status CONNECTION_LOST = new Status(8, "The connection to Google Play services was lost", null, null);
    public static PlayServicesBridge instance;
    /**
     * Each role puts different types in these two slots; calling a method on an instance built for
     * another role fails with ClassCastException at the first cast.
     */
    public Object primary;
    public Object secondary;

    /**
     * Registers location updates for the listener in primary with the request in secondary; obj is
     * the location client and task the completion to report to. The binder call used depends on
     * whether the service offers the "location_updates_with_callback" feature.
     */
    @Override
    public final void accept(Object obj, Object task) throws RemoteException {
        LocationClientImpl client = (LocationClientImpl) obj;
        ListenerRegistration registration = (ListenerRegistration) this.primary;
        LocationRequest request = (LocationRequest) this.secondary;
        TaskCompletion completion = (TaskCompletion) task;
        client.getClass();
        ListenerHandle handle = registration.getHandle();
        ListenerKey key = handle.key;
        key.getClass();
        RolloutInfo[] features = client.getAvailableFeatures();
        RolloutInfo feature = null;
        // Ends as 1 only when the feature list exists, has an entry with that name and its version
        // is at least 1; a null list, a missing entry or version 0 keep it at 0 and select the
        // older call.
        int i = 0;
        if (features != null) {
            int length = features.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    break;
                }
                RolloutInfo candidate = features[i2];
                if ("location_updates_with_callback".equals(candidate.name)) {
                    feature = candidate;
                    break;
                }
                i2++;
            }
            if (feature != null && feature.getVersion() >= 1) {
                i = 1;
            }
        }
        ListenerMap listeners = client.listeners;
        // Locking the map makes the lookup and replacement of this key's binder one step against
        // concurrent registrations.
        synchronized (listeners) {
            LocationListenerBinder previous = (LocationListenerBinder) client.listeners.get(key);
            LocationListenerBinder current;
            if (previous != null && i == 0) {
                // Reuse the registered listener and point it at the new handle.
                ListenerRegistration holder = previous.registration;
                synchronized (holder) {
                    ListenerHandle oldHandle = (ListenerHandle) holder.handle;
                    // If the holder already points at this handle nothing changes; otherwise the
                    // old handle's listener and key are cleared so it no longer refers to them.
                    if (oldHandle != handle) {
                        oldHandle.listener = null;
                        oldHandle.key = null;
                        holder.handle = handle;
                    }
                    current = previous;
                    previous = null;
                }
            } else {
                // On the feature path, or when nothing was registered, a fresh binder replaces any
                // old one in the map while previous keeps the old one, so that call can send both.
                current = new LocationListenerBinder(registration);
                client.listeners.put(key, current);
            }
            // Tags the registration as type name plus identity hash, e.g. type "X" with hash 42
            // gives "X@42".
            int identityHashCode = System.identityHashCode(key.listener);
            StringBuilder sb = new StringBuilder();
            sb.append(key.typeName);
            sb.append("@");
            sb.append(identityHashCode);
            String sb2 = sb.toString();
            if (i != 0) {
                RemoteProxy t = (LocationServiceProxy) client.getService();
                StatusCallbackBinder locationProcessor = new StatusCallbackBinder(null, completion, (byte) 0);

                // Call 88 sends a parcelable with the int 2 in field 1, the old and new listener
                // binders in fields 2 and 3 and the tag in field 6, then the request and a status
                // callback tied to the completion.
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(t.descriptor);
                int flags = ParcelFlags.DEFAULT;
                parcel.writeInt(1);
                int header = ParcelWriter.beginHeader(20293, parcel);
                ParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(2);
                ParcelWriter.writeBinder(parcel, 2, previous);
                ParcelWriter.writeBinder(parcel, 3, current);
                ParcelWriter.writeString(parcel, 6, sb2);
                ParcelWriter.finishHeader(header, parcel);
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
                parcel.writeStrongBinder(locationProcessor);
                t.transact(88, parcel);

            } else {
                RemoteProxy t = (LocationServiceProxy) client.getService();
                // The older call gets a rebuilt request: 3600000 and 600000 in the second and
                // third positions, the fourth raised to at least 3600000, t replaced by 3600000
                // when it is -1, a copied WorkSource, and w passed only from API 30 on.
                LocationRequest locationRequest = new LocationRequest(request.l, 3600000L, 600000L, Math.max(request.o, 3600000L),
                        Long.MAX_VALUE, request.p, request.q, request.r, request.s, request.t == -1L ? 3600000L : request.t,
                        request.u, request.v, Build.VERSION.SDK_INT < 30 ? null : request.w, request.x,
                        new WorkSource(request.y), request.z);
                InternalLocationRequest internalRequest = new InternalLocationRequest(locationRequest, null, false, false, null, false, false, null, Long.MAX_VALUE);

                IBinder fusedCallback = new FusedCallbackBinder(completion, current);

                int listenerFlags = LocationListenerBinder.FLAGS;
                // A local implementation of the callback interface is used directly, otherwise the
                // binder is wrapped in a proxy; the fused callback wrapping the completion is
                // adapted the same way.
                IInterface queryLocalInterface = current.queryLocalInterface("com.google.android.gms.location.ILocationCallback");
                IInterface locationCallback = (queryLocalInterface instanceof LocationCallbackInterface) ? (LocationCallbackInterface) queryLocalInterface : new LocationCallbackProxy(current, "com.google.android.gms.location.ILocationCallback", (byte) 2);
                IInterface queryLocalInterface2 = fusedCallback.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
                IInterface providerCallback = (queryLocalInterface2 instanceof FusedCallbackInterface) ? (FusedCallbackInterface) queryLocalInterface2 : new ServiceProxy(fusedCallback, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", (byte) 2);

                // Call 59 sends a parcelable with the int 1 in field 1, the wrapped request in
                // field 2, the two callback binders in fields 5 and 6 and the tag in field 8.
                Parcel parcel = Parcel.obtain();
                parcel.writeInterfaceToken(t.descriptor);
                int flags = ParcelFlags.DEFAULT;
                parcel.writeInt(1);
                int header = ParcelWriter.beginHeader(20293, parcel);
                ParcelWriter.writeHeader(parcel, 1, 4);
                parcel.writeInt(1);
                ParcelWriter.writeParcelable(parcel, 2, internalRequest, 0);
                ParcelWriter.writeBinder(parcel, 5, locationCallback.asBinder());
                ParcelWriter.writeBinder(parcel, 6, providerCallback.asBinder());
                ParcelWriter.writeString(parcel, 8, sb2);
                ParcelWriter.finishHeader(header, parcel);
                t.transact(59, parcel);
            }
        }
    }

    /**
     * POSTs the stream as the body of the files/upload route on the content host; secondary holds
     * the destination path and upload mode, and primary wraps the request client. The commit is
     * serialized into the Dropbox-API-Arg header after the auth, client, content-type and request
     * headers are added.
     */
    public final void upload(ByteArrayInputStream byteArrayInputStream) {
        try {
            CompositeHelper helper = (CompositeHelper) this.secondary;
            UploadCommit fileMetadata = new UploadCommit((String) helper.primary, (UploadMode) helper.secondary, false, null, false, null, false);
            DbxRequestClient client = (DbxRequestClient) ((TypedWrapper) this.primary).delegate;
            RequestConfig resultConfig = RequestConfig.INSTANCE;
            RpcStyles argStyle = RpcStyles.INSTANCE;
            ClientConfig config = client.rawClient;
            String url = RequestUtil.buildUrl("content.dropboxapi.com", "2/files/upload");
            ArrayList headers = new ArrayList<>();
            client.prepareRequest();
            client.addAuthHeaders(headers);
            RequestUtil.addClientHeaders(headers, config);
            headers.add(new HttpHeader("Content-Type", "application/octet-stream"));
            RequestUtil.addRequestHeaders(headers, config);
            headers.add(new HttpHeader("Dropbox-API-Arg", DbxRequestClient.serializeArgs(argStyle, fileMetadata)));
            StreamUploader contentUploader;
            try {
                HttpConnector connector = (HttpConnector) config.requestor;
                HttpURLConnection connection = connector.openConnection(url, headers, true);
                connection.setRequestMethod("POST");
                contentUploader = new StreamUploader(connector, connection);
            } catch (IOException e) {
                throw new NetworkIOException(e);
            }
            UploadSession upload = new UploadSession(contentUploader);
            StreamUploader uploader = upload.uploader;
            // A ReadException is handled apart from other IOExceptions, which become
            // NetworkIOException; finish runs only after the body is fully written, and close runs
            // in every case.
            try {
                try {
                    uploader.upload(byteArrayInputStream);
                } catch (IOUtil.ReadException e) {
                    throw e.a();
                } catch (IOException e) {
                    throw new NetworkIOException(e);
                }
                upload.finish();
            } finally {
                upload.close();
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, escapes unchanged through sneakyThrow, so upload
            // needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up the style by name in the map held in secondary; an unknown name falls back to the
     * entry for the first key listed in primary. For example, with primary ["light", "dark"],
     * asking for "sepia" returns the "light" entry. An empty list throws
     * IndexOutOfBoundsException, and a fallback key missing from the map throws
     * NullPointerException.
     */
    public final StyleEntry getStyle(String style) {
        LinkedHashMap map = (LinkedHashMap) this.secondary;
        StyleEntry cardStyle = (StyleEntry) map.get(style);
        if (cardStyle == null) {
            Object fallback = map.get(((ArrayList) this.primary).get(0));
            Objects.requireNonNull(fallback);
            return (StyleEntry) fallback;
        }
        return cardStyle;
    }

    /**
     * A null payload gives a task already completed with null; otherwise the dispatcher's
     * pending-run task and a report-worker task submitted on the executor in primary are combined
     * with Types.whenAll.
     */
    @Override
    public final CallableTask createTask(Object o) {
        SettingsPayload query = (SettingsPayload) o;
        TrackerDispatcher dispatcher = ((CrashReportCallable) this.secondary).dispatcher;
        if (query == null) {
            CallableTask r = Types.forResult(null);
            return r;
        }
        CallableTask[] array = {dispatcher.runPending(), dispatcher.reportWorker.submit(null, (ExecutorService) this.primary)};
        CallableTask h0 = Types.whenAll((List) Arrays.asList(array));
        return h0;
    }

    /**
     * Both outcomes reach the listener in primary on the call's callback executor rather than the
     * calling thread, tagged with byte 0 for a response and 1 for a failure.
     */
    @Override
    public final void onResponse(PendingCall call, CallResponse tracerItem) {
        ((CallbackExecutorCall) this.secondary).callbackExecutor.execute(new IntentDispatchRunnable(this, (CallOutcomeListener) this.primary, tracerItem, (byte) 0));
    }

    @Override
    public final void onFailure(PendingCall email, Throwable v) {
        ((CallbackExecutorCall) this.secondary).callbackExecutor.execute(new IntentDispatchRunnable(this, (CallOutcomeListener) this.primary, v, (byte) 1));
    }

    /**
     * Copies the result of the task in secondary into the handler in primary; the task argument
     * itself is not read.
     */
    @Override
    public final void onComplete(CallableTask task) {
        ((ResultHandler) this.primary).setResult(((CallableTask) this.secondary).getResult());
    }

    public PlayServicesBridge(Object signInAccount, Object alarmItem) {
        this.primary = signInAccount;
        this.secondary = alarmItem;
    }

    /**
     * The boolean is ignored; this form only fills the slots in reverse order, with the first
     * argument going to secondary.
     */
    public PlayServicesBridge(Object connectionLostException, Object primary, boolean z) {
        this.secondary = connectionLostException;
        this.primary = primary;
    }

    /**
     * Wraps a messenger binder: a plain IMessenger goes into primary as a Messenger, the compat
     * interface goes into secondary as a proxy, so exactly one slot is set. Any other descriptor
     * throws RemoteException.
     */
    public PlayServicesBridge(IBinder binder) throws RemoteException {
        String interfaceDescriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.primary = new Messenger(binder);
            this.secondary = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.secondary = new MessengerCompatProxy(binder);
            this.primary = null;
        } else {
            StringBuilder sb = new StringBuilder(String.valueOf(interfaceDescriptor).length() + 28);
            sb.append("Invalid interface descriptor: ");
            sb.append(interfaceDescriptor);
            throw new RemoteException();
        }
    }

    public PlayServicesBridge() {
    }

    /**
     * Type 1 puts a synchronized set of weakly held members in primary, so members drop out once
     * garbage collected, and a holder built around this in secondary; any other type leaves both
     * null.
     */
    public PlayServicesBridge(byte type) {
        if (type == 1) {
            this.primary = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
            this.secondary = new ValueHolder4(this);
            return;
        }
        this.primary = null;
        this.secondary = null;
    }

    /**
     * Each call builds a new component from the context in the constant supplier in primary and a
     * result collector from the provider in secondary.
     */
    @Override
    public final Object get() {
        Context context = (Context) ((ConstantSupplier) this.primary).value;
        Object collector = ((ContextProvider) this.secondary).get();
        return new ContextBoundComponent(context, (ResultCollector) collector);
    }

    /**
     * A null holder is stored with no further work; otherwise the holder gets a new helper, and
     * every option of every series gets a fresh Bar with an empty RectF, replacing earlier bars.
     */
    public final void setHolder(ResultHolder2 holder) {
        this.secondary = holder;
        if (holder != null) {
            holder.helper = new ChartDataHelper((byte) 16);
            ArrayList a = holder.series;
            int size = ((List) a).size();
            for (int i = 0; i < size; i++) {
                Series series = (Series) ((List) a).get(i);
                Objects.requireNonNull(series);
                ArrayList b = series.options;
                int size2 = ((ArrayList) b).size();
                for (int i2 = 0; i2 < size2; i2++) {
                    Options dataSet = (Options) ((ArrayList) b).get(i2);
                    Bar bar = new Bar();
                    bar.rect = new RectF();
                    dataSet.bar = bar;
                }
            }
        }
    }

    public final String readGservice(String str) {
        Context context = (Context) this.primary;
        if (context != null) {
            // Settings are only read once the user is unlocked or not running.
            if (!UserUnlockState.userUnlocked) {
                synchronized (UserUnlockState.class) {
                    if (!UserUnlockState.userUnlocked) {
                        boolean unlocked = false;
                        // At most two attempts are made. A NullPointerException from UserManager
                        // clears the cached manager so the second attempt fetches a new one, and
                        // if both throw, unlocked stays false and null is returned. A missing
                        // UserManager counts as unlocked.
                        for (int attempt = 1; attempt <= 2; attempt++) {
                            UserManager userManager = UserUnlockState.userManager;
                            if (userManager == null) {
                                userManager = context.getSystemService(UserManager.class);
                                UserUnlockState.userManager = userManager;
                            }
                            if (userManager == null) {
                                unlocked = true;
                                break;
                            }
                            try {
                                unlocked = userManager.isUserUnlocked() || !userManager.isUserRunning(android.os.Process.myUserHandle());
                                break;
                            } catch (NullPointerException e) {
                                UserUnlockState.userManager = null;
                            }
                        }
                        // The static flag, checked again under the class lock, lets later calls
                        // skip the whole check once unlock has been seen.
                        if (unlocked) {
                            UserUnlockState.userManager = null;
                            UserUnlockState.userUnlocked = true;
                        } else {
                            return null;
                        }
                    }
                }
            }
            // The read is tried with the caller's binder identity and, on SecurityException, once
            // more with the identity cleared and then restored. A SecurityException on the retry,
            // or an IllegalStateException or NullPointerException, returns null, as does a null
            // context.
            try {
                ClientConfig config = new ClientConfig(this, str, (byte) 14);
                try {
                    return (String) config.call();
                } catch (SecurityException securityException) {
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        return (String) config.call();
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
            } catch (IllegalStateException | NullPointerException | SecurityException e) {
                "Unable to read GServices for: ".concat(String.valueOf(str));
                return null;
            }
        }
        return null;
    }

    /**
     * Posts to the handler in secondary: a nonzero result code goes to the failure task with that
     * code, and zero posts the typeface for the callback in primary.
     */
    public final void dispatchResult(TypefaceResult typefaceResult) {
        Handler handler = (Handler) this.secondary;
        SessionsLogTag callback = (SessionsLogTag) this.primary;
        int i = typefaceResult.resultCode;
        if (i != 0) {
            handler.post(new FailureDispatchTask(callback, i, (byte) 0));
        } else {
            handler.post(new DispatchTask(callback, typefaceResult.typeface, (byte) 5));
        }
    }

    /**
     * Looks up the encoder by the object's exact runtime class in primary, so a subclass does not
     * match its superclass's entry. The context gets both maps and writes to outputStream. A class
     * with no encoder throws EncodingException naming it, and a null object throws
     * NullPointerException at getClass.
     */
    public final void encodeObject(Object obj, ByteArrayOutputStream outputStream) throws IOException {
        HashMap hashMap = (HashMap) this.primary;
        EncoderContext dataEncoderContext = new EncoderContext(outputStream, hashMap, (HashMap) this.secondary);
        TypeEncoder encoder = (RegisteredEncoder) hashMap.get(obj.getClass());
        if (encoder != null) {
            encoder.encode(obj, dataEncoderContext);
            return;
        }
        String obj2 = String.valueOf(obj.getClass());
        StringBuilder sb = new StringBuilder(obj2.length() + 15);
        sb.append("No encoder for ");
        sb.append(obj2);
        throw new EncodingException(sb.toString());

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable propagates unchanged; the
        // RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
