package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
/* The analytics connector is not served on this build; its one use below is kept in a comment.
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
*/
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * One class serves many interfaces. The kind byte picks the behavior in each switching method.
 */
public final class ServiceTask implements ComponentFactory, kotlin.jvm.functions.Function1, kotlin.coroutines.CoroutineContext.Key,
        ValueSupplier, Continuation, RemoteCall {
    public static ServiceTask current;
    public final byte kind;

    public static final ServiceTask TYPE_1 = new ServiceTask((byte) 1);
    public static final ServiceTask TYPE_2 = new ServiceTask((byte) 2);
    public static final ServiceTask TYPE_3 = new ServiceTask((byte) 3);
    public static final ServiceTask TYPE_4 = new ServiceTask((byte) 4);
    public static final ServiceTask TYPE_5 = new ServiceTask((byte) 5);
    public static final ServiceTask TYPE_6 = new ServiceTask((byte) 6);
    public static final ServiceTask TYPE_7 = new ServiceTask((byte) 7);
    public static final ServiceTask TYPE_8 = new ServiceTask((byte) 8);
    public static final ServiceTask TYPE_10 = new ServiceTask((byte) 10);
    public static final ServiceTask TYPE_11 = new ServiceTask((byte) 11);
    public static final ServiceTask TYPE_12 = new ServiceTask((byte) 12);
    public static final ServiceTask TYPE_13 = new ServiceTask((byte) 13);
    public static final ServiceTask TYPE_14 = new ServiceTask((byte) 14);
    public static final ServiceTask TYPE_15 = new ServiceTask((byte) 15);
    public static final ServiceTask TYPE_16 = new ServiceTask((byte) 16);
    public static final ServiceTask TYPE_17 = new ServiceTask((byte) 17);
    public static final ServiceTask TYPE_18 = new ServiceTask((byte) 18);
    public static final ServiceTask TYPE_19 = new ServiceTask((byte) 19);
    public static final ServiceTask TYPE_20 = new ServiceTask((byte) 20);
    public static final ServiceTask TYPE_21 = new ServiceTask((byte) 21);
    public static final ServiceTask TYPE_22 = new ServiceTask((byte) 22);
    public static final ServiceTask TYPE_23 = new ServiceTask((byte) 23);
    public static final ServiceTask TYPE_24 = new ServiceTask((byte) 24);
    public static final ServiceTask TYPE_25 = new ServiceTask((byte) 25);
    public static final ServiceTask TYPE_26 = new ServiceTask((byte) 26);
    public static final ServiceTask TYPE_27 = new ServiceTask((byte) 27);
    public static final ServiceTask TYPE_28 = new ServiceTask((byte) 28);
    public static final ServiceTask TYPE_29 = new ServiceTask((byte) 29);

    public ServiceTask(byte kind) {
        this.kind = kind;
    }

    public final long now() {
        long res = System.currentTimeMillis();
        return res;
    }

    @Override
    public final void accept(Object client, Object task) throws RemoteException {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("play-services-location internals are not served");
        /*
        ServiceClient serviceClient = (LocationClient) client;
        TaskCompletion completion = (TaskCompletion) task;

        ApiFeature[] features = serviceClient.getFeatures();
        ApiFeature lastLocationFeature = null;

        // Null features count as having no feature, so the synchronous call is used.
        if (features != null) {
            for (ApiFeature feature : features) {
                if ("get_last_location_with_request".equals(feature.name)) {
                    lastLocationFeature = feature;
                    break;
                }
            }
        }

        // Version 1 or higher uses the one-way call. Its result reaches completion through the
        // callback stub, not through a reply parcel.
        if (lastLocationFeature != null && lastLocationFeature.getVersion() >= 1L) {
            RemoteProxy proxy = (LocationRemote) serviceClient.getRemote();

            TaskCallbackStub taskCallbackStub = new TaskCallbackStub(completion);
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            int flag = ParcelHelper.flag;
            // Request object: field 1 is a long, fields 2 and 3 are ints
            data.writeInt(1);
            // beginObjectHeader returns the start position. finishObjectHeader then writes the
            // object's size there, so the fields must go in between.
            int start = ParcelWriter.beginObjectHeader(20293, data);
            ParcelWriter.writeHeader(data, 1, 8);
            data.writeLong(Long.MAX_VALUE);
            ParcelWriter.writeHeader(data, 2, 4);
            data.writeInt(0);
            ParcelWriter.writeHeader(data, 3, 4);
            data.writeInt(0);
            ParcelWriter.finishObjectHeader(start, data);
            data.writeStrongBinder(taskCallbackStub);
            proxy.transactOneway(82, data);
        } else {
            RemoteProxy proxy = (LocationRemote) serviceClient.getRemote();
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken(proxy.descriptor);
            Parcel reply = Parcel.obtain();
            try {
                // Synchronous call. readException rethrows an exception sent back by the remote
                // side before the reply is read.
                proxy.remote.transact(7, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                // data is recycled on every path. reply is recycled either on a RuntimeException
                // or after the location is read.
                data.recycle();
            }
            Location location = (Location) ParcelHelper.createTyped(reply, Location.CREATOR);
            reply.recycle();
            completion.setResult(location);
        }
        */
    }

    public final void logError(String message) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("measurement logging internals are not served");
        /*
        ProtocolList protocols = ProtocolList.INSTANCE;

        ProtocolList.log(ProtocolList.INSTANCE, message, 6);
        */
    }

    /**
     * Always returns null, whatever the task.
     */
    @Override
    public final Object then(Task task) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("tasks library internals are not served");
        /*
        EmptyValue emptyValue = EmptyValues.EMPTY;

        return null;
        */
    }

    @Override
    public final Object get() {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("measurement flag internals are not served");
        /*
        // Kinds not listed here, including 16 and 18, fall through to the default branch.
        switch (this.kind) {
            case 15:
                List flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                return (Long) LongFlags.sessionTimeout.get();
            case 17:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                return (Long) LongFlags.retryCount.get();
            case 20:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                return (Long) LongFlags.batchSize.get();
            case 21:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                Object pollInterval = LongFlags.pollInterval.get();
                return (Long) pollInterval;
            case 22:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                return (Long) LongFlags.maxAge.get();
            case 23:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                return (Long) LongFlags.cacheSize.get();
            case 24:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                return (Long) LongFlags.timeout.get();
            case 25:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                return (Long) LongFlags.limit.get();
            case 27:
                flags = FeatureFlags.FLAGS;
                MeasurementFlagRegistry.INSTANCE.get();
                Object intFlag = MeasurementTestFlags.intFlag.get();
                // Narrowing keeps only the low 32 bits, so 4294967297L would become 1.
                long intValue = ((Long) intFlag).longValue();
                return (int) intValue;
            case 26:
                flags = FeatureFlags.FLAGS;
                MeasurementFlagRegistry.INSTANCE.get();
                return (String) MeasurementTestFlags.stringFlag.get();
            case 28:
                flags = FeatureFlags.FLAGS;
                MeasurementFlagRegistry.INSTANCE.get();
                return (Double) MeasurementTestFlags.doubleFlag.get();
            default:
                flags = FeatureFlags.FLAGS;
                LongFlagRegistry.INSTANCE.get();
                Object version = LongFlags.version.get();
                // Same narrowing to int as kind 27.
                long longVersion = ((Long) version).longValue();
                return (int) longVersion;
        }

        */
    }

    @Override
    public final Object invoke(Object input) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("coroutine runtime internals are not served");
        /*

        // Kind 2 returns the input cast to AppInfoManager. Every other kind closes the input and
        // returns unit. A mismatched input type throws ClassCastException.
        switch (this.kind) {
            case 2:
                return (AppInfoManager) input;
            default:
                ((ReleasableResource) input).close();
                return UnitValue.INSTANCE;
        }
        */
    }

    @Override
    public final Object create(ComponentContainer container) {
        // Copy of a library's internals that the served library keeps private.
        throw new UnsupportedOperationException("firebase registrar internals are not served");
        /*
        Object wrapExecutor;
        // Kind 6 wraps the blocking executor and kind 7 the lightweight one. All other kinds use
        // the analytics registrar's factory.
        switch (this.kind) {
            case 6:
                Object service = container.get(new ServiceKey(BlockingExecutor.class, Executor.class));
                Executor executor = (Executor) service;
                wrapExecutor = ExecutorAdapters.wrapExecutor(executor);
                return wrapExecutor;
            case 7:
                service = container.get(new ServiceKey(LightweightExecutor.class, Executor.class));
                executor = (Executor) service;
                wrapExecutor = ExecutorAdapters.wrapExecutor(executor);
                return wrapExecutor;
            default:
                wrapExecutor = AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
                return wrapExecutor;
        }
        */
    }

}
