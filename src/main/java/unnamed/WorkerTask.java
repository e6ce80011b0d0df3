/*
 * Runnable that performs one of three jobs chosen by kind, casting its five object fields to the
 * types that job expects. Kind 0 moves a work item to the foreground: unless the completer future
 * holds a CancelState, it checks that the work spec exists and is not finished, starts foreground
 * handling and a service, and then completes the future with null or the caught error. Kind 1
 * fetches conditional properties into an AtomicReference under its monitor and notifies a waiter.
 * Any other kind fetches them and sends the list to a ResultTarget. In both property jobs a
 * missing service or a RemoteException is logged and yields an empty list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class WorkerTask implements Runnable {

    public final byte kind;
    /**
     * Roles by kind. Kind 0: key is a UUID, value a ForegroundDetails, context a Context,
     * completer a ManualFuture. Kind 1: key and value are Strings, context a ClientMetadata,
     * completer an AtomicReference. Other kinds: completer and key are Strings, value a
     * ClientMetadata, context a ResultTarget.
     */
    public final Object worker;
    public final Object completer;
    public final Object key;
    public final Object value;
    public final Object context;

    public WorkerTask(Object worker, Object completer, Object key, Object value, Object context, byte kind) {
        this.kind = kind;
        this.worker = worker;
        this.completer = completer;
        this.key = key;
        this.value = value;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                try {
                    // When the future already holds a CancelState the foreground steps are
                    // skipped, but setValue(null) still runs.
                    if (!(((ManualFuture) completer).value instanceof CancelState)) {
                        String s = ((UUID) key).toString();
                        Config workSpec = ((WorkForegroundUpdater) worker).workSpecDao.getWorkSpec(s);
                        // This exception, like any other thrown in the block, ends up in
                        // setException.
                        if (workSpec == null || StringHelper.isFinished(workSpec.state)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((WorkForegroundUpdater) worker).taskExecutor.startForeground(s, (ForegroundDetails) value);
                        Intent intent = ForegroundIntents.createStartIntent((Context) context, CoreUtils.copyOf(workSpec), (ForegroundDetails) value);
                        ((Context) context).startService(intent);
                    }
                    ((ManualFuture) completer).setValue(null);
                } catch (Throwable it) {
                    ((ManualFuture) completer).setException(it);
                }
                break;
            case 1: {
                AtomicReference ref = (AtomicReference) completer;
                // notify() needs the reference's monitor, so the whole fetch runs inside
                // synchronized(ref); the finally wakes one waiter even when the fetch throws.
                synchronized (ref) {
                    try {
                        try {
                            RemoteService service = ((AnalyticsServiceClient) worker).service;
                            if (service != null) {
                                ClientMetadata metadata = (ClientMetadata) context;
                                ((AtomicReference) completer).set(service.getConditionalProperties((String) key, (String) value, metadata));
                                ((AnalyticsServiceClient) worker).onServiceCallDone();
                            } else {
                                TagLogger logger = ((AnalyticsService) ((AnalyticsServiceClient) worker).host).logger;
                                AnalyticsService.requireReady(logger);
                                logger.failureLog.log("(legacy) Failed to get conditional properties; not connected to service", null, (String) key, (String) value);
                                ((AtomicReference) completer).set(Collections.emptyList());
                            }
                        } catch (RemoteException e2) {
                            TagLogger logger = ((AnalyticsService) ((AnalyticsServiceClient) worker).host).logger;
                            AnalyticsService.requireReady(logger);
                            logger.failureLog.log("(legacy) Failed to get conditional properties; remote exception", null, (String) key, e2);
                            ((AtomicReference) completer).set(Collections.emptyList());
                        }
                    } finally {
                        ((AtomicReference) completer).notify();
                    }
                }
                break;
            }
            default: {
                ClientMetadata event = (ClientMetadata) value;
                String s = (String) key;
                String s2 = (String) completer;
                ResultTarget callback = (ResultTarget) context;
                AnalyticsServiceClient client = (AnalyticsServiceClient) worker;
                AnalyticsService service = (AnalyticsService) client.host;
                // Stays empty unless the remote call succeeds, so the callback gets an empty list
                // on every failure path.
                ArrayList arrayList = new ArrayList();
                try {
                    RemoteService remote = client.service;
                    if (remote == null) {
                        TagLogger logger = service.logger;
                        AnalyticsService.requireReady(logger);
                        logger.failureLog.log("Failed to get conditional properties; not connected to service", s2, s);
                    } else {
                        // The remote call here takes completer first and key second, while kind 1
                        // passes key then value.
                        arrayList = ResultUtils.toArrayList(remote.getConditionalProperties(s2, s, event));
                        client.onServiceCallDone();
                    }
                } catch (RemoteException err) {
                    TagLogger logger3 = service.logger;
                    AnalyticsService.requireReady(logger3);
                    logger3.failureLog.log("Failed to get conditional properties; remote exception", s2, s, err);
                } finally {
                    // Sending in finally delivers a list to the callback on every path, including
                    // a RemoteException.
                    ResultUtils resultUtils = service.resultUtils;
                    AnalyticsService.requireInitialized(resultUtils);
                    resultUtils.sendList(callback, arrayList);
                }
                break;
            }
        }
    }
}
